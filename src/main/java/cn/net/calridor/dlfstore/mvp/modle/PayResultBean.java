/*
 * Holds what an order or pay request returns: the order id, a group id for group-buy orders, the
 * amount due in fen, points as text, freight, and parameters for two payment channels. wxPay nests
 * its parameters one level deeper in WxPayParamBean, while aliPay holds a single order string.
 * Nothing in these classes assigns wxPay or aliPay, so either may be null when read.
 */
package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 下单/去支付返回的支付信息
 */
public class PayResultBean {
    /*
     * orderId	订单id
     * groupOrderId	团id(拼团订单)
     * price	需付金额(分)
     * dpoint	需付积分
     * freight	运费(分)
     * wxPay	微信支付参数
     * aliPay	支付宝支付参数
     * */
    private int orderId;
    /**
     * groupOrderId is an int, so it reads 0 rather than null when nothing assigns it.
     */
    private int groupOrderId;
    private int price;
    private String dpoint;
    private int freight;
    private WxPayBean wxPay;
    private AliPayBean aliPay;

    public int getOrderId() {
        return orderId;
    }

    public int getGroupOrderId() {
        return groupOrderId;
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

    public WxPayBean getWxPay() {
        return wxPay;
    }

    public AliPayBean getAliPay() {
        return aliPay;
    }

    public static class WxPayBean {
        private WxPayParamBean wxPayParam;

        public WxPayParamBean getWxPayParam() {
            return wxPayParam;
        }

        public static class WxPayParamBean {
            /*
             * appid	应用id
             * partnerid	商户号
             * prepayid	预支付交易会话id
             * noncestr	随机串
             * timestamp	时间戳
             * sign	签名
             * */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp is a String like the other signing fields, so its digits stay exactly as
             * received rather than being reparsed as a number.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }

    public static class AliPayBean {
        /*
         * appPay	支付宝订单信息串
         * */
        private String appPay;

        public String getAppPay() {
            return appPay;
        }
    }
}
