/*
 * Holds a parsed answer's data, one link and a list of picture URLs, with getters only, so the
 * fields are set by reflection, as Gson does in ZHttp.getRetDetail.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/*资讯分享*/
public class ShareNewsBea {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String httpUrl;
        private List<String> imgUrl;

        public String getHttpUrl() {
            return httpUrl;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }
    }
}
