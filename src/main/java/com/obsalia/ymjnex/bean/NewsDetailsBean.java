/*
 * One news item under data: title, content and a list of video URLs. Because mp4Url is a list, an
 * item may carry several videos or none.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/*资讯详情*/
public class NewsDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private List<String> mp4Url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<String> getMp4Url() {
            return mp4Url;
        }
    }
}
