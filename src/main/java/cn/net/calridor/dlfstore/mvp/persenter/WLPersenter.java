/*
 * Requests a WlBean for an expId and expNo pair through apiService.wlMethod and passes a
 * successful result to the IWLAct view through hasData. The request and its observer are joined by
 * addObserver from BasePresenter.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;
import cn.net.calridor.dlfstore.mvp.view.IWLAct;

public class WLPersenter extends BasePresenter<IWLAct> {

    @Override
    public void getData() {
    }

    public WLPersenter(IWLAct mvpView, Context context) {
        super(mvpView, context);
    }

    public void getData(String expId, String expNo) {
        // Only onResponseCodeSuccess is overridden, and it forwards the bean unchanged to the
        // view.
        BaseObserver observer = new BaseObserver<WlBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(WlBean wlBean) {
                mvpView.hasData(wlBean);
            }
        };

        addObserver(apiService.wlMethod(expId,expNo), observer);
    }
}
