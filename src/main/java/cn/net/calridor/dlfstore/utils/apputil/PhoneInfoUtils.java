/*
 * Reads the SIM line number through TelephonyManager. Every failure path returns an empty string,
 * never null.
 */
package cn.net.calridor.dlfstore.utils.apputil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * 读取本机号码（需要电话权限，没有权限或读不到时返回空串）
 */
public class PhoneInfoUtils {

    private TelephonyManager telephonyManager;

    public PhoneInfoUtils(Activity activity) {
        // Kept from the activity given at construction; the context passed later is used only for
        // permission checks.
        telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getNativePhoneNumber(Context context) {
        if (telephonyManager == null) {
            return "";
        }
        // Gives up only when both permissions are denied; either one being granted is enough to
        // try the read.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        // Some devices still throw despite the permission check, and getLine1Number itself may
        // return null.
        try {
            String number = telephonyManager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
}
