/*
 * Completes phone registration with an SMS code, building on the SMS-sending presenter it extends.
 * On success the returned token is stored, the view is told, and a registration event is logged
 * through Umeng analytics.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import com.umeng.analytics.MobclickAgent;

public class RegisterPersenter extends SendSMSPersenter<ISendSMSAct> {
    private final SharedPreferencesHelper mHelper;

    public RegisterPersenter(ISendSMSAct view, Context context) {
        super(view, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void registerMethod(String phone, String sms) {
        BaseObserver<LoginUserBean> observer = new BaseObserver<LoginUserBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(LoginUserBean bean) {
                //保存token
                mHelper.putStringValue(SharedPreferencesHelper.storetoken, bean.getToken());
                // The token is written before checkSuccess, so the view can make token-bound calls
                // as soon as it is notified.
                mvpView.checkSuccess();
                // The event id and label are fixed strings reported through MobclickAgent.
                MobclickAgent.onEvent(RegisterPersenter.this.context, "eventID_register_T", "注册成功");
            }
        };

        addObserver(apiService.registerMethod(phone, sms), observer);
    }

}
