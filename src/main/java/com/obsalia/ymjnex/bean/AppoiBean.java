package com.obsalia.ymjnex.bean;

/**
 * One appointment as its detail screen shows it (VIEWUSERYUYUE).
 */
public class AppoiBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String dcTime;
        private String dcHospital;
        private String hsHospital;
        private String userName;
        private String appRemark;

        public String getDcTime() {
            return dcTime;
        }

        public String getDcHospital() {
            return dcHospital;
        }

        public String getHsHospital() {
            return hsHospital;
        }

        public String getUserName() {
            return userName;
        }

        public String getAppRemark() {
            return appRemark;
        }
    }
}
