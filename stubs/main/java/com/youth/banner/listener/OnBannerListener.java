/*
 * Stand-in for youth5201314's banner OnBannerListener: a tap on a page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
