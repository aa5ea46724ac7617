/*
 * Loads the detail of an order's refund or return and can cancel a refund request; both methods
 * send the token stored in preferences. The endpoint used depends on the type argument, and only
 * the first entry of a non-empty result list reaches the view.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnBean;
import cn.net.calridor.dlfstore.mvp.view.IReturnDetailAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class ReturnDetailPersenter extends BasePresenter<IReturnDetailAct> {
    private final SharedPreferencesHelper mHelper;

    public ReturnDetailPersenter(IReturnDetailAct view, Context context) {
        super(view, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void getData(int orderId, String token, int type) {
        // The token parameter is not sent as the auth token; the stored token in value is sent
        // instead, and the parameter serves as an extra argument for types 1 and 2.
        final String value = mHelper.getStringValue(SharedPreferencesHelper.storetoken);

        BaseObserver<OrderReturnBean> observer = new BaseObserver<OrderReturnBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(OrderReturnBean bean) {
                if (bean != null && bean.getResult() != null && bean.getResult().size() > 0) {
                    mvpView.setOrderInfo(bean.getResult().get(0));
                }
            }
        };

        // Type 0 sends the order id alone. Type 1 also sends token parsed as an int, so it must
        // hold a decimal integer or parseInt throws. Type 2 sends token as a string. Any other
        // type makes no request.
        if (type == 0) {
            addObserver(apiService.refundOrderByIdMethod(2, value, orderId), observer);
        } else if (type == 1) {
            addObserver(apiService.refundOrderDetailByIdMethod(2, value, orderId, Integer.parseInt(token)), observer);
        } else if (type == 2) {
            addObserver(apiService.refundOrderRefundByIdMethod(2, value, orderId, token), observer);
        }
    }



    public void cancelRefund(int id) {
        final String value = mHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<HttpResponse> observer = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.cancelRefund();
            }
        };

        addObserver(apiService.cancelRefundMethod(value, id), observer);
    }
}
