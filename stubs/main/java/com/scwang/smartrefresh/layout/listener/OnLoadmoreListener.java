/*
 * Stand-in for SmartRefreshLayout's OnLoadmoreListener (scwang90 SmartRefreshLayout 1.0.x): called when a load of
 * the next page starts.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
