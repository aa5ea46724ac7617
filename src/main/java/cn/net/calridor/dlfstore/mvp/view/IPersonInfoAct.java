/*
 * View callbacks taking a MemberCenterBean, the same bean IMinefragment receives, and a
 * logoutSuccess that carries no data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;

/**
 * 个人信息
 */

public interface IPersonInfoAct extends BaseView {
    void setInfo(MemberCenterBean memberCenterBean);

    void logoutSuccess();
}
