/*
 * Shows a web page inside the app: start() puts the url in an intent extra, onCreate reads the
 * stored token, and initWebView configures the WebView, loads the url and installs a JavaScript
 * bridge plus progress and page clients. When a page finishes on the same scheme and host as the
 * start url, the token and a flag are pushed into it through JavaScript calls. The bridge lets
 * pages ask for a url to be opened by another app, but only while the current page shares that
 * origin, so the page client writes currentPageUrl and the bridge reads it.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.base.BaseActivity;
import cn.net.calridor.dlfstore.utils.LogUtil;
import cn.net.calridor.dlfstore.utils.storage.DataStore;

/**
 * 打开网页
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.leftText)
    TextView mLeftText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.myWeb)
    WebView mMyWeb;

    /**
     * Read in onCreate before initWebView, so it is set before any page can finish loading.
     */
    String token;

    private Uri startUri;

    /**
     * Volatile because onPageStarted writes it on the UI thread while the JavaScript bridge, which
     * WebView calls on a different thread, reads it.
     */
    private volatile String currentPageUrl;

    /**
     * Compares scheme and host, both case-insensitively, against the start url; ports and paths
     * are ignored. For example, a start over https and a page on the same host over http gives
     * false, as do a null page url or a start url without a host.
     */
    private boolean isStartOrigin(String pageUrl) {
        if (startUri == null || startUri.getHost() == null || pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        return startUri.getHost().equalsIgnoreCase(page.getHost())
                && startUri.getScheme() != null
                && startUri.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        // Expects the url extra that start() puts in the intent.
        String url = getIntent().getStringExtra("url");
        startUri = Uri.parse(url);

        if (url.contains("/app/toh5shelf")) {
            mTitle.setText("顶立方货架");
        } else if (url.contains("app/shops/toh5/shop")) {
            mTitle.setText("顶立方合作商户");
        }

        Log.e("url->", url);


        //设置支持Javascript
        mMyWeb.getSettings().setJavaScriptEnabled(true);
        //设置缓存模式
        mMyWeb.getSettings().setCacheMode(-1);
        mMyWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mMyWeb.getSettings().setDomStorageEnabled(true);
        //视图的大小控制在WebView内部
        mMyWeb.getSettings().setUseWideViewPort(true);
        //缩放至屏幕大小
        mMyWeb.getSettings().setLoadWithOverviewMode(true);
        //关闭定位
        mMyWeb.getSettings().setGeolocationEnabled(false);
        //设置里面是否包含缩放控件
        mMyWeb.getSettings().setBuiltInZoomControls(false);
        //设置渲染的优先级
        mMyWeb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //设置滚动条
        mMyWeb.setHorizontalScrollBarEnabled(false);
        //设置垂直滚动条叠加
        mMyWeb.setVerticalScrollbarOverlay(true);
        //HTTPS页面中只加载http图片等被动资源，不加载http脚本
        if (Build.VERSION.SDK_INT >= 21) {
            mMyWeb.getSettings().setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }


        mMyWeb.loadUrl(url);

        mMyWeb.addJavascriptInterface(new JsBridge(this), "AndroidWebView");

        mProgress.setMax(100);
        // Progress runs from 0 to 100; the bar is hidden on reaching 100 and nothing shows it
        // again, so later pages load without it.
        mMyWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);

                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                }

                super.onProgressChanged(view, newProgress);
            }
        });
        mMyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // An empty or missing token shows the message after every page finish and skips
                // the injection.
                if (TextUtils.isEmpty(token)){
                    showMessage("token 为空");
                }else if (isStartOrigin(url)) {
                    // Injection happens only for pages on the start origin, so the token is not
                    // handed to pages on other hosts or schemes.
                    mMyWeb.loadUrl("javascript:showInfoFromJava('" + token + "')");
                    mMyWeb.loadUrl("javascript:showInfoFlagFromJava('2')");
                    super.onPageFinished(view, url);

                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView; returning true stops the system from
                // handing it to another app.
                view.loadUrl(url);
                LogUtil.log("shouldOverrideUrlLoading:" + url);
                return true;
            }
        });


    }

    //打开网页
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);

        mLeftText.setVisibility(View.VISIBLE);
        mLeftText.setText("关闭");

        token = DataStore.getInstance(DingLFApplication.getContext()).getString("Alex_dlf_storetoken");

        initWebView();

    }

    @OnClick(R.id.leftText)
    public void onViewClicked() {
        finish();
    }

    private class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * Called from page JavaScript as AndroidWebView.showInfoFromJs; the call is ignored when
         * the current page url is not on the start origin, and otherwise the string is shown as a
         * toast and opened through a browsable VIEW intent.
         */
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            if (!isStartOrigin(currentPageUrl)) {
                return;
            }
            Toast.makeText(this.context, name, Toast.LENGTH_SHORT).show();

            LogUtil.log("name:" + name);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse(name);
            intent.setData(content_url);
            startActivity(intent);

        }
    }
}
