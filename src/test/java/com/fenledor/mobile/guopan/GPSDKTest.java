/*
 * Drives GPUser and GPPay against a local AccountServer and StandInGPApi. Each test checks the
 * result codes the game's listener receives, the toasts shown and what is kept in preferences.
 * setUp gives every test a fresh Activity, listener and random channel uin, then runs init, so
 * every expected results list starts with code 1. Server replies come back through the main
 * looper, so tests that reach the server call await to run it.
 */
package com.fenledor.mobile.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.server.AccountServer;
import com.flamingo.sdk.access.StandInGPApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class GPSDKTest {

    /**
     * Static, so it is created by the first setUp and reused while the class stays loaded rather
     * than started per test.
     */
    private static AccountServer server;

    private final List<Integer> results = new ArrayList<>();
    /**
     * A single shared INSTANCE, so setUp resets its uin and token before each test, and tests set
     * the answers they need.
     */
    private final StandInGPApi channel = StandInGPApi.INSTANCE;
    private final GPUser user = new GPUser();
    private final GPPay pay = new GPPay();
    private Activity activity;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new AccountServer();
        }
        // Reset every time because the unreachable-server test points this at a dead port.
        ZwBaseInfo.gServerUrl = server.getUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the same file ZwUtils writes, so tests can read the stored keys directly.
        preferences = activity.getSharedPreferences("fenledor_sdk", Activity.MODE_PRIVATE);
        ZwSDK.getInstance().setContext(activity);
        ZwSDK.getInstance().setResultListener((code, msg) -> results.add(code));
        // A fresh uin for each test. The test server keys its accounts by login_uin.
        channel.accountUin = UUID.randomUUID().toString();
        channel.accountToken = "channel-token";
        user.init();
    }

    /** Waits for the account server's replies until the game has been told size results. */
    private void await(int size) throws InterruptedException {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds
        // in all, so the background request can post its callback. It stops early once size
        // results are in and does not fail on timeout, leaving that to the assertions.
        for (int i = 0; i < 500 && results.size() < size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private ZwPayParams order(String orderId) {
        return new ZwPayParams(orderId, 6.0f, "gem60", "60 gems", "60 gems", "role1", "Hero", "s1", "Server 1");
    }

    @Test
    public void initWithoutAppKeyShowsToastOnly() {
        // Removing gp_appkey from the package's meta-data makes the second init find no app key.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("gp_appkey");
        user.init();
        assertEquals("果盘内部初始化错误", ShadowToast.getTextOfLatestToast());
        // Still only the 1 from setUp, so the failed init reports nothing to the game.
        assertEquals(List.of(1), results);
    }

    @Test
    public void loginStoresTheAccountAndSetsTheToken() throws Exception {
        user.login();
        await(2);
        // 1 from init, then 4 for login success once the server's reply arrived.
        assertEquals(List.of(1, 4), results);
        String uid = ZwBaseInfo.gUser.getUser_id();
        // The account's uid is expected under both the plain key and the channel key.
        assertEquals(uid, preferences.getString("uid", null));
        assertEquals(uid, preferences.getString("channel_uid", null));
        // A new account comes without a password and is expected to be stored as an empty string,
        // not left missing.
        assertEquals("", preferences.getString("channel_password", null));
        // The game's token carries the same uid as a long, as ZwLoginControl parses it.
        assertEquals(Long.parseLong(uid), ZwSDK.getInstance().getZWToken().getUserID());
    }

    @Test
    public void loginFailsWhenCancelledRefusedOrUnreachable() throws Exception {
        // With a null uin, login reports 5 right away, with no await, so no server call is waited
        // on.
        channel.accountUin = null;
        user.login();
        assertEquals(List.of(1, 5), results);
        channel.accountUin = "uin";
        // With a null token, the test server answers code 401 inside an HTTP 200 reply. ZwHttp
        // therefore calls onSuccess, and the plug-in shows that 401 in its failure toast.
        channel.accountToken = null;
        user.login();
        await(3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录失败！401"));
        channel.accountToken = "channel-token";
        // Nothing normally listens on port 1, so the connection is refused and onFailed receives
        // the ConnectException text.
        ZwBaseInfo.gServerUrl = "http://127.0.0.1:1";
        user.login();
        await(4);
        // Each of the three failures reports 5.
        assertEquals(List.of(1, 5, 5, 5), results);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }

    @Test
    public void logoutClearsTheTokenAndReportsEvenWithoutOne() throws Exception {
        user.login();
        await(2);
        user.logout();
        assertNull(ZwSDK.getInstance().getZWToken());
        // The default is true so that a missing key also fails; logout must store false.
        assertFalse(preferences.getBoolean("fenledor_auto_login", true));
        // A second logout, with no token left, is still expected to report 8.
        user.logout();
        assertEquals(List.of(1, 4, 8, 8), results);
    }

    @Test
    public void channelSideLogoutReportsLogout() {
        // A logout started on the channel's side reaches the game as code 8, with no login before
        // it.
        channel.logoutOnChannel();
        assertEquals(List.of(1, 8), results);
    }

    @Test
    public void submitExtraDataUploadsTheDataType() {
        String[] types = {"createrole", "entergame", "levelup"};
        // Expected mType values, in order: createrole 102, entergame 100, levelup 101.
        int[] uploaded = {102, 100, 101};
        for (int i = 0; i < types.length; i++) {
            user.submitExtraData(new ZwUserExtraData(types[i], "role1", "Hero", "3", "s1", "Server 1"));
            assertEquals(uploaded[i], channel.lastPlayerInfo.mType);
        }
    }

    @Test
    public void paidOrderReachesPaySuccess() throws Exception {
        user.login();
        await(2);
        // The server keys paid orders as sdkToken/orderId, so the order is marked under the
        // logged-in user's token before paying.
        server.markPaid(ZwBaseInfo.gUser.getSdk_token(), "order-1");
        // With payAnswer 0 the flow reaches the server's order check, which now answers paid.
        channel.payAnswer = 0;
        pay.pay(order("order-1"));
        await(3);
        // The order id is expected as the channel payment's serial number.
        assertEquals("order-1", channel.lastPayment.mSerialNumber);
        assertEquals(List.of(1, 4, 10), results);
    }

    @Test
    public void payFailsWhenCancelledInternalErrorOrUnpaidOnTheServer() throws Exception {
        user.login();
        await(2);
        // payAnswer 4 fails at once with the cancel toast, checked with no await.
        channel.payAnswer = 4;
        pay.pay(order("order-2"));
        assertEquals("取消支付！", ShadowToast.getTextOfLatestToast());
        // payAnswer 1000 gives the internal-error toast, also with no await.
        channel.payAnswer = 1000;
        pay.pay(order("order-3"));
        assertEquals("果盘内部错误", ShadowToast.getTextOfLatestToast());
        channel.payAnswer = 0;
        // order-4 was never marked paid, so the server answers 402 and pay fails only after the
        // await.
        pay.pay(order("order-4"));
        await(5);
        // Each of the three failed payments reports 11.
        assertEquals(List.of(1, 4, 11, 11, 11), results);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败，请联系客服。402"));
    }

    @Test
    public void exitEndsTheGameOnlyWhenConfirmed() {
        // With exitAnswer 2 the Activity keeps running.
        channel.exitAnswer = 2;
        user.exit();
        assertFalse(activity.isFinishing());
        channel.exitAnswer = 1;
        int[] exitStatus = {-1};
        // With answer 1, exit is expected to finish the Activity and call System.exit. checkExit
        // records the status and throws, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit intercepted");
            }
        });
        try {
            user.exit();
        } finally {
            // In finally, so the manager is removed even if exit throws.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // 0 is the status that checkExit recorded from the exit call.
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void supportedMethods() {
        assertTrue(user.isSupportMethod("submitExtraData"));
        assertFalse(user.isSupportMethod("init"));
        assertTrue(pay.isSupportMethod("pay"));
    }
}
