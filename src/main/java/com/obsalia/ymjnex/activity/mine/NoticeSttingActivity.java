/*
 * Shows two on/off notification switches and changes them through the server. getData fetches the
 * current flags and sets each icon to the on image when its flag equals 1. Tapping a row calls
 * setNotice with type 1 or 2, and getData runs again only after the server accepts the change, so
 * the icons follow the server's reply rather than flipping locally. Fetch errors are ignored,
 * while setNotice errors are shown as a toast.
 */
package com.obsalia.ymjnex.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.NoticeBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;

public class NoticeSttingActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ivbt1)
    ImageView ivbt1;
    @BindView(R.id.ll_tstz)
    LinearLayout llTstz;
    @BindView(R.id.ivbt2)
    ImageView ivbt2;
    @BindView(R.id.ll_dxtz)
    LinearLayout llDxtz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("通知设置");
        getData();
    }

    private void getData() {
        // Sends the shared map as it stands without clearing it, so after setNotice it still
        // carries the type key.
        ZHttp.getInstance().post(APP.GETNOTICE, map, NoticeBean.class, new ZHttp.ZCallbacks<NoticeBean>() {
            @Override
            public void onSuccess(NoticeBean bean) {
                // Any flag value other than 1 shows the off image.
                ivbt1.setImageResource(bean.getData().getTsNotice() == 1 ?
                        R.mipmap.ivswt : R.mipmap.ivswf);
                ivbt2.setImageResource(bean.getData().getSmsNotice() == 1 ?
                        R.mipmap.ivswt : R.mipmap.ivswf);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @OnClick({R.id.ll_dxtz, R.id.ll_tstz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dxtz:// 短信通知 设置
                // Type 2 goes with the SMS row ll_dxtz, and type 1 with the ll_tstz row, whose
                // flag is read from getTsNotice.
                setNotice(2);
                break;
            case R.id.ll_tstz:
                setNotice(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setNotice(int type) {
        // Clearing drops any earlier keys, so only type is sent.
        map.clear();
        map.put("type", type);
        ZHttp.getInstance().post(APP.SETNOTICE, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String response) {
                // Fetches again instead of flipping the icon, so the display matches what the
                // server stored.
                getData();
            }

            @Override
            public void onError(String message, int code) {
                T(message, 3);
            }
        });
    }

}
