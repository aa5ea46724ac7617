package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 合作商户详情
 */
public class CoopDetailResultBean {
    /*
    shops	[object] 商户信息
    goods	[list] 可兑换商品
    shopsCoupons	[list] 商户优惠券
    goodsShelfUrl	[string] 商品货架(h5)地址
    */
    private ShopsBean shops;
    private List<GoodsBean> goods;
    private List<ShopsCouponsBean> shopsCoupons;
    private String goodsShelfUrl;

    public ShopsBean getShops() {
        return shops;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<ShopsCouponsBean> getShopsCoupons() {
        return shopsCoupons;
    }

    public String getGoodsShelfUrl() {
        return goodsShelfUrl;
    }

    public static class ShopsBean {
        /*
        name	[string] 商户名称
        images	[string] 商户图片，逗号分隔
        content	[string] 商户介绍
        address	[string] 地址
        latitude	[string] 纬度
        longitude	[string] 经度
        consumption	[int] 人均消费
        */
        private String name;
        private String images;
        private String content;
        private String address;
        private String latitude;
        private String longitude;
        private int consumption;

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public String getContent() {
            return content;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getConsumption() {
            return consumption;
        }
    }

    public static class GoodsBean {
        /*
        goodsName	[string] 商品名称
        dpoint	[string] 所需积分
        images	[string] 商品图片
        */
        private String goodsName;
        private String dpoint;
        private String images;

        public String getGoodsName() {
            return goodsName;
        }

        public String getDpoint() {
            return dpoint;
        }

        public String getImages() {
            return images;
        }
    }
}
