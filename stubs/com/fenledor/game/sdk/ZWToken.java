// Stand-in for the game SDK layer: the signed-in player's token that the game reads.
package com.fenledor.game.sdk;

public class ZWToken {
    private String extension;
    private String sdkUserID;
    private String sdkUsername;
    private String token;
    private boolean suc;
    private long userID;
    private String username;

    public String getToken() {
        return token;
    }

    public long getUserID() {
        return userID;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setSdkUsername(String sdkUsername) {
        this.sdkUsername = sdkUsername;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
