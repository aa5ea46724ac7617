/*
 * Converts between dp and pixels using the display density, and sizes views to fractions of the
 * screen width. backgroundAlpha changes the activity window's transparency and dimming. The other
 * methods only read display metrics and then either return a number or write back a view's size.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.Banner;

/**
 * 一些单位转换的东东
 */

public class DensityUtil {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
   public static int dip2px(Context context,float dpValue){
    // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5
    // + 0.5, which truncates to 28.
    final float scale=context.getResources().getDisplayMetrics().density;
    return (int) (dpValue*scale+0.5f);
   }
   public static int px2dip(Context context,float pxValue){
    final float scale=context.getResources().getDisplayMetrics().density;
    // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5, which
    // truncates to 10.
    return (int) (pxValue/scale+0.5f);
   }

   public static int dip2pxs(Context context,float dpValue){
       final float scale=context.getResources().getDisplayMetrics().densityDpi;
       // Uses densityDpi over the 160 dpi baseline and truncates without rounding: at 480 dpi, 10
       // dp gives 30, and 10.5 dp gives 31 rather than 32.
       return (int) (scale/160*dpValue);
   }
   //获取屏幕的宽度 给轮播图做处理 平均分配trim控制宽*高比例
    public static void bannerHeight(Context context, Banner rvBanner, float trim) {
        int mScreenWidth;
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth=systemService.getDefaultDisplay().getWidth();
        // The cast assumes the banner sits in a LinearLayout. Any other parent layout throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvBanner.getLayoutParams();
        layoutParams.height= px2dip(context,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,mScreenWidth/trim,context.getResources().getDisplayMetrics()));
        rvBanner.setLayoutParams(layoutParams);
    }

    /**
     * 处理图片大小适配：宽为屏幕宽度，高为宽度除以trim
     */
    public static void getHeight(Context context, ImageView imgDraw,int trim) {
        DisplayMetrics metrics=context.getResources().getDisplayMetrics();
        int width=metrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = imgDraw.getLayoutParams();
        layoutParams.width=width;
        // Integer division: a screen 1080 px wide with trim 2 gives a height of 540, and trim 0
        // throws ArithmeticException.
        layoutParams.height=width/trim;
        imgDraw.setLayoutParams(layoutParams);
    }

    /*
    弹出选项半透明
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exact comparison, so only an alpha of exactly 1 removes the dim flag. For example, 0.5f
        // adds dimming and 1f must be passed to clear it.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
