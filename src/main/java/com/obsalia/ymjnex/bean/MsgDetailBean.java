/*
 * Holds one notice's title, content and creation date under data. These match MessageBean's row
 * fields without the id and read flag, and are read only through getters.
 */
package com.obsalia.ymjnex.bean;

/**
 * One notice (VIEWUSERNOTICE).
 */
public class MsgDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String createDate;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
