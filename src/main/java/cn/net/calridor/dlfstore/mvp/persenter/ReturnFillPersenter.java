/*
 * Backs the return-shipping form. One fillData overload loads the logistics company list for the
 * view. The other submits id, num and comPanyName with the stored token and reports success
 * through commitSuccess.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.WuliuListBean;
import cn.net.calridor.dlfstore.mvp.view.IReturnFillAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class ReturnFillPersenter extends BasePresenter<IReturnFillAct> {

    public ReturnFillPersenter(IReturnFillAct view, Context context) {
        super(view, context);
    }

    @Override
    public void getData() {

    }

    public void fillData() {
        BaseObserver<WuliuListBean> observer = new BaseObserver<WuliuListBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(WuliuListBean bean) {
                mvpView.setWuliuCompany(bean.getLogistics());
            }
        };

        // This overload takes no arguments and sends no token.
        addObserver(apiService.fillefundOrderMethod(), observer);
    }

    public void fillData(int id, String num, int comPanyName) {
        // The token is read from preferences on each submit rather than kept in a field, so it
        // matches the current login.
        String token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<HttpResponse> observer = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.commitSuccess();
            }
        };

        addObserver(apiService.fillefundOrderMethod(token, id, num, comPanyName), observer);
    }
}
