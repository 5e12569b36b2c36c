/*
 * Collects free-text feedback and sends it in one request. Tapping the round button shows a
 * loading dialog and posts the edit text's content to the feedback endpoint. The reply hides the
 * dialog and shows either a success tip or the server's error message.
 */
package com.obsalia.ymjnex.activity.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_fk)
    EditText etFk;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("意见反馈");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.qrb)
    public void onClick() {
        ZHttp.showDialog("");
        // The request map inherited from BaseActivity is shared by this screen's requests, so it
        // is cleared first to keep earlier parameters out of this post.
        map.clear();
        map.put("content", etFk.getText().toString());
        ZHttp.getInstance().post(APP.FEEDBACK, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String ret) {
                ZHttp.disDialog();
                // closes once the tip is gone
                T("提交成功", 2, true);
            }

            @Override
            public void onError(String msg, int code) {
                ZHttp.disDialog();
                T(msg, 3);
            }
        });
    }
}
