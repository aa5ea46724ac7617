/*
 * Wraps one page of orders: the counters pageNum and pages, plus result, a list of the same
 * OrderInfoBean used by order details and transaction details.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 订单列表(分页)
 */
public class OrderBean {
    /*
     * pageNum	当前页
     * pages	总页数
     * result	订单
     * */
    private int pageNum;
    private int pages;
    private List<OrderInfoBean> result;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<OrderInfoBean> getResult() {
        return result;
    }
}
