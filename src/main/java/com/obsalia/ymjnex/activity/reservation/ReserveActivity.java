/*
 * Shows the reservation entries for one date as a list. start() puts the date into the launching
 * intent and initView() reads it back. setAdapter() builds the row adapter and attaches it to the
 * list, then getData() posts the date and hands the returned entries to the adapter. Each row
 * shows the entry's centre, creation time, name and ID card, plus a round status button coloured
 * by the entry's appState.
 */
package com.obsalia.ymjnex.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.YuYueBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

public class ReserveActivity extends BaseActivity {

    /**
     * Created in setAdapter() before getData() runs, so the network callback can always reach it.
     */
    private BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder> adapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Replaced in initView() by the intent extra; if the extra is absent, getStringExtra returns
     * null and the request then carries a null date.
     */
    public String date = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before setAdapter(), which fires the request that sends this value.
        date = getIntent().getStringExtra("date");
        initTopBar("预约");
        setAdapter();
    }


    /**
     * The extra key "date" must match the one initView() reads.
     */
    public static void start(Activity activity, String date) {
        Intent intent = new Intent(activity, ReserveActivity.class);
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }


    private void setAdapter() {
        // Each row is inflated from item_yy; convert() runs for every row that is bound or rebound
        // while scrolling.
        adapter = new BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder>(R.layout.item_yy) {
            @Override
            protected void convert(BaseViewHolder holder, YuYueBean.DataBean bean) {
                holder.setText(R.id.tv_id, "COE中心：" + bean.getDcylzx());
                holder.setText(R.id.tv_time, bean.getCreateDate());
                holder.setText(R.id.tv_name, "用户姓名：" + bean.getHzName() + "\n用户ID：" + bean.getIdCard());

                // States 0, 1, 2, 4 and 5 have their text and colours; any other code clears the
                // button, so a reused row shows nothing of the previous item's.
                setQRB(holder.getView(R.id.qrb_type), bean.getAppState());

                View layout = holder.getView(R.id.layout);
                layout.setOnClickListener(v -> {

                });

            }
        };
        // The adapter is attached to the list before any data arrives; getData() only fills it
        // later.
        Utils.RV.setLMV(recycler, this, adapter);
        getData();
    }

    /**
     * Restyles the row's existing background drawable in place and sets it back on the button, so
     * the button's shape settings stay while its colours and text change.
     */
    private void setQRB(QMUIRoundButton qrb_type, int appState) {
        // The cast requires the button's background to be a QMUIRoundButtonDrawable; any other
        // background type throws ClassCastException here.
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qrb_type.getBackground();
        // Text is white in every case; only the fill, stroke and label depend on appState.
        qrb_type.setTextColor(getResources().getColor(R.color.white));
        background.setIsRadiusAdjustBounds(true);
        switch (appState) {
            case 0://审核中
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_hong)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_hong)));
                qrb_type.setText("审核中");
                break;
            case 1://审核成功
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_lan)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_lan)));
                qrb_type.setText("审核成功");
                break;
            case 2://取消
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_ceng)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_ceng)));
                qrb_type.setText("取消");
                break;
            case 4://修改
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_lan_hu)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_lan_hu)));
                qrb_type.setText("修改");
                break;
            case 5://已完成
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_hui)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_hui)));
                qrb_type.setText("已完成");
                break;
            default:
                background.setBgData(null);
                background.setStrokeData(1, null);
                qrb_type.setText("");
                break;
        }
        // Sets the changed drawable back on the button so the new colours take effect.
        qrb_type.setBackground(background);
    }

    /**
     * Fetches the entries for the stored date and replaces the whole list on success.
     */
    private void getData() {
        // The map is a field shared across calls, so it is cleared first to stop keys from an
        // earlier request being sent again.
        map.clear();
        map.put("riqi", date);
        ZHttp.getInstance().post(APP.VIEWCURRDATEUSERLIST, map, YuYueBean.class, new ZHttp.ZCallbacks<YuYueBean>() {
            @Override
            public void onSuccess(YuYueBean bean) {
                // setList replaces the adapter's data rather than appending, so a repeated fetch
                // does not duplicate rows.
                adapter.setList(bean.getData());
            }

            @Override
            public void onError(String msg) {
                // On failure the list is left as it was and the server message is shown through
                // the base class.
                T(msg, 3);
            }
        });
    }

}
