/*
 * Shared by IClassifyAct and ISearchResultAct; setInfo passes the price range, brand id and sort
 * as strings.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 商品中校筛选
 */

public interface IShopScreenAct extends BaseView {
    void setTypeOrOrder(int type, int order);

    void setInfo(boolean isRefresh, String isExchange, String priceRange, String brandId, String comprehensiveSort);
}
