package com.fenledor.mobile.utils;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

public class DeviceUtil {
    /** An id made on the first call and kept in the preferences; later calls return it. */
    public static String getCachedDeviceId(Context context) {
        String deviceId = ZwUtils.getStringKeyForValue(context, "device_id");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            ZwUtils.setSharePreferences(context, "device_id", deviceId);
        }
        return deviceId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getProperty() {
        return Build.MODEL;
    }
}
