package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of APP.VIEWNODE33 (node J, code 33): the patient, the discharge time (cyTime) and the
 * files.
 */
public class JNodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String cyTime;
        private List<ANodeDetail.DataBean.ImgArrBean> imgArr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getCyTime() {
            return cyTime;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getImgArr() {
            return imgArr;
        }
    }
}
