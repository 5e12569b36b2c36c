/*
 * Unlike most answers, data here is a list with one DataBean per row. Each row is read through
 * getters only.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of LISTUSERACCOUNT: the user's patients (one row per order).
 */
public class JDFBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String patientCard;
        private String userName;
        /**
         * currNode is a String here, whereas NodeStatuBean carries its node as an int nodeCode.
         */
        private String currNode;
        private String createDate;
        private String jwin;
        /**
         * An int, so a key missing from the answer leaves 0.
         */
        private int xinInfo;

        public String getId() {
            return id;
        }

        public String getPatientCard() {
            return patientCard;
        }

        public String getUserName() {
            return userName;
        }

        public String getCurrNode() {
            return currNode;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getJwin() {
            return jwin;
        }

        public int getXinInfo() {
            return xinInfo;
        }
    }
}
