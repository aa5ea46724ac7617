/*
 * Holds one order-list filter tab: a status code, a label and whether it is selected. getOrderTab
 * builds the fixed five-tab list in display order, and only the first tab, "全部" with status 200,
 * starts selected.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.ArrayList;
import java.util.List;

public class OrderTab {
    private int status;
    private String name;
    /**
     * The false initializer is always overwritten by the constructor argument.
     */
    private boolean isSelect = false;

    public OrderTab(int status, String name, boolean isSelect) {
        this.status = status;
        this.name = name;
        this.isSelect = isSelect;
    }

    /**
     * Builds new OrderTab objects on every call, so flipping isSelect on one returned list does
     * not touch another caller's list.
     */
    public static List<OrderTab> getOrderTab() {
        List<OrderTab> tabs = new ArrayList<>();
        OrderTab tab1 = new OrderTab(200, "全部", true);
        OrderTab tab2 = new OrderTab(0, "待付款", false);
        OrderTab tab3 = new OrderTab(1, "待发货", false);
        OrderTab tab4 = new OrderTab(2, "待收货", false);
        OrderTab tab5 = new OrderTab(4, "待评价", false);
        tabs.add(tab1);
        tabs.add(tab2);
        tabs.add(tab3);
        tabs.add(tab4);
        tabs.add(tab5);
        return tabs;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
