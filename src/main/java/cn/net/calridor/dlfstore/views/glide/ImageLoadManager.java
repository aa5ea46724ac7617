/*
 * Static helpers that start Glide loads into an ImageView, each fixing its own placeholder, error
 * image, caching and shape. Default fallbacks come from the shared static fields roundfail and
 * headfail. Circles use GlideCircleTransUtils or GlideCircleTransform, and rounded corners use
 * GlideRoundCornersTransUtils with a radius passed through DensityUtil.dip2pxs. Each loading
 * helper returns as soon as the request is handed to Glide, which loads asynchronously. LoadGray
 * does no loading and only builds a color filter for callers to apply.
 */
package cn.net.calridor.dlfstore.views.glide;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.io.File;

/**
 * 使用glide加载图片工具类
 * 提供加载圆角图片和各种加载
 */

public class ImageLoadManager {
    /**
     * Public and static, so reassigning it changes the fallback for every later call of the
     * helpers that read it, across the whole app.
     */
    public static int roundfail=R.mipmap.load_error_shop_round;
    /**
     * Read only by LoadCricle.
     */
    public static int headfail= R.mipmap.icon_mine_head;


    /**
     * 加载灰色滤镜效果
     *
     * */
    public static ColorMatrixColorFilter LoadGray(){
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 turns each pixel's color into its gray level, so an image drawn with this
        // filter shows in grayscale.
        cm.setSaturation(0);
        return new ColorMatrixColorFilter(cm);
    }




    /**
     *    普通load
     * */

    public static void Load(Context mcontext, String url, ImageView mimageView){

        // The same roundfail drawable shows while loading and on failure; no transformation or
        // cache setting is given, so Glide's defaults apply.
        Glide.with(mcontext).load(url)
                //设置占位符
                .placeholder(roundfail)
                //加载失败使用的图片
                .error(roundfail)
                .into(mimageView);

    }

    /**
     *   普通load
     *   错误图片自己指定
     * */

    public static void Load(Context mcontext, String url, ImageView mimageView,int errorImage){

        // errorImage must be a drawable resource id, and it serves as both placeholder and error
        // image.
        Glide.with(mcontext).load(url)
                //设置占位符
                .placeholder(errorImage)
                //加载失败使用的图片
                .error(errorImage)
                .into(mimageView);

    }

    /*
     *  普通load  跳过内存缓存 和硬盘缓存
     * */
    public static void LoadSkipMemoryCache(Context mcontext, String url, ImageView mimageView,int errorImage){
        // With the disk cache off and the memory cache skipped, every call fetches the image
        // again, which suits URLs whose content changes; the fixed StringSignature becomes part of
        // the request's cache key.
        Glide.with(mcontext).load(url)
                //设置占位符
                .placeholder(errorImage)
                //加载失败使用的图片
                .error(errorImage)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .signature(new StringSignature("01"))
                .into(mimageView);
    }

    //从文件中读取 没有也加载默认图片
    public static void LoadFromFileLocation(Context context, String path, ImageView mimageView) {
        // The path is wrapped in a File, so it must be a local file path, not a URL; a missing
        // file ends in the roundfail error image.
        Glide.with(context)
                .load(new File(path))
                .placeholder(roundfail)
                .error(roundfail).into(mimageView);
    }


    /**
     * 加载圆形图片  用自定义的transform
     *
     * */

    public static void LoadCricle(Context mcontext, String url, ImageView mimageView){

        // headfail is both placeholder and error image here, unlike the roundfail defaults used
        // elsewhere.
        Glide.with(mcontext).load(url)
                //设置占位符
                .placeholder(headfail)
                //加载失败使用的图片
                .error(headfail)
                .transform(new GlideCircleTransUtils(mcontext
                ))
                .into(mimageView);
    }

    /*
    * 圆形带白色边框
    * */
    public static void LoadCricleColor(Context context, String path, ImageView mimageView, int r_color){
        // r_color is used only as the placeholder and no error image is set. The ring is 3 dp wide
        // in the color_ffffff resource, and DiskCacheStrategy.SOURCE caches the downloaded data
        // rather than the transformed result.
        Glide.with(context) .load(path)
                .centerCrop()
                .placeholder(r_color)
                .transform(new GlideCircleTransform(context,3,context.getResources().getColor(R.color.color_ffffff)))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mimageView);

            }







    /*
    * 圆角图片 错误图片自己指定
    * */
    public static void LoadRoundErrorImage(Context mcontext, String url, ImageView mimageView, int image,int radius){
        // image serves as placeholder and error image, radius goes through DensityUtil.dip2pxs
        // before reaching the transform, and CornerType.ALL chooses the corners to round.
        Glide.with(mcontext)
                .load(url)
                .placeholder(image)//图片加载出来前，显示的图片
                .error(image)
                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext,DensityUtil.dip2pxs(mcontext,radius), GlideRoundCornersTransUtils.CornerType.ALL))
                .into(mimageView);

    }

    /**
     *  圆角ImageView加载图片(四个角都是圆角) 跳过内存缓存和硬盘缓存
     **/
    public static void LoadRoundALLSkipMemoryCache(Context mcontext, String url, ImageView mimageView,int radius){
        // Rounds like LoadRoundALL, but with both caches off and the fixed signature, so each call
        // fetches the image again.
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)
                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext,DensityUtil.dip2pxs(mcontext,radius), GlideRoundCornersTransUtils.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .signature(new StringSignature("01"))
                .into(mimageView);

    }

    /**
     * 圆角ImageView加载图片(四个角都是圆角)
     */
    public static void LoadRoundALL(Context mcontext, String url, ImageView mimageView, int radius) {
        // This and the LoadRound variants below differ only in the CornerType constant passed; all
        // use roundfail for placeholder and error and keep Glide's default caching.
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.ALL))
                .into(mimageView);
    }


    /**
     * 圆角ImageView加载图片(仅上两个角是圆角)
     */
    public static void LoadRoundTOP(Context mcontext, String url, ImageView mimageView,int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.TOP))
                .into(mimageView);
    }


    /**
     * 圆角ImageView加载图片(仅下两个角是圆角)
     */
    public static void LoadRoundBOTTOM(Context mcontext, String url, ImageView mimageView, int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.BOTTOM))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅左边两个角是圆角)
     */
    public static void LoadRoundLEFT(Context mcontext, String url, ImageView mimageView, int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.LEFT))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅右边两个角是圆角)
     */
    public static void LoadRoundRIGHT(Context mcontext, String url, ImageView mimageView, int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.RIGHT))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅左上角是圆角)
     */
    public static void LoadRoundLEFT_TOP(Context mcontext, String url, ImageView mimageView, int radius) {
        // From here on each variant asks for a single corner through its CornerType constant.
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.LEFT_TOP))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅右上角是圆角)
     */
    public static void LoadRoundRIGHT_TOP(Context mcontext, String url, ImageView mimageView, int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.RIGHT_TOP))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅左下角是圆角)
     */
    public static void LoadRoundLEFT_BOTTOM(Context mcontext, String url, ImageView mimageView, int radius) {
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.LEFT_BOTTOM))
                .into(mimageView);
    }

    /**
     * 圆角ImageView加载图片(仅右下角是圆角)
     */
    public static void LoadRoundRIGHT_BOTTOM(Context mcontext, String url, ImageView mimageView, int radius) {
        // To support another corner pattern, add a helper like this one that passes the matching
        // CornerType constant.
        Glide.with(mcontext)
                .load(url)
                .placeholder(roundfail)//图片加载出来前，显示的图片
                .error(roundfail)

                .bitmapTransform(new GlideRoundCornersTransUtils(mcontext, DensityUtil.dip2pxs(mcontext, radius), GlideRoundCornersTransUtils.CornerType.RIGHT_BOTTOM))
                .into(mimageView);
    }

}
