// Stand-in for the game SDK layer: the user part that a channel plug-in extends.
package com.fenledor.game.sdk;

public abstract class ZwUserAdapter {
    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void submitExtraData(ZwUserExtraData extraData);

    public abstract void exit();

    public abstract boolean isSupportMethod(String methodName);
}
