package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 合作商户列表(分页)
 */
public class MyCoopShopBean {
    /*
    pages	[int] 总页数
    pageNum	[int] 当前页
    list	[list] 商户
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
        id	[int] 商户id
        name	[string] 商户名称
        images	[string] 商户图片
        consumption	[string] 人均消费
        goodsNum	[string] 可直兑商品数
        couponNum	[int] 优惠券数
        distance	[string] 距离(米)
        location	本地字段：是否已定位(显示距离)
        */
        private int id;
        private String name;
        private String images;
        private String consumption;
        private String goodsNum;
        private int couponNum;
        private String distance;
        private boolean location;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImages() {
            return images;
        }

        public String getConsumption() {
            return consumption;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public int getCouponNum() {
            return couponNum;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isLocation() {
            return location;
        }

        public void setLocation(boolean location) {
            this.location = location;
        }
    }
}
