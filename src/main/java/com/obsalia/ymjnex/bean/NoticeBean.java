package com.obsalia.ymjnex.bean;

/**
 * The user's notice switches (GETNOTICE): 1 on, anything else off.
 */
public class NoticeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 推送通知 */
        private int tsNotice;
        /** 短信通知 */
        private int smsNotice;

        public int getTsNotice() {
            return tsNotice;
        }

        public int getSmsNotice() {
            return smsNotice;
        }
    }
}
