/*
 * Extended by IConfirmOrderAct, IOrderAct and IOrderDetailAct; startPayMoney passes a
 * PayResultBean with an isAlipay flag and a type string.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;

/**
 * 支付
 */

public interface IPayAct extends BaseView {
    void startPayMoney(PayResultBean payResultBean, boolean isAlipay, String type);

    void paySuccess(boolean payResult);
}
