/*
 * Stand-in for SmartRefreshLayout's RefreshFooter (scwang90 SmartRefreshLayout 1.0.x): the view below the list.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
