/*
 * Application subclass that configures app-wide libraries once per process. A static block
 * installs default pull-to-refresh header and footer factories when the class loads, before any
 * layout can ask for them. onCreate then stores the instance for getInstance, sets the shared
 * loading, empty and error page look, and creates and registers the WeChat API object. It then
 * starts push and the UMeng analytics and share SDKs. Two public static detail fields are mutable
 * globals open to any other code.
 */
package cn.net.calridor.dlfstore.app;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.retrofit.Constants;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.weavey.loading.lib.LoadingLayout;

public class DingLFApplication extends MultiDexApplication {

    static {
        // This runs at class load, so every SmartRefreshLayout created later without its own
        // header gets a ClassicsHeader.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //指定为经典Header
                return new ClassicsHeader(context);
            }
        });
        // Footers get the classic style with the drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static int mDetailThingId;
    public static String mDetailContent = "";

    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application's
     * onCreate has run.
     */
    private static DingLFApplication mDingLFApplication;

    public static DingLFApplication getInstance(){
        return mDingLFApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is assigned before the init calls so that any of them, or code they
        // trigger, can already reach getInstance.
        mDingLFApplication = this;
        initStatusLayout();

        // 向微信注册
        registerToWX();
        // 集成极光推送
        initJPush();
        // 初始化UMeng+
        initUMeng();
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    private void initUMeng() {
        // The channel passed is "umeng"; all keys come from Constants, which also supplies the
        // WeChat and QQ share credentials set below.
        UMConfigure.init(this, Constants.UMENG_APP_KEY,"umeng", 1, "");
        PlatformConfig.setWeixin(Constants.WEIXIN_APP_ID, Constants.WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(Constants.QQ_APP_ID, Constants.QQ_APP_KEY);
        MobclickAgent.setScenarioType(this,MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * LoadingLayout.getConfig is a global builder, so these texts, images and reload-button
     * settings apply to every LoadingLayout in the app, with 14 as the tip and button text size
     * and 150 by 40 as the button size.
     */
    private void initStatusLayout() {
        LoadingLayout.getConfig()
                .setLoadingPageLayout(R.layout.dialog_load)
                // 根据需要设置需要的通用文字提示
                .setErrorText("出错啦~请稍后重试！")
                .setEmptyText("抱歉，暂无数据")
                .setNoNetworkText("无网络连接，请检查您的网络···")
                // 根据需要设置需要的通用图片
                .setEmptyImage(R.mipmap.empty_default)
                .setErrorImage(R.mipmap.empty_default)
                .setNoNetworkImage(R.mipmap.empty_default)
                // 设置字体大小
                .setAllTipTextSize(14)
                .setReloadButtonText("点击刷新")
                .setReloadButtonTextSize(14)
                .setReloadButtonBackgroundResource(R.drawable.select_ffd943_d3b74f_cdcdcd_r25)
                // 设置按钮文字颜色
                .setReloadButtonTextColor(R.color.color_ffffff)
                // 设置按钮大小
                .setReloadButtonWidthAndHeight(150, 40);
    }

    /**
     * Null until onCreate calls registerToWX, so other code that uses it must run after the
     * Application has started.
     */
    public static IWXAPI mWxApi;

    /**
     * 注册到微信
     */
    private void registerToWX() {
        //第二个参数是指你应用在微信开放平台上的AppID
        mWxApi = WXAPIFactory.createWXAPI(this, Constants.WEIXIN_APP_ID, false);
        // 将该app注册到微信
        mWxApi.registerApp(Constants.WEIXIN_APP_ID);
    }


}
