/*
 * Connects the coupon center view to the shared presenter base and looks up the preferences helper
 * at construction; getData sends no request.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.view.ICouponCenterAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class CouponCenterPersenter extends BasePresenter<ICouponCenterAct> {

    private final SharedPreferencesHelper mHelper;

    public CouponCenterPersenter(ICouponCenterAct baseView, Context context) {
        super(baseView, context);
        // The helper is obtained from the application instance rather than from the context passed
        // in.
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

}
