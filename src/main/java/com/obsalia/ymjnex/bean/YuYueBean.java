package com.obsalia.ymjnex.bean;

import java.util.List;

/**
 * One page of appointments (LISTUSERYUYUE, VIEWCURRDATEUSERLIST), with what the user may do on the
 * appointments tab: isAdd "1" shows the add icon, isView 1 the calendar icon.
 */
public class YuYueBean {
    private List<DataBean> data;
    private String isAdd;
    public int isView;

    public List<DataBean> getData() {
        return data;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public static class DataBean {
        private String id;
        /** 单采 COE centre */
        private String dcylzx;
        private String createDate;
        private String hzName;
        private String idCard;
        private String dcTime;
        private String coiTime;
        /** 0 审核中, 1 审核成功, 2 取消, 4 修改, 5 已完成 */
        private int appState;

        public String getId() {
            return id;
        }

        public String getDcylzx() {
            return dcylzx;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHzName() {
            return hzName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getDcTime() {
            return dcTime;
        }

        public String getCoiTime() {
            return coiTime;
        }

        public int getAppState() {
            return appState;
        }
    }
}
