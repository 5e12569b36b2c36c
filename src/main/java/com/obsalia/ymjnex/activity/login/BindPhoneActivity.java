/*
 * Lets the user tie a phone number to an id handed in by the caller, and logs the user in once the
 * phone number is confirmed by an SMS verification code. start() puts the id in an Intent extra,
 * initView reads it back, and wxLogin later sends it as wxId. Taps go through onClick, which
 * checks the inputs in a fixed order. It reaches wxLogin only after a getCode request has
 * succeeded, since that success is what sets isCode. Both requests fill the map inherited from
 * BaseActivity, clearing it first so fields from one call don't leak into the other.
 */
package com.obsalia.ymjnex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.GetCodeBean;
import com.obsalia.ymjnex.bean.LoginBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.CountDownButtonHelper;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_ac)
    EditText etAc;
    @BindView(R.id.et_cd)
    EditText etCd;
    @BindView(R.id.lv_get_code)
    LinearLayout lvGetCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.tv_sysc)
    TextView tvSysc;
    @BindView(R.id.bt_reg)
    QMUIRoundButton btReg;

    /**
     * Replaced by a new CountDownButtonHelper on every successful code request, built on tvCode
     * with the arguments 60 and 1.
     */
    private CountDownButtonHelper helper;

    /**
     * Overwritten in initView by the "id" extra; getStringExtra returns null when the Intent
     * carries no such extra.
     */
    private String id = "";

    /**
     * Extra key "id" must match the key read in initView.
     */
    public static void start(Activity context, String id) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initTopBar("绑定手机", R.color.qmui_config_color_transparent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Set only in getCode's success callback and never reset here, so after one code is sent,
     * submitting with a different phone number still passes this check.
     */
    private boolean isCode = false;

    @OnClick({R.id.tv_cb, R.id.tv_sysc, R.id.bt_reg, R.id.tv_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cb:
                // Tapping the label flips the agreement checkbox, as tapping the box itself would.
                cbXy.setChecked(!cbXy.isChecked());
                break;
            case R.id.tv_sysc:
                // The page address is read from SPUtils under "YSTK". An empty stored value still
                // opens the web screen.
                WebActivity.start(this, "用户协议和隐私条款", SPUtils.getInstance().getString("YSTK"), 2);
                break;
            case R.id.bt_reg:
                // Each failed check shows its message and breaks, so only the first problem is
                // reported. The empty test uses the raw text while the length test trims it, so "
                // " passes here and then fails the length check with a trimmed length of 0.
                if (TextUtils.isEmpty(etAc.getText().toString())) {
                    T("请输入手机号", 3);
                    break;
                }
                if (etAc.getText().toString().trim().length() != 11) {
                    T("请输入正确的手机号", 3);
                    break;
                }
                if (!isCode){
                    T("请先获取验证",3);
                    break;
                }
                if (TextUtils.isEmpty(etCd.getText().toString())) {
                    T("请输入验证码", 3);
                    break;
                }
                if (!cbXy.isChecked()) {
                    T("请同意用户协议", 3);
                    break;
                }
                wxLogin();
                break;
            case R.id.tv_code:
                // The length is checked on the trimmed text, but the raw text is sent. "
                // 13800000000" trims to 11 characters, passes, and is sent with its leading space.
                if (etAc.getText().toString().trim().length() == 11) {
                    getCode(etAc.getText().toString());
                } else {
                    T("请输入正确的手机号", 3);
                }
                break;
        }
    }


    /**
     * Sends the id, the trimmed phone and the code. On success it stores the user id, token and
     * role code, closes the other screens and opens MainActivity. An error shows its message.
     */
    public void wxLogin() {
        map.clear();
        map.put("wxId", id);
        map.put("loginName", etAc.getText().toString().trim());
        map.put("yzmCode", etCd.getText().toString().trim());
        ZHttp.getInstance().post(APP.WXLOGIN, map, LoginBean.class, new ZHttp.ZCallbacks<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                // The user id is stored, every other screen is closed, and then the token and role
                // code are stored. Only after that is MainActivity opened and this screen
                // finished.
                DATA.setUserId(bean.getData().getId());
                AppManager.getInstance().killOthersActivity(BindPhoneActivity.this);
                DATA.setToken(bean.getData().getAccess_token());
                DATA.setUserCode(bean.getData().getRoleCode());
                starts(MainActivity.class);
                finish();
            }

            @Override
            public void onError(String error) {
                T(error, 3);
            }
        });

    }

    public void getCode(String phone) {
        map.clear();
        map.put("userTel", phone);
        ZHttp.getInstance().post(APP.GETYZMCODE, map, GetCodeBean.class, new ZHttp.ZCallbacks<GetCodeBean>() {
            @Override
            public void onSuccess(GetCodeBean bean) {
                // Set before the countdown starts, so submitting is allowed as soon as the server
                // accepts the request.
                isCode=true;
                T("发送成功", 2);
                helper = new CountDownButtonHelper(tvCode, "", 60, 1);
                helper.start();
            }

            @Override
            public void onError(String error) {
                T(error, 3);
            }
        });

    }
}
