/*
 * Logs in with the device's own phone number, and falls back to code login when that number cannot
 * be obtained; it can also start QQ or WeChat login through UMShareAPI. onCreate binds the views
 * and subscribes to EventBus, then initActionBar loads preferences and asks for phone permissions.
 * A PhoneNumberData event then uses a stored counter to decide whether to read the number, move to
 * LoginCodeActivity, or offer the app settings page. Every login path calls
 * LoginPsdPersenter.Login with a type string, the stored registration id and loginRemark; the
 * presenter is given this activity as its ILoginAct view.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoadShopCarData;
import cn.net.calridor.dlfstore.event.PhoneNumberData;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.LoginPsdPersenter;
import cn.net.calridor.dlfstore.mvp.view.ILoginAct;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.apputil.PhoneInfoUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.RXPermissionsUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginOneKeyActivity extends MvpActivity implements ILoginAct {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.phone)
    TextView mPhone;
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
    @BindView(R.id.tvAgreement)
    TextView mTvAgreement;
    /**
     * The number without its "+86" prefix. getPhone is the only place that sets it, and the
     * one-key login button sends it.
     */
    String phoneNumber;
    /**
     * Describes the device's OS version and model. initActionBar builds it, and it is sent with
     * every login request.
     */
    private String loginRemark;
    Dialog alertDialog;
    private LoadingDialog mLoadingDialog;
    /**
     * Set only in initActionBar. onEvent, getPhone and both login calls read it, so none of them
     * may run before initActionBar.
     */
    private SharedPreferencesHelper mHelper;

    /**
     * 第三方登录
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Any platform other than QQ is sent as "LOGIN_BY_WECHAT". The uid, icon URL and name come
        // from the platform's profile map; the phone number and the next argument are passed as
        // null.
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ((LoginPsdPersenter) presenter).Login(share_media == SHARE_MEDIA.QQ ? "LOGIN_BY_QQ" : "LOGIN_BY_WECHAT",mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID"), null, null, map.get("uid"), loginRemark, map.get("iconurl"), map.get("name"));
            MobclickAgent.onEvent(mActivity,"eventID_login_wx_T", "微信获取用户信息成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The toast starts with the platform's enum name.
            showToast(share_media + "获取用户信息失败！");
            MobclickAgent.onEvent(mActivity,"eventID_login_wx_F", "微信获取用户信息失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // Creation goes through the protected factory below, so a subclass can supply a different
        // presenter.
        LoginPsdPersenter mpresenter = createLoginPsdPresenter();
        return mpresenter;
    }

    public static void openAct(Context context){
        context.startActivity(new Intent(context,LoginOneKeyActivity.class));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. Without it EventBus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_one_key);
        // Binding needs the content view set just above. Registering with EventBus comes before
        // initActionBar, so this activity is already subscribed when the phone permission request
        // starts.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initActionBar();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // The permission request runs again on every return to this activity, this time with the
        // flag set to true.
        RXPermissionsUtils.requestPermissionsPhones(mActivity,true);
    }
    @Subscribe
    public void onEvent(PhoneNumberData event) {
        // The stored counter picks the branch: 1 reads the number, 2 gives up at once, and any
        // other value, including one never stored, goes on to check the event.
        int numberCount = mHelper.getIntValue("Simone_dlf_storelogin_phone_asking");
        if(numberCount == 1){
            getPhone();
        }else if(numberCount == 2){
            setTextGetPhoneFail();
        }else {
            // A restart event, or a tap on Cancel in the dialog below, leads to code login. Only a
            // first-time event shows the dialog.
            if (event.isRestart()) {
                setTextGetPhoneFail();
            } else {
                alertDialog = DialogView.getAlertDialog(mActivity, "是否去授权电话权限？", "", "取消", "去授权", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setTextGetPhoneFail();
                        alertDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system details page for this app's own package, where the user
                        // can grant the phone permission by hand.
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                        i.setData(uri);
                        mActivity.startActivity(i);
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * Reads the SIM number. On success the number is stored in preferences, a masked copy is
     * shown, and the login button is enabled. An empty result sends the user to code login.
     */
    private void getPhone() {
        PhoneInfoUtils phoneInfoUtil = new PhoneInfoUtils(mActivity);
        String phoneNum = phoneInfoUtil.getNativePhoneNumber(mActivity);
        if (!TextUtils.isEmpty(phoneNum)) {
            // replace removes every "+86" in the string, not only a leading one. For example,
            // "+8613800001234" becomes "13800001234", which has 11 characters.
            String phone = phoneNum.replace("+86", "");
            phoneNumber = phone;
            mHelper.putStringValue("Simone_dlf_storephone", phoneNumber);
            // Numbers longer than 8 characters keep only the first 3 and last 4 digits:
            // "13800001234" is shown as "+86\t138****1234". Shorter numbers are shown in full.
            if (phone.length() > 8) {
                String strNumber = phone.substring(0, 3);
                String endNumber = phone.substring(phone.length() - 4, phone.length());
                mPhone.setText("+86\t" + strNumber + "****" + endNumber);
            } else {
                mPhone.setText("+86\t" + phoneNumber);
            }
            mTvLogin.setEnabled(true);
            mTvLogin.setClickable(true);
            mTvLogin.setText("本机号码一键登录");
        } else {
            setTextGetPhoneFail();
        }
    }
    /**
     * Disabling the button guards against a late tap before finish takes effect; the user then
     * continues in LoginCodeActivity.
     */
    private void setTextGetPhoneFail() {
        mTvLogin.setClickable(false);
        mTvLogin.setEnabled(false);
        LoginCodeActivity.openAct(mActivity);
        finish();
    }

    /**
     * 创建Persenter对象
     */
    protected LoginPsdPersenter createLoginPsdPresenter() {
        return new LoginPsdPersenter(this,mActivity);
    }

    @OnClick({R.id.back, R.id.tvLogin, R.id.codeLogin, R.id.oneKeyLogin, R.id.psdLogin, R.id.qqLogin, R.id.wechatLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                MobclickAgent.onEvent(mActivity, "eventID_register_return", "注册返回");
                finish();
                break;
            case R.id.tvLogin:
                ((LoginPsdPersenter) presenter).Login("LOGIN_BY_AUTHENTICATION",mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID"), phoneNumber,null, null, loginRemark, null, null);
                break;
            case R.id.codeLogin:
                LoginCodeActivity.openAct(mActivity);
                finish();
                break;
            case R.id.psdLogin:
                LoginPsdActivity.openAct(mActivity);
                finish();
                break;
            case R.id.oneKeyLogin:
                // This starts a fresh copy of this screen and closes the current one.
                // initActionBar hides this button, though.
                openAct(mActivity);
                finish();
                break;
            case R.id.qqLogin:
                // QQ is asked for the profile without checking that it is installed. WeChat,
                // below, is checked first and shows a toast instead.
                UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.wechatLogin:
                if (UMShareAPI.get(mActivity).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    UMShareAPI.get(mActivity).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    showToast("您还没有安装微信！");
                }
                // This event is logged whether or not WeChat is installed.
                MobclickAgent.onEvent(mActivity, "eventID_login_wx", "微信登录");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ or WeChat authorization result comes back through this callback. Passing it to
        // UMShareAPI is what lets the result reach authListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initActionBar() {
        // The agreement text is styled and made to link in the same way as in the code login
        // screen.
        DrawableView.setTVLine(mActivity, mTvAgreement.getText().toString().trim(), mTvAgreement, "#ffffff");
        LoginCodeActivity.linkAgreement(mActivity, mTvAgreement);
        // The one-key option is hidden because this screen already is that option.
        mOneKeyLogin.setVisibility(View.GONE);
        loginRemark = "ANDROID - SYSTEM VERSION：" + GetAPPInfoUtils.getSystemVersion() + " SYSTEM MODEL：" + GetAPPInfoUtils.getSystemModel();
        // Preferences are loaded before the permission request below, because the event handling
        // it leads to reads mHelper.
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        RXPermissionsUtils.requestPermissionsPhones(mActivity,false);
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog. The show* methods below dismiss only the latest one and
        // need showLoading to have run first, since mLoadingDialog is null until then.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if(mLoadingDialog.isShowing())
        mLoadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        if(mLoadingDialog.isShowing())
        mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String e) {
        if(mLoadingDialog.isShowing())
        mLoadingDialog.dismiss();
    }

    @Override
    public void showNoNetwork() {
        if(mLoadingDialog.isShowing())
        mLoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics session for this screen; onPause closes it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void loginSuccess() {
        // Asks other screens to reload the shopping cart and refresh notices for the new user
        // before this screen closes.
        EventBus.getDefault().post(new LoadShopCarData());
        EventBus.getDefault().post(new RefreshNotice(0,true));
        showToast("登录成功");
        finish();
    }

    @Override
    public void showInfoError(String code) {
        // Only code "0019" is acted on, by switching to code login. Any other code leaves the user
        // on this screen.
        if(code.equals("0019")){
            LoginCodeActivity.openAct(mActivity);
            finish();
        }
    }
}
