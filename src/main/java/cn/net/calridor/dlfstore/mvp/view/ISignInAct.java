/*
 * View callbacks taking a SignInInfoBean for setInfo and a SignInBean for OnSignedSuccess, two
 * separate bean types.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.SignInBean;
import cn.net.calridor.dlfstore.mvp.modle.SignInInfoBean;

/**
 * 签到
 */

public interface ISignInAct extends BaseView {
    void setInfo(SignInInfoBean signInInfoBean);

    void OnSignedSuccess(SignInBean signInBean);
}
