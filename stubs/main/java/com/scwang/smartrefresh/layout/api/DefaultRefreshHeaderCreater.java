/*
 * Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreater (scwang90 SmartRefreshLayout 1.0.x).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
