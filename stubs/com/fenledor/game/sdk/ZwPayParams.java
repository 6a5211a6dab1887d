// Stand-in for the game SDK layer: the payment that the game fills in.
package com.fenledor.game.sdk;

public class ZwPayParams {
    private final String orderID;
    private final float price;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final String roleId;
    private final String roleName;
    private final String serverId;
    private final String serverName;

    public ZwPayParams(String orderID, float price, String productId, String productName, String productDesc,
                       String roleId, String roleName, String serverId, String serverName) {
        this.orderID = orderID;
        this.price = price;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getOrderID() {
        return orderID;
    }

    public float getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
