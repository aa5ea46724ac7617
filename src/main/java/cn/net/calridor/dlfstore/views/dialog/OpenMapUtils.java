/*
 * Opens driving directions to a destination in Baidu Maps or Amap. When isAvilible reports the app
 * present, it sends the app's URI scheme to that package. Otherwise it opens the service's web
 * page with no package set, so any handler can take it. Both paths send coordinates tagged as
 * gcj02. start() turns ActivityNotFoundException into a toast with the given message.
 */
package cn.net.calridor.dlfstore.views.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;

/**
 * 调起地图应用导航到目的地（坐标为高德/国测局坐标）；未安装该地图应用时打开它的网页版
 */
public class OpenMapUtils {

    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";

    /**
     * 百度地图
     */
    public static void openBaidu(Context context, double latitude, double longitude, String title) {
        if (!GetAPPInfoUtils.isAvilible(context, BAIDU_PACKAGE)) {
            // Baidu takes "lat,lng"; a null title becomes empty, and the title is URL-encoded
            // before joining.
            start(context, "https://api.map.baidu.com/direction?destination=latlng:" + latitude + "," + longitude
                    + "|name:" + Uri.encode(title == null ? "" : title)
                    + "&coord_type=gcj02&mode=driving&region=&output=html&src=" + context.getPackageName(), null, "无法打开百度地图");
            return;
        }
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(title == null ? "" : title)
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
        start(context, uri, BAIDU_PACKAGE, "您尚未安装百度地图");
    }

    /**
     * 高德地图
     */
    public static void openGaoDe(Context context, double latitude, double longitude, String title) {
        if (!GetAPPInfoUtils.isAvilible(context, GAODE_PACKAGE)) {
            // Amap's web URL takes longitude first, the reverse of Baidu.
            start(context, "https://uri.amap.com/navigation?to=" + longitude + "," + latitude + ","
                    + Uri.encode(title == null ? "" : title) + "&mode=car&coordinate=gaode&callnative=0", null, "无法打开高德地图");
            return;
        }
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&dlat=" + latitude + "&dlon=" + longitude
                + "&dname=" + Uri.encode(title == null ? "" : title) + "&dev=0&t=0";
        start(context, uri, GAODE_PACKAGE, "您尚未安装高德地图");
    }

    private static void start(Context context, String uri, String pkg, String failed) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Left unset for web URLs so any browser can handle them.
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets a non-Activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, failed, 1000);
        }
    }
}
