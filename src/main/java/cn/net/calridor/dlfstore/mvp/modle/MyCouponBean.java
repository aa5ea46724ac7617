package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 我的优惠券(分页，按商户分组)
 */
public class MyCouponBean {
    /*
    pages	[int] 总页数
    pageNum	[int] 当前页
    list	[list] 商户及其优惠券
    */
    private int pages;
    private int pageNum;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /*
        shopId	[int] 商户id
        shopName	[string] 商户名称
        shopsCouponRecordDtos	[list] 该商户下的优惠券
        */
        private int shopId;
        private String shopName;
        private List<ShopsCouponRecordDtosBean> shopsCouponRecordDtos;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public List<ShopsCouponRecordDtosBean> getShopsCouponRecordDtos() {
            return shopsCouponRecordDtos;
        }

        public static class ShopsCouponRecordDtosBean {
            /*
            shopCouponRecordId	[int] 优惠券记录id(退回时用)
            classification	[int] 0 购买 1 赠送 其他 平台
            status	[int] 0 未使用 1 已使用 2 已退回 3 已过期
            name	[string] 优惠券名称
            image	[string] 商户图片
            rule	[string] 使用规则
            details	[string] 使用详情
            couponCode	[string] 劵码
            expiryTime	[string] 有效期至 yyyy-MM-dd HH:mm:ss
            createdAt	[string] 购买/赠送时间
            updatedAt	[string] 使用/退回时间
            */
            private int shopCouponRecordId;
            private int classification;
            private int status;
            private String name;
            private String image;
            private String rule;
            private String details;
            private String couponCode;
            private String expiryTime;
            private String createdAt;
            private String updatedAt;

            public int getShopCouponRecordId() {
                return shopCouponRecordId;
            }

            public int getClassification() {
                return classification;
            }

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getRule() {
                return rule;
            }

            public String getDetails() {
                return details;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public String getExpiryTime() {
                return expiryTime;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
