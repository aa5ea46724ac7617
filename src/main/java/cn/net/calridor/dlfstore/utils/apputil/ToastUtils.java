/*
 * Shows a toast and cancels it after a caller-chosen delay in milliseconds.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具：显示 duration 毫秒后收起
 */
public class ToastUtils {

    public static void showShort(Context context, String message, int duration) {
        show(context, message, Toast.LENGTH_SHORT, duration);
    }

    public static void showLong(Context context, String message, int duration) {
        show(context, message, Toast.LENGTH_LONG, duration);
    }

    private static void show(Context context, String message, int length, int duration) {
        final Toast toast = Toast.makeText(context, message, length);
        toast.show();
        // The cancel is posted to the main looper. A delay shorter than the toast's own length
        // cuts it short; a longer delay cannot extend it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
