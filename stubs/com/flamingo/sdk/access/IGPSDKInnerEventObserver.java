// Stand-in for the channel SDK: observer of the SDK's own account events.
package com.flamingo.sdk.access;

public interface IGPSDKInnerEventObserver {
    void onSdkSwitchAccount();

    void onSdkLogout();
}
