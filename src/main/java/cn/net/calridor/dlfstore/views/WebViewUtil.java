/*
 * Sets up a WebView with JavaScript, DOM storage, database storage and an application cache kept
 * under the app's files directory. It also wraps an HTML fragment in a complete page whose script
 * shrinks images that are wider than the window. setWeb uses the Context only to build the cache
 * path.
 */
package cn.net.calridor.dlfstore.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtil {

    /**
     * Appended to the app's files directory to form the shared database and appCache path.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * 浏览器设置
     *
     * @param mWebView
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void setWeb(Context context, WebView mWebView) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // This replaces the whole user agent with the fixed string instead of appending to the
        // default one.
        mWebView.getSettings().setUserAgentString("hideBackMask");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setGeolocationEnabled(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.setHorizontalScrollBarEnabled(false);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * webview缓存控制
         */
        //设置缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启database storage API功能
        mWebView.getSettings().setDatabaseEnabled(true);
        //设置数据库缓存路径
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        // Gives a path such as <filesDir>/webcache, and the same directory is used for the app
        // cache below.
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        //设置appCache缓存路径
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        //开启Application Cache功能
        mWebView.getSettings().setAppCacheEnabled(true);
    }

    /**
     * bodyHTML is placed unchanged between the head and the closing tags; string concatenation
     * turns a null body into the text "null". On document ready the script resizes each image
     * wider than the window to 100% width and keeps its aspect ratio. For example, a 1200x800
     * image in a 400-pixel window gets a height of 400*(800/1200), about 266.7.
     */
    public static String getHtmlData(String bodyHTML) {
        // The head loads jQuery from a remote script for the resize code, disables user scaling
        // and caps image max-width at 100%.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <script src=\"https://libs.baidu.com/jquery/2.0.0/jquery.js\"></script>\n" +
                "<style>*{margin:0;padding:0;}img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<script>\n" +
                "$(function(){\n" + "   $(\"img\").each(function(){\n" + "         var c =$(this).width();\n" + "          var ch =$(this).height();\n" +
                "         var maxWidth = $(window).width();\n" + "       if(c>maxWidth){\n" + "             $(this).width(\"100%\");\n" +
                "             $(this).height(maxWidth* (ch / c));\n" + "         }\n" + "     }); \n" + "});\n" + "</script></head><body>";
        String foot = "</body></html>";
        return head + bodyHTML + foot;
    }
}
