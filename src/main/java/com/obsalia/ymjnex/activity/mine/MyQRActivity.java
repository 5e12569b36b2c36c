/*
 * Shows the current user's id as a QR code with the app logo overlaid, plus two action rows whose
 * taps are routed to onClick.
 */
package com.obsalia.ymjnex.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.http.DATA;

public class MyQRActivity extends BaseActivity {
    @BindView(R.id.ll_fxhy)
    LinearLayout llFxhy;
    @BindView(R.id.ll_bcewm)
    LinearLayout llBcewm;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_qr)
    ImageView ivQr;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("二维码分享");
        // The code is rebuilt from DATA's user id each time the activity's view is set up.
        createQRCode(DATA.getUserId());
    }

    private void createQRCode(String content) {
        // The 600-pixel bitmap is encoded off the main thread. The result is posted back with
        // runOnUiThread because views may only be changed on the main thread.
        new Thread(() -> {
            Bitmap bitmap = CodeUtils.createQRCode(content, 600, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            runOnUiThread(() -> ivQr.setImageBitmap(bitmap));
        }).start();
    }

    @OnClick({R.id.ll_fxhy, R.id.ll_bcewm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fxhy:
                break;

            case R.id.ll_bcewm:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_myqr;
    }

}
