/*
 * Stand-in for youth5201314's banner BannerConfig: where the page indicator sits.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
