/*
 * Extends IPayAct with an address setter that flags whether an address exists, and an int freight.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.AddressBean;

/**
 * 确认订单
 */

public interface IConfirmOrderAct extends IPayAct {
    void setAddressInfo(boolean hasAddress, AddressBean.AddressListBean addressListBean);

    void getFreight(int freight);
}
