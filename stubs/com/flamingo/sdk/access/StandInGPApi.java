// Stand-in for the channel's sign-in and billing SDK: no channel service is reached. The game
// names the channel account that login signs in (with none, the player cancels), billing answers
// unpaid (4) unless a test sets payAnswer, and the exit dialog answers confirmed (1) unless the
// game sets exitAnswer.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StandInGPApi implements IGPApi {

    public static final StandInGPApi INSTANCE = new StandInGPApi();

    /** The channel account that login signs in. */
    public String accountUin;
    public String accountToken;
    public int payAnswer = 4;
    public int exitAnswer = 1;
    public GPSDKPlayerInfo lastPlayerInfo;
    public GPSDKGamePayment lastPayment;

    private String loginUin;
    private String loginToken;
    private IGPSDKInnerEventObserver eventObserver;

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv observer) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = appId == null || appKey == null ? 2 : 0;
        observer.onInitFinish(result);
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        eventObserver = observer;
    }

    /** The player signs out on the channel's side. */
    public void logoutOnChannel() {
        loginUin = null;
        loginToken = null;
        eventObserver.onSdkLogout();
    }

    @Override
    public void login(Context context, IGPUserObsv observer) {
        loginUin = accountUin;
        loginToken = accountToken;
        GPUserResult result = new GPUserResult();
        result.mErrCode = accountUin == null ? 1 : 0;
        observer.onFinish(result);
    }

    @Override
    public String getLoginUin() {
        return loginUin;
    }

    @Override
    public String getLoginToken() {
        return loginToken;
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer) {
        Log.d("GPApi", "player info: type " + info.mType + ", role " + info.mPlayerId + ", level " + info.mGameLevel);
        lastPlayerInfo = info;
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        Log.d("GPApi", "buy " + payment.mItemName + ", serial number " + payment.mSerialNumber);
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = payAnswer;
        observer.onPayFinish(result);
    }

    @Override
    public void exit(IGPExitObsv observer) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitAnswer;
        observer.onExitFinish(result);
    }
}
