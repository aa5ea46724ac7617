/*
 * View callbacks for MyCoopShopBean.ListBean lists, the element type ICityPickerAct also receives,
 * with refresh and load-all flags.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;

import java.util.List;

/**
 * 团队店铺
 */

public interface ITeamStoreAct extends BaseView {
    void setInfo(List<MyCoopShopBean.ListBean> listBeans, boolean isRefresh);

    void refreshAndLoadFinish();

    void isLoadAll(boolean isAdd);
}
