/*
 * View callbacks for ShopAppraiseResultBean.ListBean lists with isRefresh first, an isLoadAll flag
 * and a refreshAndLoadFinish signal.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;

import java.util.List;

/**
 * 产品评论
 */

public interface IProductCommentAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(boolean isRefresh, List<ShopAppraiseResultBean.ListBean> appraiseList);

    void isLoadAll(boolean isLoadAll);
}
