/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus, is
 * enabled and holds text, and empties itself when that icon is tapped. init, the text watcher and
 * focus changes all call updateClearIcon. That method keeps mClearVisible in step with the
 * drawable actually shown. onTouchEvent reads the flag to decide whether a tap near the right edge
 * clears the text.
 */
package cn.net.calridor.dlfstore.views.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空
 */
public class DeleteEditText extends EditText {

    private Drawable mClearDrawable;
    private boolean mClearVisible;

    public DeleteEditText(Context context) {
        this(context, null);
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A right drawable set in XML is taken as the clear icon; otherwise a system icon is
        // loaded.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // A square of 1.2 times the text size (text 30 px gives 36 px). Bounds must be set,
            // because setCompoundDrawables uses a drawable's existing bounds as they are.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        mClearVisible = hasFocus() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = mClearVisible ? mClearDrawable : null;
        // setCompoundDrawables is called only when the right drawable changes, and the left, top
        // and bottom drawables are kept.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearVisible && event.getAction() == MotionEvent.ACTION_UP) {
            int right = getWidth() - getPaddingRight();
            // The tap zone starts the icon's width plus the drawable padding to the left of the
            // right padding edge and runs to the view's right edge, so taps in the right padding
            // count too.
            int left = right - mClearDrawable.getBounds().width() - getCompoundDrawablePadding();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Clearing the text fires onTextChanged, which hides the icon; returning true
                // keeps EditText from handling this tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
