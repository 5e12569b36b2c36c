/*
 * Node detail under data: patient name and card, plus three parallel groups, each a remark and an
 * image list, prefixed cn, sst and qt. Everything is read through getters only.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of APP.VIEWNODE32 (node I, code 32): the patient and three image sets (cn, sst, qt), each
 * with a remark.
 */
public class INodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        /**
         * Remarks pair with image lists by prefix: cnRemark goes with cnImgArr, sstRemark with
         * sstImgArr, qtRemark with qtImgArr.
         */
        private String cnRemark;
        private String sstRemark;
        private String qtRemark;
        /**
         * The image lists reuse ANodeDetail's entry type.
         */
        private List<ANodeDetail.DataBean.ImgArrBean> cnImgArr;
        private List<ANodeDetail.DataBean.ImgArrBean> sstImgArr;
        private List<ANodeDetail.DataBean.ImgArrBean> qtImgArr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getCnRemark() {
            return cnRemark;
        }

        public String getSstRemark() {
            return sstRemark;
        }

        public String getQtRemark() {
            return qtRemark;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getCnImgArr() {
            return cnImgArr;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getSstImgArr() {
            return sstImgArr;
        }

        public List<ANodeDetail.DataBean.ImgArrBean> getQtImgArr() {
            return qtImgArr;
        }
    }
}
