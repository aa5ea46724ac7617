/*
 * Confirmation screen shown after a coupon exchange. The caller passes a CouponConvertBean as the
 * "data" extra, and init reads it back to fill in the coupon code, shop name, coupon name, rule,
 * point price and validity days. From here the user can close the screen, open the coupon list, or
 * return home, and the back key just finishes. Umeng analytics records resume and pause.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * 兑换成功
 */
public class CouponExchangeSuccessActivity extends BaseSupportActivity {


    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tvCouponNumber)
    TextView mTvCouponNumber;
    @BindView(R.id.shopName)
    TextView mShopName;
    @BindView(R.id.couponName)
    TextView mCouponName;
    @BindView(R.id.couponRule)
    TextView mCouponRule;
    @BindView(R.id.couponPrice)
    TextView mCouponPrice;
    @BindView(R.id.couponVID)
    TextView mCouponVID;
    @BindView(R.id.seeCoupon)
    TextView mSeeCoupon;
    @BindView(R.id.backHome)
    TextView mBackHome;

    /**
     * The bean is stored as a Serializable extra under "data", the same key init reads. Renaming
     * one side without the other leaves init with nothing to read.
     */
    public static void openAct(Context context, CouponConvertBean couponConvertBean) {
        Intent intent = new Intent(context, CouponExchangeSuccessActivity.class);
        intent.putExtra("data", couponConvertBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_exchange_success);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("兑换成功");
        // The bean and its getShopsCoupon() result are used directly, so the screen expects the
        // "data" extra that openAct supplies.
        CouponConvertBean couponConvertBean = (CouponConvertBean) getIntent().getSerializableExtra("data");
        mTvCouponNumber.setText("劵码：" + couponConvertBean.getCouponCode());
        mShopName.setText(couponConvertBean.getShopsCoupon().getShopName());
        mCouponName.setText(couponConvertBean.getShopsCoupon().getName());
        mCouponRule.setText(couponConvertBean.getShopsCoupon().getRule());
        // The point value is formatted by MyUtils.countMoneyStr before the points suffix is added.
        mCouponPrice.setText(MyUtils.countMoneyStr(couponConvertBean.getShopsCoupon().getDpoint()) + "积分");
        mCouponVID.setText(couponConvertBean.getShopsCoupon().getValidity() + "天");
    }

    @OnClick({R.id.leftIcon, R.id.seeCoupon, R.id.backHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.seeCoupon:
                // The coupon list opens before this screen finishes, so going back from the list
                // skips the success screen.
                MyCouponActivity.openAct(mActivity);
                finish();
                break;
            case R.id.backHome:
                // The value 1 goes to AppManager.goHomeActivity as given. This branch does not
                // call finish itself.
                AppManager.goHomeActivity(mActivity, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
