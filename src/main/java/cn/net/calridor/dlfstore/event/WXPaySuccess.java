/*
 * Holds one boolean, confirmOrder, which is fixed at construction and can be changed through
 * setConfirmOrder; there is no no-argument constructor.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 功能：微信支付回调
 **/
public class WXPaySuccess {

    boolean confirmOrder;

    public WXPaySuccess(boolean confirmOrder){
        this.confirmOrder = confirmOrder;
    }

    public boolean isConfirmOrder() {
        return confirmOrder;
    }

    public void setConfirmOrder(boolean confirmOrder) {
        this.confirmOrder = confirmOrder;
    }
}
