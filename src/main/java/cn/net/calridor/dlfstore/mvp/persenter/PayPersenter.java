/*
 * Runs the payment step for an order. getData saves the user's latest points in preferences.
 * choosePayType builds a full-screen popup with nickname, freight, price, points and a WeChat or
 * Alipay choice. On confirm, it checks the stored login flag and hands the pay data and the chosen
 * type to the view's startPayMoney. payWechatOrAili sends the order to the WeChat SDK, or runs
 * Alipay on a background thread whose result returns through mHandler. dpointpay and
 * payWechatOrAili both read payPopup, so they expect choosePayType to have built it first.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.modle.UserBean;
import cn.net.calridor.dlfstore.mvp.view.IPayAct;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.utils.alipay.AuthResult;
import cn.net.calridor.dlfstore.utils.alipay.PayResult;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.DialogView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.Map;

public class PayPersenter<T> extends BasePresenter<IPayAct> {

    PopupWindow payPopup;
    Dialog loginDialog;
    /**
     * Remembered payment method, "1" for WeChat and "2" for Alipay. It stays across popups from
     * the same presenter, so the last choice is preselected next time.
     */
    String payType = "1";
    private final SharedPreferencesHelper mHelper;

    public PayPersenter(IPayAct payAct, Context context) {
        super(payAct, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<UserBean> baseObserver = new BaseObserver<UserBean>(context, (BaseView) mvpView, true) {
            @Override
            public void onResponseCodeSuccess(UserBean userBean) {
                // Stores the server's point balance under the score key, for code that reads it
                // from preferences.
                mHelper.putStringValue("Simone_dlf_storescore", userBean.getDpoint());
            }
        };
        addObserver(apiService.tokenGetUserMethod(token), baseObserver);
    }

    /**
     * 积分支付
     */
    public void dpointpay(int dpoint) {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse> baseObserver = new BaseObserver<HttpResponse>(context, (BaseView) mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse httpResponse) {
                // Closes the popup only after the server accepts the points payment, then reports
                // success to the view.
                if (payPopup.isShowing()) {
                    payPopup.dismiss();
                }
                mvpView.paySuccess(true);
            }
        };
        addObserver(apiService.dpointpayMethod(token, dpoint), baseObserver);
    }

    /**
     * 微信或支付宝支付
     */
    public void payWechatOrAili(Activity activity, String type, PayResultBean payResultBean,boolean isConfirmOrder) {
        // Only "1" takes the WeChat path; every other value goes to Alipay.
        if (type.equals("1")) {
            // Returns before the popup is dismissed, so the user stays on the payment choice after
            // the toast.
            if (!GetAPPInfoUtils.isAvilible(context, "com.tencent.mm")) {
                ToastUtils.showShort(context, "您还未安装微信客户端", 1000);
                return;
            }
            PayResultBean.WxPayBean wxPayBean = payResultBean.getWxPay();
            String appID = wxPayBean.getWxPayParam().getAppid();
            // genPayReq must run before sendPayReq, because it fills the shared payReq that
            // sendPayReq sends.
            genPayReq(appID, wxPayBean.getWxPayParam().getPartnerid(), wxPayBean.getWxPayParam().getNoncestr(),
                    wxPayBean.getWxPayParam().getPrepayid(), wxPayBean.getWxPayParam().getSign(), wxPayBean.getWxPayParam().getTimestamp());
            sendPayReq(appID,isConfirmOrder);
        } else {
            PayResultBean.AliPayBean aliPayBean = payResultBean.getAliPay();
            String payInfo = aliPayBean.getAppPay();
            alPay(activity, payInfo);
        }
        // Dismissed as soon as payment is launched, before any result. For Alipay, the background
        // thread may still be running here.
        if (payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    /**
     * 展示支付类型选择框
     */
    public void choosePayType(final Activity activity, LinearLayout linearLayout, final PayResultBean payResultBean, final boolean isOnlyPaypoint,String dpoint,int price,int freight) {

        // Each call inflates a new view and replaces payPopup, so the listeners below act on the
        // newest popup.
        View view = activity.getLayoutInflater().inflate(R.layout.pop_pay, null);
        payPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        payPopup.setContentView(view);
        payPopup.setOutsideTouchable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // On API 21 and up, sets PopupWindow's private mLayoutInScreen flag to true by
                // reflection. If the field is missing or inaccessible, the trace is printed and
                // the popup is shown without it.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(payPopup, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        LinearLayout typeTag = (LinearLayout) view.findViewById(R.id.typeTag);
        TextView credits = (TextView) view.findViewById(R.id.credits);
        TextView nickName = (TextView) view.findViewById(R.id.nickName);
        TextView freightView = (TextView) view.findViewById(R.id.freight);
        nickName.setText(SharedPreferencesHelper.getInstance(DingLFApplication.getInstance())
                .getStringValue("Simone_dlf_storenick_name"));
        // Positive freight is formatted by MyUtils.countMoney after a currency sign; 0 or less
        // shows the free-shipping text.
        if (freight>0) {
            freightView.setText("¥ "+ MyUtils.countMoney(freight));
        } else {
            freightView.setText("免邮");
        }
        View hasMoneyLayout = view.findViewById(R.id.hasmoneylayout);
        if (isOnlyPaypoint) {
            typeTag.setVisibility(View.VISIBLE);
            hasMoneyLayout.setVisibility(View.GONE);
        } else {
            typeTag.setVisibility(View.GONE);
            hasMoneyLayout.setVisibility(View.VISIBLE);
        }

        // The credits line is built from the dpoint string and the integer price together.
        DrawableView.setPointAndMoneyStr(context, R.mipmap.icon_lifang_price_36, credits, 9, dpoint, price);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payPopup.dismiss();
                // Closing by hand counts as an unpaid result, so the view gets paySuccess(false).
                mvpView.paySuccess(false);

            }
        });
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.payGroup);

        // Preselects the remembered method. payType only ever holds "1" or "2" here, so one button
        // is always checked.
        switch (payType) {
            case "1":
                radioGroup.check(R.id.wechatBtn);
                break;
            case "2":
                radioGroup.check(R.id.alpayBtn);
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.alpayBtn:
                        payType = "2";
                        break;
                    case R.id.wechatBtn:
                        payType = "1";
                        break;
                }
            }
        });
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored login flag at click time, not when the popup was built. A user
                // who logs in while the popup is open can then pay with the same popup.
                if (mHelper.getBooleanValue("Simone_dlf_storelogin")) {
                    // The pay data, mode and method reach the view only when
                    // ClickFilter.filterTime(1000) returns true.
                    if (ClickFilter.filterTime(1000)) {
                        mvpView.startPayMoney(payResultBean, isOnlyPaypoint, payType);
                    }
                } else {
                    // Built on the activity, so the login screen opens from the same activity that
                    // shows the popup.
                    loginDialog = DialogView.getAlertDialog(activity, "您还未登录", "", "取消", "去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginDialog.dismiss();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginCodeActivity.openAct(activity);
                            loginDialog.dismiss();
                        }
                    });
                    loginDialog.show();

                }

            }
        });
        // Shown at the bottom of the window of the given layout, with no offset. The dismiss
        // listener is attached only after showing.
        payPopup.showAtLocation(linearLayout, Gravity.BOTTOM, 0, 0);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 200);
            }
        });

    }

    /**
     * 微信支付参数
     */
    IWXAPI wxApi;
    /**
     * One request object reused for every WeChat payment; genPayReq overwrites all of its fields
     * each time.
     */
    PayReq payReq = new PayReq();

    private void genPayReq(String appId, String partnerId, String nonceStr, String prepayId, String sign, String timeStamp) {
        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        // Fixed package value that the WeChat SDK expects for app payments.
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
    }

    /**
     * 发送微信支付请求
     */
    private void sendPayReq(String appId,boolean isConfirmOrder) {

        // A new API object is created for each payment and registered with the app id from the
        // server before the request is sent.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(appId); //将该app注册到微信
        wxApi.sendReq(payReq);
        // Persists the confirm-order flag in preferences. The WeChat outcome is not handled in
        // this class, unlike Alipay's, which comes back through mHandler.
        mHelper.putBooleanValue("Simone_dlf_storeis_confirm_order", isConfirmOrder);
    }

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
     * then handed to mHandler as an SDK_PAY_FLAG message.
     */
    private void alPay(final Activity activity, final String payInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A pay status other than the success code shows a failure toast and reports
                    // paySuccess(false). The success code reports only paySuccess(true), with no
                    // toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mvpView.paySuccess(true);
                    } else {
                        ToastUtils.showShort(context, "支付失败", 1000);
                        mvpView.paySuccess(false);

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // This branch only shows a toast; it never reports to the view.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.showShort(context, "授权成功", 1000);

                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.showShort(context, "授权失败", 1000);

                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

}
