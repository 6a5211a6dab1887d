/*
 * User adapter that forwards init, login, logout, role data submission and exit to the shared
 * GPSDK, passing the ZwSDK context where a call needs one.
 */
package com.fenledor.mobile.guopan;

import android.util.Log;

import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserAdapter;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.game.sdk.util.Arrays;

public class GPUser extends ZwUserAdapter {

    private final String TAG = "fenledorOPPO";

    @Override
    public void init() {
        Log.w(TAG, "OPPO init start: ");
        GPSDK.getInstance().initSDK(ZwSDK.getInstance().getContext());
    }

    @Override
    public void login() {
        GPSDK.getInstance().loginSDK(ZwSDK.getInstance().getContext());
    }

    @Override
    public void logout() {
        GPSDK.getInstance().logout();
    }


    @Override
    public void submitExtraData(ZwUserExtraData extraData) {
        GPSDK.getInstance().submitExtraData(extraData);
    }

    @Override
    public void exit() {
        Log.d("fenledor", "exit sdk");
        GPSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Support is reported only for the four names in supportedMethods; init and any other name
        // give false.
        return Arrays.contain(supportedMethods, methodName);
    }

    /**
     * Names must match exactly, as passed to isSupportMethod.
     */
    private String[] supportedMethods = {"login", "logout", "submitExtraData", "exit"};
}
