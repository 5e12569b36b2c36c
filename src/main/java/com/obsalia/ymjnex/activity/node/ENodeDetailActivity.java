/*
 * Shows one order node in detail: it fetches the node by its ID, fills the user, role and time
 * text, and loads two image grids. One is the main list; the other is a supplementary list shown
 * only for code 4. In edit mode each grid ends with a "#" placeholder item that opens the image
 * chooser, and onActivityResult uploads the first pick and inserts it just before that
 * placeholder. The confirm button gathers the image IDs (skipping the placeholder) and the remark
 * into the shared map and posts them. The isEdit value from the launch intent switches the screen
 * between read-only and editable.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.obsalia.ymjnex.bean.ENodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ENodeDetailActivity extends BaseActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.tv_sf)
    TextView tvSf;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recyclerbc)
    RecyclerView recyclerbc;
    @BindView(R.id.ll_bccl)
    LinearLayout llBccl;

    /**
     * Node code from the loaded detail. A value of 4 turns on the supplementary grid in edit mode
     * and adds its image IDs to the save request. It stays 0 until getData succeeds, so a save
     * before then sends no bcFiles.
     */
    private int code = 0;


    /**
     * Main image grid. In edit mode its last item is the "#" placeholder, and every insertion is
     * made so that the placeholder stays last.
     */
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;
    /**
     * Supplementary image grid, filled only for code 4, and capped at three items by
     * onActivityResult.
     */
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterJwBc;
    // true when the image chooser was opened from the supplementary list
    private boolean isBc = false;


    /**
     * 0 opens the screen read-only, with the confirm button and delete icons hidden; 1 makes it
     * editable. The value is read from the launch intent.
     */
    public int isEdit = 0;
    public String NodeId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getIntExtra("isEdit", 0);

        // Null when the extra is missing, and it is sent to the server as-is.
        NodeId = getIntent().getStringExtra("NodeId");

        initTopBar("详情");


        // The adapters must exist before getData runs, because its callback adds items to them.
        setAdapter();
        getData();

        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        setHin(isEdit, etRemarks);

    }

    private void getData() {


        // map is shared with the save request on this screen, so it is cleared before each reuse.
        map.clear();
        map.put("userOrderNodeId", NodeId);


        ZHttp.getInstance().post(APP.VIEWNODE5, map, ENodeDetail.class, new ZHttp.ZCallbacks<ENodeDetail>() {
            @Override
            public void onSuccess(ENodeDetail bean) {

                tvName.setText(bean.getData().getUserName());
                tvUserid.setText(bean.getData().getPatientCard());
                tvSf.setText(bean.getData().getShenfen() + "：" + bean.getData().getCzrName());

                code = bean.getData().getCode();

                // Only entries whose code equals the current user's code fill the grids, remark
                // and time. If several match, each is applied in turn: later images are inserted
                // at index 0 ahead of earlier ones, and the last remark and time win.
                if (bean.getData().getArr() != null && bean.getData().getArr().size() >= 1) {
                    for (ENodeDetail.DataBean.ArrBean arr : bean.getData().getArr()) {
                        if (arr.getCode() == DATA.getUserCode()) {
                            adapter.addData(0, arr.getImgArr());
                            etRemarks.setText(arr.getRemark());
                            tvTime.setText("时间：" + arr.getTime());

                            if (arr.getCode() == 4) {
                                llBccl.setVisibility(View.VISIBLE);
                                adapterJwBc.addData(0, arr.getBcImgArr());
                            }

                        }
                    }
                }


                // The placeholder is appended after the server images so it ends up last. For node
                // code 4 the supplementary grid also gets one and is made visible even if no entry
                // matched.
                if (isEdit == 1) {
                    adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                    if (code == 4) {
                        llBccl.setVisibility(View.VISIBLE);
                        adapterJwBc.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                    }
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

                // The "#" item shows the add icon, hides delete and returns early, so it gets no
                // preview or delete handler. Setting isBc to false sends the upload into the main
                // grid.
                if (item.getImgId().equals("#")) {
                    helper.setImageResource(R.id.qriv, R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        isBc = false;
                        Utils.openImageChooser(ENodeDetailActivity.this);
                    });
                    return;
                }

                helper.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());

                helper.getView(R.id.ivx).setOnClickListener(v -> {
                    // removeAt here is this adapter's own method, so a delete touches only this
                    // grid.
                    removeAt(helper.getLayoutPosition());
                });

                helper.getView(R.id.qriv).setOnClickListener(v -> {

                    // Only real image URLs go to the preview. Because the placeholder is always
                    // last, the tapped layout position equals the index in urls; tapping item 1 of
                    // [a, b, #] opens b.
                    ArrayList<String> urls = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapter.getData()) {
                        if (!imgArrBean.getImgId().equals("#")) {
                            urls.add(imgArrBean.getImgUrl());
                        }
                    }

                    if (urls.size() == 0) {
                        T("无图片数据", 3);
                        return;
                    }

                    Utils.Image.preview(ENodeDetailActivity.this, urls, helper.getLayoutPosition(), isEdit == 1);
                });

            }
        };


        // Same layout and handlers as the main adapter, but it sets isBc to true and previews only
        // this grid's images.
        adapterJwBc = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {

                if (item.getImgId().equals("#")) {
                    helper.setImageResource(R.id.qriv, R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        isBc = true;
                        Utils.openImageChooser(ENodeDetailActivity.this);
                    });
                    return;
                }

                helper.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                x.image().bind(helper.getView(R.id.qriv), item.getImgUrl());

                helper.getView(R.id.ivx).setOnClickListener(v -> {
                    removeAt(helper.getLayoutPosition());
                });

                helper.getView(R.id.qriv).setOnClickListener(v -> {

                    ArrayList<String> urls = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapterJwBc.getData()) {
                        if (!imgArrBean.getImgId().equals("#")) {
                            urls.add(imgArrBean.getImgUrl());
                        }
                    }

                    if (urls.size() == 0) {
                        T("无图片数据", 3);
                        return;
                    }

                    Utils.Image.preview(ENodeDetailActivity.this, urls, helper.getLayoutPosition(), isEdit == 1);
                });

            }
        };


        Utils.RV.setLMG(recycler, 3, adapter);
        Utils.RV.setLMG(recyclerbc, 3, adapterJwBc);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the request code handled here for the chooser result; other codes and a null
        // intent are ignored.
        if (requestCode == 909) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!selectList.isEmpty()) {
                    //上传
                    ZHttp.getInstance().upload(selectList.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                        @Override
                        public void onSuccess(String imgId, String imgUrl) {
                            // isBc was set by whichever placeholder was tapped, and it picks the
                            // grid that receives the image.
                            if (isBc) {
                                // The new image goes at size-1, just before the placeholder. In
                                // the supplementary grid, three items means two images plus the
                                // placeholder. The placeholder at index 2 is removed and the new
                                // image takes that slot, leaving three images and no add button.
                                // With [a, #], the image goes in at index 1, giving [a, new, #].
                                int index = adapterJwBc.getData().size() - 1;
                                if (adapterJwBc.getData().size() == 3) {
                                    adapterJwBc.removeAt(index);
                                }
                                adapterJwBc.addData(index, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));

                            } else {
                                // The main grid has no cap, and the image always lands just before
                                // the placeholder.
                                adapter.addData(adapter.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));

                            }
                        }

                        @Override
                        public void onError(String msg, int code) {
                            T("上传失败", 3);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callers launch the screen here, passing the node ID and edit flag that initView reads back.
     */
    public static void start(Activity activity, String NodeId, int isEdit) {
        Intent starter = new Intent(activity, ENodeDetailActivity.class);
        starter.putExtra("NodeId", NodeId);
        starter.putExtra("isEdit", isEdit);
        activity.startActivity(starter);

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_e_node_detail;
    }


    @OnClick(R.id.qrb)
    public void onClick() {


        map.clear();
        map.put("userOrderNodeId", NodeId);
        map.put("remark", etRemarks.getText().toString());

        List<String> files = new ArrayList<>();
        for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapter.getData()) {
            if (!imgArrBean.getImgId().equals("#")) {
                files.add(imgArrBean.getImgId());
            }
        }

        // Saving needs at least one main image. The supplementary list may be empty, and it is
        // still sent as bcFiles whenever code is 4.
        if (files.size() == 0) {
            T("请上传资料", 3);
            return;
        }

        map.put("files", Utils.setListString(files));

        if (code == 4) {
            List<String> bcfiles = new ArrayList<>();
            for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapterJwBc.getData()) {
                if (!imgArrBean.getImgId().equals("#")) {
                    bcfiles.add(imgArrBean.getImgId());
                }
            }
            map.put("bcFiles", Utils.setListString(bcfiles));
        }


        ZHttp.getInstance().post(APP.SAVENODE5, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String msg) {
                T("保存成功", 2, true);
            }

            @Override
            public void onError(String msg, int status) {
                T(msg, 3);

            }
        });

    }
}
