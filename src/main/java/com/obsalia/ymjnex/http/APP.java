/*
 * Holds the server base address and the relative path of every endpoint, grouped by area: login,
 * my account, discover, appointments and nodes. ZHttp builds each request URL as HOST followed by
 * one of these paths, so the paths carry no leading slash and HOST must end with one.
 */
package com.obsalia.ymjnex.http;

/**
 * 接口地址. HOST is a setting: the system property "app.host", else the stand-in server on this
 * machine.
 */
public class APP {
    public static String HOST = System.getProperty("app.host", "http://127.0.0.1:8080/");

    //登录
    public static final String GETBANNER = "app/getBanner";
    public static final String GETYZMCODE = "app/getYzmCode";
    public static final String LOGIN = "app/login";
    public static final String YZMLOGIN = "app/yzmLogin";
    public static final String REGISTER = "app/register";
    public static final String FINDPWD = "app/findPwd";
    public static final String CHECKWXID = "app/checkWxId";
    public static final String WXLOGIN = "app/wxLogin";
    //我的
    public static final String VIEWUSERINFO = "app/viewUserInfo";
    public static final String SAVEUSERINFO = "app/saveUserInfo";
    public static final String BINDWEIXIN = "app/bindWeixin";
    public static final String LISTUSERNOTICE = "app/listUserNotice";
    public static final String VIEWUSERNOTICE = "app/viewUserNotice";
    public static final String UPDATENOTICESTATE = "app/updateNoticeState";
    public static final String NOREADCOUNT = "app/noReadCount";
    public static final String GETNOTICE = "app/getNotice";
    public static final String SETNOTICE = "app/setNotice";
    public static final String ACCOUNTCANCEL = "app/accountCancel";
    public static final String BINDUSERACCOUNT = "app/bindUserAccount";
    public static final String FEEDBACK = "app/feedback";
    /**
     * UPLOAD, UPLOADPDF and OCR are sent by ZHttp.file as multipart with one file part, not as
     * form fields, and their answers are read from data.
     */
    public static final String UPLOAD = "app/upload";
    public static final String UPLOADPDF = "app/uploadPdf";
    public static final String OCR = "app/ocr";
    //发现
    public static final String LISTNEWS = "app/listNews";
    public static final String VIEWNEWS = "app/viewNews";
    public static final String SHARENEWS = "app/shareNews";
    public static final String VIEWHOSPITAL = "app/viewHospital";
    public static final String VIEWDOCTOR = "app/viewDoctor";
    //预约
    public static final String LISTUSERYUYUE = "app/listUserYuyue";
    public static final String VIEWCALENDAR = "app/viewCalendar";
    public static final String EDITUSERYUYUE = "app/editUserYuyue";
    public static final String SAVEUSERYUYUE = "app/saveUserYuyue";
    public static final String VIEWUSERYUYUE = "app/viewUserYuyue";
    public static final String APPROVALUSERYUYUE = "app/approvalUserYuyue";
    public static final String VIEWCURRDATEUSERLIST = "app/viewCurrDateUserList";
    //节点
    public static final String LISTUSERACCOUNT = "app/listUserAccount";
    public static final String VIEWUSERORDER = "app/viewUserOrder";
    public static final String GETUSERINFO = "app/getUserInfo";
    public static final String VIEWNODEINFO = "app/viewNodeInfo";
    public static final String SAVENODEINFO = "app/saveNodeInfo";
    public static final String VIEWNODE4 = "app/viewNode4";
    public static final String SAVENODE4 = "app/saveNode4";
    public static final String VIEWNODE5 = "app/viewNode5";
    public static final String SAVENODE5 = "app/saveNode5";
    public static final String VIEWNODE7 = "app/viewNode7";
    public static final String SAVENODE7 = "app/saveNode7";
    public static final String VIEWNODE8 = "app/viewNode8";
    public static final String SAVENODE8 = "app/saveNode8";
    public static final String VIEWNODE31 = "app/viewNode31";
    public static final String SAVENODE31 = "app/saveNode31";
    public static final String VIEWNODE32 = "app/viewNode32";
    public static final String SAVENODE32 = "app/saveNode32";
    public static final String VIEWNODE33 = "app/viewNode33";
    public static final String SAVENODE33 = "app/saveNode33";
}
