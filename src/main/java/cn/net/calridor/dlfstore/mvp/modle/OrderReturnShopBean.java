/*
 * Links one order item to its refund: the refund number, the order number and a single
 * OrderShopItemBean, which also has to be Serializable for this class to serialize.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.io.Serializable;

/**
 * 退款申请中的一件商品
 */
public class OrderReturnShopBean implements Serializable {
    /*
     * number	退款单号(未生成时为空)
     * orderNumber	订单号
     * items	订单商品
     * */
    private String number;
    private String orderNumber;
    private OrderShopItemBean items;

    public String getNumber() {
        return number;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderShopItemBean getItems() {
        return items;
    }
}
