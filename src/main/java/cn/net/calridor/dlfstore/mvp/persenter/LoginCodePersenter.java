/*
 * Logs the user in with a phone number and SMS verification code, or, through the second overload,
 * with password, WeChat or QQ credentials. On success it caches the returned user profile in
 * shared preferences and tells the view checkSuccess. Both overloads build the same kind of
 * observer and write the same keys: head image, phone, nickname, token, id, creation time, login
 * flag and score. Each then hands one apiService call and that observer to addObserver. The token
 * cached here is the "Simone_dlf_storetoken" value that the cart, member-center, coupon, notice
 * and order presenters read for their requests.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.UserBean;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

    public class LoginCodePersenter extends SendSMSPersenter<ISendSMSAct> {
        private final SharedPreferencesHelper mHelper;
        /**
         * A second reference to the constructor's view. The first Login overload calls
         * checkSuccess through it and the second through mvpView; both point at the same object.
         */
        ISendSMSAct  sendSmsView;
        public LoginCodePersenter(ISendSMSAct mvpView, Context context) {
            super(mvpView, context);
            this.sendSmsView=mvpView;
            mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        }

        @Override
        public void getData() {

        }

        /**
         * 登录
         */
        public void Login(String phone, String verifyCode, String inviteCode) {
            BaseObserver<UserBean> observer = new BaseObserver<UserBean>(context,mvpView,true) {
                @Override
                public void onResponseCodeSuccess(UserBean loginBean) {
                    mHelper.putStringValue( "Simone_dlf_storehead_img", loginBean.getLoginUser().getHeadImg());
                    mHelper.putStringValue("Simone_dlf_storephone",loginBean.getLoginUser().getPhone());
                    mHelper.putStringValue( "Simone_dlf_storenick_name",loginBean.getLoginUser().getNickname());
                    // Every later authenticated request in these presenters reads this token back,
                    // so it has to be written before the view is told about success.
                    mHelper.putStringValue( "Simone_dlf_storetoken", loginBean.getLoginUser().getToken());
                    mHelper.putStringValue("Simone_dlf_storeid",loginBean.getLoginUser().getId());
                    mHelper.putStringValue("Simone_dlf_storecreatedAt",loginBean.getLoginUser().getCreatedAt());
                    mHelper.putBooleanValue("Simone_dlf_storelogin",true);
                    mHelper.putStringValue("Simone_dlf_storescore",loginBean.getDpoint());
                    sendSmsView.checkSuccess();

                }
            };
            // The request sends the fixed values 3 and 0, the app version name and code, and the
            // type "LOGIN_BY_MOBILE". It also sends the value stored under
            // "Simone_dlf_storeREGISTRATION_ID", which this class only reads, then the phone,
            // verification code and invite code.
            addObserver(apiService.loginCodeMethod(3,0, GetAPPInfoUtils.getVersionName(context),
                    GetAPPInfoUtils.getVersionCode(context),"LOGIN_BY_MOBILE",
                    mHelper.getStringValue("Simone_dlf_storeREGISTRATION_ID"),phone,verifyCode,inviteCode), observer);
        }

        /**
         * The endpoint is chosen from type, which must be non-null because equals is called on it.
         * "LOGIN_BY_USERNAME_PWD" sends mobile and code. "LOGIN_BY_WECHAT" and "LOGIN_BY_QQ" send
         * openId, unionId and mchid instead. Any other value builds the observer but sends no
         * request, so the view gets no callback.
         */
        public void Login(String type, String accrssToken,String mobile,String code,
                          String openId, String inviteCode ,String unionId,String mchid){
            BaseObserver<UserBean> observer = new BaseObserver<UserBean>(context,mvpView,true) {
                @Override
                public void onResponseCodeSuccess(UserBean loginBean) {
                    mHelper.putStringValue( "Simone_dlf_storehead_img", loginBean.getLoginUser().getHeadImg());
                    mHelper.putStringValue("Simone_dlf_storephone",loginBean.getLoginUser().getPhone());
                    mHelper.putStringValue( "Simone_dlf_storenick_name",loginBean.getLoginUser().getNickname());
                    mHelper.putStringValue( "Simone_dlf_storetoken", loginBean.getLoginUser().getToken());
                    mHelper.putStringValue("Simone_dlf_storecreatedAt",loginBean.getLoginUser().getCreatedAt());
                    mHelper.putBooleanValue("Simone_dlf_storelogin",true);
                    mHelper.putStringValue("Simone_dlf_storeid",loginBean.getLoginUser().getId());
                    mHelper.putStringValue("Simone_dlf_storescore",loginBean.getDpoint());
                    mvpView.checkSuccess();
                }
            };
            // In the password branch the code argument fills the slot that LoginPsdPersenter fills
            // with the password for the same loginMethod call.
            if (type.equals("LOGIN_BY_USERNAME_PWD")) {

                addObserver(apiService.loginMethod(3,0, GetAPPInfoUtils.getVersionName(context),
                        GetAPPInfoUtils.getVersionCode(context),type,accrssToken,
                       mobile,code,inviteCode), observer);
            } else if (type.equals("LOGIN_BY_WECHAT")) {
                addObserver(apiService.loginWXMethod(3, 0, GetAPPInfoUtils.getVersionName(context),
                        GetAPPInfoUtils.getVersionCode(context), type,accrssToken
                        , openId,inviteCode,unionId,mchid), observer);
            } else if (type.equals("LOGIN_BY_QQ")) {
                addObserver(apiService.loginQQMethod(3, 0, GetAPPInfoUtils.getVersionName(context),
                        GetAPPInfoUtils.getVersionCode(context), type, accrssToken,
                        openId,inviteCode,unionId,mchid), observer);
            }
        }




    }
