/*
 * Single callback passing an int to getCarNumber, as IClassifyAct and ISelectedAct also declare.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 分享主页
 */

public interface IHomePageAct extends BaseView {
    void getCarNumber(int number);
}
