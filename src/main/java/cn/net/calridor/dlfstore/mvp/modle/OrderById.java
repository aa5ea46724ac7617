/*
 * Pairs one order, as the same OrderInfoBean used in order lists, with its receiving and shipping
 * data in OrderDeliveryBean. Nothing in these classes assigns either part, so either may be null
 * when read.
 */
package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 订单详情：订单信息与收货/发货信息
 */
public class OrderById {
    /*
     * orderItem	订单信息
     * orderDelivery	收货及物流信息
     * */
    private OrderInfoBean orderItem;
    private OrderDeliveryBean orderDelivery;

    public OrderInfoBean getOrderItem() {
        return orderItem;
    }

    public OrderDeliveryBean getOrderDelivery() {
        return orderDelivery;
    }

    public static class OrderDeliveryBean {
        /*
         * name	收货人
         * phone	电话
         * province	省
         * city	市
         * county	区/县
         * addressDetail	详细地址
         * updatedAt	发货时间
         * logisticsNumber	物流单号
         * logisticsId	物流公司编码
         * logisName	物流公司名称
         * */
        private String name;
        private String phone;
        private String province;
        private String city;
        private String county;
        /**
         * The address arrives in four parts ordered by scale, so a full address reads province,
         * city, county, then addressDetail.
         */
        private String addressDetail;
        private String updatedAt;
        /**
         * The logistics number, company code and company name also appear on OrderInfoBean, so an
         * order detail carries them in two places.
         */
        private String logisticsNumber;
        private String logisticsId;
        private String logisName;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getUpdatedAt() {
            return updatedAt;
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
    }
}
