// Stand-in for the channel SDK: init result.
package com.flamingo.sdk.access;

public class GPSDKInitResult {
    public int mInitErrCode;
}
