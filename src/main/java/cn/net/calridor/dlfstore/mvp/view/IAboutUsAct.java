/*
 * View contract with one callback, which receives an AboutUsBean through setInfo.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.AboutUsBean;

/**
 * 关于
 */

public interface IAboutUsAct extends BaseView {
    void setInfo(AboutUsBean aboutUsBean);
}
