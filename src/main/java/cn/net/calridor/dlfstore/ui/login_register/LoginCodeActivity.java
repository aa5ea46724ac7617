/*
 * Phone and SMS code login screen that also offers QQ and WeChat login through Umeng and links to
 * the other login and register screens. initActionBar makes the agreement text clickable, builds
 * the loginRemark device string and restores the last stored phone number. That remark is sent
 * with both code login and third-party login. Taps go through onViewClicked to the presenter,
 * which answers via getCodeSuccess (countdown) or checkSuccess (events posted, screen closed).
 * Third-party results reach authListener only because onActivityResult forwards to UMShareAPI.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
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
import cn.net.calridor.dlfstore.mvp.persenter.LoginCodePersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.retrofit.ApiStores;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.SendCode;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginCodeActivity extends MvpActivity implements ISendSMSAct {

    @BindView(R.id.tvLogin)
    TextView mTvLogin;
    @BindView(R.id.oneKeyLogin)
    TextView mOneKeyLogin;
    @BindView(R.id.psdLogin)
    TextView mPsdLogin;
    @BindView(R.id.codeLogin)
    TextView mCodeLogin;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.back)
    ImageView mBack;
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.qqLogin)
    TextView mQqLogin;
    @BindView(R.id.wechatLogin)
    TextView mWechatLogin;
    @BindView(R.id.register)
    TextView mRegister;
    /**
     * Set in initActionBar; authListener reads the registration id from it, so it has to be set
     * before any third-party login completes.
     */
    private SharedPreferencesHelper mHelper;
    /**
     * Built once in initActionBar and sent with every login request.
     */
    private String loginRemark;
    @BindView(R.id.tvAgreement)
    TextView mTvAgreement;

    @Override
    protected BasePresenter createPresenter() {

        return buildPresenter();
    }

    public static void openAct(Context context) {
        Intent Intent = new Intent(context, LoginCodeActivity.class);
        context.startActivity(Intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        // Binding has to follow setContentView and come before initActionBar, which reads and
        // writes the bound views.
        ButterKnife.bind(this);
        initActionBar();
    }

    protected LoginCodePersenter buildPresenter() {
        return new LoginCodePersenter(this, mActivity);
    }


    @OnClick({R.id.tvLogin, R.id.oneKeyLogin, R.id.psdLogin, R.id.time, R.id.back, R.id.qqLogin
            , R.id.wechatLogin, R.id.codeLogin, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // An empty trimmed code is rejected before the phone is validated; the code text
                // is then sent untrimmed.
                if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    showToast("请输入验证码");
                } else {
                    if (MyUtils.checkPhoneMember(mActivity, mPhone.getText().toString())) {
                        ((LoginCodePersenter) presenter).Login(mPhone.getText().toString(), mCode.getText().toString(), loginRemark);

                    }
                }
                break;
            // The login-mode switches open the other screen and finish this one, so it does not
            // stay beneath the new one.
            case R.id.oneKeyLogin:
                //一键登录
                LoginOneKeyActivity.openAct(mActivity);
                finish();
                break;
            case R.id.psdLogin:
                // 用密码登录
                LoginPsdActivity.openAct(mActivity);
                finish();
                break;
            // codeLogin is hidden in initActionBar, so this case runs only if that view is made
            // visible again; it would restart this same screen.
            case R.id.codeLogin:
                // 用验证码登录
                LoginCodeActivity.openAct(mActivity);
                finish();
                break;
            // Unlike the login-mode switches, register leaves this screen open underneath.
            case R.id.register:
                // 注册
                RegisterActivity.openAct(mActivity);
                break;
            case R.id.time:
                // The literal 3 is passed to the presenter as the SMS type; the forgot-password
                // screen passes 2.
                if (MyUtils.checkPhoneMember(mActivity, mPhone.getText().toString())) {
                    ((LoginCodePersenter) presenter).sendSMS(mPhone.getText().toString().trim(), 3);
                }
                break;
            case R.id.back:
                MobclickAgent.onEvent(mActivity, "eventID_register_return", "注册返回");
                finish();
                break;
            case R.id.wechatLogin:
                // WeChat is checked for installation first; the analytics event is recorded
                // whether or not it is installed. QQ login skips the install check.
                if (UMShareAPI.get(mActivity).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    showToast("您还没有安装微信！");
                }
                MobclickAgent.onEvent(mActivity, "eventID_login_wx", "微信登录");
                break;
            case R.id.qqLogin:
                UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK finish the QQ or WeChat authorisation and
        // invoke authListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initActionBar() {
        DrawableView.setTVLine(mActivity, mTvAgreement.getText().toString().trim(), mTvAgreement, "#ffffff");
        linkAgreement(mActivity, mTvAgreement);
        // Hides the option that would reopen this same screen.
        mCodeLogin.setVisibility(View.GONE);
//登录时附带的系统版本与机型信息
        loginRemark = "ANDROID - SYSTEM VERSION：" + GetAPPInfoUtils.getSystemVersion() + " SYSTEM MODEL：" + GetAPPInfoUtils.getSystemModel();
        // mHelper is created here; later reads in authListener depend on it.
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        String phone = mHelper.getStringValue("Simone_dlf_storephone");
        //再次进入软件显示上次的账号
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            // Puts the cursor after the restored number so typing continues at the end.
            mPhone.setSelection(phone.length());//定位于输入框文字后面

        }
    }

    /**
     * 协议文字中的《注册协议》《隐私政策》打开对应的网页
     */
    public static void linkAgreement(final Activity activity, TextView textView) {
        // The spans are placed on a copy of the view's current text, so a later setText on this
        // view would drop the links.
        SpannableString text = new SpannableString(textView.getText());
        // Each pair is a marker and an H5 path. A marker missing from the text is skipped, and
        // only its first occurrence becomes clickable. For example, in 我已阅读《注册协议》 indexOf gives 4,
        // so the span covers 4 to 10 and opens BASE_URL_H5 + /register-agreement.html.
        for (final String[] page : new String[][]{{"《注册协议》", "/register-agreement.html"}, {"《隐私政策》", "/privacy-policy.html"}}) {
            int start = text.toString().indexOf(page[0]);
            if (start >= 0) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        WebActivity.openAct(activity, ApiStores.BASE_URL_H5 + page[1]);
                    }

                    // An empty override skips the span's default link colour and underline, so the
                    // text keeps the view's own styling.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                    }
                }, start, start + page[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showInfoError(String msg) {
        // Only records an analytics event; the loading dialog is left as it is and no message is
        // shown.
        MobclickAgent.onEvent(mActivity, "eventID_login_pwd_F", "验证码登录失败");
    }

    @Override
    public void showContent() {
        // Each status callback only dismisses the loading dialog if it is visible.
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

    @Override
    public void getCodeSuccess() {
        showToast("验证码已发送");
        // The countdown starts only after the presenter confirms the code was sent.
        SendCode.startTimer(mActivity, mTime);
    }

    @Override
    public void checkSuccess() {
        // The events are posted before finish so that subscribers elsewhere reload the cart and
        // notices for the new login.
        EventBus.getDefault().post(new LoadShopCarData());
        EventBus.getDefault().post(new RefreshNotice(0, true));
        showToast("登录成功");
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

    /**
     * On completion the login call takes its mode from the platform (QQ, otherwise WeChat), its
     * device id from the stored registration id and its profile from the returned uid, iconurl and
     * name; the phone and code arguments are null.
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

            ((LoginCodePersenter) presenter).Login(platform == SHARE_MEDIA.QQ ? "LOGIN_BY_QQ" : "LOGIN_BY_WECHAT", mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID")
                    , null, null, data.get("uid"), loginRemark, data.get("iconurl"), data.get("name"));
            MobclickAgent.onEvent(mActivity, "eventID_login_wx_T", "微信获取用户信息成功");

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The platform's toString supplies the name shown in the message.
            showToast(platform + "获取用户信息失败！");
            MobclickAgent.onEvent(mActivity, "eventID_login_wx_F", "微信获取用户信息失败");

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
}
