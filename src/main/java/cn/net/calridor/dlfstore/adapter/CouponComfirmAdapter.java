/*
 * Binds coupon rows for choosing a coupon while confirming an order. States 0 and 1 are choosable
 * and show a check icon that follows isCheck. Every other state shows the unusable marker and a
 * reason line instead. Each branch sets every view it touches, so recycled rows do not carry over
 * the previous row's look.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponComfirmAdapter extends BaseQuickAdapter {

    public CouponComfirmAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindConfirmCoupon(helper, (CouponsCenterBean) item);
    }

    protected void bindConfirmCoupon(BaseViewHolder holder, CouponsCenterBean bean) {
        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(bean.title);

        TextView remark = (TextView) holder.getView(R.id.remark);
        TextView userData = (TextView) holder.getView(R.id.userData);
        remark.setText(bean.remark);
        userData.setText(bean.createTime + "~" + bean.endTime);

        ImageView chooseIcon = (ImageView) holder.getView(R.id.chooseIcon);
        TextView noUse = (TextView) holder.getView(R.id.noUse);
        LinearLayout reason = (LinearLayout) holder.getView(R.id.llReason);

        // The reason line reuses the remark text. It is visible only in the unusable branch.
        holder.setText(R.id.reason, bean.remark);
        // Only states 0 and 1 show the choose icon.
        if (bean.state == 0 || bean.state == 1) {
            if (bean.state==0){
                // State 0 uses color_666666 and hides the remark and date lines.
                name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                remark.setVisibility(View.GONE);
                userData.setVisibility(View.GONE);
            }else {
                // State 1 uses color_ff5310 and shows the remark and date lines.
                name.setTextColor(mContext.getResources().getColor(R.color.color_ff5310));
                remark.setVisibility(View.VISIBLE);
                userData.setVisibility(View.VISIBLE);
            }
            reason.setVisibility(View.GONE);
            noUse.setVisibility(View.GONE);
            chooseIcon.setVisibility(View.VISIBLE);

            // isCheck alone decides between the selected and unselected icon, so the selection
            // held in the bean is what the list shows.
            if (bean.isCheck()) {
                chooseIcon.setImageResource(R.mipmap.btn_choose_sel);
            } else {
                chooseIcon.setImageResource(R.mipmap.btn_choose_nol);
            }
        } else {
            // Any other state, for example 2 or -1, uses color_333333, hides the choose icon, and
            // shows the reason, the unusable marker, the remark and the date.
            name.setTextColor(mContext.getResources().getColor(R.color.color_333333));

            reason.setVisibility(View.VISIBLE);
            noUse.setVisibility(View.VISIBLE);
            chooseIcon.setVisibility(View.GONE);

            remark.setVisibility(View.VISIBLE);
            userData.setVisibility(View.VISIBLE);
        }


    }
}
