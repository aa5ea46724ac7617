/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (scwang90 SmartRefreshLayout 1.0.x): the view above the list.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
