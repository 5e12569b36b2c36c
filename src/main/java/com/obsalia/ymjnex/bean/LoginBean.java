package com.obsalia.ymjnex.bean;

/**
 * LOGIN, YZMLOGIN, CHECKWXID, WXLOGIN: the logged-in user (an empty id from CHECKWXID means no
 * user is bound to that WeChat id).
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String access_token;
        private int roleCode;

        public String getId() {
            return id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public int getRoleCode() {
            return roleCode;
        }
    }
}
