/*
 * Shows either a web page or an HTML message body in a WebView, under a title bar and a progress
 * bar. Callers start it through openAct with a "url" extra and an optional "isNotice" extra.
 * onCreate reads the stored login token, then initWeb picks the title and close style from
 * fragments of the URL's path and loads the content. The WebView clients drive the progress bar,
 * send non-http links to the system and cancel loads on certificate errors. After some pages on
 * the launch host finish, they also pass the token into the page's JavaScript.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.views.WebViewUtil;

import com.umeng.analytics.MobclickAgent;

public class WebActivity extends BaseSupportActivity {

    @BindView(R.id.leftText)
    TextView mLeftText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.myWeb)
    WebView mMyWeb;
    /**
     * True when the "url" extra carries HTML content rather than an address; initWeb sets it from
     * the intent.
     */
    boolean notice = false;
    /**
     * Read once in onCreate and reused by onPageFinished; an empty value makes those pages show a
     * login toast instead.
     */
    String token;
    /**
     * Host of the launch URL; it stays null in notice mode, so isPageHost returns false and no
     * token is ever injected there.
     */
    private String pageHost;

    /**
     * Passing isNotice as true makes the activity render url as HTML text instead of fetching it.
     */
    public static void openAct(Context context, boolean isNotice, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isNotice", isNotice);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Without the isNotice extra, initWeb reads false, so url is always loaded as an address.
     */
    public static void openAct(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Starts with the back icon showing; initWeb switches to the close text for two page
        // types.
        setViableTitle(false);
        // This must run before initWeb, because the page-finished callback reads token.
        token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storetoken");
        initWeb();
    }

    /**
     * 初始化webview配置
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWeb() {
        notice = getIntent().getBooleanExtra("isNotice", false);
        String url = getIntent().getStringExtra("url");
        WebViewUtil.setWeb(mActivity, mMyWeb);
        //加载富文本html
        if (notice) {
            mTitle.setText("消息详情");
            // The url extra goes through WebViewUtil.getHtmlData and is loaded as a document with
            // no base URL, so nothing is fetched from it directly.
            mMyWeb.loadDataWithBaseURL(null, WebViewUtil.getHtmlData(url), "text/html", "UTF-8", null);
        } else {
            // The launch host is kept so that pages reached on other hosts never receive the
            // token.
            pageHost = Uri.parse(url).getHost();
            // Each check is a substring match anywhere in the URL, query included, and the first
            // match wins. A URL containing both "/app/coupon" and "/app/toh5shelf" gets the shelf
            // title. Unmatched URLs keep the layout's title text.
            if (url.contains("/app/toh5shelf")) {
                mTitle.setText("顶立方货架");
                // Shelf and shop pages show the close text instead of the back icon.
                setViableTitle(true);
            } else if (url.contains("/app/shops/toh5/shop")) {
                mTitle.setText("顶立方合作商户");
                setViableTitle(true);
            } else if (url.contains("/app/v2/turntable")) {
                mTitle.setText("积分抽奖");
            } else if (url.contains("/app/coupon")) {
                mTitle.setText("积分卡兑换");
            } else if (url.contains("/app/scan/qrCode/register")) {
                mTitle.setText("新人注册");
            } else if(url.contains("/privacy-policy.html")){
                mTitle.setText("隐私政策");
            }else if(url.contains("/register-agreement.html")){
                mTitle.setText("注册协议");
            }
            mMyWeb.loadUrl(url);
        }
        //设置进度条
        mProgress.setMax(100);
        mMyWeb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // Once hidden at 100, the bar is never shown again, so later navigations in the
                // same view show no progress.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mMyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非http(s)链接交给系统处理
                boolean process = false;
                // For example, a "tel:" link is handed to an ACTION_VIEW intent and true is
                // returned, so the WebView skips it. http and https links return false, and the
                // WebView loads them itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    process = true;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return process;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels the load, so such a page never shows.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Injection happens only on the launch host and only on shelf, shop or turntable
                // pages. With a launch host of a.com, a redirect to b.com/app/toh5shelf gets
                // nothing.
                if (isPageHost(url) && (url.contains("/app/toh5shelf") || url.contains("/app/shops/toh5/shop") || url.contains("/app/v2/turntable"))) {
                    if (TextUtils.isEmpty(token)) {
                        showToast("登录信息已过期，请先登录");
                        // Returning here also skips super.onPageFinished.
                        return;
                    } else {
                        // The token is placed inside a single-quoted JavaScript string. The page
                        // must define showInfoFromJava and showInfoFlagFromJava for these calls to
                        // take effect.
                        mMyWeb.loadUrl("javascript:showInfoFromJava('" + token + "')");
                        mMyWeb.loadUrl("javascript:showInfoFlagFromJava('2')");
                    }

                }

                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Compares hosts ignoring case; returns false when there is no launch host or no url.
     */
    private boolean isPageHost(String url) {
        if (TextUtils.isEmpty(pageHost) || url == null) {
            return false;
        }
        return pageHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * True shows the close text and hides the icon; false does the reverse.
     */
    private void setViableTitle(boolean viable) {
        if (viable) {
            mLeftText.setVisibility(View.VISIBLE);
            mLeftText.setText("关闭");
            mLeftIcon.setVisibility(View.GONE);
        } else {
            mLeftText.setVisibility(View.GONE);
            mLeftIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both controls close the activity in the same way.
     */
    @OnClick({R.id.leftIcon, R.id.leftText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.leftText:
                finish();
                break;
            default:
                break;
        }
    }

}
