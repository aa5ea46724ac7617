/*
 * Changes the account's phone number using an SMS code and saves the new login data locally.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class UpdatePhonePersenter extends SendSMSPersenter<ISendSMSAct> {

    private final SharedPreferencesHelper mHelper;
    public UpdatePhonePersenter(ISendSMSAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * Sends the stored login token with the new phone and code. On success the saved token and the
     * saved phone are both overwritten from the response before checkSuccess runs, so code reading
     * them afterwards gets the new values.
     */
    public void updatePhone(String phone , String code){
        final String user_token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<LoginUserBean> mObserver = new BaseObserver<LoginUserBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(LoginUserBean result) {
                mHelper.putStringValue("Simone_dlf_storetoken", result.getToken());
                mHelper.putStringValue("Simone_dlf_storephone", result.getPhone());
                mvpView.checkSuccess();
            }
        };
        addObserver(apiService.updatePhoneMethod(user_token,phone, code), mObserver);
    }
}
