/*
 * Checks that GPUser.init reports only code 1 to the game's listener. It also checks that init
 * starts the Bugly crash reporter with the expected app id and with the device id that DeviceUtil
 * keeps in preferences.
 */
package com.fenledor.mobile.guopan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.utils.DeviceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Bugly starts once a JVM, so init has a class, and so a fork, of its own. */
@RunWith(RobolectricTestRunner.class)
public class GPSDKInitTest {

    @Test
    public void initReportsSuccessAndStartsBugly() {
        List<Integer> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZwSDK.getInstance().setContext(activity);
        ZwSDK.getInstance().setResultListener((code, msg) -> results.add(code));
        new GPUser().init();
        // List.of(1) means init reported code 1 exactly once and nothing else.
        assertEquals(List.of(1), results);
        assertEquals("your_bugly_appid", CrashReport.getAppID());
        // getCachedDeviceId returns the stored device_id, so equality shows that Bugly received
        // that same id.
        assertEquals(DeviceUtil.getCachedDeviceId(activity), CrashReport.getDeviceID(activity));
    }
}
