package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of GETUSERINFO / VIEWNODEINFO: one order node's patient fields, remark, operate time and
 * images. ImgArrBean is the image entry every node screen lists.
 */
public class ANodeDetail {
    /**
     * Filled only by parsing; no setter exists.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String userTel;
        private String idCard;
        private String hospital;
        private String doctor;
        private String operateTime;
        private String remark;
        private List<ImgArrBean> imgArr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getRemark() {
            return remark;
        }

        public List<ImgArrBean> getImgArr() {
            return imgArr;
        }

        /**
         * An image entry pairs an id with a URL. Neither can change after construction, because
         * there are no setters.
         */
        public static class ImgArrBean {
            private String imgId;
            private String imgUrl;

            /**
             * Lets code create an entry directly from an id and a URL.
             */
            public ImgArrBean(String imgId, String imgUrl) {
                this.imgId = imgId;
                this.imgUrl = imgUrl;
            }

            public String getImgId() {
                return imgId;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
