/*
 * Registration screen: the user enters a phone number, taps the time view to request a code
 * through RegisterPersenter.sendSMS, and then taps btn to submit the number and code through
 * registerMethod. Both requests pass only if MyUtils.checkPhoneMember accepts the number, and the
 * submit also needs a non-empty code. The ISendSMSAct callbacks start a resend countdown on the
 * time view once a code is sent, and open SetPasswordActivity once the code check succeeds. The
 * loading callbacks show and dismiss a LoadingDialog.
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
import cn.net.calridor.dlfstore.mvp.persenter.RegisterPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.SendCode;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends MvpActivity implements ISendSMSAct {


    @BindView(R.id.phonenumber)
    EditText mPhonenumber;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.mParentLayout)
    LinearLayout mMParentLayout;
    @BindView(R.id.headTitle)
    TextView mHeadTitle;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tvAgreement)
    TextView mTvAgreement;
    /**
     * Created anew on each showLoading call; the other show callbacks dismiss it only while it is
     * showing.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter built here is what onViewClicked casts to RegisterPersenter.
        return createRegisterPresenter();
    }

    public static void openAct(Context c) {
        Intent intent = new Intent(c, RegisterActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initActionBar();

    }

    protected RegisterPersenter createRegisterPresenter() {
        return new RegisterPersenter(this, mActivity);
    }

    @OnClick({R.id.back, R.id.btn, R.id.time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MobclickAgent.onEvent(mActivity,"eventID_register_return","注册返回");
                finish();
                break;
            case R.id.btn:
                // The empty-code check comes first, so an empty code shows its toast even when the
                // phone number is also invalid.
                if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                    return;
                }
                // The number is checked and sent exactly as typed here, while the code request
                // below trims it first.
                if (MyUtils.checkPhoneMember(mActivity, mPhonenumber.getText().toString())) {
                    ((RegisterPersenter) presenter).registerMethod(mPhonenumber.getText().toString(), mCode.getText().toString());
                    MobclickAgent.onEvent(mActivity,"eventID_register","注册");

                }
                break;
            case R.id.time:
                // Requests a code only for a number that checkPhoneMember accepts; getCodeSuccess
                // then starts the countdown on this same view.
                if (MyUtils.checkPhoneMember(mActivity, mPhonenumber.getText().toString())) {
                    ((RegisterPersenter) presenter).sendSMS(mPhonenumber.getText().toString().trim(), 1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showInfoError(String info) {
        // Only logs a failure event; the info text is not displayed, and the loading dialog is
        // left as it is.
        MobclickAgent.onEvent(mActivity,"eventID_register_F","注册失败");
    }

    @Override
    public void initActionBar() {
        // Called from onCreate after binding, because it reads and changes the bound title and
        // agreement views.
        mHeadTitle.setText("注册");
        final String text = mTvAgreement.getText().toString().trim();
        // Passes the agreement text that is already on the view, along with a white colour string,
        // to DrawableView.setTVLine. LoginCodeActivity.linkAgreement then receives the same view.
        DrawableView.setTVLine(mActivity, text, mTvAgreement, "#ffffff");
        LoginCodeActivity.linkAgreement(mActivity, mTvAgreement);
    }

    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送");
        // The countdown runs on the same view that requests the code, and it starts only after the
        // presenter reports the code as sent.
        SendCode.startTimer(mActivity, mTime);
    }

    @Override
    public void checkSuccess() {
        // This screen is not finished, so Back from the password step returns to the registration
        // form.
        SetPasswordActivity.openAct(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics SDK can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
