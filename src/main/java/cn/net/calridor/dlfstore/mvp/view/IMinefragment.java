/*
 * Extends ICheckToken with a MemberCenterBean setter, a loginFail signal and refreshAndLoadFinish.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;

public interface IMinefragment extends ICheckToken {
    void setInfo(MemberCenterBean memberCenterBean);

    void loginFail();

    void refreshAndLoadFinish();
}
