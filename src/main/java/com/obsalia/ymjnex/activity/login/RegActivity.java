/*
 * Registration screen: checks the form fields in a fixed order, requests a verification code for
 * the entered number and posts phone, password and code to the register endpoint. The `isCode`
 * flag, set only by a successful code request, lets registration go ahead. Links open the stored
 * terms text, the login screen or the password-recovery screen.
 */
package com.obsalia.ymjnex.activity.login;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.GetCodeBean;
import com.obsalia.ymjnex.bean.RegBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.CountDownButtonHelper;

public class RegActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_ac)
    EditText etAc;
    @BindView(R.id.et_cd)
    EditText etCd;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.bt_reg)
    QMUIRoundButton btReg;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_zh)
    TextView tvZh;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;


    @Override
    protected void initView(Bundle savedInstanceState) {

        initTopBar("注册", R.color.qmui_config_color_transparent);

        // `setFlags` replaces every paint flag, so anti-aliasing must be switched back on after
        // underlining.
        tvGetcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGetcode.getPaint().setAntiAlias(true);
    }

    @OnClick({R.id.bt_reg, R.id.tv_cb, R.id.tv_sysc, R.id.tv_dl, R.id.tv_zh, R.id.iv_wx, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_reg:
                // Checks run in this order and only the first failure is reported; for example a
                // 10-digit number with a password reaches the length message before the code is
                // checked.
                if (TextUtils.isEmpty(etAc.getText().toString())) {
                    T("请输入手机号", 3);
                }else if (TextUtils.isEmpty(etPw.getText().toString())) {
                    T("请输入密码", 3);
                }else if(etAc.getText().toString().trim().length() != 11){
                    T("请输入正确的手机号", 3);
                }else if(!isCode){
                    T("请先获取验证", 3);
                }else if (TextUtils.isEmpty(etCd.getText().toString())) {
                    T("请输入验证码", 3);
                }else if(!cbXy.isChecked()){
                    T("请同意用户协议", 3);
                }else {
                    reg();

                }

                break;
            case R.id.tv_cb:
                cbXy.setChecked(!cbXy.isChecked());
                break;
            case R.id.tv_sysc:
                // Opens the text that `ProtocolActivity` cached under "YSTK".
                WebActivity.start(this, "用户协议和隐私条款", SPUtils.getInstance().getString("YSTK"), 2);
                break;
            case R.id.tv_dl:
                starts(LoginActivity.class);
                finish();
                break;
            case R.id.tv_zh:
                // This screen is not finished here, so back returns to it; `tv_dl` finishes it
                // instead.
                starts(ForgotPaswdActivity.class);
                break;
            case R.id.iv_wx:
                break;
            case R.id.tv_getcode:
                if (etAc.getText().toString().trim().length() == 11) {
                    getCode(etAc.getText().toString());
                }else {
                    T("请输入正确的手机号", 3);
                }

                break;

        }
    }

    private void reg() {
        // `map` is shared with `getCode`, so it is cleared to send only these three trimmed
        // fields; the `etXm` field is not sent.
        map.clear();

        map.put("userTel", etAc.getText().toString().trim());
        map.put("loginPwd", etPw.getText().toString().trim());
        map.put("yzmCode", etCd.getText().toString().trim());

        ZHttp.getInstance().post(APP.REGISTER, map, RegBean.class, new ZHttp.ZCallbacks<RegBean>() {
            @Override
            public void onSuccess(RegBean bean) {
                T("注册成功", 2, true);
            }

            @Override
            public void onError(String message) {
                T(message, 3);
            }
        });
    }
    private CountDownButtonHelper helper;
    /**
     * Once true it stays true for this activity's lifetime, even if a later request fails.
     */
    private boolean isCode = false;
    public void getCode(String ac) {
        map.clear();
        map.put("userTel", ac);
        ZHttp.getInstance().post(APP.GETYZMCODE, map, GetCodeBean.class, new ZHttp.ZCallbacks<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean bean) {
                isCode = true;
                T("发送成功", 2);
                // A new helper with 60 and 1 is made on each successful request.
                helper = new CountDownButtonHelper(tvGetcode, "", 60, 1);
                helper.start();
            }

            // On failure `isCode` keeps its previous value and the message is shown.
            @Override
            public void onError(String message) {
                T(message, 3);
            }
        });

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_reg;
    }
}
