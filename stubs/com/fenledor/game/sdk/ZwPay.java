// Stand-in for the game SDK layer: the pay part that a channel plug-in implements.
package com.fenledor.game.sdk;

public interface ZwPay {
    void pay(ZwPayParams data);

    boolean isSupportMethod(String methodName);
}
