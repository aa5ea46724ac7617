/*
 * Stand-in for Umeng's PlatformConfig (keys of the share and third-party sign-in services): it takes the keys and
 * uses them for nothing, as those services can't be had here.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
