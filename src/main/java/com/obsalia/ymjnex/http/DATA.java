/*
 * Stores the signed-in user's id, token, role code, alias, raw profile text and unread count in
 * the default SPUtils store, one key each, so they outlive a restart. Each getter falls back to an
 * empty string or 0 when its key was never written, and ZHttp sends getToken() as the token header
 * on every request.
 */
package com.obsalia.ymjnex.http;

import com.blankj.utilcode.util.SPUtils;

/**
 * 登录用户的数据, kept with SPUtils.
 */
public class DATA {
    public static String getUserId() {
        return SPUtils.getInstance().getString("userId", "");
    }

    public static void setUserId(String userId) {
        SPUtils.getInstance().put("userId", userId);
    }

    public static String getToken() {
        return SPUtils.getInstance().getString("token", "");
    }

    public static void setToken(String token) {
        SPUtils.getInstance().put("token", token);
    }

    /**
     * The default 0 is also the 患者 role code in UserDataBean, so an unset code reads the same as a
     * patient.
     */
    public static int getUserCode() {
        return SPUtils.getInstance().getInt("userCode", 0);
    }

    public static void setUserCode(int userCode) {
        SPUtils.getInstance().put("userCode", userCode);
    }

    public static String getAlias() {
        return SPUtils.getInstance().getString("alias", "");
    }

    public static void setAlias(String alias) {
        SPUtils.getInstance().put("alias", alias);
    }

    public static String getUserData() {
        return SPUtils.getInstance().getString("userData", "");
    }

    public static void setUserData(String userData) {
        SPUtils.getInstance().put("userData", userData);
    }

    /** 未读消息数 */
    public static int getRedCount() {
        return SPUtils.getInstance().getInt("redCount", 0);
    }

    public static void setRedCount(int redCount) {
        SPUtils.getInstance().put("redCount", redCount);
    }
}
