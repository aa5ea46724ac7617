/*
 * Single callback, updateSuccess, which takes no arguments.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 修改密码
 */

public interface IUpdatePasswordSetPsdAct extends BaseView {
    void updateSuccess();
}
