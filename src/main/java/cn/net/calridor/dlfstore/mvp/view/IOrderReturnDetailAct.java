/*
 * Single callback that hands over OrderShopItemBean items together with three ints: backMsType,
 * orderId and id.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;

import java.util.List;

/**
 * 售后申请列表
 */

public interface IOrderReturnDetailAct extends BaseView {
    void setOrderInfo(List<OrderShopItemBean> orderShopItemList, int backMsType, int orderId,int id);
}
