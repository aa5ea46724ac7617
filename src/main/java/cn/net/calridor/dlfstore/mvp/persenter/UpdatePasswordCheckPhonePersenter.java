/*
 * Checks an SMS verification code for a phone number and tells the view through checkSuccess when
 * the server accepts it; it extends SendSMSPersenter.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;

/**
 * 修改密码
 */
public class UpdatePasswordCheckPhonePersenter extends SendSMSPersenter<ISendSMSAct> {

    public UpdatePasswordCheckPhonePersenter(ISendSMSAct mvpView, Context context) {
        super(mvpView, context);
    }

    @Override
    public void getData() {

    }

    /**
     * Sends only the phone and code, without the login token; checkSuccess is called only on a
     * successful response.
     */
    public void verifyCode(String phone , String code){
        BaseObserver<HttpResponse> mObserver = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse result) {
                mvpView.checkSuccess();
            }
        };
        addObserver(apiService.verifyCodeMethod(phone,code), mObserver);
    }
}
