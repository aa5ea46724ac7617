/*
 * Changes the account password and keeps the stored login token in step with the server.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.view.IUpdatePasswordSetPsdAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

/**
 * 修改密码
 */
public class UpdatePasswordSetPsdPersenter extends BasePresenter<IUpdatePasswordSetPsdAct> {

    private final SharedPreferencesHelper mHelper;
    public UpdatePasswordSetPsdPersenter(IUpdatePasswordSetPsdAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * The token parameter is separate from the stored login token, and both are sent with the new
     * password. On success the stored token is replaced by the one the server returns before
     * updateSuccess runs, so later requests use the new token.
     */
    public void changePassword(String token , String new_pwd){
        final String user_token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<LoginUserBean> mObserver = new BaseObserver<LoginUserBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(LoginUserBean result) {
                mHelper.putStringValue("Simone_dlf_storetoken", result.getToken());
                mvpView.updateSuccess();
            }
        };
        addObserver(apiService.changePasswordMethod(user_token,token,new_pwd), mObserver);
    }
}
