/*
 * Holds one page of goods reviews. Each review carries the reviewer, the time, the text, an
 * optional shop reply and its images, all exposed read-only.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 商品评价列表
 */
public class ShopAppraiseResultBean {
    /*
     * pageNum	当前页
     * pages	总页数
     * list	评价
     * */
    private int pageNum;
    private int pages;
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /*
         * nickname	评价人昵称
         * createdAt	评价时间
         * content	评价内容
         * returnContext	商家回复
         * images	评价图片(逗号分隔)
         * */
        private String nickname;
        private String createdAt;
        private String content;
        private String returnContext;
        /**
         * All images come in one string, so "a.jpg,b.jpg" split on commas gives two image paths.
         */
        private String images;

        public String getNickname() {
            return nickname;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getContent() {
            return content;
        }

        public String getReturnContext() {
            return returnContext;
        }

        public String getImages() {
            return images;
        }
    }
}
