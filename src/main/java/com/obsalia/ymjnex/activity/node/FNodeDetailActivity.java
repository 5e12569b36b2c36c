/*
 * Shows and edits a node's time: it fetches the node by ID and fills the name, the stored dcDate
 * and the coiDate. In edit mode the time row opens a date-time picker limited to the coming year,
 * another row opens ScheduleActivity, and the confirm button posts the chosen text as dcTime. The
 * placeholder prompt in tvTime marks that no time has been chosen, and saving is refused while it
 * shows. isEdit from the intent decides which controls are visible and whether the time row
 * responds.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.reservation.ScheduleActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.FNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.Calendar;

public class FNodeDetailActivity extends BaseActivity {


    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_ckpq)
    LinearLayout llCkpq;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coi)
    TextView tvCoi;
    @BindView(R.id.ivrl)
    ImageView ivrl;


    /**
     * A new picker is built on each tap of the time row, so no picker state carries over between
     * picks.
     */
    TimePickerView pvTime;



    public int isEdit = 0;
    public String NodeId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getIntExtra("isEdit", 0);

        NodeId = getIntent().getStringExtra("NodeId");

        initTopBar("详情");

        getData();

        // Read-only mode disables the time row so the picker can't open, and hides the schedule
        // row, confirm button and ivrl.
        llTime.setEnabled(isEdit == 1);

        llCkpq.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);

        ivrl.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);


        // This prompt is shown until the request returns; getData may then replace it.
        tvTime.setText(isEdit == 1 ? "请选择" : "");

    }

    private void getData() {

        map.clear();
        map.put("userOrderNodeId", NodeId);

        ZHttp.getInstance().post(APP.VIEWNODE7, map, FNodeDetail.class, new ZHttp.ZCallbacks<FNodeDetail>() {
            @Override
            public void onSuccess(FNodeDetail bean) {


                tvName.setText(bean.getData().getUserName());
                // An empty dcDate falls back to the prompt in edit mode and to blank text
                // otherwise, so the save check still catches a time that was never chosen.
                tvTime.setText(TextUtils.isEmpty(bean.getData().getDcDate()) ? (isEdit == 1 ? "请选择" : "") : bean.getData().getDcDate());
                tvCoi.setText(bean.getData().getCoiDate());


            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });


    }

    public static void start(Activity activity, String NodeId, int isEdit) {
        Intent starter = new Intent(activity, FNodeDetailActivity.class);
        starter.putExtra("NodeId", NodeId);
        starter.putExtra("isEdit", isEdit);
        activity.startActivity(starter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_f_node_detail;
    }

    @OnClick({R.id.ll_time, R.id.ll_ckpq, R.id.qrb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                // picker range: from now until the same day next year
                String monthDayNow = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("-MM-dd"));
                // The pick is written back as yyyy-MM-dd HH:mm, and that exact text is later sent
                // as dcTime. The type flags show year through minute and hide seconds.
                pvTime = new TimePickerBuilder(this, (date, view) -> tvTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm")))
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setRangDate(Calendar.getInstance(), Utils.Time.getCalendar((Calendar.getInstance().get(Calendar.YEAR) + 1) + monthDayNow))
                        .build();
                pvTime.show();

                break;
            case R.id.ll_ckpq:

                //查看排期
                ScheduleActivity.start(this, false);


                break;
            case R.id.qrb:


                // This compares against the prompt text only, so any other text in tvTime is
                // accepted, including a time loaded from the server.
                if (tvTime.getText().toString().equals("请选择")) {
                    T("请选择单采时间", 3);
                    return;
                }

                map.clear();
                map.put("userOrderNodeId", NodeId);
                map.put("dcTime", tvTime.getText().toString());


                ZHttp.getInstance().post(APP.SAVENODE7, map, new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String msg) {
                        T("保存成功",2,true);
                    }

                    @Override
                    public void onError(String msg, int status) {

                        // On error a fixed failure message is shown instead of msg.
                        T("保存失败", 3);
                    }
                });


                break;
        }
    }
}
