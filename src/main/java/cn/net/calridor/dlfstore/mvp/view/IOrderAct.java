/*
 * Extends IPayAct with an OrderInfoBean list setter that takes an isRefresh flag, plus loadAll and
 * refreshAndLoadFinish.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;

import java.util.List;

/**
 * 订单
 */

public interface IOrderAct extends IPayAct {
    void refreshAndLoadFinish();

    void setInfo(List<OrderInfoBean> orderInfoBeans, boolean isRefresh);

    void loadAll(boolean isLoadAll);
}
