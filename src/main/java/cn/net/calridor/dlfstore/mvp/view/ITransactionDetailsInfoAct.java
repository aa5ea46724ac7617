/*
 * Single callback, setInfo, which receives one InComeDetailBean.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.InComeDetailBean;

/**
 * 收益详情
 */

public interface ITransactionDetailsInfoAct extends BaseView {
    void setInfo(InComeDetailBean inComeDetailBean);
}
