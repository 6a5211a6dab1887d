/*
 * Writes four channel account values under fixed keys in the fenledor_sdk preferences, going
 * through ZwUtils.
 */
package com.fenledor.mobile.utils;

import android.content.Context;

public class ZwGetAccountUtil {
    /** Keeps the channel account in the preferences. */
    public static void saveChannelLoginInfo(Context context, String username, String password, String uid, String sdkToken) {
        // Each key is applied separately. A null value removes that key, as putString with null
        // does.
        ZwUtils.setSharePreferences(context, "channel_username", username);
        ZwUtils.setSharePreferences(context, "channel_password", password);
        ZwUtils.setSharePreferences(context, "channel_uid", uid);
        ZwUtils.setSharePreferences(context, "channel_sdk_token", sdkToken);
    }
}
