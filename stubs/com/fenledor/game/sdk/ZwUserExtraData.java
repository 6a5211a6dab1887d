// Stand-in for the game SDK layer: the role data that the game fills in.
package com.fenledor.game.sdk;

public class ZwUserExtraData {
    private final String dataType;
    private final String roleID;
    private final String roleName;
    private final String roleLevel;
    private final String serverID;
    private final String serverName;

    public ZwUserExtraData(String dataType, String roleID, String roleName, String roleLevel,
                           String serverID, String serverName) {
        this.dataType = dataType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }
}
