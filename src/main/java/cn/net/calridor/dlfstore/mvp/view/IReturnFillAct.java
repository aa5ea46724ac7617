/*
 * View callbacks taking a WuliuListBean.LogisticsBean list, and a commitSuccess that carries no
 * data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.WuliuListBean;

import java.util.List;

public interface IReturnFillAct extends BaseView {

    void setWuliuCompany(List<WuliuListBean.LogisticsBean> logistics);

    void commitSuccess();


}
