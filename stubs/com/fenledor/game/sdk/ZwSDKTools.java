// Stand-in for the game SDK layer: reads the application's manifest <meta-data>.
package com.fenledor.game.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ZwSDKTools {

    private static Bundle metaData(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaData(Context context, String key) {
        Bundle bundle = metaData(context);
        return bundle == null ? null : bundle.getString(key);
    }

    public static int getMetaDataInt(Context context, String key) {
        Bundle bundle = metaData(context);
        return bundle == null ? 0 : bundle.getInt(key);
    }
}
