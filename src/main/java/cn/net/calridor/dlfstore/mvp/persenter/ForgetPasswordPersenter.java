/*
 * Resets a forgotten password from a phone number, an SMS code and a new password, building on
 * SendSMSPersenter for the code step. A successful reset stores the token from the response, then
 * tells the view the check passed.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class ForgetPasswordPersenter extends SendSMSPersenter<ISendSMSAct> {
    private final SharedPreferencesHelper mHelper;

    public ForgetPasswordPersenter(ISendSMSAct baseView, Context context) {
        super(baseView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }
    /**
     * 忘记密码
     */
    public void forgetPassword(String phone, String code, String passWord) {
        BaseObserver<LoginUserBean> baseObservable = new BaseObserver<LoginUserBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(LoginUserBean forgetBean) {
                //保存token
                mHelper.putStringValue("Simone_dlf_storetoken", forgetBean.getToken());
                // The token is written before checkSuccess runs, so anything the view does next
                // that reads the stored token sees the new value; any earlier token under that key
                // is overwritten.
                mvpView.checkSuccess();
            }
        };
        addObserver(apiService.forgetPasswordMethod(phone, code, passWord), baseObservable);
    }
}
