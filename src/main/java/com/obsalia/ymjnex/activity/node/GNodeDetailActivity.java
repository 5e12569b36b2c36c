/*
 * Loads one order node's review record, shows it in editable fields and an image grid, and in edit
 * mode saves the edited record back. The start method passes a node id and an isEdit flag, and
 * initView reads them, builds the grid and fetches the record, which fills the text fields and the
 * grid. In edit mode a "#" placeholder tile stays last in the grid for adding images. The OCR icon
 * fills the user ID field from a photo, and the round button posts the fields plus the ids of the
 * remaining images.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.GNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class GNodeDetailActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    EditText tvUserid;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.tv_userid2)
    TextView tvUserid2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.iv_ocr)
    ImageView ivOcr;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Edit-mode flag from the intent. At 0 the save button, OCR icon and remove icons are hidden;
     * at 1 they are shown and the add-image placeholder tile is appended.
     */
    public int isEdit = 0;
    /**
     * Sent as userOrderNodeId both when loading and when saving; it is null if the intent carried
     * no "NodeId" extra.
     */
    public String NodeId = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getIntExtra("isEdit",0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("信息审核");
        // The adapter must exist before getData runs, because the response callback adds items to
        // it.
        setAdapter();
        getData();
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        ivOcr.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        setHin(isEdit, etRemarks, tvName, tvUserid);
    }




    /**
     * Grid items whose imgId is "#" act as the add-image tile; every other item is an uploaded
     * image with an id and URL.
     */
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder holder, ANodeDetail.DataBean.ImgArrBean item) {
                // The "#" tile shows the add icon with no remove icon, and tapping it opens the
                // image chooser.
                if (item.getImgId().equals("#")) {
                    holder.setImageResource(R.id.qriv, R.mipmap.addv);
                    holder.getView(R.id.ivx).setVisibility(View.GONE);
                    holder.getView(R.id.qriv).setOnClickListener(v -> Utils.openImageChooser(GNodeDetailActivity.this));
                } else {
                    holder.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                    x.image().bind(holder.getView(R.id.qriv), item.getImgUrl());
                    // The position is read at click time rather than bind time, so it stays
                    // correct after earlier inserts or removals.
                    holder.getView(R.id.ivx).setOnClickListener(v -> removeAt(holder.getLayoutPosition()));
                    //预览图片
                    holder.getView(R.id.qriv).setOnClickListener(v -> {
                        // Builds the URL list without the placeholder. Because the placeholder is
                        // kept last, a tile's layout position equals its index here: the second
                        // image, at position 1, previews URL 1.
                        ArrayList<String> list = new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
                            if (!datum.getImgId().equals("#")) {
                                list.add(datum.getImgUrl());
                            }
                        }
                        if(list.size() ==0){
                            T("无图片数据", 3);
                            return;
                        }
                        Utils.Image.preview(GNodeDetailActivity.this, list, holder.getLayoutPosition(),isEdit ==1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler, 3, adapter);
    }


    private void getData() {
        // map is shared with request, so it is cleared first to drop keys left over from an
        // earlier save.
        map.clear();
        map.put("userOrderNodeId",NodeId);
        ZHttp.getInstance().post(APP.VIEWNODE8, map, GNodeDetail.class, new ZHttp.ZCallbacks<GNodeDetail>(){
            @Override
            public void onSuccess(GNodeDetail data) {
                tvName.setText(data.getData().getUserName());
                tvUserid.setText(data.getData().getPatientCard());
                tvName2.setText(data.getData().getCoiUserName());
                tvUserid2.setText(data.getData().getCoiPatientCard());
                etRemarks.setText(data.getData().getRemark());
                // The placeholder is added before the images, and the images are then inserted at
                // index 0 ahead of it, so it ends last. For example, two images give [img0, img1,
                // #].
                if(isEdit == 1){
                    adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#",""));
                }
                adapter.addData(0,data.getData().getImgArr());
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });
    }

    /**
     * Callers must pass 1 as isEdit to get the editable screen; any other value shows the save
     * controls but not the placeholder tile.
     */
    public static void start(Activity context, String NodeId, int isEdit) {
        Intent intent = new Intent(context, GNodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("isEdit",isEdit);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_g_node_detail;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected file is uploaded, and an empty selection does nothing. The
        // returned image is inserted just before the last item: with [img0, #] it goes to index 1,
        // giving [img0, new, #].
        if (requestCode == 909) {
            if (data != null) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList.isEmpty())
                    return;
                ZHttp.getInstance().upload(mSelectList.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                    @Override
                    public void onSuccess(String imgId, String imgUrl) {
                        adapter.addData(adapter.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                    }

                    @Override
                    public void onError(String msg, int code) {
                        T(msg, 3);
                    }
                });

            }
        } else if (requestCode == 69) {
            // 69 is the request code the OCR icon passes to the chooser. The recognised text
            // replaces whatever is in the user ID field.
            if (data != null) {
                // 图片、视频、音频选择结果回调
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (mSelectList.isEmpty())
                    return;
                ZHttp.getInstance().ocr(mSelectList.get(0).getCompressPath(), new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String text) {
                        tvUserid.setText(text);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        T(msg, 3);
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_ocr, R.id.qrb})
    public void onClick(View view) {
        switch (view.getId()) {
            //图片识别
            case R.id.iv_ocr:
                Utils.openImageChooser(this, 69);
                break;

            // Reached after the no-argument onClick, which the binding calls first for the same
            // button click.
            case R.id.qrb:
                request();
                break;
        }
    }
    /**
     * Bound to the same button as onClick(View); the binding invokes this one before
     * onClick(View).
     */
    @OnClick(R.id.qrb)
    public void onClick() {

    }

    private void request() {
        map.clear();
        // The name is checked before the ID, and the method returns at the first empty field after
        // showing a prompt. Because map was already cleared, no partial request is sent.
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            T("请输入用户姓名");
            return;
        }
        map.put("userName", tvName.getText().toString().trim());
        if (TextUtils.isEmpty(tvUserid.getText().toString().trim())) {
            T("请输入用户ID");
            return;
        }
        map.put("patientCard", tvUserid.getText().toString().trim());

        map.put("remark", etRemarks.getText().toString().trim());
        map.put("userOrderNodeId", NodeId);
        // Only real image ids are collected, so the placeholder is skipped; the files key is left
        // out entirely when no image remains.
        List<String> list = new ArrayList<>();
        for (ANodeDetail.DataBean.ImgArrBean datum : adapter.getData()) {
            if (!datum.getImgId().equals("#"))
                list.add(datum.getImgId());
        }
        if(list.size()>0){
            map.put("files", Utils.setListString(list));
        }

        // Success and failure each show only a message; the grid and fields are left as they are.
        ZHttp.getInstance().post(APP.SAVENODE8, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String text) {
                T("保存成功",2,true);
            }

            @Override
            public void onError(String msg, int code) {
                T("保存失败",3);
            }
        });
    }
}
