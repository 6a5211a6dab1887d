package com.fenledor.mobile.net;

public interface ZwHttpCallback<T> {
    /** Every reply the server gave, whatever its code. */
    void onSuccess(T data);

    /** The request itself failed: server unreachable or a bad reply. */
    void onFailed(String msg);
}
