/*
 * Binds search-result product rows with the same price rules as the category goods list, but the
 * image comes from the item's images path. With a positive price, the money view gets "¥" and the
 * formatted amount and the points get a trailing " + ". Otherwise the money view is blanked and
 * the points are shown alone, formatted only when positive.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchProductAdapter extends BaseQuickAdapter<SearchBean.ListBean,BaseViewHolder> {
    public SearchProductAdapter(int layoutResId, @Nullable List<SearchBean.ListBean> data) {
        super(layoutResId, data);
    }

    protected void convertSearchProduct(BaseViewHolder helper, SearchBean.ListBean item) {
        ImageView goodsImg = helper.getView(R.id.img);
        // The images value is appended to the base URL as one path, with no splitting.
        String images = item.getImages();
        ImageLoader.loadGoodsImage(mContext,AppConfig.BASE_URL+images,goodsImg, R.mipmap.icon_home_list_error, R.mipmap.icon_home_list_error);
        String title = item.getTitle();
        // A null title skips setText; replace removes every occurrence, so "<em>tea</em> cup"
        // becomes "tea cup".
        if (title != null) {
            // search highlighting tags are stripped from the title
            helper.setText(R.id.name, title.replace("<em>","").replace("</em>",""));
        }
        // Example: price 5 and dpoint 0 give money "¥" plus the formatted 5 and points as the
        // unformatted 0 followed by " + ".
        if (item.getPrice() > 0) {
            helper.setText(R.id.money, "¥" + AmountFormatter.formatAmount(item.getPrice()));
            if (item.getDpoint() > 0) {
                helper.setText(R.id.redits, AmountFormatter.formatAmount(item.getDpoint()) + " + ");
            } else {
                helper.setText(R.id.redits, item.getDpoint() + " + ");
            }
        } else {
            helper.setText(R.id.money, "");
            // Without a price, only positive points are formatted; anything else is concatenated
            // as is.
            if (item.getDpoint() > 0) {
                helper.setText(R.id.redits, "" + AmountFormatter.formatAmount(item.getDpoint()));
            } else {
                helper.setText(R.id.redits, "" + item.getDpoint());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean item) {
        convertSearchProduct(helper,item);

    }
}
