/*
 * Runs the settings screen: it shows the app version, sends each row click to another screen, and
 * asks for confirmation before logging out or cancelling the account. Logout and a successful
 * cancellation end the same way: the push alias is deleted, every other activity is closed, the
 * login screen opens, the stored user id and token are set to empty strings, and this screen
 * finishes. Cancellation first posts to the server and does that teardown only in the success
 * callback. On error the user stays here and sees the error message.
 */
package com.obsalia.ymjnex.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.activity.login.ForgotPaswdActivity;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;

import java.util.HashMap;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ll_tzsz)
    LinearLayout llTzsz;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_gywm)
    LinearLayout llGywm;
    @BindView(R.id.ll_gxtk)
    LinearLayout llGxtk;
    @BindView(R.id.ll_yjfk)
    LinearLayout llYjfk;
    @BindView(R.id.ll_xgmm)
    LinearLayout llXgmm;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("设置");
        // The version name gets a "V" prefix, so "1.2.0" is shown as "V1.2.0".
        tvVersion.setText("V" + AppUtils.getAppVersionName());
    }

    /**
     * The ll_zx row has no bound field but is still listed here, so its clicks reach the switch;
     * each id here needs a matching case below or its click does nothing.
     */
    @OnClick({R.id.ll_tzsz, R.id.ll_gywm, R.id.ll_gxtk, R.id.ll_yjfk, R.id.ll_xgmm, R.id.qrb, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_xgmm:
                ForgotPaswdActivity.start(this,1);
                break;
            case R.id.ll_tzsz:
                starts(NoticeSttingActivity.class);
                break;
            case R.id.ll_gywm:
                // The page address is read from the "GYWM" key, which TermsActivity.getBanner
                // writes; until that has run, SPUtils returns an empty string.
                WebActivity.start(this,"关于我们", SPUtils.getInstance().getString("GYWM"),2);
                break;
            case R.id.ll_gxtk:
                starts(TermsActivity.class);
                break;
            case R.id.ll_yjfk:
                starts(FeedbackActivity.class);
                break;
            case R.id.ll_zx:
                // Only the confirm action calls unac; the cancel action just dismisses the dialog.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("注销后，该账号将无法再登录该系统，请确认！ ")
                        .setMessage("")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> unac())
                        .create(R.style.QMUI_Dialog).show();

                break;
            case R.id.qrb:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("是否确定退出登录？")
                        .setMessage("")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            //移除别名
                            JPushInterface.deleteAlias(getApplicationContext(), 0);
                            // Other activities are closed before the login screen starts, so after
                            // finish() only the login screen remains in the stack.
                            AppManager.getInstance().killOthersActivity(this);
                            starts(LoginActivity.class);
                            // The user id and token are cleared after the login screen is started
                            // but before this activity finishes.
                            DATA.setUserId("");
                            DATA.setToken("");
                            // The dialog is dismissed before finish() so it does not outlive this
                            // activity's window.
                            dialog.dismiss();
                            finish();
                        })
                        .create(R.style.QMUI_Dialog).show();

                break;
        }
    }
    /*  注销  */
    private void unac() {
        // The progress dialog is closed on both paths below.
        ZHttp.showDialog("");
        // The request sends no parameters.
        ZHttp.getInstance().post(APP.ACCOUNTCANCEL, new HashMap<>(), new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String response) {
                // This repeats the logout teardown step for step, adding only the progress-dialog
                // close before finish().
                JPushInterface.deleteAlias(getApplicationContext(), 0);
                AppManager.getInstance().killOthersActivity(SettingActivity.this);
                starts(LoginActivity.class);
                DATA.setUserId("");
                DATA.setToken("");
                ZHttp.disDialog();
                finish();
            }

            @Override
            public void onError(String error, int code) {
                ZHttp.disDialog();
                // Nothing is cleared on failure, so the account stays logged in on this screen.
                T(error, 3);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }
}
