package com.fenledor.mobile.platform;

import com.fenledor.game.sdk.ZWToken;
import com.fenledor.game.sdk.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.net.entity.UserData;

public class ZwLoginControl {

    private static final ZwLoginControl instance = new ZwLoginControl();

    public static ZwLoginControl getInstance() {
        return instance;
    }

    /**
     * Ends the channel login: the signed-in player becomes the game's token and the game is told
     * of the login success, and whether the account came without a password.
     */
    public void channelCallbackCp(boolean noPassword) {
        UserData user = ZwBaseInfo.gUser;
        ZWToken token = new ZWToken();
        token.setUserID(Long.parseLong(user.getUser_id()));
        token.setSdkUserID(user.getUser_id());
        token.setUsername(user.getUsername());
        token.setSdkUsername(user.getUsername());
        token.setToken(user.getAccess_token());
        token.setSuc(true);
        ZwSDK.getInstance().setZWToken(token);
        ZwSDK.getInstance().onResult(4, "guopan login success" + (noPassword ? ", no password" : ""));
    }
}
