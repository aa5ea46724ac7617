/*
 * Crops a decoded image to a circle and can draw a stroked ring along its edge. The one-argument
 * constructor leaves mBorderPaint null and mBorderWidth at zero, so no ring is drawn. The
 * three-argument one converts the width from dp to pixels and prepares a stroke paint. transform
 * passes the source to circleCrop, which shrinks the cropped square by half the border width,
 * fills the circle and then strokes the ring over it.
 */
package cn.net.calridor.dlfstore.views.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideCircleTransform extends BitmapTransformation {
    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleTransform(Context context) {
        super(context);
    }

    public GlideCircleTransform(Context context, int borderWidthDp, int borderColor) {
        super(context);
        // This uses the system display density, not the passed context's; with density 2 and
        // borderWidthDp 3 the stroke is 6 px.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidthDp;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // With a 6 px border and a 300x200 source, size is (int)(200 - 3) = 197, so x is 51 and y
        // is 1.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // TODO this could be acquired from the pool too
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // This is null when the one-argument constructor was used, so the image is a plain circle.
        if (mBorderPaint != null) {
            // A stroke is centred on its path, so insetting by half its width keeps the ring
            // inside the bitmap: r = 98.5 puts the path at 95.5, and the ring spans 92.5 to 98.5.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // The id ignores border width and color, so instances with different borders share it.
        return getClass().getName();
    }
}
