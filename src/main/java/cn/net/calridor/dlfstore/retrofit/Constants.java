/*
 * Holds app-wide constant strings. PIC_URL is fixed once when the class loads: if the
 * dlfstore.server system property is set, PIC_URL is that value with a slash appended. Otherwise
 * PIC_URL is the default image host.
 */
package cn.net.calridor.dlfstore.retrofit;

/**
 * 常量：图片地址与第三方平台的 key（此处的 id 都是占位，不指向任何真实账号）
 */
public class Constants {

    /**
     * 系统属性 dlfstore.server（如 http://127.0.0.1:8080）设置时，接口与图片都指向这台服务器
     */
    public static final String SERVER = System.getProperty("dlfstore.server");
    /**
     * 图片地址
     */
    public static final String PIC_URL = SERVER == null ? "https://shop.example/" : SERVER + "/";

    public static final String WEIXIN_APP_ID = "wx_app_id_placeholder";
    public static final String WEIXIN_APP_SECRET = "wx_app_secret_placeholder";
    public static final String QQ_APP_ID = "qq_app_id_placeholder";
    public static final String QQ_APP_KEY = "qq_app_key_placeholder";
    public static final String UMENG_APP_KEY = "umeng_app_key_placeholder";
}
