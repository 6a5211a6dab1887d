// Stand-in for the channel SDK: exit result.
package com.flamingo.sdk.access;

public class GPExitResult {
    public int mResultCode;
}
