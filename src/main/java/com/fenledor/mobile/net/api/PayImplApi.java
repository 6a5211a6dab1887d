/*
 * Wraps the order check as one ZwHttp post to /channel/checkOrder. Its JSON reply becomes a
 * GPPayResultBean, delivered on the main thread.
 */
package com.fenledor.mobile.net.api;

import com.fenledor.mobile.net.ZwHttp;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.GPPayResultBean;

public class PayImplApi {
    /** Asks the account server whether the order is paid. */
    public static void channelCheckOrder(String sdkToken, String orderId, String loginUin, ZwHttpCallback<GPPayResultBean> callback) {
        // A null argument drops its field from the form.
        ZwHttp.post("/channel/checkOrder", GPPayResultBean.class, callback,
                "sdk_token", sdkToken, "order_id", orderId, "login_uin", loginUin);
    }
}
