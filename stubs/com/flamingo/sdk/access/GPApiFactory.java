// Stand-in for the channel SDK: hands the SDK to the game.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory {
    public static void getGPApiForMarshmellow(Activity activity, Callback callback) {
        callback.onCallBack(StandInGPApi.INSTANCE);
    }
}
