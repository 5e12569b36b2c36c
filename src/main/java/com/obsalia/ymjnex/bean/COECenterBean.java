/*
 * Holds a COE centre's title and content together with its list of doctors, all under data and
 * read through getters. Each DoctorsBean carries an id beside its name, zhiwei and imgUrl.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/*COE中心及其医生*/
public class COECenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private List<DoctorsBean> doctors;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<DoctorsBean> getDoctors() {
            return doctors;
        }

        /**
         * One doctor row. The id tells apart doctors who share a name.
         */
        public static class DoctorsBean {
            private String id;
            private String name;
            private String zhiwei;
            private String imgUrl;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getZhiwei() {
                return zhiwei;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
