/*
 * Node detail with a top-level part for the viewer and a per-party list arr. Each ArrBean repeats
 * code, shenfen and czrName for its own party, so entries can be told apart by party. Images,
 * supplement images (bcImgArr) and files each have their own list. FileArrBean sits at the outer
 * level, with only getters and no constructor.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of VIEWNODE5: the node's patient, the viewer's own party (shenfen, czrName, code) and one
 * ArrBean per party with its images, remark and time (code 4 also bcImgArr).
 */
public class ENodeDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String patientCard;
        private String jwin;
        private String shenfen;
        private String czrName;
        /**
         * The viewer's party code, the same kind of int as ArrBean.code.
         */
        private int code;
        private List<ArrBean> arr;

        public String getUserName() {
            return userName;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getJwin() {
            return jwin;
        }

        public String getShenfen() {
            return shenfen;
        }

        public String getCzrName() {
            return czrName;
        }

        public int getCode() {
            return code;
        }

        public List<ArrBean> getArr() {
            return arr;
        }

        public static class ArrBean {
            private int code;
            private String shenfen;
            private String czrName;
            private String remark;
            private String time;
            private List<ANodeDetail.DataBean.ImgArrBean> imgArr;
            /**
             * bcImgArr sits beside imgArr in every entry, but per the class note it carries images
             * only for code 4.
             */
            private List<ANodeDetail.DataBean.ImgArrBean> bcImgArr;
            /**
             * Files use FileArrBean, a name and URL pair, rather than the image entry type.
             */
            private List<FileArrBean> fileArr;

            public int getCode() {
                return code;
            }

            public String getShenfen() {
                return shenfen;
            }

            public String getCzrName() {
                return czrName;
            }

            public String getRemark() {
                return remark;
            }

            public String getTime() {
                return time;
            }

            public List<ANodeDetail.DataBean.ImgArrBean> getImgArr() {
                return imgArr;
            }

            public List<ANodeDetail.DataBean.ImgArrBean> getBcImgArr() {
                return bcImgArr;
            }

            public List<FileArrBean> getFileArr() {
                return fileArr;
            }
        }
    }

    /**
     * Referenced as ENodeDetail.FileArrBean. It is a different type from
     * HNodeDetail.DataBean.FileArrBean, which also has a fileId, so the two can't be swapped.
     */
    public static class FileArrBean {
        private String fileName;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
