/*
 * Lists sign-in reward rules. Each rule shows an open or closed treasure chest, depending on
 * whether the cumulative sign-in count given to the constructor reaches the rule's day threshold.
 * It also shows text for the threshold and the reward points.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 签到规则 adapter
 */

public class SignInListAdapter extends BaseQuickAdapter<SignInInfoBean.SignRuleBean, BaseViewHolder> {
    /**
     * Cumulative sign-in days, fixed at construction; every rule row is compared against this one
     * value.
     */
    private int mCount;

    public SignInListAdapter(@LayoutRes int layoutResId, @Nullable List<SignInInfoBean.SignRuleBean> data, int count) {
        super(layoutResId, data);
        mCount = count;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInInfoBean.SignRuleBean viewType) {
        bindSignRule(helper, viewType);
    }

    protected void bindSignRule(BaseViewHolder helper, SignInInfoBean.SignRuleBean itemsBean) {
        //累计签到天数达到规则天数就显示打开宝箱
        if (mCount >= itemsBean.getDay()) {
            // Reaching the threshold exactly counts: a count of 7 opens a 7-day chest and shows
            // the received mark, while a 10-day rule stays closed.
            helper.setImageResource(R.id.image, R.mipmap.icon_sign_open_treasurechest);
            helper.setVisible(R.id.alreadyReceived,true);
        } else {
            helper.setImageResource(R.id.image, R.mipmap.icon_sign_close_treasurechest);
            helper.setVisible(R.id.alreadyReceived,false);
        }
        helper.setText(R.id.tvDay, "累计签到" + itemsBean.getDay() + "天开宝箱");
        // The reward number passes through MyUtils.countMoney before the points suffix is
        // appended.
        helper.setText(R.id.tvInteger, "可获得" + MyUtils.countMoney(itemsBean.getNumber()) + "积分");
    }
}
