/*
 * Hides the soft keyboard when a touch lands outside the focused text field, and shows the
 * keyboard for a given field on request. hide is meant to receive each touch event but acts only
 * on presses. It asks isHideInput whether the press missed the focused EditText, and if so passes
 * that view's window token to HideSoftInput.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 一个关于隐藏软键盘的工具
 */

public class HideKeyBroadUtils {
    private HideKeyBroadUtils() {
        super();
    }


    /**
     * 操作软键盘的隐藏
     */
    public static void hide(Activity activity, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (isHideInput(v, ev)) {
                // v is non-null here because isHideInput returns false for a null view.
                HideSoftInput(activity, v.getWindowToken());
            }
        }
    }

    /**
     * 判断是否需要隐藏
     */
    private static boolean isHideInput(View v, MotionEvent ev) {
        boolean isInEt = false;
        // When nothing has focus, or the focused view is not an EditText, the result stays false
        // and the keyboard is never hidden.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            // 获取当前视图在窗口中的坐标
            v.getLocationInWindow(location);
            int left = location[0];// 左侧坐标
            int top = location[1];// 顶部坐标
            int bottom = top + v.getHeight();// 底部坐标
            int right = left + v.getWidth();// 右侧坐标
            // The comparisons are strict, so a press exactly on an edge counts as outside and
            // hides the keyboard.
            boolean isInX = ev.getX() > left && ev.getX() < right;// 按下的X坐标是否在ET内部
            boolean isInY = ev.getY() > top && ev.getY() < bottom;// 按下的Y坐标是否在ET内部
            // The result is true only when the press falls outside the field, which is the case
            // where hiding is wanted.
            if (isInX && isInY) {
                isInEt = false;
            } else {
                isInEt = true;
            }
        }
        return isInEt;
    }

    /**
     * 执行隐藏键盘指令
     */
    public static void HideSoftInput(Activity activity, IBinder token) {
        // A view not attached to a window has no token, and then nothing happens.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText EditText) {
        // Focus is taken first because showSoftInput acts on the view that currently holds input
        // focus.
        EditText.requestFocus();
        EditText.performClick();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(EditText, InputMethodManager.SHOW_IMPLICIT);
    }
}
