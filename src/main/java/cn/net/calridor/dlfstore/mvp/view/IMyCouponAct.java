/*
 * Has the same list, refresh and loadAll callbacks as ICouponCenterAct, plus backCouponSuccess and
 * a backCouponCount that takes two ints, noUse and maxSucc.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;

import java.util.List;

/**
 * 我的优惠券
 */

public interface IMyCouponAct extends BaseView {
    void refreshAndLoadFinish();

    void setInfo(List<MyCouponBean.ListBean> listBeans, boolean isRefresh);

    void loadAll(boolean isLoadAll);

    void backCouponSuccess();

    void backCouponCount(int noUse, int maxSucc);
}
