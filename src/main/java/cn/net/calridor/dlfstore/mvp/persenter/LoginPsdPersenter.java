/*
 * Checks and sends a login request for password, WeChat, QQ or one-key authentication, choosing
 * the apiService endpoint from the type string. On success it caches the user profile and token in
 * shared preferences and calls loginSuccess on the view. For password login it also records an
 * analytics event through MobclickAgent. Input checks run first and only for password login; a
 * failing check shows a short toast and returns before any observer or request is created.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.UserBean;
import cn.net.calridor.dlfstore.mvp.view.ILoginAct;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import com.umeng.analytics.MobclickAgent;

public class LoginPsdPersenter extends BasePresenter<ILoginAct> {
    private final SharedPreferencesHelper mHelper;

    public LoginPsdPersenter(ILoginAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * 登录
     */
    public void Login(String type, String  accrssToken,String mobile,String password,
                      String openId, String inviteCode ,String unionId,String mchid) {
        // For password login, mobile must be non-empty and exactly 11 characters long, and
        // password must be non-empty. For example, "1380013800" has 10 characters and gets the
        // format-error toast. Only the length is checked, not whether the characters are digits.
        if (type.equals("LOGIN_BY_USERNAME_PWD")) {
            if (TextUtils.isEmpty(mobile )){
                ToastUtils.showShort(context,"请输入手机号码",1000);
                return;
            }else{
                if (mobile.length()!=11){
                    ToastUtils.showShort(context,"手机号码格式错误",1000);
                    return;
                }
            }
            if (TextUtils.isEmpty(password)){
                ToastUtils.showShort(context,"密码不能为空",1000);
                return;
            }

        }
        // The callback writes the same preference keys as the SMS login, so screens reading the
        // token or the "Simone_dlf_storelogin" flag see the same state whichever way the user
        // logged in.
        BaseObserver<UserBean> observer = new BaseObserver<UserBean>(context, mvpView,true) {
            @Override
            public void onResponseCodeSuccess(UserBean loginBean) {
                mHelper.putStringValue( "Simone_dlf_storehead_img", loginBean.getLoginUser().getHeadImg());
                mHelper.putStringValue("Simone_dlf_storephone",loginBean.getLoginUser().getPhone());
                mHelper.putStringValue( "Simone_dlf_storenick_name",loginBean.getLoginUser().getNickname());
                mHelper.putStringValue( "Simone_dlf_storetoken", loginBean.getLoginUser().getToken());
                mHelper.putStringValue("Simone_dlf_storeid",loginBean.getLoginUser().getId());
                mHelper.putStringValue("Simone_dlf_storecreatedAt",loginBean.getLoginUser().getCreatedAt());
                mHelper.putBooleanValue("Simone_dlf_storelogin",true);
                mHelper.putStringValue("Simone_dlf_storescore",loginBean.getDpoint());
                mvpView.loginSuccess();

                // The anonymous observer captures type, so the analytics event fires only after a
                // successful password login, never for WeChat, QQ or one-key login.
                if (type.equals("LOGIN_BY_USERNAME_PWD")){
                    //密码登录成功
                    MobclickAgent.onEvent(context, "eventID_login_pwd_T","密码登录成功");
                }

            }
        };
        if (type.equals("LOGIN_BY_USERNAME_PWD")) {

            // The password goes in the position that LoginCodePersenter fills with the SMS code
            // for this same call.
            addObserver(apiService.loginMethod(3,0, GetAPPInfoUtils.getVersionName(context),
                    GetAPPInfoUtils.getVersionCode(context),type,                                             accrssToken,
                    mobile,password,inviteCode), observer);
        } else if (type.equals("LOGIN_BY_WECHAT")) {
            addObserver(apiService.loginWXMethod(3, 0, GetAPPInfoUtils.getVersionName(context),
                    GetAPPInfoUtils.getVersionCode(context), type,accrssToken
                    , openId,inviteCode,unionId,mchid), observer);
        } else if (type.equals("LOGIN_BY_QQ")) {
            addObserver(apiService.loginQQMethod(3, 0, GetAPPInfoUtils.getVersionName(context),
                    GetAPPInfoUtils.getVersionCode(context), type, accrssToken,
                    openId,inviteCode,unionId,mchid), observer);
        }else if (type.equals("LOGIN_BY_AUTHENTICATION")) {
            addObserver(apiService.loginOneKeyMethod(3,0, GetAPPInfoUtils.getVersionName(context),
                    GetAPPInfoUtils.getVersionCode(context),type,accrssToken,
                    mobile,inviteCode), observer);
        }
    }


}
