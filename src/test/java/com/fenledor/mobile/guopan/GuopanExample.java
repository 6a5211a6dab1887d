/*
 * Prints a walkthrough of the plug-in's calls against a new local AccountServer and StandInGPApi,
 * and checks no values. The listener counts and prints each result. step prints the call's name,
 * waits for a result when one is expected, then prints any toast that is new. Besides init and
 * login, the run covers three role uploads, a payment, logout, a second login, a channel-side
 * logout and the support checks before exit.
 */
package com.fenledor.mobile.guopan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.server.AccountServer;
import com.flamingo.sdk.access.StandInGPApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: does the game's part and runs every job in order; exit() ends the JVM. */
@RunWith(RobolectricTestRunner.class)
public class GuopanExample {

    /**
     * The number of listener calls. step compares it before and after a call to see that a result
     * came.
     */
    private int results;
    /**
     * Toasts already printed, so each step prints only a toast that appeared during it.
     */
    private int toasts;

    private void step(String name, boolean expectsResult, Runnable call) throws InterruptedException {
        System.out.println(name);
        int before = results;
        call.run();
        // Only when expectsResult is set, idles the main looper up to 500 times with 10 ms sleeps,
        // about five seconds, until the count changes. A timeout is not reported.
        for (int i = 0; i < 500 && expectsResult && results == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs main-thread work the call posted even when no result was awaited.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the latest toast is printed, so two toasts in one step show as one.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void run() throws Exception {
        // A new server on a free port for this run, not shared with GPSDKTest.
        ZwBaseInfo.gServerUrl = new AccountServer().getUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZwSDK.getInstance().setContext(activity);
        ZwSDK.getInstance().setResultListener((code, msg) -> {
            results++;
            System.out.println("  onResult(" + code + ", " + msg + ")");
        });
        StandInGPApi channel = StandInGPApi.INSTANCE;
        // Fixed channel values for the whole run, used by both logins.
        channel.accountUin = "channel-uin-1";
        channel.accountToken = "channel-token-1";
        GPUser user = new GPUser();
        GPPay pay = new GPPay();

        step("init()", true, user::init);
        step("login()", true, user::login);
        System.out.println("  uid " + ZwBaseInfo.gUser.getUser_id());
        for (String type : new String[]{"createrole", "entergame", "levelup"}) {
            step("submitExtraData(" + type + ")", false,
                    () -> user.submitExtraData(new ZwUserExtraData(type, "role-1", "Hero", "12", "s1", "Server 1")));
            System.out.println("  uploaded type " + channel.lastPlayerInfo.mType);
        }
        // order-1001 is never marked paid on this server, so if the flow reaches the order check
        // it answers 402.
        step("pay(order-1001)", true, () -> pay.pay(new ZwPayParams("order-1001", 6.0f, "gem60", "60 gems",
                "60 gems for the hero", "role-1", "Hero", "s1", "Server 1")));
        System.out.println("  serial number " + channel.lastPayment.mSerialNumber);
        step("logout()", true, user::logout);
        step("login() again", true, user::login);
        System.out.println("  uid " + ZwBaseInfo.gUser.getUser_id());
        // The channel-side logout is expected to reach the listener as a result.
        step("logout on the channel's side", true, channel::logoutOnChannel);
        for (String method : new String[]{"login", "init", "pay"}) {
            // Asks both GPUser and GPPay about each name, so every line shows which part claims
            // the method.
            System.out.println("isSupportMethod(" + method + "): user " + user.isSupportMethod(method)
                    + ", pay " + pay.isSupportMethod(method));
        }
        // No result is awaited here, so step idles the looper once and prints any toast.
        step("exit()", false, user::exit);
    }
}
