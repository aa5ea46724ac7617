/*
 * Extends IShopScreenAct, so implementers also handle setTypeOrOrder and setInfo, and adds
 * SearchBean.ListBean results with an isRefresh flag and an int cart number.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.SearchBean;

import java.util.List;

/**
 * 选中分类
 */

public interface IClassifyAct extends IShopScreenAct {
    void refreshAndLoadFinish();

    void loadAll(boolean isLoadAll);

    void setRecyclerData(List<SearchBean.ListBean> listBeans, Boolean isRefresh);

    void getCarNumber(int number);
}
