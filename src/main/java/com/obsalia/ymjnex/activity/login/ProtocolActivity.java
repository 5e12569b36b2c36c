/*
 * Shows a stored text in a WebView and, on the first launch, makes the user wait out a 10-second
 * countdown before the continue button unlocks. The launch `type` picks a preferences key, and the
 * text under that key is shown straight away if cached or else fetched by `getBanner`, which
 * caches all three texts. Pressing `bt_login` clears the `isFirst` flag, so later visits skip the
 * countdown and hide the exit button. The timer lives in `countDownTimer` and is cancelled before
 * each restart and in `onDestroy`.
 */
package com.obsalia.ymjnex.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.BannerBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.WebViewUtil;

import java.text.SimpleDateFormat;

public class ProtocolActivity extends BaseActivity {


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.cb_xy)
    CheckBox cbXy;
    @BindView(R.id.tv_cb)
    TextView tvCb;
    @BindView(R.id.bt_login)
    QMUIRoundButton btLogin;
    @BindView(R.id.bt_exit)
    QMUIRoundButton btExit;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * The one running countdown; kept so a restart or `onDestroy` can cancel it and no two timers
     * restyle the button at once.
     */
    private CountDownTimer countDownTimer = null;
    public int type = 0;

    /**
     * The caller's `type` travels as the "type" extra and is read back in `initView`.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ProtocolActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Maps the launch type to a preferences key: 1 gives "YSTK", 2 gives "GYWM", and 0 or any
        // other value falls back to "MZSM".
        switch (type) {
            case 1:
                KEY = "YSTK";
                break;
            case 2:
                KEY = "GYWM";
                break;
            default:
                KEY = "MZSM";
                break;
        }
        mTopBar = findViewById(R.id.topbar);
        QMUIQQFaceView titleView = mTopBar.setTitle(getString(R.string.app_name));
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        mTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        // The listener returns true, so every long press is consumed and the WebView's own
        // long-press handling never runs.
        webview.setOnLongClickListener(v -> true);
        webview.setLongClickable(false);
        // The box is shown ticked and cannot be toggled by the user.
        cbXy.setEnabled(false);
        cbXy.setChecked(true);
        // An empty or absent cached value means nothing has been fetched yet, so the network is
        // used; otherwise the cached text is shown with no request.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(KEY, ""))) {
            getBanner();
        } else {
            WebViewUtil.showContents(SPUtils.getInstance().getString(KEY), webview);
        }

        // `isFirst` defaults to true until `bt_login` writes false. On a first visit with no cache
        // the countdown starts here and again after the fetch succeeds.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            CountDownButtonHelper(btLogin, 10, 1);
        } else {
            btExit.setVisibility(View.GONE);
        }

    }


    /**
     * 给按钮添加 定时器
     */
    public void CountDownButtonHelper(final QMUIRoundButton qrbt, final int totalTime, final int interval) {
        // The count starts again once the fetched text shows; the earlier one stops.
        if (countDownTimer != null) countDownTimer.cancel();
        // Durations are in milliseconds: totalTime 10 and interval 1 give 10000 ms in total with a
        // tick every 970 ms.
        countDownTimer = new CountDownTimer(totalTime * 1000, interval * 1000 - 30) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The "s" pattern prints only the seconds field of the remaining time, so 9400 ms
                // shows "9S". It is correct only for values under one minute.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("s");
                simpleDateFormat.format(millisUntilFinished);
                tvTime.setText(simpleDateFormat.format(millisUntilFinished) + "S");

                // Each tick keeps the button disabled and in its waiting style.
                setQRB(qrbt, false);

            }

            @Override
            public void onFinish() {
                // Restores the active style and clears the seconds label once the full time has
                // passed.
                setQRB(qrbt, true);
                qrbt.setEnabled(true);
                tvTime.setText("");
            }
        };

        qrbt.setEnabled(false);
        countDownTimer.start();
    }

    private void setQRB(QMUIRoundButton qrbt, boolean enabled) {
        // Assumes the button's background is a `QMUIRoundButtonDrawable`; another drawable type
        // would throw `ClassCastException`. Fill, stroke and text colour change together for each
        // state.
        QMUIRoundButtonDrawable back = (QMUIRoundButtonDrawable) qrbt.getBackground();
        qrbt.setEnabled(enabled);
        if (enabled) {
            back.setBgData(ColorStateList.valueOf(Color.parseColor("#FF0053A6")));
            back.setStrokeData(1, ColorStateList.valueOf(Color.parseColor("#FF0053A6")));
            qrbt.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            back.setBgData(ColorStateList.valueOf(Color.parseColor("#E3E3E3")));
            back.setStrokeData(1, ColorStateList.valueOf(Color.parseColor("#E3E3E3")));
            qrbt.setTextColor(Color.parseColor("#333333"));
        }
        qrbt.setBackground(back);
    }

    private void getBanner() {
        ZHttp.getInstance().post(APP.GETBANNER, map, BannerBean.class, new ZHttp.ZCallbacks<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {

                // All three texts are cached at once, so a later visit with any type finds its key
                // filled and skips the request.
                SPUtils.getInstance().put("MZSM", bean.getData().getMzsm());
                SPUtils.getInstance().put("YSTK", bean.getData().getYstk());
                SPUtils.getInstance().put("GYWM", bean.getData().getGywm());
                if (SPUtils.getInstance().getBoolean("isFirst", true)) {
                    CountDownButtonHelper(btLogin, 10, 1);

                }
                // Shows the value just stored under the current key.
                WebViewUtil.showContents(SPUtils.getInstance().getString(KEY), webview);

            }

            @Override
            public void onError(String message) {
                T(message, 3);
            }
        });

    }


    /**
     * Preferences key of the text on screen; `initView` overwrites this default.
     */
    public String KEY = "MZSM";

    @OnClick({R.id.tv_cb, R.id.bt_exit, R.id.bt_login})
    public void onClick(View view) {
        // `tv_cb` is bound to this method but matches no case, so clicks on it do nothing.
        switch (view.getId()) {
            case R.id.bt_exit:
                AppManager.getInstance().AppExit(this);
                break;
            case R.id.bt_login:
                // Written before leaving, so the next `ProtocolActivity` skips the countdown and
                // hides `bt_exit`.
                SPUtils.getInstance().put("isFirst", false);
                starts(LoginActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would otherwise touch the views after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_protocol;
    }
}
