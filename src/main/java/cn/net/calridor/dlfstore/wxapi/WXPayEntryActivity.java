/*
 * Receives WeChat Pay's result intent, hands it to the WeChat SDK, and reacts in onResp. A
 * successful payment posts a WXPaySuccess event on EventBus carrying a stored confirm-order flag;
 * any other payment result shows a failure toast. The activity has no layout and finishes after
 * every response.
 */
package cn.net.calridor.dlfstore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.WXPaySuccess;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

/**
 * 微信支付结果回调：支付成功时通知下单、订单页面（is_confirm_order 由 PayPersenter 发起支付时保存）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID);
        // Finishes at once when the SDK does not handle the intent.
        if (!mWxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new result delivered while the activity is open arrives here; setIntent keeps
        // getIntent current.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The flag is read from preferences when the response arrives, so subscribers get
                // the last value saved before payment.
                boolean confirmOrder = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance())
                        .getBooleanValue("Simone_dlf_storeis_confirm_order");
                EventBus.getDefault().post(new WXPaySuccess(confirmOrder));
            } else {
                ToastUtils.showShort(this, "支付失败", 1000);
            }
        }
        // Finishes for every response, including those that are not payment responses.
        finish();
    }
}
