/*
 * Shows one notice in full. start puts the notice id into the intent, and initView reads it, sets
 * the title bar and posts the id to the notice-view endpoint. The reply fills in the title,
 * content and time. A failed request leaves the views as the layout defines them.
 */
package com.obsalia.ymjnex.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.MsgDetailBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.layout)
    QMUIRoundLinearLayout layout;
    /**
     * The default "" is replaced in initView by the intent extra, which is null if the activity
     * was started without one.
     */
    private String id = "";

    /**
     * The message list passes the notice id here. No intent flags are added, so the detail screen
     * opens on top of the caller.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_messagedetails;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initTopBar("消息详情");
        getData();
    }

    private void getData() {
        map.clear();
        map.put("id", id);
        ZHttp.getInstance().post(APP.VIEWUSERNOTICE, map, MsgDetailBean.class, new ZHttp.ZCallbacks<MsgDetailBean>() {
            @Override
            public void onSuccess(MsgDetailBean data) {
                tvTitle.setText(data.getData().getTitle());
                tvMsg.setText(data.getData().getContent());
                tvTime.setText(data.getData().getCreateDate());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
