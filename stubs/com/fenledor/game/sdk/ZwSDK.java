// Stand-in for the game SDK layer that loads this plug-in: it holds the game's Activity, and
// hands the plug-in's results to the game's listener.
package com.fenledor.game.sdk;

import android.app.Activity;
import android.util.Log;

public class ZwSDK {

    public interface ResultListener {
        void onResult(int code, String msg);
    }

    private static final ZwSDK instance = new ZwSDK();

    private Activity context;
    private ResultListener listener;
    private ZWToken token;

    public static ZwSDK getInstance() {
        return instance;
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    /** Codes: 1 init success, 4 login success, 5 login fail, 8 logout, 10 pay success, 11 pay fail. */
    public void onResult(int code, String msg) {
        Log.d("ZwSDK", "onResult " + code + ": " + msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public ZWToken getZWToken() {
        return token;
    }

    public void setZWToken(ZWToken token) {
        this.token = token;
    }

    public void setUserNull() {
        token = null;
    }
}
