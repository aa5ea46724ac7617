/*
 * Wraps one page of goods in a category and reuses the search result item type for each entry.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 分类下的商品列表
 */
public class CategoryByIdBean {

    private GoodsListBean goodsList;

    public GoodsListBean getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        /*
         * page	当前页
         * totalPage	总页数
         * list	商品
         * */
        private int page;
        /**
         * Together with page, this shows whether more pages remain; for example, page 2 with
         * totalPage 3 leaves one page.
         */
        private int totalPage;
        private List<SearchBean.ListBean> list;

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<SearchBean.ListBean> getList() {
            return list;
        }
    }
}
