package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class RecordExchangeBean {
    /*
    pages	[int] 总页数
    pageNum	[int] 当前页
    list	[list] 线下兑换记录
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
        shopName	[string] 商户名称
        createdAt	[string] 兑换时间 yyyy-MM-dd HH:mm:ss
        dpoint	[string] 消耗积分
        goodsNum	[int] 商品件数
        orderItems	[list] 兑换商品
        */
        private String shopName;
        private String createdAt;
        private String dpoint;
        private int goodsNum;
        private List<OrderShopItemBean> orderItems;

        public String getShopName() {
            return shopName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDpoint() {
            return dpoint;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public List<OrderShopItemBean> getOrderItems() {
            return orderItems;
        }
    }
}
