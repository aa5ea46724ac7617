/*
 * Extends IShopScreenAct with SearchBean.ListBean results, the same element type IClassifyAct
 * uses, plus isFresh and loadAll flags.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.SearchBean;

import java.util.List;

/**
 * 搜索结果
 */

public interface ISearchResultAct extends IShopScreenAct{
    void refreshAndLoadFinish();

    void setInfo(List<SearchBean.ListBean> searchResultList, boolean isFresh);

    void loadAll(boolean isLoadAll);
}
