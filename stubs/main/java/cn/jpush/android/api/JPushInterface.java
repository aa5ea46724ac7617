/*
 * Stand-in for JPush's JPushInterface (Aurora push service): a push service can't be had here. It keeps the
 * calls that the app makes and delivers nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
