/*
 * Shows home-page goods priced in points alone. Each row gets the title, a points amount and a
 * goods image built from the base URL plus the show-image path. No cash price is read here, so
 * there is no money text and no " + " joiner. convert forwards each row to convertGoods.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeConvertGoodsAdapter extends BaseQuickAdapter<HomeBean.ConvertGoodsListBean,BaseViewHolder> {

    public HomeConvertGoodsAdapter(int layoutResId, @Nullable List<HomeBean.ConvertGoodsListBean> data) {
        super(layoutResId, data);
    }

    protected void convertGoods(BaseViewHolder helper, HomeBean.ConvertGoodsListBean item) {
        helper.setText(R.id.name,item.getTitle());
        // Positive points go through AmountFormatter.formatAmount; zero or negative values are
        // written by string concatenation without formatting.
        if (item.getDpoint()>0){
            helper.setText(R.id.redits,""+AmountFormatter.formatAmount(item.getDpoint()));
        }else {
            helper.setText(R.id.redits, ""+item.getDpoint());
        }
        ImageView iv = helper.getView(R.id.image);
        // Uses the same list error drawable as the other goods rows for both image slots.
        ImageLoader.loadGoodsImage(mContext,AppConfig.BASE_URL+item.getShowImage(),iv,
                R.mipmap.icon_home_list_error,R.mipmap.icon_home_list_error);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ConvertGoodsListBean item) {
        convertGoods(helper,item);

    }
}
