/*
 * Drives one appointment form in four modes chosen by the intent's type extra: 0 shows details
 * read-only, 1 creates, 2 edits and 3 reviews. getList fills the selectable lists listHz and
 * listYy, and getData fills the form and the ids hzId, dcylzxId and hsylzxId from an existing
 * record. In modes 1 and 2 showType lets the user replace those ids. The submit button validates
 * the time and the three ids and posts them through saveUserYuyue, while the review buttons post a
 * decision through approvalUserYuyue. Every request reuses BaseActivity's map field, which each
 * request method clears before filling.
 */
package com.obsalia.ymjnex.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.AppoiBean;
import com.obsalia.ymjnex.bean.ListUserBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.http.ZHttp.Callbacks;
import com.obsalia.ymjnex.http.ZHttp.ZCallbacks;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class NewAppointmentActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_dcsj)
    LinearLayout llDcsj;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.qrb_qx)
    QMUIRoundButton qrbQx;
    @BindView(R.id.qrb_tg)
    QMUIRoundButton qrbTg;
    @BindView(R.id.ll_sh)
    LinearLayout llSh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_coe)
    TextView tvCoe;
    @BindView(R.id.tv_ylzx)
    TextView tvYlzx;
    @BindView(R.id.tv_yy)
    TextView tvYy;
    @BindView(R.id.ll_yy)
    LinearLayout llYy;

    /**
     * type must be 0 to 3 (see initView); id names the existing record and is not used when type
     * is 1.
     */
    public static void start(Activity context, int type, String id) {
        Intent intent = new Intent(context, NewAppointmentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Both lists start empty and are replaced wholesale by getList; until it returns, the bottom
     * sheets built from them have no items.
     */
    public List<ListUserBean.DataBean.HzArrBean> listHz = new ArrayList<>();
    public List<ListUserBean.DataBean.YyArrBean> listYy = new ArrayList<>();
    private boolean isEdit = false;
    private int type = 0;
    /**
     * Record id from the intent; getData and approvalUserYuyue send it, and saveUserYuyue sends it
     * in edit mode.
     */
    private String id = "";
    /**
     * These three ids come from getData for an existing record or from the bottom sheets, and
     * saveUserYuyue sends them as they stand; an empty one blocks submission.
     */
    public String hzId = "";
    public String dcylzxId = "";
    public String hsylzxId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");

        // A type outside 0 to 3 matches no case, so no title is set and nothing is loaded.
        switch (type) {
            case 0: {//详情
                initTopBar("预约单详情");
                qrb.setVisibility(View.GONE);
                isEdit = false;

                getData();
                break;
            }
            // New mode leaves qrb at its layout visibility and skips getData, since there is no
            // record to load yet.
            case 1: {//新建
                initTopBar("新建预约");
                getList();
                break;
            }
            case 2: {//编辑
                initTopBar("编辑预约单");
                qrb.setVisibility(View.VISIBLE);
                isEdit = true;

                // Both requests are asynchronous and may finish in either order; they write
                // separate fields, so the order does not matter.
                getList();
                getData();
                break;
            }
            case 3: {//审核
                initTopBar("审核预约单");
                qrb.setVisibility(View.GONE);
                llSh.setVisibility(View.VISIBLE);
                isEdit = true;

                getData();
                break;
            }
        }
    }

    /**
     * Sends an empty parameter map and replaces both lists from the response; a failure only shows
     * the message and leaves the previous lists in place.
     */
    private void getList() {
        ZHttp.getInstance().post(APP.EDITUSERYUYUE, new HashMap<>(), ListUserBean.class, new ZCallbacks<ListUserBean>() {
            @Override
            public void onSuccess(ListUserBean response) {
                listHz = response.getData().getHz_arr();
                listYy = response.getData().getYy_arr();
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });
    }

    /**
     * The remark row is made visible only for a non-empty remark; otherwise it keeps the
     * visibility the layout gives it.
     */
    private void getData() {
        map.clear();
        map.put("id", id);
        ZHttp.getInstance().post(APP.VIEWUSERYUYUE, map, AppoiBean.class, new ZCallbacks<AppoiBean>() {
            @Override
            public void onSuccess(AppoiBean response) {
                tvTime.setText(response.getData().getDcTime());
                tvCoe.setText(response.getData().getDcHospital());
                tvYlzx.setText(response.getData().getHsHospital());

                tvName.setText(response.getData().getUserName());
                hzId = response.getData().getHzId();
                dcylzxId = response.getData().getDcylzxId();
                hsylzxId = response.getData().getHsylzxId();
                if(!TextUtils.isEmpty(response.getData().getAppRemark())){
                    llYy.setVisibility(View.VISIBLE);
                    tvYy.setText(response.getData().getAppRemark());
                }
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_new_appointment;
    }

    TimePickerView pvTime;
    /**
     * The editable fields respond only in new (1) or edit (2) mode; in other modes they return
     * without doing anything.
     */
    @OnClick({R.id.ll_dcsj, R.id.qrb, R.id.qrb_qx, R.id.qrb_tg, R.id.tv_name, R.id.tv_coe, R.id.tv_ylzx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dcsj: {
                if (type != 2 && type != 1)
                    return;

                // A new picker is built on each tap, showing year, month, day, hour and minute but
                // not seconds, to match the "yyyy-MM-dd HH:mm" text written to tvTime. Choices run
                // from the current moment up to the fixed end date.
                pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                    tvTime.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
                }).setRangDate(Calendar.getInstance(), Utils.Time.getCalendar("2077-03-03"))
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build();
                pvTime.show();
                break;
            }
            case R.id.qrb: {
                // The time counts as unset while tvTime still contains the prompt text checked
                // here, which the picker or getData replaces.
                if(tvTime.getText().toString().indexOf("请选择") != -1){
                    T("请选择采单时间");
                    return;
                }

                if(TextUtils.isEmpty(hzId)){
                    T("请选择患者");
                    return;
                }

                if(TextUtils.isEmpty(dcylzxId)){
                    T("请选择单采COE中心");
                    return;
                }

                if(TextUtils.isEmpty(hsylzxId)){
                    T("请选择回输COE中心");
                    return;
                }

                // initView hides qrb in modes 0 and 3, and this check also keeps those modes from
                // saving.
                if (type == 1 || type == 2)
                    saveUserYuyue();
                break;
            }
            case R.id.qrb_qx: {
                showCancel();
                break;
            }
            case R.id.qrb_tg: {
                // The first action only closes the dialog; the second approves with appState 1 and
                // an empty remark.
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("是否确定通过？")
                        .setMessage("")
                        .setSkinManager(QMUISkinManager.defaultInstance(this))
                        .addAction("手滑了", (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            approvalUserYuyue("", 1);
                        });
                builder.create(R.style.QMUI_Dialog).show();
                break;
            }
            case R.id.tv_name: {
                if (type != 2 && type != 1)
                    return;

                showType(1);
                break;
            }
            case R.id.tv_coe: {
                if (type != 2 && type != 1)
                    return;

                showType(2);
                break;
            }
            case R.id.tv_ylzx: {
                if (type != 2 && type != 1)
                    return;

                showType(3);
                break;
            }
        }
    }

    /**
     * The parameter type shadows the field and is sent as appState: 1 from the approve dialog, and
     * 2 from the cancel popup with its reason as appRemark.
     */
    public void approvalUserYuyue(String msg, int type){
        map.clear();
        map.put("id", id);
        map.put("appRemark", msg);
        map.put("appState", type);
        ZHttp.getInstance().post(APP.APPROVALUSERYUYUE, map, new Callbacks() {
            @Override
            public void onSuccess(String response) {
                T("提交成功", 2, true);
            }

            @Override
            public void onError(String msg, int code) {
                T(msg, 3);
            }
        });
    }

    public void saveUserYuyue(){
        map.clear();
        map.put("hzId", hzId);
        map.put("dcylzxId", dcylzxId);
        map.put("hsylzxId", hsylzxId);
        map.put("dcTime", tvTime.getText().toString());
        // Only edit mode sends id, so a new appointment is posted without one.
        if (type == 2)
            map.put("id", id);
        ZHttp.getInstance().post(APP.SAVEUSERYUYUE, map, new Callbacks() {
            @Override
            public void onSuccess(String response) {
                T("提交成功", 2, true);
            }

            @Override
            public void onError(String msg, int code) {
                T(msg, 3);
            }
        });
    }

    /**
     * which selects the target: 1 sets hzId and tvName from listHz, 2 sets dcylzxId and tvCoe, and
     * 3 sets hsylzxId and tvYlzx; 2 and 3 share listYy.
     */
    public void showType(int which){
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(this))
                .setTitle(null)
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(false)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    switch (which){
                        case 1:{
                            hzId = listHz.get(position).getId();
                            tvName.setText(listHz.get(position).getName());
                            break;
                        }
                        case 2:{
                            dcylzxId = listYy.get(position).getId();
                            tvCoe.setText(listYy.get(position).getName());
                            break;
                        }
                        case 3:{
                            hsylzxId = listYy.get(position).getId();
                            tvYlzx.setText(listYy.get(position).getName());
                            break;
                        }
                    }
                    dialog.dismiss();
                });

        // Items are added in list order, so the clicked position indexes straight back into the
        // same list; for example, position 2 in a sheet opened with which 3 sets hsylzxId to
        // listYy.get(2).getId().
        switch (which){
            case 1:{
                for (ListUserBean.DataBean.HzArrBean listBean : listHz) {
                    builder.addItem(listBean.getName());
                }
                break;
            }
            case 2:
            case 3:{
                for (ListUserBean.DataBean.YyArrBean yyArrBean : listYy) {
                    builder.addItem(yyArrBean.getName());
                }
                break;
            }
        }

        QMUIBottomSheet mBottomSheet = builder.build();
        mBottomSheet.show();
    }

    /**
     * Opens a full-screen popup anchored to qrb; tapping the blank area or ivx closes it without
     * sending anything.
     */
    public void showCancel(){
        View exitView = View.inflate(this, R.layout.popup_cancel, null);
        EditText et = exitView.findViewById(R.id.etmsg);

        QMUIFullScreenPopup popup = QMUIPopups.fullScreenPopup(this);
        popup.addView(exitView);
        popup.skinManager(QMUISkinManager.defaultInstance(this));
        popup.onBlankClick(v -> {
            popup.dismiss();
        });
        popup.show(qrb);

        exitView.findViewById(R.id.ivx).setOnClickListener(skipView -> {
            popup.dismiss();
        });
        // This R.id.qrb is looked up inside the popup's own layout, so it is the popup's confirm
        // button, not the activity's qrb field.
        exitView.findViewById(R.id.qrb).setOnClickListener(skipView -> {
            // An empty reason keeps the popup open; otherwise the cancellation is sent with
            // appState 2, and the popup closes without waiting for the response.
            if(TextUtils.isEmpty(et.getText().toString())){
                T("请输入取消理由");
                return;
            }

            approvalUserYuyue(et.getText().toString(), 2);

            popup.dismiss();
        });
    }
}
