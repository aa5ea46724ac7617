/*
 * Asks the server to send an SMS code to a phone number with a type value, and calls the view's
 * getCodeSuccess once the server reports success; the response body is not read.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;

public class SendSMSPersenter<I extends BaseView> extends BasePresenter<ISendSMSAct> {


    public SendSMSPersenter(ISendSMSAct loginView, Context con) {
        super(loginView, con);
    }

    @Override
    public void getData() {


    }

    /**
     * 发送短信
     */
    public void sendSMS(String phone, final int type) {

        // Only the success callback is overridden, so every other outcome is left to BaseObserver.
        BaseObserver observer = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.getCodeSuccess();


            }
        };

        addObserver(apiService.sendSMSMethod(phone, type), observer);

    }

}
