/*
 * Shows one order node's user details and images, loaded by the node id passed in the intent. In
 * edit mode it also lets the user change the ID number and remark, add or remove images, fill the
 * ID from a photo by OCR, and save. initView reads the extras, builds the image grid, then
 * requests the data, whose response fills the text views and the adapter. In edit mode the adapter
 * ends with a "#" item drawn as an add tile, and every walk over the adapter's data skips it.
 * Requests reuse the inherited map, clearing it first.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.previewlibrary.ZoomMediaLoader;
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

public class ANodeDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_ids)
    EditText etIds;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_doctors)
    TextView tvDoctors;
    @BindView(R.id.lltype)
    LinearLayout lltype;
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
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;

    //1 编辑 0 查看
    public int isEdit = 0;
    /**
     * Sent as userOrderNodeId in both the load and the save; getStringExtra gives null when the
     * extra is absent, replacing the "" default.
     */
    public String NodeId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 0, so the screen opens read-only unless the caller passes
        // 1.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // The adapter must exist before getData, because the response callback adds items to it.
        setAdapter();
        getData();
        // Edit mode hides the time row and shows the OCR icon and save button; view mode does the
        // reverse.
        llTime.setVisibility(isEdit == 1 ? View.GONE : View.VISIBLE);
        ivOcr.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        // Registers the image loader for the zoom preview before any thumbnail tap can open it.
        ZoomMediaLoader.getInstance().init(new Utils.TestImageLoader());
        setHin(isEdit, etIds, etRemarks);
    }

    @OnClick({R.id.iv_ocr, R.id.qrb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ocr:
                // Request code 69 routes the picked photo to the OCR branch of onActivityResult,
                // not to the upload branch.
                Utils.openImageChooser(ANodeDetailActivity.this, 69);
                break;
            case R.id.qrb:
                // Clearing drops keys left by an earlier request, so only this save's keys are
                // sent.
                map.clear();
                map.put("userOrderNodeId", NodeId);
                map.put("remark", etRemarks.getText().toString());
                // Both checks run before the post, so a rejected ID sends nothing; the trimmed
                // length must be 15 or 18, so a 16-character entry is refused.
                if (TextUtils.isEmpty(etIds.getText().toString().trim())) {
                    T("请输入用户ID", 3);
                    return;
                }
                if (etIds.getText().toString().trim().length() != 18 && etIds.getText().toString().trim().length() != 15) {
                    T("请输入正确的用户ID", 3);
                    return;
                }
                map.put("idCard", etIds.getText().toString().trim());
                List<String> list = new ArrayList<>();
                // Collects server image ids from every item except the "#" tile; an empty result
                // stops the save.
                for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
                    if (!(datum.getImgId().equals("#"))) {
                        list.add(datum.getImgId());
                    }
                }
                if (list.size() == 0) {
                    T("请上传资料", 3);
                    return;
                }
                // The ids travel as one value built by Utils.setListString under the key files.
                map.put("files", Utils.setListString(list));
                ZHttp.getInstance().post(APP.SAVENODEINFO, map, new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String str) {
                        T("保存成功", 2, true);
                    }

                    @Override
                    public void onError(String err, int code) {
                        T("保存失败", 3);
                    }
                });
                break;
        }
    }

    /**
     * Holds the node's images; in edit mode the last item is the "#" add tile.
     */
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                // The tile shows the add icon, hides the delete icon and opens the chooser, then
                // returns early so it gets no URL binding or preview listener.
                if (item.getImgId().equals("#")) {
                    helper.setImageResource(R.id.qriv, R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        Utils.openImageChooser(ANodeDetailActivity.this);
                    });
                    return;
                }
                // The delete icon shows only in edit mode.
                helper.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());
                helper.getView(R.id.ivx).setOnClickListener(v -> {
                    // Uses the holder's current layout position, so the right item goes even after
                    // earlier removals have shifted the rows.
                    removeAt(helper.getLayoutPosition());
                    deleteImg(item.getImgId());
                });
                // The URL list skips the tile, which is always last, so the tapped layout position
                // is also the image's index in the list: tapping the third image gives position 2
                // and list item 2.
                helper.getView(R.id.qriv).setOnClickListener(v -> {
                    ArrayList<String> list = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
                        if (!(datum.getImgId().equals("#"))) {
                            list.add(datum.getImgUrl());
                        }
                    }
                    if (list.size() == 0) {
                        T("无图片数据", 3);
                        return;
                    }
                    Utils.Image.preview(ANodeDetailActivity.this, list, helper.getLayoutPosition(), isEdit == 1);
                });
            }
        };
        Utils.RV.setLMG(recycler, 3, adapter);
    }

    private void getData() {
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.GETUSERINFO, map, ANodeDetail.class, new ZHttp.ZCallbacks<ANodeDetail>() {
            @Override
            public void onSuccess(ANodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                tvDoctors.setText(bean.getData().getDoctor());
                tvHospital.setText(bean.getData().getHospital());
                etIds.setText(bean.getData().getIdCard());
                tvPhone.setText(bean.getData().getUserTel());
                tvTime.setText(bean.getData().getOperateTime());
                etRemarks.setText(bean.getData().getRemark());
                // The tile is appended first and the images are then inserted at index 0, so the
                // tile stays last: 2 images give [a, b, #].
                if (isEdit == 1) adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                adapter.addData(0, bean.getData().getImgArr());
            }

            // A failure shows its message: the fields stay blank and, in edit mode, no add tile appears.
            @Override
            public void onError(String err) {
                T(err, 3);
            }
        });
    }

    /**
     * Pass 1 for edit mode and 0 for view mode.
     */
    public static void start(Activity activity, String NodeId, int isEdit) {
        Intent intent = new Intent(activity, ANodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取结果
        switch (requestCode) {
            // Only the first picked item's compressed path is uploaded, and an upload error shows
            // its message. On success the image goes in at size() - 1, just before the add tile. For
            // example, 2 images plus the tile give size 3, so it lands at index 2 and the tile
            // moves to 3.
            case 909: {
                if (data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (!medias.isEmpty()) {
                        ZHttp.getInstance().upload(medias.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                            @Override
                            public void onSuccess(String imgId, String imgUrl) {
                                adapter.addData(adapter.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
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
            // Sends the first picked item's compressed path for OCR; the returned text replaces
            // the ID field, which the save button still checks for length.
            case 69: {
                if (data != null) {
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (!medias.isEmpty()) {
                        ZHttp.getInstance().ocr(medias.get(0).getCompressPath(), new ZHttp.Callbacks() {
                            @Override
                            public void onSuccess(String str) {
                                etIds.setText(str);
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
        // Layout whose views the binding below looks up.
        return R.layout.activity_a_node_detail;
    }
}
