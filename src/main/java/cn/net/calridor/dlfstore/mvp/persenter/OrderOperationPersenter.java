/*
 * Starts payment for an existing order, and cancels it or confirms its receipt, on top of the
 * payment popup inherited from PayPersenter. topay asks the server for the order's pay data and
 * passes it to choosePayType. When the price is 0 or less, the popup opens in points-only mode.
 * operationOrder shows a confirm dialog whose OK button runs closeOrder or successOrder. Both post
 * RefreshOrder on success. The login token is re-read from preferences before every request, so a
 * token saved after this presenter was built is still used.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.view.IPayAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.views.dialog.DialogView;

import org.greenrobot.eventbus.EventBus;

public class OrderOperationPersenter<T> extends PayPersenter<IPayAct> {

    /**
     * Shared by both dialog listeners and replaced on every operationOrder call, so a click
     * dismisses whichever dialog the field holds at that moment.
     */
    Dialog dialog;
    private String mToken;
    private final SharedPreferencesHelper mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

    public OrderOperationPersenter(IPayAct payAct, Context context) {
        super(payAct, context);
    }

    @Override
    public void getData() {
    }

    /**
     * 支付
     */
    public void topay(final Activity activity, final LinearLayout linearLayout, final int orderId, boolean isPrevent, int dpoint) {
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<PayResultBean> baseObserver = new BaseObserver<PayResultBean>(context, (BaseView) mvpView, true) {
            @Override
            public void onResponseCodeSuccess(PayResultBean payResultBean) {
                // The branch decides only the isOnlyPaypoint flag. For example, price 0 gives
                // true, so the popup shows typeTag and hides hasmoneylayout; price 150 gives false
                // and the money layout instead.
                if (payResultBean.getPrice() > 0) {
                    choosePayType(activity, linearLayout, payResultBean, false,payResultBean.getDpoint(),payResultBean.getPrice(),payResultBean.getFreight());
                } else {
                    choosePayType(activity, linearLayout, payResultBean, true,payResultBean.getDpoint(),payResultBean.getPrice(),payResultBean.getFreight());
                }

            }

        };
        // isPrevent picks the request overload that also sends the constant 2 and the caller's
        // dpoint; otherwise only the token and orderId are sent.
        if (isPrevent) {
            addObserver(apiService.toPayMethod(2, mToken, orderId,dpoint), baseObserver);
        } else {
            addObserver(apiService.toPayMethod(mToken, orderId), baseObserver);
        }

    }

    /**
     * 取消、确认订单
     */
    public void operationOrder(final int orderId, final int status) {
        // Any status other than -2 or 2 leaves the title empty, and the OK button then only
        // dismisses the dialog without sending a request.
        String title = "";
        if (status == -2) {
            title = "取消订单";
        } else if (status == 2) {
            title = "确认收货";
        }

        dialog = DialogView.getAlertDialog(context,
                title, "", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // status and orderId are final captures, so the listener acts on the
                        // values given when the dialog was built.
                        if (status == -2) {
                            closeOrder(orderId);
                        } else if (status == 2) {
                            successOrder(orderId);
                        }
                        // The request is only queued through addObserver, so the dialog closes at
                        // once without waiting for the server.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 关闭订单
     */
    public void closeOrder(int orderId) {
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse> baseObserver = new BaseObserver<HttpResponse>(context, (BaseView) mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse httpResponse) {
                // Sent on the default EventBus only after the server reports success, so any
                // RefreshOrder subscriber reloads its order data; a failed request posts nothing.
                EventBus.getDefault().post(new RefreshOrder());
            }
        };
        addObserver(apiService.closeOrderMethod(mToken, orderId), baseObserver);
    }

    /**
     * 交易成功的订单
     */
    public void successOrder(int orderId) {
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse> baseObserver = new BaseObserver<HttpResponse>(context, (BaseView) mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse httpResponse) {
                EventBus.getDefault().post(new RefreshOrder());
            }
        };
        addObserver(apiService.successOrderMethod(mToken, orderId), baseObserver);
    }


}
