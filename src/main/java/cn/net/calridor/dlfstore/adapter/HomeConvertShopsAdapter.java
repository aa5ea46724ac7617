/*
 * Shows one shop per item: name, a rounded image, and a coupon marker when the shop has coupons.
 * The first item alone gets extra left padding, so the list starts with an inset.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeConvertShopsAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShop(helper, (HomeBean.ShopsBean) item);
    }

    public HomeConvertShopsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    protected void bindShop(BaseViewHolder holder, HomeBean.ShopsBean bean) {
        LinearLayout ll = holder.getView(R.id.ll);
        // getLayoutPosition 0 gets 12 dp of left padding, converted to pixels by
        // DensityUtil.dip2px. Every other position sets zero padding again, because a recycled
        // view may come from position 0.
        if (holder.getLayoutPosition() == 0) {
            ll.setPadding(DensityUtil.dip2px(mContext, 12.0F), 0, 0, 0);
        } else {
            ll.setPadding(0, 0, 0, 0);
        }

        holder.setText(R.id.name, bean.getShopName());
        ImageView image = holder.getView(R.id.image);
        ImageLoadManager.LoadRoundALL(mContext, Constants.PIC_URL + bean.getImages(), image, 4);
        // Shows the coupon marker only when getCouponNum is above 0. Both branches set visibility,
        // so recycled rows stay correct.
        if (bean.getCouponNum() > 0) {
            holder.setVisible(R.id.volume, true);
        } else {
            holder.setVisible(R.id.volume, false);
        }
    }

}
