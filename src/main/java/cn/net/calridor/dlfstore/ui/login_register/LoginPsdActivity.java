/*
 * Password login screen: it takes a phone number and password, or starts a QQ or WeChat
 * authorization through the Umeng share SDK, and passes either one to LoginPsdPersenter.Login
 * along with a login type string. onCreate binds the views and then calls initActionBar. That call
 * loads the SharedPreferencesHelper, builds the device remark and fills in the saved phone number;
 * the click handler and authListener read these values later. The ILoginAct callbacks show and
 * dismiss the loading dialog and log analytics events. On success they post refresh events and
 * close the screen.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoadShopCarData;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.LoginPsdPersenter;
import cn.net.calridor.dlfstore.mvp.view.ILoginAct;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPsdActivity extends MvpActivity implements ILoginAct {


    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.phone)
    DeleteEditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.forget)
    TextView mForget;
    @BindView(R.id.visible)
    CheckBox mVisible;
    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.codeLogin)
    TextView mCodeLogin;
    @BindView(R.id.oneKeyLogin)
    TextView mOneKeyLogin;
    @BindView(R.id.psdLogin)
    TextView mPsdLogin;
    @BindView(R.id.wechatLogin)
    TextView mWechatLogin;
    @BindView(R.id.qqLogin)
    TextView mQqLogin;
    @BindView(R.id.register)
    TextView mRegister;

    /**
     * Created anew on every showLoading call; the other show callbacks dismiss it only if it is
     * currently showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Assigned in initActionBar, so it stays null until onCreate has run that method; the password
     * login branch and authListener both read the registration key from it.
     */
    private SharedPreferencesHelper mHelper;
    /**
     * Device description sent with every login request, both the password kind and the third-party
     * kind.
     */
    private String loginRemark;


    @Override
    protected BasePresenter createPresenter() {
        // The presenter built here is the one that onViewClicked and authListener cast to
        // LoginPsdPersenter before calling Login.
        return createLoginPresenter();
    }

    /**
     * Starts a fresh instance from any context without extras; the code and one-key screens call
     * their own openAct the same way.
     */
    public static void openAct(Context c) {
        Intent intent = new Intent(c, LoginPsdActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_psd);
        // Binding must come before initActionBar, because that method touches mPsdLogin and
        // mPhone.
        ButterKnife.bind(this);
        initActionBar();

        initEye();

    }

    private void initEye() {
        // The field starts masked to match the checkbox's unchecked state; the listener then swaps
        // between the visible and masked password variations.
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //隐藏密码
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the caret back at the end of the text after the input type changes, so the
                // user can keep typing where they were.
                mPassword.setSelection(mPassword.getText().length());
            }
        });
    }

    protected LoginPsdPersenter createLoginPresenter() {
        return new LoginPsdPersenter(this, mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that an authorization started by getPlatformInfo
        // can finish and reach authListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The nine views listed here are the same ones the binding class gives debouncing click
     * listeners, so a rapid double tap does not run a branch twice.
     */
    @OnClick({R.id.back, R.id.forget, R.id.tvLogin, R.id.codeLogin, R.id.oneKeyLogin, R.id.psdLogin, R.id.qqLogin, R.id.register, R.id.wechatLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MobclickAgent.onEvent(mActivity,"eventID_login_return","登录返回");
                finish();
                break;
            case R.id.forget:
                ForgetPasswordActivity.openAct(mActivity);
                MobclickAgent.onEvent(mActivity,"eventID_forget_pwd","忘记密码");

                break;
            case R.id.tvLogin:
                // Nothing is sent unless checkPhoneMember accepts the trimmed number. The password
                // is trimmed and then MD5-hashed before it goes to the presenter, and the uid,
                // icon and name slots are null for this login type.
                if (MyUtils.checkPhoneMember(mActivity, mPhone.getText().toString().trim())) {
                    ((LoginPsdPersenter) presenter).Login("LOGIN_BY_USERNAME_PWD",
                            mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID"),
                            mPhone.getText().toString().trim(),
                            MD5Util.md5(mPassword.getText().toString().trim()),
                            null,
                            loginRemark,
                            null, null);
                    // Logged once validation passes and the request is handed off, not when the
                    // server confirms the login.
                    MobclickAgent.onEvent(mActivity,"eventID_login_pwd","登录");

                }
                break;
            // Each mode switch opens the other login screen and finishes this one, so Back does
            // not return to the password form.
            case R.id.codeLogin:
                LoginCodeActivity.openAct(mActivity);
                finish();
                break;
            case R.id.oneKeyLogin:
                LoginOneKeyActivity.openAct(mActivity);
                finish();
                break;
            // initActionBar hides this view, so this branch runs only if it is made visible again;
            // it would open a new copy of this same screen and close the current one.
            case R.id.psdLogin:
                openAct(mActivity);
                finish();
                break;
            case R.id.qqLogin:
                // QQ authorization starts without an install check; the result reaches
                // authListener through onActivityResult.
                UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.wechatLogin:
                //微信
                if (UMShareAPI.get(mActivity).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    showToast("您还没有安装微信！");
                }
                MobclickAgent.onEvent(mActivity,"eventID_login_wx","微信登录");

                break;
            case R.id.register:
                // Registration opens on top of this screen without finishing it, so Back returns
                // here.
                RegisterActivity.openAct(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void initActionBar() {
        // This screen already logs in by password, so the switch to password mode is hidden.
        mPsdLogin.setVisibility(View.GONE);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        // With a system version of 9 and a model of X, the remark is "ANDROID - SYSTEM VERSION：9
        // SYSTEM MODEL：X".
        loginRemark = "ANDROID - SYSTEM VERSION："
                + GetAPPInfoUtils.getSystemVersion() + " SYSTEM MODEL："
                + GetAPPInfoUtils.getSystemModel();
        // A saved phone number fills the field with the caret at its end; a null or empty value
        // leaves the field as it is.
        final String phoneNumber = mHelper.getStringValue("Simone_dlf_storephone");
        if (!TextUtils.isEmpty(phoneNumber)) {
            mPhone.setText(phoneNumber);
            mPhone.setSelection(phoneNumber.length());
        }

    }

    @Override
    public void showInfoError(String info) {
        // Only records a failure event; the info text is not shown, and this callback does not
        // dismiss the loading dialog.
        MobclickAgent.onEvent(mActivity,"eventID_login_pwd_F","密码登录失败");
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
    public void loginSuccess() {
        // The two events are posted before finish so that subscribers elsewhere can reload the
        // cart and notices for the newly logged-in user.
        EventBus.getDefault().post(new LoadShopCarData());
        EventBus.getDefault().post(new RefreshNotice(0, true));
        showToast("登录成功");
        finish();
    }

    /**
     * Shared by the QQ and WeChat flows. onComplete maps SHARE_MEDIA.QQ to LOGIN_BY_QQ and any
     * other platform to LOGIN_BY_WECHAT, and sends the uid, iconurl and name entries from the
     * returned map in place of the phone and password, which are null.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ((LoginPsdPersenter) presenter).Login(platform == SHARE_MEDIA.QQ ? "LOGIN_BY_QQ" : "LOGIN_BY_WECHAT",
                    mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID"),
                    null,
                    null,
                    data.get("uid"),
                    loginRemark,
                    data.get("iconurl"), data.get("name"));
            // Logged after the Login request has been handed to the presenter.
            MobclickAgent.onEvent(mActivity,"eventID_login_wx_T","微信获取用户信息成功");

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The toast text starts with the platform's string form, followed by the fixed failure
            // message.
            showToast(platform + "获取用户信息失败！");
            MobclickAgent.onEvent(mActivity,"eventID_login_wx_F","微信获取用户信息失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK release what it holds for this activity once the screen is gone.
        UMShareAPI.get(this).release();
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
