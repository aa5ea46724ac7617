/*
 * View callbacks: one setter for an OrderReturnInfoBean, the element type of IOrderReturnAct's
 * list, and a cancelRefund that carries no data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;

/**
 * 售后详情
 */

public interface IReturnDetailAct extends BaseView {

    void setOrderInfo(OrderReturnInfoBean orderReturnInfoBean);

    void cancelRefund();

}
