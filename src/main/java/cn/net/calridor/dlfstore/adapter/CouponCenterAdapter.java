/*
 * Binds coupon-center rows whose look and action depend on the coupon's state. State 1 shows a
 * circular progress bar and a claim button. Any other state shows the received image and a "立即使用"
 * button. Taps are sent to a CouPonCenterClick callback, which the owner must set before the user
 * can tap.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;
import cn.net.calridor.dlfstore.views.widget.CustomCircleProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponCenterAdapter extends BaseQuickAdapter {
    /**
     * Called from every button tap in the list, so it must be non-null by the time rows are shown.
     */
    private CouPonCenterClick mCouPonCenterClick;

    public CouPonCenterClick getCouPonCenterClick() {
        return mCouPonCenterClick;
    }

    public void setCouPonCenterClick(CouPonCenterClick couPonCenterClick) {
        mCouPonCenterClick = couPonCenterClick;
    }

    public CouponCenterAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponsCenterBean) item);
    }

    protected void bindCoupon(BaseViewHolder holder, CouponsCenterBean bean) {
        holder.setText(R.id.name, bean.title);
        holder.setText(R.id.remark, bean.remark);
        // Puts a label on the first line and the range "createTime~endTime" on the second.
        holder.setText(R.id.userData, "使用时间:\n" + bean.createTime + "~" + bean.endTime);

        CustomCircleProgressBar progressBar = (CustomCircleProgressBar) holder.getView(R.id.ccp);
        TextView center = (TextView) holder.getView(R.id.tvOperation);
        ImageView imageView = (ImageView) holder.getView(R.id.ivReceive);

        // Both branches set visibility, background, text and listener, so a recycled row never
        // keeps settings from a coupon in the other state.
        if (bean.state == 1) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            // The progress bar is driven by the bean's sum field.
            progressBar.setProgress(bean.sum);
            center.setBackgroundResource(R.drawable.select_coupons_receive);
            center.setText("");
            // A new listener is set on each bind. The adapter position is read at tap time, so it
            // reflects the row's current place in the list.
            center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // true tells the callback the tapped coupon was in state 1.
                    mCouPonCenterClick.operation(holder.getPosition(), true);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);

            center.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff5310_s12));
            center.setText("立即使用");
            center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false tells the callback the coupon was in any state other than 1.
                    mCouPonCenterClick.operation(holder.getPosition(), false);
                }
            });
        }


    }


    /**
     * index is the adapter position of the tapped row. The flag is true only for coupons in state
     * 1.
     */
    public interface CouPonCenterClick {
        void operation(int index, boolean couPonCenterClick);
    }
}
