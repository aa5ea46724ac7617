/*
 * Extends IPayAct with one OrderById setter and a callback that receives a WlBean.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.OrderById;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;

/**
 * 订单详情
 */

public interface IOrderDetailAct extends IPayAct {
    void setOrderInfo(OrderById orderById);

    void getWuLiuData(WlBean detailBean);
}
