/*
 * Single callback, jump, which takes no arguments.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 设置密码
 */

public interface ISetpasswordAct extends BaseView {
    void jump();
}
