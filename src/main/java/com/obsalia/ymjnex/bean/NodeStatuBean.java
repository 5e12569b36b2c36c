/*
 * Order status answer. Unlike the other answers, the header fields sit at the top level beside
 * data, and data is the node list. Each DataBean describes one node: ids, code, name, remark, two
 * times and the int flags isView and isEdit. All values are read through getters.
 */
package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * Answer of VIEWUSERORDER: the order's header (top-level fields) and its node list.
 */
public class NodeStatuBean {
    private String patientCard;
    private String userName;
    private String hospital;
    private String jwin;
    private String doctorName;
    /**
     * The node list, kept in the order the answer gives.
     */
    private List<DataBean> data;

    public String getPatientCard() {
        return patientCard;
    }

    public String getUserName() {
        return userName;
    }

    public String getHospital() {
        return hospital;
    }

    public String getJwin() {
        return jwin;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * userOrderNodeId identifies this node within the order. nodeCode is an int such as 7 or
         * 31, the same codes the node detail beans name for their VIEWNODE requests.
         */
        private String userOrderNodeId;
        private int nodeCode;
        private String nodeName;
        private String nodeRemark;
        private String operateTime;
        private String coiYyTime;
        /**
         * isView and isEdit are ints, so a key missing from the answer leaves 0.
         */
        private int isView;
        private int isEdit;

        public String getUserOrderNodeId() {
            return userOrderNodeId;
        }

        public int getNodeCode() {
            return nodeCode;
        }

        public String getNodeName() {
            return nodeName;
        }

        public String getNodeRemark() {
            return nodeRemark;
        }

        public String getOperateTime() {
            return operateTime;
        }

        public String getCoiYyTime() {
            return coiYyTime;
        }

        public int getIsView() {
            return isView;
        }

        public int getIsEdit() {
            return isEdit;
        }
    }
}
