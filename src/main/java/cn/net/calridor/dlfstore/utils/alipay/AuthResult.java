/*
 * Parses an Alipay auth callback map into its status and its result_code. It first takes
 * resultStatus and result from the raw map. It then scans the result string's &-separated pairs
 * for result_code.
 */
package cn.net.calridor.dlfstore.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：result 形如 success=true&auth_code=xx&result_code=200&...
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String resultCode;

    /**
     * @param removeBrackets 去掉值两边的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all fields null.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // If several result_code pairs appear, the last one wins; pairs without that exact prefix
        // are ignored.
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = value(pair.substring("result_code=".length()), removeBrackets);
            }
        }
    }

    private String value(String value, boolean removeBrackets) {
        // Strips one pair of surrounding double quotes only when asked. For example, "200" in
        // quotes becomes 200, and a lone quote character stays as it is.
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
