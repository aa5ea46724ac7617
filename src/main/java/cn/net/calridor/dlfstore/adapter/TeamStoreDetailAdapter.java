/*
 * Binds the goods of a group-buy shop detail list. Each row shows the goods name, a points price
 * drawn with the price icon, and the goods picture loaded from the base picture prefix plus the
 * item's relative path.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CoopDetailResultBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 团购商城
 */

public class TeamStoreDetailAdapter extends BaseQuickAdapter<CoopDetailResultBean.GoodsBean, BaseViewHolder> {


    public TeamStoreDetailAdapter(@LayoutRes int layoutResId, @Nullable List<CoopDetailResultBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoopDetailResultBean.GoodsBean viewType) {
        bindTeamStoreDetail(helper, viewType);
    }

    protected void bindTeamStoreDetail(BaseViewHolder helper, CoopDetailResultBean.GoodsBean itemsBean) {
        helper.setText(R.id.name, itemsBean.getGoodsName());//商品名
        TextView tvDpoint = helper.getView(R.id.redits);
        // The money argument is fixed at 0, so only the goods' point value feeds the price text.
        // The other adapters pass a real price to this same helper.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, tvDpoint, 3, itemsBean.getDpoint(),0);
        ImageView img = helper.getView(R.id.image);
        // The picture address is the base prefix joined to the goods' relative image path.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + itemsBean.getImages(), img);
    }
}
