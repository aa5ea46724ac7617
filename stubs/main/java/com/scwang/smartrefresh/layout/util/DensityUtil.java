/*
 * Stand-in for SmartRefreshLayout's util.DensityUtil (scwang90 SmartRefreshLayout 1.0.x): dp to pixels on the
 * device's display.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
