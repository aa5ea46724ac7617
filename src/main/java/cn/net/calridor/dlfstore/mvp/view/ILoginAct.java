/*
 * Single callback, loginSuccess, which passes no data back to the view.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 登录
 */

public interface ILoginAct extends BaseView {
    void loginSuccess();
}
