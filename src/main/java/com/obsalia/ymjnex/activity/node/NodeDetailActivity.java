/*
 * Node detail screen that reads NodeId and isEdit from the launching intent, stores them in fields
 * and sets the top bar title. start builds the intent that carries those two extras.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;

/*
节点 详情
* */
public class NodeDetailActivity extends BaseActivity   {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_ids)
    EditText etIds;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_doctors)
    TextView tvDoctors;
    @BindView(R.id.lltype)
    LinearLayout lltype;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;

    /**
     * Stays 0 when the intent has no isEdit extra.
     */
    public int isEdit = 0;  // 是否可编辑 详情
    public String NodeId = ""; //节点ID

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getIntExtra("isEdit", 0);
        // Holds null if the intent carries no NodeId extra, replacing the empty default.
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
    }

    /**
     * The extra keys written here must match the ones initView reads.
     */
    public static void start(Activity activity, String id, int isEdit) {
        Intent intent = new Intent(activity, NodeDetailActivity.class);
        intent.putExtra("NodeId", id);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_node_detail;
    }

}
