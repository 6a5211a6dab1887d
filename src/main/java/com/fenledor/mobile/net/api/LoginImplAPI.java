package com.fenledor.mobile.net.api;

import com.fenledor.mobile.net.ZwHttp;
import com.fenledor.mobile.net.ZwHttpCallback;
import com.fenledor.mobile.net.entity.GPUserBean;

public class LoginImplAPI {
    /** Signs the channel account in on the account server, which creates it on first sight. */
    public static void channelLogin(String uid, String loginUin, String loginToken, ZwHttpCallback<GPUserBean> callback) {
        ZwHttp.post("/channel/login", GPUserBean.class, callback,
                "uid", uid, "login_uin", loginUin, "login_token", loginToken);
    }
}
