/*
 * Holds one doctor's details as the server's answer carries them under data; nothing here sets a
 * field, so whatever builds the object fills them, and any field it leaves out reads back as null.
 */
package com.obsalia.ymjnex.bean;

/*医生详情*/
public class DoctorDetailsBean {
    /**
     * Null when the answer has no data object, so callers must check it before calling any getter
     * on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String imgUrl;
        private String keshi;
        private String zhiwei;
        private String hospital;
        /*擅长标签, 逗号分隔*/
        private String shanchangJJ;
        private String jianjie;
        private String shanchang;

        public String getUserName() {
            return userName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getKeshi() {
            return keshi;
        }

        public String getZhiwei() {
            return zhiwei;
        }

        public String getHospital() {
            return hospital;
        }

        /**
         * Returns the raw string unsplit; in Java, "".split(",") gives one empty element, not
         * none.
         */
        public String getShanchangJJ() {
            return shanchangJJ;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getShanchang() {
            return shanchang;
        }
    }
}
