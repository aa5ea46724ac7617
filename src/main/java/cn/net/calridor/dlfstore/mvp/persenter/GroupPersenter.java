/*
 * Loads the full group-buy list for a group-buy screen and passes it to the view unfiltered. When
 * the request completes, it ends the view's refresh and load indicators.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.view.IGroupAct;

public class GroupPersenter extends SharePersenter<IGroupAct> {

    IGroupAct groupView;

    public GroupPersenter(IGroupAct baseView, Context context) {
        super(baseView, context);
        groupView=baseView;
    }


    @Override
    public void getData() {

    }
    /**
     * 获取拼团数据
     */
    public void groupBuyingInfo() {
        BaseObserver<GroupInfoListBean> baseObservable = new BaseObserver<GroupInfoListBean>(context, mvpView) {
            @Override
            public void onResponseCodeSuccess(GroupInfoListBean bean) {
                groupView.getGroupInfo(bean.getGroupInfo());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only onComplete is overridden here, so on an error path the indicators end only
                // if BaseObserver's own error handling does it.
                groupView.refreshAndLoadFinish();
            }
        };
        addObserver(apiService.groupBuyingInfoMethod(3), baseObservable);
    }
}
