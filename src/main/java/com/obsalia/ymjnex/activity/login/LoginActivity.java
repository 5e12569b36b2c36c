/*
 * Drives the login screen, which has two tab modes: account and password, or phone and SMS code.
 * It also offers WeChat authorization. The selected tab sets `type`, which changes the second
 * input field and picks the request key and endpoint in `login`; `isCode` must be set by a
 * successful `getCode` before code mode can log in. The WeChat path runs in order: the click sends
 * an auth request, `onResume` picks up the stored response, then `getwxdata`, `getUserInfo` and
 * `checkWxId`. Every request reuses the inherited `map`, and both login paths store the user id,
 * token and role code in `DATA` before opening `MainActivity`.
 */
package com.obsalia.ymjnex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.BannerBean;
import com.obsalia.ymjnex.bean.GetCodeBean;
import com.obsalia.ymjnex.bean.LoginBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.CountDownButtonHelper;
import com.obsalia.ymjnex.util.Utils;
import com.obsalia.ymjnex.wxapi.WXEntryActivity;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.tv_tac)
    TextView tvTac;
    @BindView(R.id.et_ac)
    EditText etAc;
    @BindView(R.id.tv_tpw)
    TextView tvTpw;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.bt_login)
    QMUIRoundButton btLogin;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.layout)
    QMUIRoundLinearLayout layout;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;

    /**
     * 其他地方登陆跳过来的
     */
    public int isTO = 0;

    /**
     * The isTO extra is read back in initTab; any nonzero value shows the signed-in-elsewhere
     * dialog once the screen is built.
     */
    public static void start(Activity activity,int isTO) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("isTO",isTO);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTab();
    }

    private void initTab() {
        // A missing extra gives 0, so a plain launch shows no dialog.
        isTO=getIntent().getIntExtra("isTO",0);
        // Fires without waiting; on success three texts from the response are stored in SPUtils
        // under MZSM, YSTK and GYWM, and on error nothing is stored.
        getBanner();
        int height = QMUIDisplayHelper.dp2px(this, 2);
        int padding = QMUIDisplayHelper.dp2px(this, 16);
        // One builder serves both tabs, with the same color for normal and selected, so only the
        // text size (toPt(43) against toPt(69)) marks the selected tab.
        QMUITabBuilder builder = tab.tabBuilder().setColorAttr(R.attr.qmui_config_color_gray_9, R.attr.qmui_config_color_gray_9)
                .setTextSize(toPt(43), toPt(69));
        QMUITabIndicator indicator = new QMUITabIndicator(height, false, true);
        tab.setIndicator(indicator);
        tab.setMode(QMUITabSegment.MODE_SCROLLABLE);
        tab.setPadding(padding, 0, padding, 0);
        tab.addTab(builder.setText("账号登录").build(this));
        tab.addTab(builder.setText("验证码登录").build(this));
        tab.notifyDataChanged();
        // The tab is selected before the listener is added, so onTabSelected does not run here;
        // the initial password-mode state comes from the layout and from type's default of 0.
        tab.selectTab(0);
        tab.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // type is the only mode flag that onClick and login read; the tab listener is its
                // only writer in this class.
                type = index;
                switch (index) {
                    case 0:
                        tvTpw.setText("密码");
                        etPw.setHint("请输入8位数字、字母组合密码");
                        // Only this branch resets etAc's input type, and switching tabs clears
                        // neither the typed text nor isCode.
                        etPw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        etAc.setInputType(InputType.TYPE_CLASS_TEXT);
                        etPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        tvGetcode.setVisibility(View.GONE);
                        break;
                    case 1:
                        tvTpw.setText("验证码");
                        etPw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        etPw.setInputType(InputType.TYPE_CLASS_NUMBER);
                        etPw.setHint("请输入6位数验证码");
                        tvGetcode.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });

        // WXapi is static and is set on every initTab, so it exists before the WeChat button can
        // be tapped.
        WXapi = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID);
        WXapi.registerApp(WXEntryActivity.WX_APP_ID);

        if (isTO!=0){
            new QMUIDialog.MessageDialogBuilder(this).setTitle("账号已在其他设备登录")
                    .setMessage("")
                    .setSkinManager(QMUISkinManager.defaultInstance(this))
                    .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .create(R.style.QMUI_Dialog).show();
        }
    }

    private void getBanner() {
        ZHttp.getInstance().post(APP.GETBANNER, map, BannerBean.class, new ZHttp.ZCallbacks<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {
                SPUtils.getInstance().put("MZSM",bean.getData().getMzsm());
                SPUtils.getInstance().put("YSTK",bean.getData().getYstk());
                SPUtils.getInstance().put("GYWM",bean.getData().getGywm());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @OnClick({R.id.tv_cb, R.id.tv_sysc, R.id.bt_login, R.id.tv_zc, R.id.tv_zh, R.id.iv_wx,R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cb:
                cbXy.setChecked(!cbXy.isChecked());
                break;
            case R.id.bt_login:
                // Checks run in order, and the first failure shows its message and stops. Example:
                // in code mode (type 1) with both fields filled and the box checked but no code
                // requested yet, isCode is false and the user is told to get a code first.
                if (TextUtils.isEmpty(etAc.getText().toString()))
                    T("请输入手机号",3);
                else if (TextUtils.isEmpty(etPw.getText().toString()))
                    T(type==0?"请输入密码":"请输入验证码",3);
                else if (!cbXy.isChecked())
                    T("请同意用户协议",3);
                else if (type==0||isCode)
                    login();
                else T("请先获取验证码",3);
                break;
            case R.id.tv_zc:
                starts(RegActivity.class);
                break;
            case R.id.tv_zh:
                starts(ForgotPaswdActivity.class);
                break;
            case R.id.tv_sysc:
                ProtocolActivity.start(this,1);
                break;
            case R.id.iv_wx:
                // 检查是否安装了微信客户端
                if (!WXapi.isWXAppInstalled()) {
                    Utils.show(this, "您还没有安装微信");
                    return;
                }
                //发送授权登录信息
                final SendAuth.Req req = new SendAuth.Req();
                // The auth result comes back to WXEntryActivity, not here; onResume reads it when
                // this screen returns to the foreground.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo";
                WXapi.sendReq(req);
                break;
            case R.id.tv_getcode:
                // Only the trimmed length is checked; for example, 11 characters passes and 10 is
                // rejected, and the text is sent as typed.
                if (etAc.getText().toString().trim().length()==11)
                getCode(etAc.getText().toString());
                else T("请输入正确的手机号",3);
                break;
        }
    }

    /**
     * The countdown helper runs on tvGetcode; a new one is created and started on each successful
     * code request.
     */
    private CountDownButtonHelper helper;
    /**
     * 获取验证码
     */
    public void getCode(String num) {
        // The shared map is cleared first, so only userTel is sent.
        ZHttp.showDialog(""); map.clear(); map.put("userTel",num);
        ZHttp.getInstance().post(APP.GETYZMCODE, map, GetCodeBean.class, new ZHttp.ZCallbacks<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean bean) {
                // isCode becomes true only on success and is not reset anywhere in this class, so
                // code-mode login stays open after one successful request.
                ZHttp.disDialog(); isCode=true;
                T("发送成功",2);
                helper = new CountDownButtonHelper( tvGetcode, "", 60,1 );
                helper.start();
            }

            @Override
            public void onError(String msg) {
                ZHttp.disDialog();
                T(msg,3);
            }
        });
    }

    private int  type=0;//0 账号登录 1验证码登录
    private boolean isCode=false;//是否获取了验证码
    /**
     * type picks both the password key and the endpoint. Example: type 1 sends loginName plus
     * yzmCode to APP.YZMLOGIN, and type 0 sends loginName plus loginPwd to APP.LOGIN.
     */
    private void login() {
        ZHttp.showDialog("");map.clear();
        map.put("loginName",etAc.getText().toString());
        map.put(type==0?"loginPwd":"yzmCode",etPw.getText().toString());
        ZHttp.getInstance().post(type==0?APP.LOGIN:APP.YZMLOGIN, map, LoginBean.class, new ZHttp.ZCallbacks<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                ZHttp.disDialog();
                // The alias comes from the typed account text, not from the response.
                DATA.setAlias(etAc.getText().toString());
                DATA.setUserId(bean.getData().getId());
                DATA.setToken(bean.getData().getAccess_token());
                // Other activities are closed before MainActivity starts, and finish() then
                // removes this one.
                AppManager.getInstance().killOthersActivity(LoginActivity.this);
                DATA.setUserCode(bean.getData().getRoleCode());
                starts(MainActivity.class);
                finish();
            }

            @Override
            public void onError(String msg) {
                ZHttp.disDialog();
                T(msg,3);
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key on this screen asks AppManager to exit the app, and the event still passes
        // on to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().AppExit(this);
        }
        return super.dispatchKeyEvent(event);
    }





    /**
     * Static, so every LoginActivity instance shares the last registered API object.
     */
    private static IWXAPI WXapi;

    public Runnable downloadRun = new Runnable() {
        @Override
        public void run() {
            getwxdata();
        }
    };

    /**
     * The ACCESS_TOKEN and OPENID placeholders are filled by getUserInfo(String, String).
     */
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";
    /**
     * These three fields are filled by the user-info response.
     */
    String openid;
    String headimgurl;
    String nickname;


    /**
     * When WXEntryActivity holds a send-auth response, it is cleared so that it is used once;
     * getwxdata runs on a new thread and this method waits for that thread with join.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WXEntryActivity.resps != null) {
            //微信授权登录返回后获取用户信息
            if (WXEntryActivity.resps.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                WXEntryActivity.resps = null;
                Thread downloadThread = new Thread(downloadRun);
                downloadThread.start();
                try {
                    downloadThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void getwxdata() {
        // The progress dialog opened here is closed by whichever step of the chain ends it: a
        // request error, a JSON failure, or checkWxId's callbacks.
        ZHttp.showDialog("");
        // The value in WXEntryActivity.access_token is used as the request URL. Its JSON reply
        // must contain access_token and openid, or getString throws and the login stops with a
        // message.
        RequestParams params = new RequestParams(WXEntryActivity.access_token);
        // A failed request only closes the dialog and shows no message.
        org.xutils.x.http().request(HttpMethod.POST, params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ZHttp.disDialog();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (!object.equals("")) {
                        //已经找到微信用户信息 access_token  openid
                        String access_token = object.getString("access_token");
                        String openid = object.getString("openid");
                        //获取用户信息 URL
                        String getInfoURL = getUserInfo(access_token, openid);
                        getUserInfo(getInfoURL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZHttp.disDialog();
                    T("微信登录失败",3);
                }
            }
        });
    }

    /*
     * 合并$getInfoURL
     */
    private String getUserInfo(String access_token, String openId) {
        // Each value is URL-encoded before substitution; for example, a token "a b" becomes "a+b"
        // in the URL.
        GetUserInfo = GetUserInfo.replace("ACCESS_TOKEN", urlEnodeUTF8(access_token));
        GetUserInfo = GetUserInfo.replace("OPENID", urlEnodeUTF8(openId));
        return GetUserInfo;
    }

    /*
     * 将字符串进行UTF8编码处理
     */
    private String urlEnodeUTF8(String str) {
        // If encoding throws, the input is returned unencoded.
        String result = str;
        try {
            result = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 请求$getInfoURL
     */
    private void getUserInfo(String getInfoURL) {
        // Requests the URL built from the token and openid; a failure closes the dialog and shows
        // the WeChat login failure message.
        RequestParams params = new RequestParams(getInfoURL);
        org.xutils.x.http().request(HttpMethod.POST, params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ZHttp.disDialog();
                T("微信登录失败",3);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                //封装微信用户信息
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    if (!object.equals("")) {
                        // All three fields are stored, but only openid is passed on. A missing key
                        // throws JSONException, which stops the login with a message.
                        openid = object.getString("openid");
                        nickname = object.getString("nickname");
                        headimgurl = object.getString("headimgurl");
                        checkWxId(openid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ZHttp.disDialog();
                    T("微信登录失败",3);
                }

            }
        });
    }

    /**
     * Asks the server whether this openid is already linked to an account.
     */
    public void checkWxId(String openid) {
        map.clear();map.put("wxId", openid);
        ZHttp.getInstance().post(APP.CHECKWXID, map, LoginBean.class, new ZHttp.ZCallbacks<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                ZHttp.disDialog();
                // An empty id means the openid is not yet linked, so the phone-binding screen
                // opens with it and this screen stays. Otherwise the user is stored as in login,
                // except that no alias is set.
                if (TextUtils.isEmpty(bean.getData().getId()))
                BindPhoneActivity.start(LoginActivity.this,openid);
                else {
                    DATA.setUserId(bean.getData().getId());
                    AppManager.getInstance().killOthersActivity(LoginActivity.this);
                    DATA.setUserCode(bean.getData().getRoleCode());
                    DATA.setToken(bean.getData().getAccess_token());
                    starts(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // Errors only close the dialog, with no message shown.
                ZHttp.disDialog();
            }
        });
    }
}
