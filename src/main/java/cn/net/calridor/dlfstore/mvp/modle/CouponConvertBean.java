package cn.net.calridor.dlfstore.mvp.modle;

import java.io.Serializable;

/**
 * 优惠券兑换结果 / 今日剩余退回次数
 */
public class CouponConvertBean implements Serializable {
    /*
    couponCode	[string] 劵码
    shopsCoupon	[object] 兑换的优惠券
    count	[int] 今日剩余退回次数(退回次数查询)
    */
    private String couponCode;
    private ShopsCouponBean shopsCoupon;
    private int count;

    public String getCouponCode() {
        return couponCode;
    }

    public ShopsCouponBean getShopsCoupon() {
        return shopsCoupon;
    }

    public int getCount() {
        return count;
    }

    public static class ShopsCouponBean implements Serializable {
        /*
        shopName	[string] 商户名称
        name	[string] 优惠券名称
        rule	[string] 使用规则
        dpoint	[string] 兑换所用积分
        validity	[string] 有效天数
        */
        private String shopName;
        private String name;
        private String rule;
        private String dpoint;
        private String validity;

        public String getShopName() {
            return shopName;
        }

        public String getName() {
            return name;
        }

        public String getRule() {
            return rule;
        }

        public String getDpoint() {
            return dpoint;
        }

        public String getValidity() {
            return validity;
        }
    }
}
