/*
 * Checks whether an app is installed and opens an app's store page through a market: link.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 应用市场相关
 */
public class GetApp {

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        return GetAPPInfoUtils.isAvilible(context, packageName);
    }

    /**
     * 打开应用市场中的应用详情页
     *
     * @param appPkg    要查看的应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // Nothing happens for an empty package name, because a details link needs an id.
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // Setting a package restricts the intent to that store. If that store is absent,
        // startActivity fails and the toast below is shown.
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, "未找到应用市场", 1000);
        }
    }
}
