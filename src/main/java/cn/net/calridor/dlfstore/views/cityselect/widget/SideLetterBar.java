/*
 * Draws a vertical strip of 28 labels ("热门", "#", A–Z) in equal slices of the padded height. A
 * touch's y position is mapped to a slice index. On press or drag, each change of index calls the
 * listener, updates the overlay, and redraws with a tinted background and the chosen label
 * highlighted. Lifting or cancelling clears the selection and hides the overlay. The fields choose
 * and showBg are the state that dispatchTouchEvent writes and onDraw reads.
 */
package cn.net.calridor.dlfstore.views.cityselect.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右边的字母导航栏：按下/滑动到某个字母时回调 OnLetterChangedListener，
 * 并在 setOverlay 给的 TextView 上显示该字母，抬起后隐藏。
 */
public class SideLetterBar extends View {
    /**
     * Labels are passed to the listener verbatim, so they must equal the keys the receiver looks
     * up; array order fixes the slice order.
     */
    private static final String[] LETTERS = {"热门", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * -1 means nothing is selected, so the first press always fires the callback.
     */
    private int choose = -1;
    private boolean showBg = false;
    private final Paint paint = new Paint();
    private OnLetterChangedListener onLetterChangedListener;
    private TextView overlay;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels so text scales with the user's font setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    /**
     * 显示当前字母的浮层
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(Color.parseColor("#1A000000"));
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Nothing is drawn before layout, or when padding uses up the whole height.
        if (height <= 0) {
            return;
        }
        // Example: a padded height of 560px gives 20px per label.
        float singleHeight = (float) height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#D3B74F") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // The baseline is the slice centre minus half of (descent+ascent); ascent is negative,
            // so this centres the glyphs vertically.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with height 560 and no top padding, y=100 gives 100/560×28=5, which is "D". A
        // zero height gives -1, which is clamped to 0 ("热门").
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Dragging past either end keeps the first or last label selected.
        if (index >= LETTERS.length) index = LETTERS.length - 1;
        if (index < 0) index = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // Fires only when the label changes, not on every move event.
                if (index != choose) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                showBg = false;
                // Reset so the next press fires again, even on the same label.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Returning true keeps the whole gesture coming here; onTouchEvent and click listeners are
        // never run.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}
