/*
 * Single callback, showDialog, which takes no arguments and returns nothing.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 意见反馈
 */

public interface IFeedbackAct extends BaseView {
    void showDialog();
}
