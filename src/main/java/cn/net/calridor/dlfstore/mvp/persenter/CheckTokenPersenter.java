/*
 * Sends the stored login token to the server to be checked. On success it replaces the stored
 * token with the one returned, then passes the returned next URL to the view.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.CheckToken;
import cn.net.calridor.dlfstore.mvp.view.ICheckToken;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class CheckTokenPersenter<T> extends BasePresenter<ICheckToken> {
    private final SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

    public CheckTokenPersenter(ICheckToken view, Context c) {
        super(view, c);
    }

    @Override
    public void getData() {

    }

    public void checkTokenData() {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");

        // mvpView is cast to BaseView to fit this two-argument BaseObserver constructor.
        BaseObserver<CheckToken> baseObserver = new BaseObserver<CheckToken>(context, (BaseView) mvpView) {

            @Override
            public void onResponseCodeSuccess(CheckToken data) {
                // The new token is stored before the view is notified, so any request the view
                // starts from the next URL already uses the new token.
                mHelper.putStringValue("Simone_dlf_storetoken", data.getToken());
                mvpView.checkTokenSuccess(data.getNextUrl());
            }

        };

        addObserver(apiService.checkToken(token), baseObserver);
    }
}
