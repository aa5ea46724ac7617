/*
 * Draws one coupon record, choosing its look from getClassification and getStatus. Classifications
 * 0 and 1 share a branch that shows an expiry date, rule text, a detail button and a back area. In
 * that branch, 0 adds a shop image, a voucher code and an exchange button, while 1 shows a point
 * icon and an operation button. Any other classification hides most of those views and shows a
 * fixed remark string. Status 0 gets the active styling, and statuses 1, 2 and 3 are grayed out
 * with a stamp icon for each. Clicks go to the CouPonInfoClick listener, which must be set before
 * any click.
 */
package cn.net.calridor.dlfstore.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponListInfoAdapter extends BaseQuickAdapter {

    private CouPonInfoClick mCouPonInfoClick;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCouponInfo(helper, (MyCouponBean.ListBean.ShopsCouponRecordDtosBean) item);
    }

    public CouPonInfoClick getCouPonInfoClick() {
        return mCouPonInfoClick;
    }

    public void setCouPonInfoClick(CouPonInfoClick mCouPonInfoClick) {
        this.mCouPonInfoClick = mCouPonInfoClick;
    }

    /**
     * Callbacks sent from a row's clickable views; the outer CouponListAdapter supplies and
     * forwards them.
     */
    public interface CouPonInfoClick {
        void backCoupon(int shopCouponRecordId);

        void useCoupon();

        void detailCoupon(String details);
    }

    public CouponListInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    /**
     * Rows are recycled, so each branch sets visibility, colours, filters and backgrounds again
     * rather than relying on layout defaults.
     */
    protected void bindCouponInfo(BaseViewHolder holder, final MyCouponBean.ListBean.ShopsCouponRecordDtosBean bean) {
        LinearLayout llSC = holder.getView(R.id.llSC);
        ImageView shopImage = holder.getView(R.id.shopImage);
        ImageView point = holder.getView(R.id.point);
        TextView name = holder.getView(R.id.name);
        TextView tvVIDData = holder.getView(R.id.tvVIDData);
        TextView exchange = holder.getView(R.id.exchange);
        ImageView tvOperation = holder.getView(R.id.tvOperation);
        TextView remark = holder.getView(R.id.remark);
        TextView detail = holder.getView(R.id.detail);
        RelativeLayout rlBack = holder.getView(R.id.rlBack);

        name.setText(bean.getName());

        // Classifications 0 and 1 share the dated layout, and everything else goes to the final
        // else branch.
        if (bean.getClassification() == 0 || bean.getClassification() == 1) {
            llSC.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupons_me));
            detail.setVisibility(View.VISIBLE);
            rlBack.setVisibility(View.VISIBLE);

            // Keeps only the first 10 characters of a longer timestamp. For example, a
            // 19-character date-time string is cut to its date part, and a string of 9 or fewer
            // characters is shown whole.
            if (bean.getExpiryTime().length() > 9) {
                tvVIDData.setText("有效期至 " + bean.getExpiryTime().substring(0, 10));
            } else {
                tvVIDData.setText("有效期至 " + bean.getExpiryTime());
            }

            remark.setText(bean.getRule());

            final TextView tvVoucherName = holder.getView(R.id.tvVoucherName);
            final TextView tvVoucherCode = holder.getView(R.id.tvVoucherCode);

            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the record's detail text to the listener when the row is clicked, not
                    // at bind time.
                    mCouPonInfoClick.detailCoupon(bean.getDetails());
                }
            });
            // s builds the tvData line in order: a prefix chosen by classification, then the
            // creation date, then, for status 1 or 2, a label and the update date.
            String s;

            // Classification 0 shows the shop image and voucher code and hides the operation
            // button and point icon.
            if (bean.getClassification() == 0) {
                shopImage.setVisibility(View.VISIBLE);
                name.setTextColor(Color.parseColor("#333333"));
                point.setVisibility(View.GONE);
                ImageLoadManager.Load(mContext, Constants.PIC_URL + bean.getImage(), shopImage);

                tvVoucherName.setVisibility(View.VISIBLE);
                tvVoucherCode.setVisibility(View.VISIBLE);

                tvVoucherCode.setText(bean.getCouponCode());

                tvOperation.setVisibility(View.GONE);
                // A gray filter may be left over from a recycled grayed row, so status 0 clears it
                // and shows the exchange button in the active colour.
                if (bean.getStatus() == 0) {
                    shopImage.clearColorFilter();
                    exchange.setVisibility(View.VISIBLE);
                    tvVoucherName.setTextColor(Color.parseColor("#e54848"));
                    tvVoucherCode.setTextColor(Color.parseColor("#e54848"));
                    s = "购买日期 ";
                } else if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3) {
                    shopImage.setColorFilter(ImageLoadManager.LoadGray());
                    exchange.setVisibility(View.GONE);
                    tvVoucherName.setTextColor(Color.parseColor("#999999"));
                    tvVoucherCode.setTextColor(Color.parseColor("#999999"));
                    s = "购买日期 ";
                } else {
                    s = "购买日期 ";
                }

            } else {
                // Classification 1 swaps the shop image for the point icon, hides the voucher
                // fields and exchange button, and uses a different date prefix.
                shopImage.setVisibility(View.GONE);
                point.setVisibility(View.VISIBLE);

                tvVoucherName.setVisibility(View.GONE);
                tvVoucherCode.setVisibility(View.GONE);
                exchange.setVisibility(View.GONE);
                s = "赠送日期 ";

                if (bean.getStatus() == 0) {
                    point.clearColorFilter();
                    tvOperation.setVisibility(View.VISIBLE);
                    name.setTextColor(Color.parseColor("#ff5310"));
                } else if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3) {
                    point.setColorFilter(ImageLoadManager.LoadGray());
                    tvOperation.setVisibility(View.GONE);
                    name.setTextColor(Color.parseColor("#666666"));
                }
            }

            // Uses the same 10-character cut as the expiry date.
            if (bean.getCreatedAt().length() > 9) {
                s = s + bean.getCreatedAt().substring(0, 10);
            } else {
                s = s + bean.getCreatedAt();
            }

            if (bean.getStatus() == 0) {
                llSC.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupons_me));
                remark.setTextColor(Color.parseColor("#e54848"));
                remark.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ff5310_s0));
                holder.setVisible(R.id.ivStatus, false);
            } else if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3) {
                llSC.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupons_puttheash));
                remark.setTextColor(Color.parseColor("#999999"));
                remark.setBackground(mContext.getResources().getDrawable(R.drawable.shape_999999_s1));
                holder.setVisible(R.id.ivStatus, true);


                // Only statuses 1 and 2 append an update time. For example, status 1 gives
                // "<prefix><created> / 使用时间<updated>", while status 3 stops after the creation
                // date and only changes the stamp.
                if (bean.getStatus() == 1) {
                    s = s + " / 使用时间";
                    if (bean.getUpdatedAt().length() > 9) {
                        s = s + bean.getUpdatedAt().substring(0, 10);
                    } else {
                        s = s + bean.getUpdatedAt();
                    }
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_use);
                } else if (bean.getStatus() == 2) {
                    s = s + " / 退回时间";
                    if (bean.getUpdatedAt().length() > 9) {
                        s = s + bean.getUpdatedAt().substring(0, 10);
                    } else {
                        s = s + bean.getUpdatedAt();
                    }
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_return);
                } else if (bean.getStatus() == 3) {
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_expired);
                }
            }
            // Written once, after every branch has finished building s.
            holder.setText(R.id.tvData, s);

            // Both listeners are attached for classifications 0 and 1 whatever the view's
            // visibility. Exchange is visible only for classification 0 with status 0, and
            // tvOperation only for classification 1 with status 0.
            exchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCouPonInfoClick.backCoupon(bean.getShopCouponRecordId());
                }
            });

            tvOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCouPonInfoClick.useCoupon();
                }
            });
        } else {
            // Any other classification hides the image, point icon, exchange, detail and back
            // views and attaches no listeners in this branch.
            shopImage.setVisibility(View.GONE);
            point.setVisibility(View.GONE);
            exchange.setVisibility(View.GONE);
            detail.setVisibility(View.GONE);
            rlBack.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#666666"));
            // The expiry string is shown here without the 10-character cut used above.
            tvVIDData.setText("有效期至 " + bean.getExpiryTime());
            remark.setText("2019-05-16 18:20:09 ~ 2019-06-16 18:20:09");
            remark.setTextColor(Color.parseColor("#666666"));
            // Uses yellow or gray background drawables instead of the ones used for
            // classifications 0 and 1, with the same stamp choice for statuses 1 to 3.
            if (bean.getStatus() == 0) {
                remark.setBackgroundColor(Color.parseColor("#FEF7F1"));
                name.setTextColor(Color.parseColor("#ff5310"));
                tvOperation.setVisibility(View.VISIBLE);
                llSC.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupons_center_yellow));
                holder.setVisible(R.id.ivStatus, false);
            } else if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3) {
                remark.setBackgroundColor(Color.parseColor("#F7F7F7"));
                name.setTextColor(Color.parseColor("#666666"));
                llSC.setBackground(mContext.getResources().getDrawable(R.mipmap.bg_coupons_center_gray));
                tvOperation.setVisibility(View.GONE);
                holder.setVisible(R.id.ivStatus, true);
                if (bean.getStatus() == 1) {
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_use);
                } else if (bean.getStatus() == 2) {
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_return);
                } else if (bean.getStatus() == 3) {
                    holder.setBackgroundRes(R.id.ivStatus, R.mipmap.icon_coupons_expired);
                }
            }
        }
    }

}
