package com.fenledor.mobile.base;

import com.fenledor.mobile.net.entity.UserData;

public class ZwBaseInfo {
    /** The signed-in player, set by the channel login. */
    public static UserData gUser;
    /** Base address of the game's account server, e.g. "http://host:port"; the game sets it. */
    public static String gServerUrl;
}
