/*
 * Single callback, onSuccess, which takes no arguments.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 加入团队
 */

public interface ITeamWorkAct extends BaseView {
    void onSuccess();
}
