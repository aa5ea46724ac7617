/*
 * View callbacks for OrderReturnInfoBean lists with an isRefresh flag, a loadAll flag and a
 * refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;

import java.util.List;

public interface IOrderReturnAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(List<OrderReturnInfoBean> orderReturnInfoList, boolean isRefresh);

    void loadAll(boolean isLoadAll);
}
