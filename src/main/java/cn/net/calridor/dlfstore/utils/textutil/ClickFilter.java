/*
 * Rejects taps that come too close together. The last accepted time is static, so all callers
 * share one timer.
 */
package cn.net.calridor.dlfstore.utils.textutil;

import android.os.SystemClock;

/**
 * 防止重复点击：返回 true 表示本次点击有效
 */
public class ClickFilter {

    private static final int INTERVAL = 500;
    private static long lastClickTime = -1;

    public static boolean filter() {
        return filterTime(INTERVAL);
    }

    public static synchronized boolean filterTime(int interval) {
        long now = SystemClock.elapsedRealtime();
        // The first call always passes (time -1). With the 500 ms default, taps at 1000 and 1300
        // ms give true then false, and a tap at 1600 passes. Rejected taps do not move the timer.
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
