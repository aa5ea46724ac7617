/*
 * Binds shop coupon rows showing the title, remark and validity range. A single image button
 * reports taps to a CouPonCenterShopClick callback, with a flag derived from the coupon's state.
 * The owner must set the callback before rows can be tapped.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponCenterShopAdapter extends BaseQuickAdapter {
    private CouPonCenterShopClick mCouPonCenterShopClick;

    public CouPonCenterShopClick getCouPonCenterShopClick() {
        return mCouPonCenterShopClick;
    }

    public void setCouPonCenterShopClick(CouPonCenterShopClick couPonCenterShopClick) {
        mCouPonCenterShopClick = couPonCenterShopClick;
    }

    public CouponCenterShopAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindShopCoupon(helper, (CouponsCenterBean) item);
    }

    protected void bindShopCoupon(BaseViewHolder holder, CouponsCenterBean bean) {
        holder.setText(R.id.name, bean.title);
        holder.setText(R.id.remark, bean.remark);
        // The range is shown without the label that CouponCenterAdapter adds.
        holder.setText(R.id.userData, bean.createTime + "~" + bean.endTime);


        // In this layout the tvOperation id belongs to an ImageView.
        ImageView imageView = (ImageView) holder.getView(R.id.tvOperation);

        // The two branches differ only in the flag passed. The button's look is the same in every
        // state.
        if (bean.state == 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, and true marks a state-1 coupon.
                    mCouPonCenterShopClick.operation(holder.getPosition(), true);
                }
            });
        } else {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouPonCenterShopClick.operation(holder.getPosition(), false);
                }
            });
        }


    }


    /**
     * index is the tapped row's adapter position. The flag is true only when the coupon's state is
     * 1.
     */
    public interface CouPonCenterShopClick {
        void operation(int index, boolean couPonCenterClick);
    }
}
