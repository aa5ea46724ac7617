/*
 * Wraps one page of refund and return requests: pageNum and pages as counters, and result holding
 * one OrderReturnInfoBean per request.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 退款/退货记录(分页)
 */
public class OrderReturnBean {
    /*
     * pageNum	当前页
     * pages	总页数
     * result	退款记录
     * */
    private int pageNum;
    private int pages;
    private List<OrderReturnInfoBean> result;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<OrderReturnInfoBean> getResult() {
        return result;
    }
}
