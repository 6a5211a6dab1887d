// Stand-in for the channel SDK: pay result.
package com.flamingo.sdk.access;

public class GPPayResult {
    public int mErrCode;
}
