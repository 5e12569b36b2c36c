/*
 * Resets or changes the password of a phone-number account through an SMS verification code. The
 * "type" extra passed to start() picks the mode. 0, which is also the default when the extra is
 * absent, gives the forgot-password title and shows the link back to login. Any other value gives
 * the change-password title and hides that link. onClick checks the inputs and calls findPwd only
 * after getCode has succeeded and set isCode. Both requests clear and refill the map inherited
 * from BaseActivity.
 */
package com.obsalia.ymjnex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.GetCodeBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.CountDownButtonHelper;

public class ForgotPaswdActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_ac)
    EditText etAc;
    @BindView(R.id.et_cd)
    EditText etCd;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_mm)
    EditText etMm;
    @BindView(R.id.bt_reg)
    QMUIRoundButton btReg;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;

    /**
     * Replaced by a new countdown on tvGetcode, with arguments 60 and 1, on every successful code
     * request.
     */
    private CountDownButtonHelper helper;

    @Override
    protected void initView(Bundle savedInstanceState) {
        int type = getIntent().getIntExtra("type", 0);
        initTopBar(type == 0 ? "忘记密码" : "修改密码", R.color.qmui_config_color_transparent);
        // INVISIBLE hides the login link but keeps its space in the layout, so the rest of the
        // screen stays in place.
        tvDl.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_forgot_paswd;
    }

    @OnClick({R.id.bt_reg, R.id.tv_dl, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dl:
                // Opens the login screen and closes this one, so Back does not return here.
                starts(LoginActivity.class);
                finish();
                break;
            case R.id.bt_reg:
                // The else-if chain stops at the first failing check and shows only its message.
                // For example, the phone "123" shows the wrong-number prompt, and no password
                // check runs. The passwords are compared after trimming, so "abc " and "abc"
                // match.
                if (TextUtils.isEmpty(etAc.getText().toString())){
                    T("请输入手机号", 3);
                }else if (etAc.getText().toString().trim().length() != 11) {
                    T("请输入正确的手机号", 3);
                    break;
                }else if (TextUtils.isEmpty(etPw.getText().toString())) {
                    T("请输入密码", 3);
                    break;
                } else if (TextUtils.isEmpty(etMm.getText().toString())) {
                    T("请再次输入密码", 3);
                    break;
                } else if (!etPw.getText().toString().trim().equals(etMm.getText().toString().trim())) {
                    T("两次输入的密码不一致", 3);
                    break;
                }  else if (!isCode) {
                    T("请先获取验证", 3);
                    break;
                } else if (TextUtils.isEmpty(etCd.getText().toString())) {
                    T("请输入验证码", 3);
                } else {
                    findPwd();
                }
                break;
            case R.id.tv_getcode:
                if (etAc.getText().toString().trim().length() == 11) {
                    // The length test trims the text, but the untrimmed text is what goes to the
                    // server.
                    getCode(etAc.getText().toString());
                } else {
                    T("请输入正确的手机号", 3);
                }
                break;
        }
    }

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, ForgotPaswdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Set by getCode's success callback and never cleared, so one successful request unlocks
     * submitting for the life of this screen.
     */
    private boolean isCode = false;

    public void getCode(String phone) {
        map.clear();
        map.put("userTel", phone);
        ZHttp.getInstance().post(APP.GETYZMCODE, map, GetCodeBean.class, new ZHttp.ZCallbacks<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean bean) {
                isCode = true;
                T("发送成功", 2);
                helper = new CountDownButtonHelper(tvGetcode, "", 60, 1);
                helper.start();
            }

            @Override
            public void onError(String error) {
            }
        });

    }


    public void findPwd() {
        map.clear();
        // All three values are trimmed before sending, matching the trimmed comparison of the two
        // password fields.
        map.put("loginName", etAc.getText().toString().trim());
        map.put("yzmCode", etCd.getText().toString().trim());
        map.put("newPwd", etPw.getText().toString().trim());
        // Uses the Callbacks form, which takes no bean class: success receives a message string,
        // and errors also receive a code.
        ZHttp.getInstance().post(APP.FINDPWD, map,new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String msg) {
                // On success only a message is shown; the screen stays open.
                T("密码修改成功",2);
            }

            @Override
            public void onError(String error, int code) {
                T(error,3);
            }
        });
    }
}
