/*
 * Carries one boolean, isRefresh, which is set by the one-argument constructor or by setRefresh.
 */
package cn.net.calridor.dlfstore.event;

/**
 * Function: 订单详情
 */
public class RefreshDetail {

    /**
     * Leaves isRefresh at the Java default, false.
     */
    public RefreshDetail() {
    }

    public RefreshDetail(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    private boolean isRefresh;

    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

}
