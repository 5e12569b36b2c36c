/*
 * Shows the full, paged doctor list of one COE center. The id from start and the page counter
 * startSize are sent to APP.VIEWHOSPITAL with a page size of 10. Pull-to-refresh resets startSize
 * to 0, and load more increments it. onSuccess replaces the list on page 0 and appends to it
 * otherwise, and load more stays enabled only while full pages come back. Tapping a doctor opens
 * DoctorDetailsActivity.
 */
package com.obsalia.ymjnex.activity.coe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.COECenterBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import org.xutils.x;

public class DoctorListActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String id = "";
    /**
     * A page number, not an item offset: it steps by 1 per load more, while each page holds 10
     * items.
     */
    private int startSize = 0;
    private BaseQuickAdapter<COECenterBean.DataBean.DoctorsBean, BaseViewHolder> adapter;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, DoctorListActivity.class);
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
                helper.getView(R.id.layout).setOnClickListener(view -> DoctorDetailsActivity.start(DoctorListActivity.this, item.getId()));
            }
        };
        // Both handlers change startSize before calling getData, so the callback reads the page
        // that was asked for.
        initRefresh(new OnSmartRefreshListener() {
            @Override
            public void onRefreshListener() {
                startSize = 0;
                getData();
            }

            @Override
            public void onLoadMoreListener() {
                startSize++;
                getData();
            }
        });
        Utils.RV.setLMG(recycler, 2, adapter);
        id = getIntent().getStringExtra("id");
        getData();
    }

    private void getData() {
        map.clear();
        map.put("id", id);
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        ZHttp.getInstance().post(APP.VIEWHOSPITAL, map, COECenterBean.class, new ZHttp.ZCallbacks<COECenterBean>() {
            @Override
            public void onSuccess(COECenterBean t) {
                // Page 0 means a first load or a refresh, so the list is replaced; any later page
                // is appended.
                if (startSize == 0) {
                    // The argument is a delay in milliseconds before the refresh header closes.
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(t.getData().getDoctors());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(t.getData().getDoctors());
                }
                // A short page means there is no more data: 10 items keep load more on, while 7
                // turn it off.
                refreshLayout.setEnableLoadMore(t.getData().getDoctors().size() == 10);
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
                // Utils.RV.failedPage receives the layout and the page that failed, and its result
                // becomes the new startSize.
                startSize = Utils.RV.failedPage(refreshLayout, startSize);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_list;
    }
}
