/*
 * Two callbacks, checkSuccess and getCodeSuccess, neither of which takes arguments.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 发送短信
 */

public interface ISendSMSAct extends BaseView {
    void checkSuccess();

    void getCodeSuccess();
}
