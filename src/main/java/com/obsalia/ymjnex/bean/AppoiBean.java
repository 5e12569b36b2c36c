/*
 * Appointment payload under data, exposed read-only through getters. Display names (dcHospital,
 * hsHospital, userName) travel alongside ids (hzId, dcylzxId, hsylzxId), so a screen can show
 * names while keeping the ids.
 */
package com.obsalia.ymjnex.bean;

/**
 * One appointment as its detail screen shows it (VIEWUSERYUYUE), with the ids its edit saves back.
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
        private String hzId;
        /**
         * dcylzxId and hsylzxId share the dc and hs prefixes of dcHospital and hsHospital.
         */
        private String dcylzxId;
        private String hsylzxId;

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

        public String getHzId() {
            return hzId;
        }

        public String getDcylzxId() {
            return dcylzxId;
        }

        public String getHsylzxId() {
            return hsylzxId;
        }
    }
}
