/*
 * Shows a list of reservations page by page in a RecyclerView with pull-to-refresh and load-more.
 * initView sets up the refresh listeners and the adapter before the first getData call, because
 * the callbacks use adapter. getData posts the page index held in startSize with a fixed page size
 * of 10. Its callback replaces the list for page 0 or appends otherwise, then enables load-more
 * only when a full page came back. setQRB turns each row's status code into a coloured label.
 */
package com.obsalia.ymjnex.activity.mine;

import android.content.res.ColorStateList;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.YuYueBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

public class MyReservationActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * A page index, not a row offset: refresh resets it to 0 and each load-more adds 1, so the
     * third request sends 2.
     */
    private int startSize = 0;
    private BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder> adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("我的预约单");
        initRefresh(new OnSmartRefreshListener() {
            @Override
            public void onRefreshListener() {
                // Resetting to 0 also makes onSuccess take the replace branch instead of
                // appending.
                startSize = 0;
                getData();
            }

            @Override
            public void onLoadMoreListener() {
                startSize++;
                getData();
            }
        });
        setAdapter();
        getData();
    }

    private void getData() {
        // map is shared across requests, so clearing it keeps keys from an earlier call out of
        // this one.
        map.clear();
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        ZHttp.getInstance().post(APP.LISTUSERYUYUE, map, YuYueBean.class, new ZHttp.ZCallbacks<YuYueBean>() {
            @Override
            public void onSuccess(YuYueBean bean) {
                if (startSize == 0) {
                    // The argument is a delay in milliseconds before the refresh indicator closes.
                    refreshLayout.finishRefresh(2000);
                    // On page 0 the list is replaced even when data is null, while the append
                    // branch below skips null.
                    adapter.setList(bean.getData());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    if (bean.getData() != null) adapter.addData(bean.getData());
                }
                // A short page marks the end. For example, 7 rows turns load-more off, while 10
                // rows keeps it on because another page may exist.
                refreshLayout.setEnableLoadMore(bean.getData() != null && bean.getData().size() == 10);
            }

            @Override
            public void onError(String message) {
                T(message, 3);
                // On failure the page counter goes to Utils.RV.failedPage together with the
                // layout, and its return value becomes the page used next.
                startSize = Utils.RV.failedPage(refreshLayout, startSize);
            }
        });
    }

    private void setAdapter() {
        // Each row uses item_yy and shows the centre, the date, the name with the ID number on a
        // second line, and the status button.
        adapter = new BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder>(R.layout.item_yy) {
            @Override
            protected void convert(BaseViewHolder helper, YuYueBean.DataBean item) {
                helper.setText(R.id.tv_id, "COE中心：" + item.getDcylzx());
                helper.setText(R.id.tv_time, item.getCreateDate());
                helper.setText(R.id.tv_name, "用户姓名：" + item.getHzName() + "\n用户ID：" + item.getIdCard());
                // Row views are recycled, so the status button must be restyled on every bind.
                setQRB(helper.getView(R.id.qrb_type), item.getAppState());
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * 审核状态0审核中1已通过2已驳回4已修改5已完成
     * @param qrbType
     * @param state
     */
    private void setQRB(QMUIRoundButton qrbType, int state) {
        // The cast assumes the button's background is a QMUIRoundButtonDrawable; this same
        // drawable is changed and set back at the end.
        QMUIRoundButtonDrawable btbg = (QMUIRoundButtonDrawable) qrbType.getBackground();
        qrbType.setTextColor(getResources().getColor(R.color.white));
        btbg.setIsRadiusAdjustBounds(true);// 设置圆角为角度和高的一半时，形成半圆形
        // Each state uses one colour for both the fill and the width-1 stroke. A code with no
        // case, such as 3, changes only the text colour and keeps the label and colours the
        // recycled view showed before.
        switch (state) {
            case 0://审核中
                btbg.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_hong)));
                btbg.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_hong)));
                qrbType.setText("审核中");
                break;
            case 1://已通过
                btbg.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_lan)));
                btbg.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_lan)));
                qrbType.setText("通过");
                break;
            case 2://已驳回
                btbg.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_ceng)));
                btbg.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_ceng)));
                qrbType.setText("驳回");
                break;
            case 4://已修改
                btbg.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_lan_hu)));
                btbg.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_lan_hu)));
                qrbType.setText("修改");
                break;
            case 5://已完成
                btbg.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_hui)));
                btbg.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_hui)));
                qrbType.setText("已完成");
                break;
        }
        qrbType.setBackground(btbg);
    }

}
