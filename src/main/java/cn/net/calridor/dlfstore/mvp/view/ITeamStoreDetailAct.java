/*
 * View callbacks that each take one bean through their own setter, a CoopDetailResultBean, a
 * CouponDetailBean or a CouponConvertBean, plus setWindowColor, which takes a float alpha.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.CoopDetailResultBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponDetailBean;

/**
 * 团队店铺详情
 */

public interface ITeamStoreDetailAct extends BaseView {
    void setInfo(CoopDetailResultBean coopDetailResultBean);

    void setWindowColor(float alpha);

    void setCouponDetail(CouponDetailBean couponDetailBean);

    void setExchangeCouponDetail(CouponConvertBean couponConvertBean);
}
