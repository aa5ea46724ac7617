/*
 * Envelope filled by Gson and exposed through getters only. Fields missing from the JSON stay
 * null, and the type of data comes from T.
 */
package cn.net.calridor.dlfstore.mvp.base;

/**
 * 接口返回的统一格式：code 为结果码（"0000" 成功，"0001" 未登录…），message 为说明，data 为数据
 */
public class HttpResponse<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
