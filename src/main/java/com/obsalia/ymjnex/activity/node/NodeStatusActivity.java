/*
 * Shows a user's order as a list of nodes and routes each node to its detail screen. start puts
 * the order id into the intent, initView sets up the list and reads that id, and each onResume
 * posts the id to APP.VIEWUSERORDER. Because of that, the list reloads whenever the user comes
 * back from a detail screen. onSuccess fills the header views and hands bean.getData() to the
 * adapter, whose convert sets each row's look and its two click listeners. The shared map is
 * cleared and refilled for each request.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.NodeStatuBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

public class NodeStatusActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_coe)
    TextView tvCoe;


    /**
     * Built once in setAdapter and refilled by each successful response; it holds the rows that
     * convert draws.
     */
    private BaseQuickAdapter<NodeStatuBean.DataBean, BaseViewHolder> adapter;
    /**
     * Order id from the intent extra "id". It stays empty until initView reads it, and getData
     * sends whatever it holds at that moment.
     */
    private String id = "";

    /**
     * The only extra set is "id", which initView reads back under the same key.
     */
    public static void start(Activity mActivity, String id) {
        Intent it = new Intent(mActivity, NodeStatusActivity.class);
        it.putExtra("id", id);
        mActivity.startActivity(it);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_node_status;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("节点状态");
        setAdapter();
        // getData uses both the adapter and id, so both must be set before it runs.
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not once in initView, means changes made on a detail screen show up when
        // the user returns.
        getData();
    }

    private void getData() {
        // Clearing first leaves id as the only key posted.
        map.clear();
        map.put("id", id);

        ZHttp.getInstance().post(APP.VIEWUSERORDER, map, NodeStatuBean.class, new ZHttp.ZCallbacks<NodeStatuBean>() {
            @Override
            public void onSuccess(NodeStatuBean bean) {
                tvId.setText("用户ID：" + bean.getPatientCard());
                tvName.setText("用户姓名：" + bean.getUserName());
                // Builds the centre text line by line: the hospital value is trimmed, and the JWIN
                // and doctor lines are added only when non-empty. For example, hospital " A ",
                // jwin "X" and an empty doctor name give "COE中心：A\nJWIN：X".
                String s = "COE中心：" + bean.getHospital().trim();
                if (!TextUtils.isEmpty(bean.getJwin())) {
                    s = s + "\nJWIN：" + bean.getJwin();
                }
                if (!TextUtils.isEmpty(bean.getDoctorName())) {
                    s = s + "\n医生姓名：" + bean.getDoctorName();
                }
                tvCoe.setText(s);
                // setList replaces the old rows, so a reload never duplicates nodes.
                adapter.setList(bean.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void setAdapter() {
        // Rows use item_jd_st. convert runs for each row as it is bound, recycled rows included,
        // so every view state is set on each call.
        adapter = new BaseQuickAdapter<NodeStatuBean.DataBean, BaseViewHolder>(R.layout.item_jd_st) {
            @Override
            protected void convert(BaseViewHolder holder, NodeStatuBean.DataBean bean) {
                holder.setText(R.id.tv_title, bean.getNodeName());
                holder.setText(R.id.tv_time, bean.getOperateTime());
                holder.setText(R.id.tv_type, bean.getNodeRemark());
                holder.setText(R.id.tv_coetiem, bean.getCoiYyTime());
                // INVISIBLE keeps llck's space when viewing is off, while GONE on the next line
                // removes llbj entirely when editing is off. Only the value 1 counts as on.
                holder.getView(R.id.llck).setVisibility(bean.getIsView() == 1 ? View.VISIBLE : View.INVISIBLE);
                holder.getView(R.id.llbj).setVisibility(bean.getIsEdit() == 1 ? View.VISIBLE : View.GONE);
                // An empty operateTime picks the jdf icon and the bghui background; any other
                // value picks the jdt icon and the bglan background.
                holder.setImageResource(R.id.iv_state, TextUtils.isEmpty(bean.getOperateTime()) ? R.mipmap.jdf : R.mipmap.jdt);
                holder.getView(R.id.llbg).setBackgroundResource(TextUtils.isEmpty(bean.getOperateTime()) ? R.drawable.bghui : R.drawable.bglan);
                // Both listeners are rebuilt on each bind and capture this row's bean, so a
                // recycled row opens the node it now shows.
                View.OnClickListener viewListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("NodeCode:" + bean.getNodeCode());
                        // Opens the node's screen read-only with mode 0, with two exceptions. Code
                        // 5 opens ViewMoreUserActivity with type 1, and code 31 passes 2 to
                        // HVNodeDetailActivity. Codes 3, 6, 9, 34, 35 and any unlisted code go to
                        // CNodeDetailActivity, which also receives the code.
                        switch (bean.getNodeCode()) {
                            case 1:
                                ANodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 2:
                                BNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 3:
                            case 6:
                            case 9:
                                CNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0, bean.getNodeCode());
                                break;
                            case 4:
                                DNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 5:
                                ViewMoreUserActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(),1);
                                break;
                            case 7:
                                FNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 8:
                                GNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 31:
                                HVNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 2);
                                break;
                            case 32:
                                INodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 33:
                                JNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0);
                                break;
                            case 34:
                            case 35:
                            default:
                                CNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), 0, bean.getNodeCode());
                                break;
                        }
                    }
                };

                View.OnClickListener editListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.i("NodeCode:" + bean.getNodeCode());
                        // Does nothing unless isEdit is 1. When it is 1, that value is passed on
                        // as the mode of the detail screen.
                        if (bean.getIsEdit() == 1) {
                            // Same routing as the view listener, except that code 5 goes to
                            // ENodeDetailActivity and code 31 goes to HNodeDetailActivity.
                            switch (bean.getNodeCode()) {
                                case 1:
                                    ANodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 2:
                                    BNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 3:
                                case 6:
                                case 9:
                                    CNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit(), bean.getNodeCode());
                                    break;
                                case 4:
                                    DNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 5:
                                    ENodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 7:
                                    FNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 8:
                                    GNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 31:
                                    HNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 32:
                                    INodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 33:
                                    JNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit());
                                    break;
                                case 34:
                                case 35:
                                default:
                                    CNodeDetailActivity.start(NodeStatusActivity.this, bean.getUserOrderNodeId(), bean.getIsEdit(), bean.getNodeCode());
                                    break;
                            }
                        }
                    }
                };
                // llck and qrbck share the view listener, and llbj and qrbbj share the edit
                // listener, so either view in a pair opens the same screen.
                holder.getView(R.id.llck).setOnClickListener(viewListener);
                holder.getView(R.id.qrbck).setOnClickListener(viewListener);
                holder.getView(R.id.llbj).setOnClickListener(editListener);
                holder.getView(R.id.qrbbj).setOnClickListener(editListener);

            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }
}
