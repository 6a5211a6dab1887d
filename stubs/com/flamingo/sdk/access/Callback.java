// Stand-in for the channel SDK: receives the SDK.
package com.flamingo.sdk.access;

public interface Callback {
    void onCallBack(IGPApi igpApi);
}
