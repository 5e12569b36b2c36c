/*
 * Shows a terms screen with two rows; each opens a web page whose address is cached in SPUtils
 * under the key "YSTK" or "MZSM". When the screen opens with no "MZSM" value, it requests banner
 * data. A successful response stores three addresses, including "GYWM", which SettingActivity
 * reads. Clicking a row whose address is still empty starts the same request instead of opening a
 * page, so the user has to click again once the data has arrived.
 */
package com.obsalia.ymjnex.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.BannerBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;

/**
 * 各项条款/声明
 */
public class TermsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ll_yhxy)
    LinearLayout llYhxy;
    @BindView(R.id.ll_mzsm)
    LinearLayout llMzsm;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("各项条款/声明");
        // Only "MZSM" is checked here; if it is set but "YSTK" is empty, the click handler does
        // the fetch instead.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("MZSM"))) {
            getBanner();
        }
    }

    private void getBanner() {
        // The request has no loading dialog; results are only written to SPUtils, and no page
        // opens on success.
        ZHttp.getInstance().post(APP.GETBANNER, map, BannerBean.class, new ZHttp.ZCallbacks<BannerBean>() {

            @Override
            public void onSuccess(BannerBean response) {
                // These three keys are overwritten together on each successful response.
                SPUtils.getInstance().put("MZSM", response.getData().getMzsm());
                SPUtils.getInstance().put("YSTK", response.getData().getYstk());
                SPUtils.getInstance().put("GYWM", response.getData().getGywm());
            }

            @Override
            public void onError(String error) {
                T(error, 3);
            }
        });
    }


    @OnClick({R.id.ll_yhxy, R.id.ll_mzsm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yhxy:
                // An empty or missing value triggers a fetch; the page opens only on a later
                // click.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("YSTK"))) {
                    getBanner();
                } else {
                    WebActivity.start(this, "各项条款/声明", SPUtils.getInstance().getString("YSTK"), 2);
                }
                break;
            case R.id.ll_mzsm:
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("MZSM"))) {
                    getBanner();
                } else {
                    WebActivity.start(this, "各项条款/声明", SPUtils.getInstance().getString("MZSM"), 2);
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_terms;
    }
}
