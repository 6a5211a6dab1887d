// Stand-in for the channel SDK: player info upload result.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
