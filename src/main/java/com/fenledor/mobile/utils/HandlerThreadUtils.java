package com.fenledor.mobile.utils;

import android.os.Handler;
import android.os.HandlerThread;

/** The one background thread that the net requests run on. */
public class HandlerThreadUtils {

    private static HandlerThreadUtils instance;

    private final Handler handler;

    private HandlerThreadUtils() {
        HandlerThread thread = new HandlerThread("fenledor-net");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized HandlerThreadUtils getInstance() {
        if (instance == null) {
            instance = new HandlerThreadUtils();
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Drops the tasks that have not started yet. */
    public void removeCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }
}
