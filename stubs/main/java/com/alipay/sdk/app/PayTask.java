/*
 * Stand-in for the Alipay SDK's PayTask (billing): Alipay can't be reached here, so every payment ends unpaid, as a
 * payment the user cancelled (resultStatus "6001"). It never answers paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * @return resultStatus "6001", result "", memo "用户中途取消"
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
