/*
 * Describes one order or sub-order: ids, a status code, money totals in fen, point totals as text,
 * timestamps, shipping references, its item lines and, for group-buy orders, the group state. The
 * class, its nested type and OrderShopItemBean are all Serializable, so a whole order can be
 * serialized as one object graph if the lists themselves are serializable. Only items has a
 * setter, which lets the item list be replaced after receipt.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 订单(子订单)信息
 */
public class OrderInfoBean implements Serializable {
    /*
     * id	订单id
     * orderNumber	订单号
     * status	订单状态 0待付款 1待发货 2待收货 3退款中 4待评价 5已完成 -1已退款 -2已关闭
     * items	订单商品
     * number	商品总件数
     * price	金额(分)
     * dpoint	积分
     * freight	运费(分)
     * refundedFreight	已退运费(分)
     * createdAt	下单时间
     * paidAt	付款时间
     * logisticsNumber	物流单号
     * logisticsId	物流公司编码
     * logisName	物流公司名称
     * groupOrderInfo	团信息(拼团订单)
     * */
    private int id;
    private String orderNumber;
    /**
     * The status codes run from -2 to 5, so a switch must cover -1 and -2 as well as 0 to 5; an
     * unassigned int reads 0, the same value as awaiting payment.
     */
    private int status;
    private List<OrderShopItemBean> items;
    private int number;
    private int price;
    private String dpoint;
    private int freight;
    /**
     * Freight not yet refunded is freight minus refundedFreight: 800 minus 800 gives 0.
     */
    private int refundedFreight;
    private String createdAt;
    private String paidAt;
    private String logisticsNumber;
    private String logisticsId;
    private String logisName;
    /**
     * groupOrderInfo is a list even though it describes this order's group, and it may be null
     * when nothing assigns it.
     */
    private List<GroupOrderInfoBean> groupOrderInfo;

    public int getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public List<OrderShopItemBean> getItems() {
        return items;
    }

    public void setItems(List<OrderShopItemBean> items) {
        this.items = items;
    }

    public int getNumber() {
        return number;
    }

    public int getPrice() {
        return price;
    }

    public String getDpoint() {
        return dpoint;
    }

    public int getFreight() {
        return freight;
    }

    public int getRefundedFreight() {
        return refundedFreight;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisName() {
        return logisName;
    }

    public List<GroupOrderInfoBean> getGroupOrderInfo() {
        return groupOrderInfo;
    }

    /**
     * Serializable, so the group state can be serialized along with its order.
     */
    public static class GroupOrderInfoBean implements Serializable {
        /*
         * id	团id
         * status	团状态 1拼团中 2拼团成功 3已退款
         * userNum	成团人数
         * alreadyJoinNumber	已参团人数
         * endTime	截团时间
         * */
        private int id;
        private int status;
        private int userNum;
        private int alreadyJoinNumber;
        private String endTime;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getAlreadyJoinNumber() {
            return alreadyJoinNumber;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
