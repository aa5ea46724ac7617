/*
 * Sends the two sign-in requests of a sign-in screen and hands each parsed result to the view.
 * Both methods read the stored login token at call time, so a token saved after construction is
 * used. signInInfoData loads the sign-in record through setInfo, and signInData performs the
 * sign-in and reports it through OnSignedSuccess. Neither method keeps state between calls.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.SignInBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;
import cn.net.calridor.dlfstore.mvp.view.ISignInAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class SignInPersenter extends BasePresenter<ISignInAct> {
    /**
     * Shared preferences store holding the login token read by both requests.
     */
    private final SharedPreferencesHelper mHelper;

    public SignInPersenter(ISignInAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void signInInfoData() {
        final String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<SignInInfoBean> mObserver = new BaseObserver<SignInInfoBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(SignInInfoBean result) {
                mvpView.setInfo(result);
            }
        };
        addObserver(apiService.signInListMethod(token), mObserver);
    }

    /*签到*/
    public void signInData() {
        final String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<SignInBean> mObserver = new BaseObserver<SignInBean>(context, mvpView,  true) {
            @Override
            public void onResponseCodeSuccess(SignInBean result) {
                mvpView.OnSignedSuccess(result);
            }
        };
        addObserver(apiService.signInMethod(token), mObserver);
    }
}
