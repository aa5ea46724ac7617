/*
 * View callbacks for UserMessageBean.ListBean lists with isRefresh placed first;
 * openMessageSuccess passes back an id string and a url string.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;

import java.util.List;

/**
 * 通知中心
 */

public interface INoticeCenterAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(boolean isRefresh,List<UserMessageBean.ListBean> listBeans);

    void isLoadAll(boolean isLoadAll);

    void openMessageSuccess(String id,String url);

}
