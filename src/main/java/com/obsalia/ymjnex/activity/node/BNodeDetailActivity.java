/*
 * Shows one node's patient name, card number, time, remark and images, loaded from the view-node
 * endpoint by the node id in the intent. In edit mode the remark and image grid can be changed and
 * saved, using the same "#" add tile and upload flow as the A screen, but without the ID field or
 * OCR. initView reads the extras, builds the adapter, then loads, and the response fills the views
 * and the adapter. Saving posts the node id, remark and non-tile image ids through the inherited
 * map.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class BNodeDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivrl)
    ImageView ivrl;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    TimePickerView pvTime;

    //1 编辑 0 查看
    public int isEdit = 0;
    public String NodeId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing isEdit extra falls back to 0, view mode.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // The adapter is built before the request so the response callback can add items to it.
        setAdapter();
        getData();
        // Edit mode shows the save button and the ivrl icon and hides the time row.
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        llTime.setVisibility(isEdit == 1 ? View.GONE : View.VISIBLE);
        ivrl.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        setHin(isEdit, etRemarks);
    }

    private void getData() {
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODEINFO, map, ANodeDetail.class, new ZHttp.ZCallbacks<ANodeDetail>() {
            @Override
            public void onSuccess(ANodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                // The card number returned by this endpoint fills tvUserid.
                tvUserid.setText(bean.getData().getPatientCard());
                tvTime.setText(bean.getData().getOperateTime());
                etRemarks.setText(bean.getData().getRemark());
                // Appending the tile before inserting the images at index 0 keeps the tile last: 3
                // images give [a, b, c, #].
                if (isEdit == 1) adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                adapter.addData(0,bean.getData().getImgArr());
            }

            @Override
            public void onError(String err) {
                T(err, 3);
            }
        });
    }

    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter =new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                // The add tile opens the chooser and returns early, so it gets no delete icon,
                // image binding or preview listener.
                if (item.getImgId().equals("#")) {
                    helper.setImageResource(R.id.qriv, R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        Utils.openImageChooser(BNodeDetailActivity.this);
                    });
                    return;
                }
                helper.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());
                helper.getView(R.id.ivx).setOnClickListener(v -> {
                    // The current layout position still matches the item after earlier removals
                    // have shifted the rows.
                    removeAt(helper.getLayoutPosition());
                    deleteImg(item.getImgId());
                });
                helper.getView(R.id.qriv).setOnClickListener(v -> {
                    // The list leaves out the tile, which is always last, so the layout position
                    // passed in indexes the same image: the first image is position 0 and URL 0.
                    ArrayList<String> list = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
                        if (!(datum.getImgId().equals("#"))) {
                            list.add(datum.getImgUrl());
                        }
                    }
                    if(list.size()==0){
                        T("无图片数据",3);
                        return;
                    }
                    Utils.Image.preview(BNodeDetailActivity.this, list, helper.getLayoutPosition(), isEdit == 1);
                });
            }
        };
        Utils.RV.setLMG(recycler, 3, adapter);
    }


    /**
     * Pass 1 to open in edit mode and 0 for view-only.
     */
    public static void start(Activity activity, String NodeId, int isEdit) {
        Intent intent = new Intent(activity, BNodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    @OnClick({R.id.ivrl, R.id.qrb})
    public void onClick(View view) {
        // Only the save button has a branch here.
        if (view.getId() == R.id.qrb) {
            map.clear();
            map.put("userOrderNodeId", NodeId);
            map.put("remark", etRemarks.getText().toString());
            List<String> list = new ArrayList<>();
            for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
                if (!(datum.getImgId().equals("#"))) {
                    list.add(datum.getImgId());
                }
            }
            // The save is refused when only the tile is left, since the list holds ids of real
            // images only.
            if(list.size()==0){
                T("请上传资料",3);
                return;
            }
            // The image ids travel as one value from Utils.setListString under the key files.
            map.put("files",Utils.setListString(list));
            ZHttp.getInstance().post(APP.SAVENODEINFO, map, new ZHttp.Callbacks() {
                @Override
                public void onSuccess(String str) {
                    T("保存成功",2,true);
                }

                @Override
                public void onError(String err, int code) {
                    T("保存失败",3);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取结果
        switch (requestCode) {
            // Only the first picked item is uploaded, and an error shows its message. On success it is
            // inserted at size() - 1, just before the add tile. For example, 1 image plus the tile
            // gives size 2, so it lands at index 1.
            case 909: {
                if (data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (!medias.isEmpty()) {
                        ZHttp.getInstance().upload(medias.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                            @Override
                            public void onSuccess(String imgId, String imgUrl) {
                                adapter.addData(adapter.getData().size()-1,new ANodeDetail.DataBean.ImgArrBean(imgId,imgUrl));
                            }

                            @Override
                            public void onError(String err, int code) {
                                T(err, 3);
                            }
                        });
                    }
                }
                break;
            }

        }
    }

    private void deleteImg(String imgId) {
    }

    @Override
    public int getContentViewId() {
        // Layout bound to the fields above.
        return R.layout.activity_b_node_detail;
    }
}
