/*
 * Shows the daily sign-in screen; on creation it asks the presenter for sign-in info, and the
 * presenter answers through the ISignInAct callbacks. setInfo rebuilds the rule list with the
 * month's count, fills the points and day-count text, and enables the sign-in image unless the
 * info's isSignIn flag is 1. Tapping the image asks the presenter to sign in, and OnSignedSuccess
 * shows a popup and reloads the info. The loading dialog made in showLoading is dismissed by
 * whichever result callback arrives, so showLoading must come first.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.SignInListAdapter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.SignInBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.mvp.persenter.SignInPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISignInAct;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SignInActivity extends MvpActivity<SignInPersenter> implements ISignInAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ivSignIn)
    ImageView mIvSignIn;
    @BindView(R.id.tvSignInDay)
    TextView mTvSignInDay;
    @BindView(R.id.tvSignInCalendar)
    TextView mTvSignInCalendar;
    @BindView(R.id.tvInteger)
    TextView mTvInteger;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Handed to each new adapter as its backing list; replaced on every initRecycler call.
     */
    private List<SignInInfoBean.SignRuleBean> mSignRuleBeans;
    private SignInListAdapter mSignInListAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * The same list object is kept and refilled in setInfo; until the first info arrives, the
     * calendar popup is given an empty list.
     */
    private  List<SignInInfoBean.SignInListBean> mSignInListBeans = new ArrayList<>();


    public static void openAct(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
        // Must follow the bind above, because the presenter's callbacks write to the bound views.
        presenter.signInInfoData();
        initActionBar();
    }

    /**
     * Every call builds a new layout manager, list and adapter, so each setInfo replaces the
     * previous adapter; signInNum is the month's sign-in count.
     */
    private void initRecycler(int signInNum) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(linearLayoutManager);
        mSignRuleBeans = new ArrayList<>();
        mSignInListAdapter = new SignInListAdapter(R.layout.item_sign_day, mSignRuleBeans, signInNum);
        mRecycler.setAdapter(mSignInListAdapter);

    }


    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("每日签到");
        mRightIcon.setImageResource(R.mipmap.icon_sign_rule);
        mRightIcon.setVisibility(View.VISIBLE);
    }


    @Override
    public void showInfoError(String s) {
        // Only the code "0001" closes the screen; any other message leaves it open without
        // feedback.
        if (s.equals("0001")){
            finish();
        }
    }

    @Override
    public void showLoading() {
        // A new dialog is made on each call and the field keeps only the newest one; the four
        // dismissing callbacks rely on this field, so they must follow a showLoading call.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();

    }

    @Override
    public void showContent() {

        // Dismisses only while showing, so a later result callback after dismissal does nothing.
        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void showEmpty() {

        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String s) {

        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {

        if (mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setInfo(SignInInfoBean signInInfoBean) {

        // Rebuilding the adapter before loading the rules means rules from an earlier load are
        // dropped.
        initRecycler(signInInfoBean.getCount());

        mSignInListAdapter.replaceData(signInInfoBean.getSignRule());

        // Cleared and refilled rather than reassigned, so the field keeps the one list object that
        // each calendar popup is given.
        mSignInListBeans.clear();
        mSignInListBeans.addAll(signInInfoBean.getSignInList());




        mIvSignIn.setVisibility(View.VISIBLE);


        // An isSignIn of 1 disables the image so onViewClicked cannot send another sign-in
        // request; any other value enables it.
        if (signInInfoBean.getIsSignIn() == 1) {
            mIvSignIn.setEnabled(false);
            mIvSignIn.setClickable(false);
        } else {
            mIvSignIn.setEnabled(true);
            mIvSignIn.setClickable(true);
        }

        // Values other than "0" are formatted by MyUtils.countMoneyStr, while "0" is shown as is;
        // getDpoint must not return null, since equals is called on it.
        if (!signInInfoBean.getDpoint().equals("0")) {

            mTvInteger.setText(MyUtils.countMoneyStr(signInInfoBean.getDpoint()));
        } else {
            mTvInteger.setText("" + signInInfoBean.getDpoint());
        }

        // A count of 5, for example, gives the text "本月已累计签到5天".
        mTvSignInDay.setText("本月已累计签到" + signInInfoBean.getCount() + "天");
    }

    @Override
    public void OnSignedSuccess(SignInBean signInBean) {

        PopupView.showPopWindowSuccess(mActivity, mIvSignIn,signInBean);

        // Reloading runs setInfo again, so the image state, points and count show the new sign-in.
        presenter.signInInfoData();
    }


    @Override
    protected SignInPersenter createPresenter() {
        return new SignInPersenter(this,mActivity);
    }


    /**
     * One handler serves four views; the binding class attaches it to each through a debouncing
     * listener.
     */
    @OnClick({R.id.leftIcon, R.id.tvSignInCalendar, R.id.rightIcon, R.id.ivSignIn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tvSignInCalendar:

                PopupView.showPopWindow(mActivity,mTvSignInCalendar,mSignInListBeans);

                break;
            case R.id.rightIcon:

                PopupView.showPopWindowRule(mActivity,mRightIcon);

                break;
            case R.id.ivSignIn:
                // The result comes back through OnSignedSuccess or the error callbacks; the
                // analytics event is sent as soon as the request is made, whatever the outcome.
                presenter.signInData();
                MobclickAgent.onEvent(mActivity, "eventID_sign_signNow", "立即签到");
                break;
            default:
                break;
        }
    }

    //====================打点
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics session for this screen opens
        // on resume and closes on pause.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
