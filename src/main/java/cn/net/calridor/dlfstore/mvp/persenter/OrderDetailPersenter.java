/*
 * Fetches one order by id using the stored token, and separately fetches logistics tracking for a
 * company and tracking number. The order goes to the view's setOrderInfo and the tracking result
 * to getWuLiuData. The no-argument getData is empty; the overload taking an id does the order
 * request.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.OrderById;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;
import cn.net.calridor.dlfstore.mvp.view.IOrderDetailAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class OrderDetailPersenter extends OrderOperationPersenter<IOrderDetailAct> {
    /**
     * The same object as mvpView, kept with its concrete type so setOrderInfo and getWuLiuData can
     * be called directly.
     */
    IOrderDetailAct orderDetailView;
    private final SharedPreferencesHelper mHelper;

    public OrderDetailPersenter(IOrderDetailAct mvpView, Context context) {
        super(mvpView, context);
        this.orderDetailView = mvpView;
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void getData( int id) {
        String userToken = mHelper.getStringValue( "Simone_dlf_storetoken");

        BaseObserver<OrderById> observer = new BaseObserver<OrderById>(context, mvpView,true) {
            @Override
            public void onResponseCodeSuccess(OrderById order) {
                orderDetailView.setOrderInfo(order);
            }
        };
        // Sends a fixed first argument of 3, the token read just above with no emptiness check,
        // and the order id.
        addObserver(apiService.byOrderIdMethod(3, userToken, id), observer);


    }

    /**
     * The logistics query sends no token, only the company and tracking number. Its observer gets
     * false where the order request passes true.
     */
    public void getwlData(String company, String num) {
        BaseObserver<WlBean> observer = new BaseObserver<WlBean>(context, mvpView,false) {
            @Override
            public void onResponseCodeSuccess(WlBean wl) {
                orderDetailView.getWuLiuData(wl);
            }
        };
        addObserver(apiService.wlMethod(company, num), observer);
    }

}
