/*
 * View callbacks for MyCouponBean.ListBean lists with an isRefresh flag, a loadAll flag and a
 * refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;

import java.util.List;

/**
 * 领券中心
 */

public interface ICouponCenterAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(List<MyCouponBean.ListBean> listBeans, boolean isRefresh);

    void loadAll(boolean isLoadAll);
}
