/*
 * Extends IShareAct, adding a GroupInfoListBean.GroupInfoBean list setter and a
 * refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;

import java.util.List;

/**
 * 拼团
 */

public interface IGroupAct extends IShareAct {
    void getGroupInfo(List<GroupInfoListBean.GroupInfoBean> groupList);

    void refreshAndLoadFinish();
}
