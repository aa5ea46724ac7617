/*
 * Loads the about-us content for a view. aboutUs sends a single request and passes the returned
 * bean to the view's setInfo. getData does nothing here.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.AboutUsBean;
import cn.net.calridor.dlfstore.mvp.view.IAboutUsAct;

public class AboutUsPersenter extends BasePresenter<IAboutUsAct> {

    public AboutUsPersenter(IAboutUsAct view, Context c) {
        super(view, c);
    }

    @Override
    public void getData() {

    }

    public void aboutUs() {
        // Passing true shows the progress indicator while the request runs.
        BaseObserver<AboutUsBean> baseObserver = new BaseObserver<AboutUsBean>(context, mvpView, true) {

            @Override
            public void onResponseCodeSuccess(AboutUsBean aboutUsBean) {
                mvpView.setInfo(aboutUsBean);
            }

        };

        // addObserver subscribes the observer to the request made by apiService.
        addObserver(apiService.aboutUsMethod(), baseObserver);
    }

}
