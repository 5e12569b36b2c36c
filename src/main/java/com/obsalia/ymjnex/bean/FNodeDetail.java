package com.obsalia.ymjnex.bean;

/**
 * Answer of APP.VIEWNODE7 (node F, code 7): the patient and the apheresis (dcDate) and COI times.
 */
public class FNodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String dcDate;
        private String coiDate;

        public String getUserName() {
            return userName;
        }

        public String getDcDate() {
            return dcDate;
        }

        public String getCoiDate() {
            return coiDate;
        }
    }
}
