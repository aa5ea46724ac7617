/*
 * Logistics view contract that adds hasData, which receives a WlBean, on top of BaseView.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;

/**
 * 物流信息
 */

public interface IWLAct extends BaseView {
    void hasData(WlBean wlBean);
}
