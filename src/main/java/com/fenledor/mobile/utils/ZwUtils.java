/*
 * Wraps one private SharedPreferences file, fenledor_sdk. Each setter writes a single key with
 * apply, so the new value is visible in memory at once while the disk write happens later.
 */
package com.fenledor.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ZwUtils {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("fenledor_sdk", Context.MODE_PRIVATE);
    }

    /** The stored string, or null when there is none. */
    public static String getStringKeyForValue(Context context, String key) {
        // If the key holds a non-string value, getString throws ClassCastException.
        return preferences(context).getString(key, null);
    }

    public static void setSharePreferences(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
