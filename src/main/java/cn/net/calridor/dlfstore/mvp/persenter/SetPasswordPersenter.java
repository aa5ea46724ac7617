/*
 * Sends a new password together with the stored token. On success it saves the returned token and
 * user id, marks the user as logged in, and then calls the view's jump.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.view.ISetpasswordAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class SetPasswordPersenter extends BasePresenter<ISetpasswordAct> {
    private final SharedPreferencesHelper mHelper;

    public SetPasswordPersenter(ISetpasswordAct loginView, Context con) {
        super(loginView, con);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {


    }

    /**
     * 设置密码
     */
    public void setPassword(final String pass) {
        // The token is read from preferences at call time, and an empty value is still sent.
        String token = mHelper.getStringValue("Simone_dlf_storetoken");

        BaseObserver observer = new BaseObserver<LoginUserBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(LoginUserBean bean) {
                // The stored token is replaced by the one in the response, and all three values
                // are written before jump() is called.
                mHelper.putStringValue("Simone_dlf_storetoken", bean.getToken());
                mHelper.putStringValue("Simone_dlf_storeid", bean.getId());
                mHelper.putBooleanValue("Simone_dlf_storelogin", true);
                mvpView.jump();
            }
        };

        addObserver(apiService.setPasswordMethod(token, pass), observer);

    }


}
