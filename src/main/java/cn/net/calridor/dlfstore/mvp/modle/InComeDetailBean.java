package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 交易详情（收入 / 支出）
 */
public class InComeDetailBean {
    /*
    shopOrder	[object] 店铺消费获赠
    refundOrders	[list] 订单退款
    detail	[object] 平台调整
    userDpointDetailDto	[object] 平台奖励
    order	[object] 订单支出
    orderSplitSuppliers	[list] 订单支出的分单商品
    offlineOrderDto	[object] 线下兑换
    */
    private ShopOrderBean shopOrder;
    private List<RefundOrdersBean> refundOrders;
    private DetailBean detail;
    private UserDpointDetailDtoBean userDpointDetailDto;
    private PayOrderBean order;
    private List<OrderInfoBean> orderSplitSuppliers;
    private OfflineOrderDtoBean offlineOrderDto;

    public ShopOrderBean getShopOrder() {
        return shopOrder;
    }

    public List<RefundOrdersBean> getRefundOrders() {
        return refundOrders;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public UserDpointDetailDtoBean getUserDpointDetailDto() {
        return userDpointDetailDto;
    }

    public PayOrderBean getOrder() {
        return order;
    }

    public List<OrderInfoBean> getOrderSplitSuppliers() {
        return orderSplitSuppliers;
    }

    public OfflineOrderDtoBean getOfflineOrderDto() {
        return offlineOrderDto;
    }

    public static class ShopOrderBean {
        /*
        dpoint	[string] 获赠积分
        payWay	[int] 3 线下支付，-2 线上购买
        shopName	[string] 消费商铺
        consumption	[int] 消费总额（分）
        otherMoney	[int] 不参与活动金额（分）
        updatedAt	[string] 赠送时间
        */
        private String dpoint;
        private int payWay;
        private String shopName;
        private int consumption;
        private int otherMoney;
        private String updatedAt;

        public String getDpoint() {
            return dpoint;
        }

        public int getPayWay() {
            return payWay;
        }

        public String getShopName() {
            return shopName;
        }

        public int getConsumption() {
            return consumption;
        }

        public int getOtherMoney() {
            return otherMoney;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }

    public static class RefundOrdersBean {
        /*
        payWay	[int] 退款渠道 1 微信，2 支付宝，其他 积分余额
        refundedDpoint	[string] 退回积分
        refundedPrice	[int] 退回金额（分）
        returnFreight	[int] 退回运费（分）
        refundDate	[string] 退款时间
        returnReason	[string] 退货原因
        cause	[string] 退货说明
        refunds	[list] 退款商品
        */
        private int payWay;
        private String refundedDpoint;
        private int refundedPrice;
        private int returnFreight;
        private String refundDate;
        private String returnReason;
        private String cause;
        private List<OrderReturnShopBean> refunds;

        public int getPayWay() {
            return payWay;
        }

        public String getRefundedDpoint() {
            return refundedDpoint;
        }

        public int getRefundedPrice() {
            return refundedPrice;
        }

        public int getReturnFreight() {
            return returnFreight;
        }

        public String getRefundDate() {
            return refundDate;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public String getCause() {
            return cause;
        }

        public List<OrderReturnShopBean> getRefunds() {
            return refunds;
        }
    }

    public static class DetailBean {
        /*
        detail	[string] 调整说明
        number	[int] 积分数
        createdAt	[string] 调整时间
        */
        private String detail;
        private int number;
        private String createdAt;

        public String getDetail() {
            return detail;
        }

        public int getNumber() {
            return number;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    public static class UserDpointDetailDtoBean {
        /*
        detail	[string] 奖励说明
        dpoint	[string] 奖励积分
        shopName	[string] 商户名称
        createdAt	[string] 奖励时间
        */
        private String detail;
        private String dpoint;
        private String shopName;
        private String createdAt;

        public String getDetail() {
            return detail;
        }

        public String getDpoint() {
            return dpoint;
        }

        public String getShopName() {
            return shopName;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

    public static class PayOrderBean {
        /*
        totalDpoint	[string] 支付积分
        totalMoney	[int] 支付现金（分）
        payType	[int] 0 积分，其他 积分+现金
        payPlatform	[int] 3 线下直兑，其他 线上购买
        payWay	[int] 1 微信，2 支付宝，其他 积分
        freight	[int] 运费总额（分）
        updatedAt	[string] 下单时间
        */
        private String totalDpoint;
        private int totalMoney;
        private int payType;
        private int payPlatform;
        private int payWay;
        private int freight;
        private String updatedAt;

        public String getTotalDpoint() {
            return totalDpoint;
        }

        public int getTotalMoney() {
            return totalMoney;
        }

        public int getPayType() {
            return payType;
        }

        public int getPayPlatform() {
            return payPlatform;
        }

        public int getPayWay() {
            return payWay;
        }

        public int getFreight() {
            return freight;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }
    }

    public static class OfflineOrderDtoBean {
        /*
        shopName	[string] 商家名称
        dpoint	[string] 兑换积分
        createdAt	[string] 兑换时间
        orderItems	[list] 兑换商品
        */
        private String shopName;
        private String dpoint;
        private String createdAt;
        private List<OrderShopItemBean> orderItems;

        public String getShopName() {
            return shopName;
        }

        public String getDpoint() {
            return dpoint;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<OrderShopItemBean> getOrderItems() {
            return orderItems;
        }
    }
}
