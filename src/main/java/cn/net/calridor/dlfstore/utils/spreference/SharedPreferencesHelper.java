/*
 * Stores string, boolean and int values in one private preferences file through a lazily created
 * singleton. Reads return fixed defaults for missing keys, and writes are applied asynchronously.
 */
package cn.net.calridor.dlfstore.utils.spreference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：登录信息、定位、搜索历史等，键都以 "Simone_dlf_store" 开头
 */
public class SharedPreferencesHelper {

    /**
     * Key constants for the stored login, profile and search-history values.
     */
    public static final String storetoken = "Simone_dlf_storetoken";
    public static final String storephone = "Simone_dlf_storephone";
    public static final String storelogin = "Simone_dlf_storelogin";
    public static final String storehead_img = "Simone_dlf_storehead_img";
    public static final String storeid = "Simone_dlf_storeid";
    public static final String storenick_name = "Simone_dlf_storenick_name";
    public static final String storescore = "Simone_dlf_storescore";
    public static final String storesearch_history = "Simone_dlf_storesearch_history";

    private static SharedPreferencesHelper sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences("dlf_store", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored instead of the caller's, so the singleton does not
            // hold an activity after it is destroyed.
            sInstance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getStringValue(String key) {
        // Missing keys read as "" here, as false for booleans and as 0 for ints.
        return mPreferences.getString(key, "");
    }

    public void putStringValue(String key, String value) {
        // apply writes to memory at once and to disk in the background, so an immediate read sees
        // the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getIntValue(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
