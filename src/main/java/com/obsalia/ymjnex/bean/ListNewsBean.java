/*
 * News list in which data holds one row per item, each with an id, a title and a list of image
 * URLs. Because imgUrl is a list, a row can carry several images or none.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/*资讯列表*/
public class ListNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private List<String> imgUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }
    }
}
