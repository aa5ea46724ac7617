/*
 * Lets a user reset a forgotten password by phone. Tapping the time view checks the number and
 * asks the presenter to send an SMS code. Tapping the submit button checks the phone, the code and
 * the two password fields, then calls forgetPassword. The presenter answers through the
 * ISendSMSAct callbacks: getCodeSuccess starts the countdown and checkSuccess shows a popup.
 * showLoading creates the dialog that the status callbacks later dismiss, so it has to run before
 * any of them.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.ForgetPasswordPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.SendCode;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends MvpActivity implements ISendSMSAct {

    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.phonenumber)
    EditText mPhonenumber;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.setNewPsd)
    EditText mSetNewPsd;
    @BindView(R.id.setNewPsdEnsure)
    EditText mSetNewPsdEnsure;
    @BindView(R.id.loginBtn)
    TextView mLoginBtn;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.headTitle)
    TextView mHeadTitle;
    private LoadingDialog mLoadingDialog;

    /**
     * Delegates to buildPresenter, which returns the concrete presenter type; the click handler
     * casts the base presenter field back to ForgetPasswordPersenter, so both must stay in step.
     */
    @Override
    protected BasePresenter createPresenter() {

        return buildPresenter();
    }

    /**
     * Starts this screen with no extras, so the form always opens empty.
     */
    public static void openAct(Context context) {
        Intent Intent = new Intent(context, ForgetPasswordActivity.class);
        context.startActivity(Intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Binding must come after setContentView so the views exist, and before initActionBar,
        // which writes to mHeadTitle.
        ButterKnife.bind(this);
        initActionBar();
    }

    protected ForgetPasswordPersenter buildPresenter() {
        return new ForgetPasswordPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mHeadTitle.setText("忘记密码");
    }

    @Override
    public void showLoading() {
        // A fresh dialog replaces mLoadingDialog on every call; the callbacks below dismiss
        // whichever dialog was stored last.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showContent() {
        // Each of the four status callbacks only dismisses the loading dialog if it is visible;
        // none of them shows a message of its own.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @OnClick({R.id.back, R.id.loginBtn, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Checks run in order: phone format, then a non-empty trimmed code, then the password
            // pair. A failed check stops the request.
            case R.id.loginBtn:
                if (MyUtils.checkPhoneMember(mActivity, mPhonenumber.getText().toString())) {
                    if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                        showToast("请输入验证码");
                    } else {
                        if (MyUtils.checkPasswordEnsure(mActivity, mSetNewPsd.getText().toString().trim(), mSetNewPsdEnsure.getText().toString().trim()))
                            ((ForgetPasswordPersenter) presenter).forgetPassword(mPhonenumber.getText().toString(), mCode.getText().toString().trim(), mSetNewPsd.getText().toString().trim());
                    }
                }
                break;
            case R.id.time:

                // The literal 2 is passed to the presenter as the SMS type; the code-login screen
                // passes 3 here.
                if (MyUtils.checkPhoneMember(mActivity, mPhonenumber.getText().toString())) {
                    ((ForgetPasswordPersenter) presenter).sendSMS(mPhonenumber.getText().toString().trim(), 2);
                }
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送");
        // The countdown on mTime starts only once the presenter reports the code was sent, not on
        // the tap itself.
        SendCode.startTimer(mActivity, mTime);
    }

    @Override
    public void checkSuccess() {
        // Shows a popup anchored on mParentLayout; this method does not call finish itself.
        PopupView.popupWindow(mActivity, mParentLayout, 1, "密码已找回");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired in every screen that is
        // tracked.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
