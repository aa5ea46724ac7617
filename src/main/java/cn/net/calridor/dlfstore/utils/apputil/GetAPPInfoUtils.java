/*
 * Wraps device and package-manager queries. Lookups that fail return neutral defaults instead of
 * throwing.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用与系统信息
 */
public class GetAPPInfoUtils {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 本应用版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when this package's own info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 本应用版本名
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string replaces both a failed lookup and a missing version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        // A package counts as installed exactly when the package manager finds info for it.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        // Shared by both version getters; a null here becomes their default value.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
