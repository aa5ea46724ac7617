/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (scwang90 SmartRefreshLayout 1.0.x).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
