/*
 * Holds one page of search results, or of a category's goods list, which has the same shape. It
 * carries the current page, the page count and a list of goods entries. Each entry holds display
 * text, an image, points, a price in cents, and any group-buy and label data. There are getters
 * only and no setters or constructor arguments, so callers can only read it.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 商品搜索结果(分类商品列表同此结构)
 */
public class SearchBean {
    /*
     * page	当前页
     * totalPage	总页数
     * list	商品
     * */
    private int page;
    private int totalPage;
    private List<ListBean> list;

    /**
     * When page equals totalPage, for example page 3 of 3, no further page exists.
     */
    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /*
         * id	商品id
         * title	商品名称(搜索时关键词带<em>标签)
         * subtitle	副标题
         * images	商品图片
         * dpoint	积分
         * price	价格(分)
         * groupInfo	拼团信息
         * goodsLabel	商品标签
         * */
        private int id;
        private String title;
        private String subtitle;
        private String images;
        private String dpoint;
        /**
         * The price is in cents, so 1990 stands for 19.90.
         */
        private int price;
        private List<GroupInfoListBean.GroupInfoBean> groupInfo;
        private List<GoodsLabel> goodsLabel;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImages() {
            return images;
        }

        public String getDpoint() {
            return dpoint;
        }

        public int getPrice() {
            return price;
        }

        public List<GroupInfoListBean.GroupInfoBean> getGroupInfo() {
            return groupInfo;
        }

        public List<GoodsLabel> getGoodsLabel() {
            return goodsLabel;
        }
    }
}
