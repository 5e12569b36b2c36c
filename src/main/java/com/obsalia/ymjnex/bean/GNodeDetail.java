package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of APP.VIEWNODE8 (node G, code 8): the patient's name and ID number as checked, the COI
 * user's, a remark and the images.
 */
public class GNodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String coiUserName;
        private String coiPatientCard;
        private String remark;
        private List<ANodeDetail.DataBean.ImgArrBean> imgArr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getCoiUserName() {
            return coiUserName;
        }

        public String getCoiPatientCard() {
            return coiPatientCard;
        }

        public String getRemark() {
            return remark;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getImgArr() {
            return imgArr;
        }
    }
}
