/*
 * Scans QR codes with the camera through CaptureActivity and sends each decoded text to the server
 * to link that account to the current user. onCreate binds the views, registers the activity with
 * AppManager, styles the top bar and turns on continuous scanning. onResultCallback passes every
 * result to bindId, which posts it with xUtils and shows success, a server rejection or a failure
 * as a toast. The close button and the top bar's back button both finish the activity.
 */
package com.obsalia.ymjnex.activity.mine;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.AppManager;
import com.obsalia.ymjnex.util.Utils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ScanCodeActivity extends CaptureActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.viewfinderView)
    ViewfinderView viewfinderView;
    @BindView(R.id.ivTorch)
    ImageView ivTorch;
    @BindView(R.id.qrbt)
    QMUIRoundButton qrbt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first so that the content view holds these ids when ButterKnife
        // binds them.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(this);
        AppManager.getInstance().addActivity(this);
        setTobBarTitle("扫一扫");
        // With continuous scanning the camera keeps decoding after a result, so a code held in
        // view can be read again, and each read sends another bind request.
        getCaptureHelper().continuousScan(true);//连续扫码
    }

    public void setTobBarTitle(String titleStr) {
        // Looked up again here even though ButterKnife has already bound it.
        topbar = findViewById(R.id.topbar);
        QMUIQQFaceView titleView = topbar.setTitle(titleStr);
        titleView.setTextColor(getResources().getColor(R.color.white));
        // Converts 49 points to pixels with the device metrics, because this setTextSize call
        // takes an int pixel size.
        titleView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 49, getResources().getDisplayMetrics()));
        topbar.setBackgroundColor(getResources().getColor(R.color.topbar_lan));
        //增加左侧文字按钮及其点击事件
        Button back = topbar.addLeftTextButton(R.string.back, R.id.qmui_topbar_item_left_back);
        back.setTextColor(getResources().getColor(R.color.white));
        back.setTextSize(TypedValue.COMPLEX_UNIT_PT, 46);
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.topbart_back), null, null, null);
        // The back button only closes this screen and returns no result.
        back.setOnClickListener(v -> this.finish());
    }

    @Override
    public boolean onResultCallback(String result) {
        bindId(result);
        // Returning true marks the result as handled here, so CaptureActivity does not run its own
        // result handling.
        return true;
    }

    private void bindId(String qrRest) {
        // Builds the request with xUtils directly rather than through ZHttp.post, joining APP.HOST
        // and the path and adding the header by hand.
        RequestParams params = new RequestParams(APP.HOST + APP.BINDUSERACCOUNT);
        // The scanned text is sent as userId, and the current user's id is sent as id.
        params.addBodyParameter("userId", qrRest);
        params.addBodyParameter("id", DATA.getUserId());
        params.addHeader("access_sign", "YOUR_ACCESS_SIGN");
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Closes the shared progress dialog before the reply is read; the error and cancel
                // paths do not call it.
                ZHttp.disDialog();
                try {
                    // If parsing throws, the exception is caught and the failure is shown.
                    ZHttp.BaseEntity bean = ZHttp.getInstance().getRetDetail(result, ZHttp.BaseEntity.class);
                    // A code of "Y" means success and any other code shows the server's message; a
                    // null bean or code throws here and lands in the catch below.
                    if (bean.getCode().equals("Y")) {
                        Utils.Toast(ScanCodeActivity.this, "绑定成功", 2, true);
                    } else {
                        Utils.Toast(ScanCodeActivity.this, bean.getMsg(), 3, true);
                    }
                } catch (Exception e) {
                    Utils.Toast(ScanCodeActivity.this, "绑定失败", 3, true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(" | " + ex.getMessage() + " | " + ex.getLocalizedMessage());
                // The exception message goes on a second line under the failure text.
                Utils.Toast(ScanCodeActivity.this, "绑定失败\n" + ex.getMessage(), 3, true);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.i(" | " + cex.getMessage() + " | " + cex.getLocalizedMessage());
                Utils.Toast(ScanCodeActivity.this, "绑定失败\n" + cex.getMessage(), 3, true);
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }


    @OnClick({R.id.qrbt})
    public void onViewClicked() {
        finish();
    }
}
