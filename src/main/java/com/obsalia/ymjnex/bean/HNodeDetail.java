/*
 * Node detail under data. Each per-party entry in arr holds four groups, and each group has a
 * remark, images and files. Unlike the other beans, ArrBean exposes public fields with no getters,
 * so code reads and writes them directly. FileArrBean adds a fileId and a constructor, so file
 * entries can be built in code.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of APP.VIEWNODE31 (node H, code 31): the patient, the viewer's party (shenfen, czrName)
 * and one ArrBean per party with its four sections (fp, shtxd, yjbg and the other one), each a
 * remark, images and PDF files.
 */
public class HNodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String shenfen;
        private String czrName;
        private String jwin;
        private List<ArrBean> arr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getShenfen() {
            return shenfen;
        }

        public String getCzrName() {
            return czrName;
        }

        public String getJwin() {
            return jwin;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        /**
         * Each group is three members sharing a prefix (fp, shtxd, yjbg). The unprefixed remark,
         * imgArr and fileArr form the fourth group.
         */
        public static class ArrBean {
            public String shenfen;
            public String czrName;
            public String time;
            public String fpRemark;
            public List<ANodeDetail.DataBean.ImgArrBean> fpImgArr;
            public List<FileArrBean> fpFileArr;
            public String shtxdRemark;
            public List<ANodeDetail.DataBean.ImgArrBean> shtxdImgArr;
            public List<FileArrBean> shtxdFileArr;
            public String yjbgRemark;
            public List<ANodeDetail.DataBean.ImgArrBean> yjbgImgArr;
            public List<FileArrBean> yjbgFileArr;
            public String remark;
            public List<ANodeDetail.DataBean.ImgArrBean> imgArr;
            public List<FileArrBean> fileArr;
        }

        /**
         * Carries fileId beyond ENodeDetail's FileArrBean. All three values are fixed at
         * construction because there are no setters.
         */
        public static class FileArrBean {
            private String fileId;
            private String fileUrl;
            private String fileName;

            public FileArrBean(String fileId, String fileUrl, String fileName) {
                this.fileId = fileId;
                this.fileUrl = fileUrl;
                this.fileName = fileName;
            }

            public String getFileId() {
                return fileId;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getFileName() {
                return fileName;
            }
        }
    }
}
