/*
 * Shows one order node's details and, when opened with isEdit set to 1, lets the user pick a time,
 * attach images and save them. initView reads the intent extras, builds the image grid, then
 * fetches the node; the fetch fills the text views and the grid and, in edit mode, appends a "#"
 * placeholder tile that opens the image chooser. Each image picked in onActivityResult is uploaded
 * and inserted just before that tile. The save button checks the time and images, collects the
 * non-placeholder image ids with the remark and time, and posts them.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.JNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.x;

/*
节点 详情
* */
public class JNodeDetailActivity extends BaseActivity   {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.qrb)
    QMUIRoundButton qrb;

    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;

    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;
    /**
     * 0 means read-only: the save button, the ivrl image and every delete icon are hidden, and no
     * add tile is appended; 1 enables all of them.
     */
    public int isEdit = 0;  // 是否可编辑 详情
    public String NodeId = ""; //节点ID

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getIntExtra("isEdit",0);
        NodeId = getIntent().getStringExtra("NodeId");

        qrb.setVisibility(isEdit == 0 ? View.GONE:View.VISIBLE);
        ivrl.setVisibility(isEdit == 0 ? View.GONE:View.VISIBLE);
        initTopBar("详情");
        // The adapter must exist before getData, because the fetch callback calls adapter.addData
        // and would fail on a null adapter.
        setAdapter();
        getData();
        setHin(isEdit,etRemarks);
    }

    private void getData() {
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODE33, map, JNodeDetail.class, new ZHttp.ZCallbacks<JNodeDetail>() {
            @Override
            public void onSuccess(JNodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                tvUserid.setText(bean.getData().getPatientCard());
                // An empty time shows the placeholder text, which the save handler later treats as
                // "no time chosen".
                tvTime.setText(TextUtils.isEmpty(bean.getData().getCyTime()) ? "请选择":bean.getData().getCyTime());
                if (bean.getData().getImgArr() != null && bean.getData().getImgArr().size() > 0){
                    // Inserting at index 0 puts the fetched images ahead of anything already in
                    // the list.
                    adapter.addData(0,bean.getData().getImgArr());
                }
                // The placeholder is added last so it stays the final item; the upload insert at
                // size-1 and the preview index both depend on that.
                if (isEdit == 1){
                    adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#",""));
                }
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                // An item whose id is "#" is the add tile rather than an image, so it gets the add
                // icon and no delete icon.
                if (item.getImgId().equals("#")){
                    helper.setImageResource(R.id.qriv,R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> Utils.openImageChooser(JNodeDetailActivity.this));

                }else {
                    helper.getView(R.id.ivx).setVisibility(isEdit == 0?View.GONE:View.VISIBLE);
                    x.image().bind(helper.getView(R.id.qriv),item.getImgUrl());

                    helper.getView(R.id.ivx).setOnClickListener(v -> {
                        // The position is read when the icon is tapped, not when the row was
                        // bound, so the right row is removed even after earlier removals have
                        // shifted the rows.
                        removeAt(helper.getLayoutPosition());
                    });

                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        ArrayList<String> list = new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapter.getData()){
                            if (!imgArrBean.getImgId().equals("#")){
                                list.add(imgArrBean.getImgUrl());
                            }
                        }
                        if (list.size() == 0){
                            T("无图片数据",3);
                            return;
                        }

                        // The layout position matches the index in list because the "#" tile is
                        // always last: with a grid of [A, B, #], tapping B gives position 1 and
                        // list [A, B], so index 1 is B.
                        Utils.Image.preview(JNodeDetailActivity.this,list,helper.getLayoutPosition(),isEdit == 1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler,3,adapter);
    }

    /**
     * Opens this screen for the node id; pass isEdit 1 for the editable form or 0 for read-only.
     */
    public static void start(Activity activity, String id,int isEdit) {
        Intent intent = new Intent(activity, JNodeDetailActivity.class);
        intent.putExtra("NodeId", id);
        intent.putExtra("isEdit",isEdit);
        activity.startActivity(intent);
    }


    @BindView(R.id.ivrl)
    ImageView ivrl;

    @OnClick({R.id.ll_time, R.id.qrb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                pvTime = new TimePickerBuilder(this, (date, v) -> {
                    // The picked date is formatted to the minute, and this same text is sent as
                    // cyTime on save.
                    tvTime.setText(TimeUtils.date2String(date,"yyyy-MM-dd HH:mm"));
                })
                        .setDate(Calendar.getInstance())
                        .setRangDate(Utils.Time.getCalendar("2000-01-01"), Utils.Time.getCalendar("2077-03-03"))
                        .build();
                pvTime.show();
                break;
            case R.id.qrb:
                // The placeholder text set in getData means no time was picked, so saving stops
                // here.
                if (tvTime.getText().toString().equals("请选择")){
                    T("请选择出院时间", 3);
                    return;
                }
                map.clear();
                map.put("userOrderNodeId", NodeId);
                map.put("remark", etRemarks.getText().toString());
                List<String> files = new ArrayList<>();
                // The add tile is skipped, and only the image ids go to the server, not their
                // URLs.
                for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapter.getData()) {
                    if (!imgArrBean.getImgId().equals("#")) {
                        files.add(imgArrBean.getImgId());
                    }
                }
                // At least one image is required, so a form with only the add tile cannot be
                // saved.
                if (files.size() == 0) {
                    T("请上传资料", 3);
                    return;
                }
                map.put("files", Utils.setListString(files));
                map.put("cyTime",tvTime.getText().toString());

                ZHttp.getInstance().post(APP.SAVENODE33, map, new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String msg) {
                        T("保存成功",2,true);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        T("保存失败",3);
                    }
                });
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_j_node_detail;
    }
    /**
     * Rebuilt on every tap of the time row, so each picker opens at the current time.
     */
    TimePickerView pvTime;
    /*XXXXXXXXXX添加图片XXXXXXXXXX*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            // Only request code 909 is handled; any other result is ignored.
            case 909:
                if (data == null) return;
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                if (localMedia.isEmpty()) return;
                // Only the first selected item's compressed path is uploaded, and any further
                // selections are dropped.
                ZHttp.getInstance().upload(localMedia.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                    @Override
                    public void onSuccess(String imgId,String imgUrl) {
                        // Inserting at size-1 puts the new image before the add tile: for [A, #],
                        // size 2 gives index 1, so the list becomes [A, new, #].
                        adapter.addData(adapter.getData().size()-1,new ANodeDetail.DataBean.ImgArrBean(imgId,imgUrl));
                    }

                    @Override
                    public void onError(String msg, int code) {
                        T(msg, 3);
                    }
                });
                break;
        }
    }


}
