/*
 * Receives the channel-login reply. Gson fills each field from the JSON key with the same name,
 * and the account sits under the "data" key.
 */
package com.fenledor.mobile.net.entity;

public class GPUserBean {
    private int code;
    private String message;
    /**
     * Null when the reply has no data key, as in the test server's 401 answer.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private long uid;
        /**
         * The underscored names must match the reply's keys exactly, since a default Gson applies
         * no naming policy.
         */
        private String access_token;
        private String username;
        private String password;
        private String sdk_token;

        public long getUid() {
            return uid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getSdk_token() {
            return sdk_token;
        }
    }
}
