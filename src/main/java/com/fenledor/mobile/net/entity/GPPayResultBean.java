/*
 * Gson fills code and message from the order-check reply's JSON fields of the same names.
 */
package com.fenledor.mobile.net.entity;

public class GPPayResultBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
