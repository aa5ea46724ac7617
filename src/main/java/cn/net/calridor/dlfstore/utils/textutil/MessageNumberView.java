/*
 * Sets a badge count on a TextView and hides the badge when there is nothing to show.
 */
package cn.net.calridor.dlfstore.utils.textutil;

import android.view.View;
import android.widget.TextView;

/**
 * 角标数字：0 隐藏，超过 99 显示 99+
 */
public class MessageNumberView {

    public static void getNumber(int number, TextView textView) {
        if (textView == null) {
            return;
        }
        // Zero and negative counts hide the view; 100 shows as 99+.
        if (number > 0) {
            textView.setText(number > 99 ? "99+" : String.valueOf(number));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }
}
