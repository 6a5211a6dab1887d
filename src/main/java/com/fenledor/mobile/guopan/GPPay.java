/*
 * Payment adapter that passes each pay request, with the ZwSDK context, to GPSDK and claims
 * support for any method name.
 */
package com.fenledor.mobile.guopan;

import com.fenledor.game.sdk.ZwPay;
import com.fenledor.game.sdk.ZwPayParams;
import com.fenledor.game.sdk.ZwSDK;

public class GPPay implements ZwPay {
    @Override
    public void pay(ZwPayParams data) {
        GPSDK.getInstance().pay(ZwSDK.getInstance().getContext(), data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
