// Stand-in for the channel SDK: login result.
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;
}
