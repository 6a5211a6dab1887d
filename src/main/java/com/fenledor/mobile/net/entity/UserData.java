/*
 * Holds the signed-in player kept in ZwBaseInfo.gUser. ZwLoginControl copies its id, name and
 * access token into the game's token.
 */
package com.fenledor.mobile.net.entity;

public class UserData {
    /**
     * Kept as text. ZwLoginControl runs Long.parseLong on it, so a null or non-numeric id throws
     * there.
     */
    private String user_id;
    private String access_token;
    private String username;
    private String password;
    /**
     * GPSDKTest marks orders paid under this token and then expects pay success, so the order
     * check sends this value as sdk_token.
     */
    private String sdk_token;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }
}
