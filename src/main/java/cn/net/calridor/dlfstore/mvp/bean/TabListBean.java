/*
 * Tab model holding a display name, a fixed status value and a mutable selected flag. Each static
 * factory builds a preset tab set with its first tab selected.
 */
package cn.net.calridor.dlfstore.mvp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 列表顶部的状态 tab（名称、状态值、是否选中），每次调用都新建列表
 */
public class TabListBean {
    private String name;
    private int status;
    private boolean select;

    public TabListBean(String name, int status, boolean select) {
        this.name = name;
        this.status = status;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only name and select have setters, so status stays fixed and selection changes by flipping
     * flags on the existing items.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 订单列表：全部 200、待付款 0、待发货 1、待收货 2、待评价 4
     */
    public static List<TabListBean> getOrderTab() {
        // Since each call returns fresh objects, flipping select on one screen's tabs does not
        // affect another screen's tabs.
        List<TabListBean> list = new ArrayList<>();
        // Status 200 does not clash with the other values in this set (0, 1, 2, 4). Here a tab's
        // index differs from its status; for example, the fourth tab has status 2.
        list.add(new TabListBean("全部", 200, true));
        list.add(new TabListBean("待付款", 0, false));
        list.add(new TabListBean("待发货", 1, false));
        list.add(new TabListBean("待收货", 2, false));
        list.add(new TabListBean("待评价", 4, false));
        return list;
    }

    /**
     * 我的优惠券：未使用 0、已使用 1、已退回 2、已过期 3
     */
    public static List<TabListBean> getCouponTab() {
        List<TabListBean> list = new ArrayList<>();
        // Here the statuses run 0 to 3 in tab order, so each tab's index equals its status.
        list.add(new TabListBean("未使用", 0, true));
        list.add(new TabListBean("已使用", 1, false));
        list.add(new TabListBean("已退回", 2, false));
        list.add(new TabListBean("已过期", 3, false));
        return list;
    }

    /**
     * 提交订单选优惠券：可用 0、不可用 1
     */
    public static List<TabListBean> getCouponUseTab() {
        List<TabListBean> list = new ArrayList<>();
        // Index and status match here as well, 0 and 1.
        list.add(new TabListBean("可用优惠券", 0, true));
        list.add(new TabListBean("不可用优惠券", 1, false));
        return list;
    }
}
