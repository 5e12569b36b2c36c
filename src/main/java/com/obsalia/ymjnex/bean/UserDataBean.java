/*
 * Holds the user profile answer under data: role code, contact and identity fields, work unit and
 * department, picture id and URL, and the patient-or-family choice. Every field has a getter and
 * none has a setter, so a reflective parser such as Gson fills them. A JSON key that is missing
 * leaves a String null and an int 0, which for code reads as 患者 and for isJiashu as not chosen.
 */
package com.obsalia.ymjnex.bean;

/**
 * The logged-in user's profile (VIEWUSERINFO).
 */
public class UserDataBean {
    /**
     * Null when the answer carried no data object, so getData() must be checked before reading any
     * field through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 角色: 0 患者, 1 医生, 2 护士, above 2 staff with a department */
        private int code;
        private String wxId;
        private String userName;
        private String userTel;
        private String userSex;
        private String userMail;
        private String unitName;
        private String deptName;
        private String idCard;
        private String shenfen;
        private String qsName;
        private String imgId;
        private String imgUrl;
        /** 1 患者本人, 2 患者家属, 0 not chosen */
        private int isJiashu;

        public int getCode() {
            return code;
        }

        public String getWxId() {
            return wxId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserMail() {
            return userMail;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getShenfen() {
            return shenfen;
        }

        public String getQsName() {
            return qsName;
        }

        public String getImgId() {
            return imgId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Only 1 and 2 are real choices; 0 means the user has not picked one yet, so a screen can
         * ask again.
         */
        public int getIsJiashu() {
            return isJiashu;
        }
    }
}
