/*
 * Binds search-result items into list rows. convert hands each item to bindShopRoutineItem, which
 * picks the price text, loads the picture and strips highlight tags from the title. When the item
 * carries group info, the row shows the ivPing marker and the first group's price with a point
 * value of "0". Otherwise the marker is hidden and the item's own points and price are shown.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商家分页adapter
 */

public class ShopRoutineAdapter extends BaseQuickAdapter<SearchBean.ListBean, BaseViewHolder> {

    public ShopRoutineAdapter(@LayoutRes int layoutResId, @Nullable List<SearchBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean viewType) {
        // convert only delegates, so a subclass can change row binding by overriding
        // bindShopRoutineItem.
        bindShopRoutineItem(helper, viewType);
    }

    protected void bindShopRoutineItem(BaseViewHolder helper, SearchBean.ListBean itemsBean) {
        ImageView ivPing = helper.getView(R.id.ivPing);
        TextView credits = helper.getView(R.id.credits);
        // A null group list and an empty one both take the else branch; when groups exist, only
        // the first entry's price is used.
        if (itemsBean.getGroupInfo() != null && itemsBean.getGroupInfo().size() > 0) {
            ivPing.setVisibility(View.VISIBLE);
            DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, credits, 3,"0", itemsBean.getGroupInfo().get(0).getGroupPrice() );
        } else {
            ivPing.setVisibility(View.GONE);
            DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, credits, 3, itemsBean.getDpoint(), itemsBean.getPrice());
        }
        ImageView img = helper.getView(R.id.img);
        // The image address is the base picture prefix joined directly to the item's relative
        // image path.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + itemsBean.getImages(), img);
        if(null!=itemsBean.getTitle()) {
            // Both tags are removed wherever they occur, e.g. "<em>Tea</em> set" becomes "Tea
            // set". A null title skips setText, so a recycled row keeps the text it last showed.
            String title=itemsBean.getTitle().replace("<em>","");
            title=title.replace("</em>","");
            helper.setText(R.id.name, title);
        }
    }
}
