/*
 * Bridges the game SDK's user and payment calls to the GP channel API through one shared instance
 * whose fields carry state from call to call. initSDK must come first: it reads the app id and key
 * from meta-data and requests an IGPApi, which arrives in a callback and is only then initialised.
 * A channel login is confirmed by the game server, which yields the ZwBaseInfo.gUser and uin that
 * pay later sends so the server can check each order. Outcomes return to the caller as numeric
 * codes through ZwSDK.onResult, and a confirmed exit kills the package's processes.
 */
package com.fenledor.mobile.guopan;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.tencent.bugly.crashreport.CrashReport;
import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.game.sdk.ZwSDKTools;
import com.fenledor.game.sdk.ZwUserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.api.LoginImplAPI;
import com.fenledor.mobile.net.api.PayImplApi;
import com.fenledor.mobile.net.entity.GPPayResultBean;
import com.fenledor.mobile.net.entity.GPUserBean;
import com.fenledor.mobile.net.entity.UserData;
import com.fenledor.mobile.net.utils.ToastUtil;
import com.fenledor.mobile.platform.ZwLoginControl;
import com.fenledor.mobile.utils.DeviceUtil;
import com.fenledor.mobile.utils.HandlerThreadUtils;
import com.fenledor.mobile.utils.ZwGetAccountUtil;
import com.fenledor.mobile.utils.ZwUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GPSDK {

    private static final String TAG = "fenledor";

    private static GPSDK instance;

    /**
     * Creates the instance lazily on first call; GPPay and GPUser both go through it, so the
     * fields below are shared between init, login, pay and exit.
     */
    public static GPSDK getInstance() {
        if (instance == null) {
            instance = new GPSDK();
        }
        return instance;
    }

    /**
     * Set only inside the factory callback in initGPSDK and null until then; loginSDK and exit
     * skip their work while it is null, while submitExtraData and pay expect it to be set.
     */
    private IGPApi mIGPApi;
    /**
     * Activity from initSDK, read later by the init and login callbacks and by logout for toasts,
     * crash-report setup and shared preferences.
     */
    private Activity activity;
    /**
     * Read as an int from meta-data but handed to initSdk as its decimal string, so 12345 is sent
     * as "12345".
     */
    private int gpAppid;
    private String gpAppkey;
    /**
     * Channel user id saved on a successful channel login and sent with each order check in pay.
     */
    private String loginUin;
    private String callbackUrl;
    /**
     * Game order id of the most recent pay call; each pay overwrites it.
     */
    private String orderId;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    /**
     * 初始化
     */
    public void initSDK(Activity context) {
        // Stored before anything else because the asynchronous init callbacks read this field.
        this.activity = context;
        // Must run before initGPSDK, since gpSdkInit passes gpAppid and gpAppkey to initSdk.
        parseSDKParams(context);
        initGPSDK(context);
    }

    private void parseSDKParams(Context context) {
        //获取AppId
        gpAppid = ZwSDKTools.getMetaDataInt(context, "gp_appid");
        //获取Secret
        gpAppkey = ZwSDKTools.getMetaData(context, "gp_appkey");
        Log.d(TAG, "gpAppid: " + gpAppid);
        // Logs only whether the key exists, never its value.
        Log.d(TAG, "gpAppkey set: " + (gpAppkey != null));
    }

    /**
     * 过盘初始化
     */
    private void initGPSDK(final Activity context) {
        //初始化
        GPApiFactory.getGPApiForMarshmellow(context, new Callback() {
            // Runs once the API instance is ready; mIGPApi is assigned before gpSdkInit because
            // that method calls initSdk on it.
            @Override
            public void onCallBack(IGPApi igpApi) {
                //获取SDK接口实例
                mIGPApi = igpApi;
                //设置SDK配置
                gpSdkInit(context);
                //设置SDK内部事件监听接口
                IGPSDKInnerEventObserver igpsdkInnerEventObserver = new IGPSDKInnerEventObserver() {
                    // Account switches raised inside the channel SDK are ignored here.
                    @Override
                    public void onSdkSwitchAccount() {

                    }

                    // Reports the same code 8 as logout(), but leaves the ZW token and the
                    // auto-login preference untouched.
                    @Override
                    public void onSdkLogout() {
                        // SDK内部注销后通过此接口通知
                        Log.e(TAG, "ucgame logout success");
                        ZwSDK.getInstance().onResult(8, "logout success");
                    }
                };
                // The observer is registered right after initSdk is requested, without waiting for
                // onInitFinish.
                mIGPApi.setSDKInnerEventObserver(igpsdkInnerEventObserver);
            }
        });
    }

    /**
     * 过盘初始化
     *
     * @param context
     */
    private void gpSdkInit(final Activity context) {
        // The init result arrives in onInitFinish, and only code 0 there reports success to the
        // caller.
        mIGPApi.initSdk(context, String.valueOf(gpAppid), gpAppkey, new IGPSDKInitObsv() {
            @Override
            public void onInitFinish(GPSDKInitResult initResult) {
                Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
                // Logs whether a login token exists, not the token itself.
                Log.i(TAG, "loginToken present: " + (mIGPApi.getLoginToken() != null));
                // Codes 1 to 3 only show a toast and send no onResult; any other code does nothing
                // at all.
                switch (initResult.mInitErrCode) {
                    case 0:
                        // Crash reporting is set up only after a successful init, tagged with the
                        // cached device id.
                        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity);
                        strategy.setDeviceID(DeviceUtil.getCachedDeviceId(activity));
                        // The model is brand and property joined by an underscore with spaces
                        // replaced, so brand "Foo" and property "Bar 2" give "Foo_Bar_2".
                        strategy.setDeviceModel((DeviceUtil.getBrand() + "_" + DeviceUtil.getProperty()).replace(" ", "_"));
                        CrashReport.initCrashReport(activity.getApplicationContext(), strategy);

                        ZwSDK.getInstance().onResult(1, "fenledor guopan sdk init success");

                        Log.d(TAG, "guopan sdk init success");
                        break;
                    case 1:
                        // 网络错误
                        ToastUtil.showShort(context, "果盘网络错误");
                        break;
                    case 2:
                        // 内部初始化错误
                        ToastUtil.showShort(context, "果盘内部初始化错误");
                        break;
                    case 3:
                        // 游戏需要更新
                        ToastUtil.showShort(context, "游戏需要更新，请更新后再试");
                        break;
                }
            }
        });
    }

    /**
     * 过盘登录
     *
     * @param context
     */
    public void loginSDK(final Context context) {
        // Before the init callback has set mIGPApi, login does nothing and reports no result.
        if (mIGPApi != null) {
            mIGPApi.login(context, new IGPUserObsv() {
                @Override
                public void onFinish(final GPUserResult gpUserResult) {
                    // 登录成功后，可进行登录成功后的操作
                    if (gpUserResult.mErrCode == 0) {
                        // The uin is kept in a field so pay can send it with the order check.
                        loginUin = mIGPApi.getLoginUin();
                        String loginToken = mIGPApi.getLoginToken();
                        // Uid saved in preferences by an earlier successful login; it goes to the
                        // server together with the channel uin and token.
                        String uid = ZwUtils.getStringKeyForValue(activity, "uid");
                        LoginImplAPI.channelLogin(uid, loginUin, loginToken, new ZwHttpCallback<GPUserBean>() {
                            @Override
                            public void onSuccess(GPUserBean data) {
                                // Only server code 200 counts as a login; it fills
                                // ZwBaseInfo.gUser, which pay's order check reads.
                                if (data.getCode() == 200) {
                                    UserData userData = new UserData();
                                    userData.setUser_id(String.valueOf(data.getData().getUid()));
                                    // The server uid is written back to preferences so the next
                                    // login sends it.
                                    ZwUtils.setSharePreferences(activity, "uid", String.valueOf(data.getData().getUid()));
                                    userData.setAccess_token(data.getData().getAccess_token());
                                    userData.setUsername(data.getData().getUsername());
                                    userData.setPassword(data.getData().getPassword());
                                    userData.setSdk_token(data.getData().getSdk_token());
                                    ZwBaseInfo.gUser = userData;
                                    // The flag passed to channelCallbackCp is true only when the
                                    // server returned no password, which is then saved as an empty
                                    // string.
                                    if (data.getData().getPassword() != null) {
                                        ZwGetAccountUtil.saveChannelLoginInfo(activity, data.getData().getUsername(), data.getData().getPassword(), String.valueOf(data.getData().getUid()), data.getData().getSdk_token());
                                        ZwLoginControl.getInstance().channelCallbackCp(false);
                                    } else {
                                        ZwGetAccountUtil.saveChannelLoginInfo(activity, data.getData().getUsername(), "", String.valueOf(data.getData().getUid()), data.getData().getSdk_token());
                                        ZwLoginControl.getInstance().channelCallbackCp(true);
                                    }
                                } else {
                                    // Code and message are appended with no separator, so code 401
                                    // and message "x" show as "登录失败！401x".
                                    ToastUtil.showShort(activity, "登录失败！" + data.getCode() + data.getMessage());
                                    ZwSDK.getInstance().onResult(5, "guopan login fail");
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.showShort(activity, "登录失败！" + msg);
                                ZwSDK.getInstance().onResult(5, "guopan login fail");
                            }
                        });
                    } else {
                        // A cancelled or failed channel login is a login failure (5) too.
                        ZwSDK.getInstance().onResult(5, "guopan login fail");
                    }
                }
            });
        }
    }


    /**
     * 注销
     */
    public void logout() {
        Log.e(TAG, "guopan logout success");
        // Token fields are cleared only when a token exists; the preference update, result 8 and
        // callback removal below happen either way.
        if (ZwSDK.getInstance().getZWToken() != null) {
            ZwSDK.getInstance().getZWToken().setExtension(null);
            ZwSDK.getInstance().getZWToken().setSdkUserID(null);
            ZwSDK.getInstance().getZWToken().setSdkUsername(null);
            ZwSDK.getInstance().getZWToken().setToken(null);
            ZwSDK.getInstance().getZWToken().setSuc(false);
            ZwSDK.getInstance().getZWToken().setUserID(0L);
            ZwSDK.getInstance().getZWToken().setUsername(null);
            ZwSDK.getInstance().setUserNull();
        }
        // Turns auto-login off, using the activity stored by initSDK.
        ZwUtils.setSharePreferences(activity, "fenledor_auto_login", false);
        ZwSDK.getInstance().onResult(8, "logout success");
        // Pending tasks on the shared handler thread are dropped after the result has been sent.
        HandlerThreadUtils.getInstance().removeCallbacks();
    }

    /**
     * 过盘提交角色数据
     *
     * @param extraData
     */

    public void submitExtraData(ZwUserExtraData extraData) {
        Log.d(TAG, "RoleID : " + extraData.getRoleID());
        Log.d(TAG, "RoleName : " + extraData.getRoleName());
        Log.d(TAG, "RoleLevel : " + extraData.getRoleLevel());
        Log.d(TAG, "ServerID : " + extraData.getServerID());
        Log.d(TAG, "ServerName : " + extraData.getServerName());
        // Level, id, nickname and server fields are copied as they are from the extra data.
        GPSDKPlayerInfo info = new GPSDKPlayerInfo();
        info.mGameLevel = extraData.getRoleLevel();
        info.mPlayerId = extraData.getRoleID();
        info.mPlayerNickName = extraData.getRoleName();
        info.mServerId = extraData.getServerID();
        info.mServerName = extraData.getServerName();
        // The data type must be non-null; "createrole" maps to 102, "entergame" to 100, "levelup"
        // to 101, and any other type leaves mType at its default.
        if (extraData.getDataType().equals("createrole")) {
            info.mType = 102;
        } else if (extraData.getDataType().equals("entergame")){
            info.mType = 100;
        } else if(extraData.getDataType().equals("levelup")){
            info.mType = 101;
        }
        // Needs mIGPApi set by the init callback; the upload result is ignored.
        mIGPApi.uploadPlayerInfo(info, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {

            }
        });
    }


    /**
     * 过盘充值
     *
     * @param activity
     * @param payParams
     */

    public void pay(final Activity activity, ZwPayParams payParams) {
        Log.d(TAG, "OrderID : " + payParams.getOrderID());
        // Price is scaled by 100 only for this log line; the payment gets the unscaled value, so
        // 6.0 is logged as 600.0 and sent as 6.0.
        Log.d(TAG, "Price : " + (payParams.getPrice() * 100.0f));
        Log.d(TAG, "ProductDesc : " + payParams.getProductDesc());
        Log.d(TAG, "ProductName : " + payParams.getProductName());
        Log.d(TAG, "callbackUrl : " + callbackUrl);

        final String mItemName = payParams.getProductName();
        String mPaymentDes = payParams.getProductDesc();
        float mItemPrice = payParams.getPrice();
        // Current and original price are both the game's price.
        float mItemOrigPrice = payParams.getPrice();
        String mItemId = payParams.getProductId();
        // The serial number is the game's order id, which setOrderId also keeps.
        setOrderId(payParams.getOrderID());
        // Final so the pay callback checks this order even if a later pay call changes orderId.
        final String mSerialNumber = getOrderId();
        String mPlayerId = payParams.getRoleId();
        String mPlayerNickName = payParams.getRoleName();
        String mServerId = payParams.getServerId();
        String mServerName = payParams.getServerName();
        // The rate is fixed here and does not come from payParams.
        float mRate = 10.0f;

        GPSDKGamePayment gpPayParam = new GPSDKGamePayment();
        gpPayParam.mItemName = mItemName;
        gpPayParam.mPaymentDes = mPaymentDes;
        gpPayParam.mItemPrice = mItemPrice;
        gpPayParam.mItemOrigPrice = mItemOrigPrice;
        gpPayParam.mItemId = mItemId;
        gpPayParam.mSerialNumber = mSerialNumber;
        gpPayParam.mPlayerId = mPlayerId;
        gpPayParam.mPlayerNickName = mPlayerNickName;
        gpPayParam.mServerId = mServerId;
        gpPayParam.mServerName = mServerName;
        gpPayParam.mRate = mRate;
        // The activity passed in, not the one stored by initSDK, is handed to the GP API and used
        // for the toasts in the callback.
        gpPayParam.mCurrentActivity = activity;

        Log.e(TAG, "pay: " + gpPayParam);

        // Needs mIGPApi set by the init callback. Result 0 goes to a server check that decides
        // between 10 and 11, 4 and 1000 report 11 directly, and any other code is only logged and
        // sends no result.
        mIGPApi.buy(gpPayParam, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult gpPayResult) {
                switch (gpPayResult.mErrCode) {
                    case 0:
                        // This checks the order just paid. It needs ZwBaseInfo.gUser, which only a
                        // successful login sets.
                        PayImplApi.channelCheckOrder(ZwBaseInfo.gUser.getSdk_token(), mSerialNumber, loginUin, new ZwHttpCallback<GPPayResultBean>() {
                            @Override
                            public void onSuccess(GPPayResultBean data) {
                                // Only server code 200 confirms the payment; any other code or a
                                // failed request reports 11.
                                if (data.getCode() == 200) {
                                    ToastUtil.showShort(activity, "支付成功！");
                                    ZwSDK.getInstance().onResult(10, "guopan pay success");
                                } else {
                                    ToastUtil.showShort(activity, "支付失败，请联系客服。" + data.getCode() + data.getMessage());
                                    ZwSDK.getInstance().onResult(11, "guopan pay fail");
                                }
                            }

                            @Override
                            public void onFailed(String msg) {
                                ToastUtil.showShort(activity, "支付失败，请联系客服。" + msg);
                                ZwSDK.getInstance().onResult(11, "guopan pay fail");
                            }
                        });
                        break;
                    case 4:
                        // 用户主动取消支付
                        ToastUtil.showShort(activity, "取消支付！");
                        ZwSDK.getInstance().onResult(11, "guopan pay fail");
                        break;
                    case 1000:
                        // 内部错误
                        ToastUtil.showShort(activity, "果盘内部错误");
                        ZwSDK.getInstance().onResult(11, "guopan pay fail");
                        break;
                }
                // Logged after the switch, for every result code.
                Log.e(TAG, "onPayFinish: " + gpPayResult.mErrCode);
            }
        });
    }

    public void exit() {
        // Without an initialised API, exit does nothing.
        if (mIGPApi != null) {
            mIGPApi.exit(new IGPExitObsv() {
                @Override
                public void onExitFinish(GPExitResult gpExitResult) {
                    // Only result 1 ends the game; any other result leaves it running.
                    switch (gpExitResult.mResultCode) {
                        case 1:
                            // 用户选择确定退出
                            exitGameProcess(ZwSDK.getInstance().getContext());
                            break;
                    }
                }
            });
        }
    }

    /*******************游戏退出*********************/


    private List<Integer> getGameProcessId(Context context) {
        // Collects pids of processes whose name equals the package name exactly, so a process
        // named like "pkg:remote" does not match.
        List<Integer> gamePidList = new ArrayList<>();
        Iterator<ActivityManager.RunningAppProcessInfo> runningAppProcesses = getRunningAppProcessInfos(context);
        // Null stands for no running processes and gives an empty list.
        if (runningAppProcesses != null) {
            String pkgName = context.getPackageName();
            while (runningAppProcesses.hasNext()) {
                ActivityManager.RunningAppProcessInfo ai = runningAppProcesses.next();
                if (ai.processName.equals(pkgName)) {
                    gamePidList.add(ai.pid);
                }
            }
        }
        return gamePidList;
    }

    private static Iterator<ActivityManager.RunningAppProcessInfo> getRunningAppProcessInfos(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = am.getRunningAppProcesses();
        // Both a null and an empty list give null, so the caller needs only one check.
        if (appProcessInfoList == null || appProcessInfoList.isEmpty()) {
            return null;
        }
        return appProcessInfoList.iterator();
    }

    private void exitGameProcess(final Context context) {
        try {
            // Pids are gathered before the activity is finished.
            List<Integer> pids = getGameProcessId(context);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // finish is skipped when the activity is already finishing.
                if (!activity.isFinishing())
                    activity.finish();
            }
            Iterator<Integer> iter = pids.iterator();
            while (iter.hasNext()) {
                int pid = iter.next();
                // A pid of 0 is never passed to killProcess.
                if (pid != 0)
                    android.os.Process.killProcess(pid);
            }
            // Ends this process even if no pid matched; any exception on the way is dropped, so
            // exit never reports a failure.
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
