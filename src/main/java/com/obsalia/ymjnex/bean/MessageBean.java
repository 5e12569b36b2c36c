/*
 * Notice list with one DataBean per notice under data. Each row holds an id, title, content,
 * creation date and an int read flag, all read through getters.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * One page of the user's notices (LISTUSERNOTICE).
 */
public class MessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String content;
        private String createDate;
        /** 0 unread, 1 read */
        private int read;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * The flag is an int, so a key missing from the answer leaves 0, which reads as unread.
         */
        public int getRead() {
            return read;
        }
    }
}
