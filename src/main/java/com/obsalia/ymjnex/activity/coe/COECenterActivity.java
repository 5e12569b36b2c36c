/*
 * Shows one COE center chosen by the id given to start. initView builds the doctor adapter, reads
 * the id, then calls getData, which posts the id to APP.VIEWHOSPITAL and fills in the title, the
 * HTML content and at most four doctors from the reply. Tapping a doctor opens
 * DoctorDetailsActivity with that doctor's id, and tv_more opens DoctorListActivity with the same
 * center id. The id must be read before getData runs, since the request sends it.
 */
package com.obsalia.ymjnex.activity.coe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.COECenterBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class COECenterActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private BaseQuickAdapter<COECenterBean.DataBean.DoctorsBean, BaseViewHolder> adapter;
    /**
     * Sent as the page start. Nothing here changes it, so this screen always asks for the first
     * page of 10.
     */
    private int startSize = 0;
    private String id = "";

    /**
     * Passes the center id as the "id" extra, which initView reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, COECenterActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("COE中心");
        adapter = new BaseQuickAdapter<COECenterBean.DataBean.DoctorsBean, BaseViewHolder>(R.layout.item_ys) {
            @Override
            protected void convert(BaseViewHolder helper, COECenterBean.DataBean.DoctorsBean item) {
                x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_type, item.getZhiwei());
                helper.getView(R.id.layout).setOnClickListener(view -> DoctorDetailsActivity.start(COECenterActivity.this, item.getId()));
            }
        };
        Utils.RV.setLMG(recycler, 2, adapter);
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        // The shared request map is cleared first so that keys from an earlier request are not
        // sent again.
        map.clear();
        map.put("id", id);
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        ZHttp.getInstance().post(APP.VIEWHOSPITAL, map, COECenterBean.class, new ZHttp.ZCallbacks<COECenterBean>() {
            @Override
            public void onSuccess(COECenterBean t) {
                tvTitle.setText(t.getData().getTitle());
                // Html.fromHtml turns the markup into styled text, so tags in the content are
                // rendered rather than shown.
                tvContent.setText(Html.fromHtml(t.getData().getContent()));
                // Only a preview is shown. With 7 doctors returned, items 0 to 3 are copied into a
                // new list; with 4 or fewer, the returned list is used as it is.
                if (t.getData().getDoctors().size() > 4) {
                    List<COECenterBean.DataBean.DoctorsBean> list = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        list.add(t.getData().getDoctors().get(i));
                    }
                    adapter.setList(list);
                } else {
                    adapter.setList(t.getData().getDoctors());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coe_center;
    }

    /**
     * Hands on the same center id, so the full list loads the same center's doctors as this
     * preview.
     */
    @OnClick(R.id.tv_more)
    public void onClick() {
        DoctorListActivity.start(this, id);
    }
}
