/*
 * Shows one order node's detail and, when editable, lets the user add images and save a remark
 * along with the image ids. initView reads NodeId, isEdit and code from the extras written by
 * start, builds the image adapter and then fetches the node. The grid, the upload-result handler
 * and the save click all share the adapter's list. An image id of "#" marks the add-tile
 * placeholder, which each consumer skips when it collects URLs or ids. isEdit decides which
 * controls appear, and code picks the labels and whether saving needs an image.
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

public class CNodeDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    public int isEdit = 0;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.ivrl)
    ImageView ivrl;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;
    public String NodeId = "";
    /**
     * Selects the labels in initView and the image rule on save; only 2, 3, 6 and 35 are handled,
     * so other codes keep the layout's texts.
     */
    public int code = 0;
    @BindView(R.id.tv_uptype)
    TextView tvUptype;
    TimePickerView pvTime;
    @BindView(R.id.tv_x)
    TextView tvX;

    @Override
    public int getContentViewId() {
        return R.layout.activity_c_node_detail;
    }

    @Override
    protected void initView(Bundle bundle) {
        isEdit = getIntent().getIntExtra("isEdit", 0);
        code = getIntent().getIntExtra("code", 0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // The adapter must exist before getData runs, because the fetch callback adds items to it.
        setAdapter();
        getData();
        // Worked values: isEdit 0 hides qrb and ivrl but shows the time row; isEdit 1 shows qrb
        // and ivrl and hides the time row; any other value shows all three.
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        llTime.setVisibility(isEdit == 1 ? View.GONE : View.VISIBLE);
        ivrl.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        // Codes 2 and 3 share one label, hint and a visible tvX; 6 sets its own label and hint and
        // hides tvX; 35 only hides tvX.
        switch (code) {
            case 2:
            case 3:
                tvUptype.setText("检查结果（四大传染病 + 核酸）和处方上传");
                etRemarks.setHint("用户已同意");
                tvX.setVisibility(View.VISIBLE);
                break;
            case 6:
                etRemarks.setHint("用户已付款");
                tvUptype.setText("图片上传（需补充的文件此处上传）");
                tvX.setVisibility(View.GONE);
                break;
            case 35:
                tvX.setVisibility(View.GONE);
                break;
        }
        setHin(isEdit, etRemarks);
    }

    private void getData() {
        // The map is reused across requests, so clearing it keeps keys from an earlier request out
        // of this one.
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODEINFO, map, ANodeDetail.class, new ZHttp.ZCallbacks<ANodeDetail>() {
            @Override
            public void onSuccess(ANodeDetail aNodeDetail) {
                tvName.setText(aNodeDetail.getData().getUserName());
                tvUserid.setText(aNodeDetail.getData().getPatientCard());
                tvTime.setText(aNodeDetail.getData().getOperateTime());
                etRemarks.setText(aNodeDetail.getData().getRemark());
                // The placeholder is added first and the fetched images are then inserted at index
                // 0, so the add tile always ends up last; read-only mode gets no placeholder.
                if (isEdit == 1) {
                    adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                }
                adapter.addData(0, aNodeDetail.getData().getImgArr());
            }

            @Override
            public void onError(String str) {
                T(str, 3);
            }
        });
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                // Placeholder cell: shows the add icon, hides the delete mark and opens the image
                // chooser, whose result arrives in onActivityResult.
                if (item.getImgId().equals("#")) {
                    helper.setImageResource(R.id.qriv, R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(view -> {
                        Utils.openImageChooser(CNodeDetailActivity.this);
                    });
                } else {
                    helper.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                    x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());
                    helper.getView(R.id.ivx).setOnClickListener(view -> {
                        // Uses the current layout position rather than the bind-time index, so the
                        // right row is removed after earlier deletions.
                        removeAt(helper.getLayoutPosition());
                        deleteImg(item.getImgId());
                    });
                    // Preview receives URLs of real images only. Since the tile is last, a cell's
                    // layout position also indexes this list: with images A and B plus the tile,
                    // tapping B passes 1.
                    helper.getView(R.id.qriv).setOnClickListener(view -> {
                        ArrayList<String> list = new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean bean : adapter.getData()) {
                            if (!bean.getImgId().equals("#")) {
                                list.add(bean.getImgUrl());
                            }
                        }
                        if (list.size() == 0) {
                            T("无图片数据", 3);
                        } else {
                            Utils.Image.preview(CNodeDetailActivity.this, list, helper.getLayoutPosition(), isEdit == 1);
                        }
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler, 3, adapter);
    }

    /**
     * Launch helper; it writes exactly the extras that initView reads back.
     */
    public static void start(Activity activity, String NodeId, int isEdit, int code) {
        Intent intent = new Intent(activity, CNodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @OnClick({R.id.ll_time, R.id.qrb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                break;
            case R.id.qrb:
                map.clear();
                map.put("userOrderNodeId", NodeId);
                map.put("remark", etRemarks.getText().toString());
                List<String> ids = new ArrayList<>();
                for (ANodeDetail.DataBean.ImgArrBean bean : adapter.getData()) {
                    if (!bean.getImgId().equals("#")) {
                        ids.add(bean.getImgId());
                    }
                }
                // Codes 6 and 35 may save with no images. Every other code needs at least one real
                // image id, or a message is shown and nothing is sent.
                if (code != 6 && code != 35) {
                    if (ids.size() == 0) {
                        T("请上传资料", 3);
                        return;
                    }
                }
                map.put("files", Utils.setListString(ids));
                ZHttp.getInstance().post(APP.SAVENODEINFO, map, new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String str) {
                        T("保存成功", 2, true);
                    }

                    @Override
                    public void onError(String str, int code) {
                        T("保存失败", 3);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 is handled, and only the first selected item's compressed path is
        // uploaded.
        if (requestCode == 909) {
            if (data != null) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (!medias.isEmpty()) {
                    ZHttp.getInstance().upload(medias.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                        @Override
                        public void onSuccess(String imgId, String imgUrl) {
                            // Inserts before the last item, the add tile, which exists whenever
                            // the chooser could open because it is added only when isEdit is 1.
                            // With two images plus the tile, size is 3, the new image goes to
                            // index 2 and the tile moves to 3.
                            adapter.addData(adapter.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                        }

                        @Override
                        public void onError(String str, int code) {
                            T(str, 3);
                        }
                    });
                }
            }
        }
    }

    private void deleteImg(String imgId) {

    }
}
