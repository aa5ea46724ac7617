/*
 * A Glide BitmapTransformation that redraws the source into a same-size ARGB_8888 bitmap through a
 * rounded-rectangle path. CornerType chooses which corners get mRadius; the others stay square.
 * The output keeps the source size and ignores outWidth and outHeight. getId combines the class
 * name, radius and corner type, so differently configured instances do not share cached results.
 */
package cn.net.calridor.dlfstore.views.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆角图片，可指定哪几个角是圆角
 */
public class GlideRoundCornersTransUtils extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT, LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM
    }

    private final float mRadius;
    private final CornerType mCornerType;

    public GlideRoundCornersTransUtils(Context context, int radius, CornerType cornerType) {
        super(context);
        // The radius is in pixels; a null corner type means all corners.
        mRadius = radius;
        mCornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled bitmap is reused when available; otherwise a new one is allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader maps the source pixel for pixel, because the path covers exactly the source
        // bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii(), Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * 左上、右上、右下、左下，每个角 x/y 两个值
     */
    private float[] radii() {
        float r = mRadius;
        float lt = 0, rt = 0, rb = 0, lb = 0;
        switch (mCornerType) {
            case ALL:
                lt = rt = rb = lb = r;
                break;
            case TOP:
                lt = rt = r;
                break;
            case BOTTOM:
                lb = rb = r;
                break;
            case LEFT:
                lt = lb = r;
                break;
            case RIGHT:
                rt = rb = r;
                break;
            case LEFT_TOP:
                lt = r;
                break;
            case RIGHT_TOP:
                rt = r;
                break;
            case LEFT_BOTTOM:
                lb = r;
                break;
            case RIGHT_BOTTOM:
                rb = r;
                break;
        }
        // Each corner needs an x and y radius. Example: TOP with r=10 gives {10,10,10,10,0,0,0,0}.
        return new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
    }

    @Override
    public String getId() {
        // Example: radius 10 with TOP gives the class name followed by "10.0TOP".
        return getClass().getName() + mRadius + mCornerType;
    }
}
