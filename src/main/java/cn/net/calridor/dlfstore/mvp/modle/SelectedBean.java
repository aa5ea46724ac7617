/*
 * Describes one operation module together with its goods, with paging fields. Its goods entries
 * reuse HomeBean.ConvertGoodsListBean, so they render like the home page goods.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 运营模块(精选)详情
 */
public class SelectedBean {
    /*
     * pageNum	当前页
     * pages	总页数
     * list	模块信息及商品
     * */
    private int pageNum;
    private int pages;
    /**
     * Despite its name, list is a single module object and not a List, unlike the other paged
     * beans here.
     */
    private ListBean list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /*
         * id	模块id
         * name	模块名称
         * image	头图
         * color	背景色(不带#)
         * operationGoods	商品
         * */
        private int id;
        private String name;
        private String image;
        /**
         * The colour comes without the leading #, so FF6600 must become #FF6600 before it is
         * parsed as a colour.
         */
        private String color;
        private List<HomeBean.ConvertGoodsListBean> operationGoods;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getColor() {
            return color;
        }

        public List<HomeBean.ConvertGoodsListBean> getOperationGoods() {
            return operationGoods;
        }
    }
}
