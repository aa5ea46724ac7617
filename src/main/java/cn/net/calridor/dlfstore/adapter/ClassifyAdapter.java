/*
 * Binds product rows for a category's goods list: an image from the base URL plus the show-image
 * path, the title, and a price split across a money view and a points view. Whether a positive
 * cash price exists decides the text. With one, the money view gets "¥" and the formatted price,
 * and the points text ends in " + ". Without one, the money view is blanked and the points stand
 * alone.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CategoryByIdBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClassifyAdapter extends BaseQuickAdapter<CategoryByIdBean.ListBean,BaseViewHolder> {

    public ClassifyAdapter(int layoutResId, @Nullable List<CategoryByIdBean.ListBean> data) {
        super(layoutResId, data);
    }

    protected void convertClassify(BaseViewHolder helper, CategoryByIdBean.ListBean item) {
        ImageView goodsImg = helper.getView(R.id.img);
        ImageLoader.loadGoodsImage(mContext,AppConfig.BASE_URL+item.getShowImage(),goodsImg, R.mipmap.icon_home_list_error, R.mipmap.icon_home_list_error);
        String title = item.getTitle();
        // Only a non-null title is written to the name view; a null title leaves that view
        // untouched.
        if (title != null) {
            helper.setText(R.id.name, title);
        }
        // Example: price 12 and dpoint 3 put "¥" plus the formatted 12 into money and the
        // formatted 3 followed by " + " into redits; price 0 with dpoint 3 gives an empty money
        // view and just the formatted 3.
        if (item.getPrice()>0){
            helper.setText(R.id.money, "¥" + AmountFormatter.formatAmount(item.getPrice()));
            if (item.getDpoint()>0){
                helper.setText(R.id.redits,AmountFormatter.formatAmount(item.getDpoint())+" + ");
            }else {
                helper.setText(R.id.redits, item.getDpoint() + " + ");
            }
        }else {
            helper.setText(R.id.money, "");
            if (item.getDpoint()>0){
                helper.setText(R.id.redits,""+AmountFormatter.formatAmount(item.getDpoint()));
            }else {
                helper.setText(R.id.redits, ""+item.getDpoint());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryByIdBean.ListBean item) {
        convertClassify(helper,item);

    }
}
