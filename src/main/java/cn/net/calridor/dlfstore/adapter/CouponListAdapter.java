/*
 * Shows one row per shop, holding the shop name and a nested list of that shop's coupon records.
 * The nested list is a CouponListInfoAdapter placed in the row's own RecyclerView. Clicks reported
 * by that inner adapter are passed on to the CouPonClick set on this adapter. Call setCouPonClick
 * before any inner click can fire, because the forwarding calls use mCouPonClick without a null
 * check.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponListAdapter extends BaseQuickAdapter {

    private CouPonClick mCouPonClick;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (MyCouponBean.ListBean) item);
    }

    public CouPonClick getCouPonClick() {
        return mCouPonClick;
    }

    public void setCouPonClick(CouPonClick mCouPonClick) {
        this.mCouPonClick = mCouPonClick;
    }

    public interface CouPonClick {
        void backCoupon(int shopCouponRecordId);

        void useCoupon(int id);

        void detailCoupon(String details);
    }

    public CouponListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    /**
     * Binds one shop row, then rebuilds its nested coupon list from getShopsCouponRecordDtos.
     */
    protected void bindCoupon(BaseViewHolder holder, final MyCouponBean.ListBean bean) {
        holder.setText(R.id.tvShop, bean.getShopName());
        holder.addOnClickListener(R.id.tvShop);


        RecyclerView recyclerView = holder.getView(R.id.recycler);
        // A new layout manager and inner adapter are made on every bind, so a recycled row shows
        // only the current shop's records. Each inner adapter gets its own anonymous callback that
        // holds this row's bean.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CouponListInfoAdapter couponListInfoAdapter = new CouponListInfoAdapter(R.layout.item_my_coupons_list_info, bean.getShopsCouponRecordDtos());
        recyclerView.setAdapter(couponListInfoAdapter);

        couponListInfoAdapter.setCouPonInfoClick(new CouponListInfoAdapter.CouPonInfoClick() {
            @Override
            public void backCoupon(int id) {
                // Passes the record id on unchanged.
                mCouPonClick.backCoupon(id);
            }

            @Override
            public void useCoupon() {
                // The inner callback carries no id, so the shop id of this row's bean is supplied
                // here instead.
                mCouPonClick.useCoupon(bean.getShopId());
            }

            @Override
            public void detailCoupon(String details) {
                mCouPonClick.detailCoupon(details);
            }
        });
    }

}
