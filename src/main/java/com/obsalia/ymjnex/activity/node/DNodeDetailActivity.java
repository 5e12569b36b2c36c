/*
 * Shows one order node fetched by its id and, when opened with isEdit set to 1, lets the user
 * change three two-choice radio groups, a selectable discount list, the remark and the attached
 * images, then post them back. start packs the id and the mode into the Intent. initView reads
 * them, builds both adapters before getData so the response has lists to fill, then hides or
 * disables controls by mode. The fields zf, sb and hmb hold the current radio choices; they are
 * seeded from the response, updated by onClick and read with the adapters' data when saving.
 * Picked images come back through onActivityResult, are uploaded, and are inserted before the
 * trailing "#" add tile.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.obsalia.ymjnex.bean.DNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.x;

public class DNodeDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_d_node_detail;
    }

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
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.zf1)
    RadioButton zf1;
    @BindView(R.id.zf2)
    RadioButton zf2;
    @BindView(R.id.recycleryhq)
    RecyclerView recycleryhq;
    @BindView(R.id.sb1)
    RadioButton sb1;
    @BindView(R.id.sb2)
    RadioButton sb2;
    @BindView(R.id.hmb1)
    RadioButton hmb1;
    @BindView(R.id.hmb2)
    RadioButton hmb2;
    @BindView(R.id.ivrl)
    ImageView ivrl;


    TimePickerView pvTime;
    /**
     * 0 makes the screen read-only: it hides the save button and ivrl and disables the radio
     * buttons. 1 makes it editable and hides the time row. Any other value shows both the save
     * button and the time row.
     */
    public int isEdit = 0;

    /**
     * For each pair, 0 means nothing chosen, 1 the first button and 2 the second. Saving requires
     * sb and hmb to be non-zero but does not check zf.
     */
    public int zf = 0;
    public int sb = 0;
    public int hmb = 0;
    /**
     * Sent as userOrderNodeId by both the fetch and the save. getStringExtra yields null if the
     * extra is absent.
     */
    public String NodeId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0, so a launch without the extra opens read-only.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // Builds the adapters first so adapteryh and adapter are non-null when the fetch callback
        // fills them.
        setAdapter();
        getData();

        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        llTime.setVisibility(isEdit == 1 ? View.GONE : View.VISIBLE);

        ivrl.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);

        // Disabled buttons keep the checked state set from the response but no longer deliver
        // clicks, so onClick never changes zf, sb or hmb in read-only mode.
        if (isEdit == 0) {
            for (RadioButton b : Arrays.asList(zf1, zf2, sb1, sb2, hmb1, hmb2)
            ) {
                b.setEnabled(false);
            }
        }
        setHin(isEdit, etRemarks);
    }

    private void getData() {
        // map is shared with the save path, so leftover keys such as remark or files must be
        // cleared before this request.
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODE4, map, DNodeDetail.class, new ZHttp.ZCallbacks<DNodeDetail>() {
            @Override
            public void onSuccess(DNodeDetail data) {
                tvName.setText(data.getData().getUserName());
                tvUserid.setText(data.getData().getPatientCard());
                tvTime.setText(data.getData().getOperateTime());
                etRemarks.setText(data.getData().getRemark());

                setCK(zf1, zf2, data.getData().getZf());
                setCK(sb1, sb2, data.getData().getSb());
                setCK(hmb1, hmb2, data.getData().getHmb());

                // Copying the loaded values means a save without touching the radios resends the
                // original choices.
                zf = data.getData().getZf();
                sb = data.getData().getSb();
                hmb = data.getData().getHmb();

                adapteryh.setList(data.getData().getDiscount());


                // The "#" tile is appended first, and the server images are then inserted at index
                // 0, which leaves the tile last. For example, two images give [img1, img2, #].
                // Uploads and previews rely on this order.
                if (isEdit == 1)
                    adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                adapter.addData(0, data.getData().getImgArr());
            }

            @Override
            public void onError(String msg) {
                T(msg, 3);
            }
        });
    }

    /**
     * A value of 1 checks the first button and 2 checks the second; any other value, such as 0,
     * leaves both unchecked.
     */
    private void setCK(RadioButton first, RadioButton second, int value) {
        first.setChecked(value == 1);
        second.setChecked(value == 2);
    }

    /**
     * Holds the discount options. Each bean's selected flag (1 or 0) is the state that the save
     * reads.
     */
    private BaseQuickAdapter<DNodeDetail.DataBean.DiscountBean, BaseViewHolder> adapteryh;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;

    private void setAdapter() {
        adapteryh = new BaseQuickAdapter<DNodeDetail.DataBean.DiscountBean, BaseViewHolder>(R.layout.item_rb) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DNodeDetail.DataBean.DiscountBean s) {
                RadioButton button = holder.getView(R.id.rbt);
                button.setChecked(s.getSelected() == 1);
                // Enabled only in edit mode, so read-only rows show the loaded selection without
                // letting it change.
                button.setEnabled(isEdit == 1);
                button.setText(s.getName());
                button.setOnClickListener(v -> {
                    // Toggles the flag on the bean itself and redraws the button from it. convert
                    // re-reads the flag on every bind, so recycled rows stay correct.
                    s.setSelected(s.getSelected() == 1 ? 0 : 1);
                    button.setChecked(s.getSelected() == 1);
                });
            }
        };
        Utils.RV.setLMG(recycleryhq, 2, adapteryh);

        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, ANodeDetail.DataBean.ImgArrBean imgArrBean) {
                // An id of "#" marks the add tile. It shows the add icon, hides the delete icon,
                // and opens the image chooser instead of a preview.
                if (imgArrBean.getImgId().equals("#")) {
                    holder.setImageResource(R.id.qriv, R.mipmap.addv);
                    holder.getView(R.id.ivx).setVisibility(View.GONE);
                    holder.getView(R.id.qriv).setOnClickListener(v -> {
                        Utils.openImageChooser(DNodeDetailActivity.this);
                    });
                } else {
                    holder.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                    x.image().bind(holder.getView(R.id.qriv), imgArrBean.getImgUrl());
                    // Removing the item from the adapter also drops its id from the "files" list
                    // that a later save sends.
                    holder.getView(R.id.ivx).setOnClickListener(v -> {
                        removeAt(holder.getLayoutPosition());
                        deleteImg(imgArrBean.getImgId());
                    });
                    holder.getView(R.id.qriv).setOnClickListener(v -> {
                        // The preview list skips the "#" tile. Because that tile is last, a real
                        // image's layout position equals its index in imgs.
                        ArrayList<String> imgs = new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean item : adapter.getData()
                        ) {
                            if (!item.getImgId().equals("#"))
                                imgs.add(item.getImgUrl());
                        }
                        if (imgs.size() == 0) {
                            T("无图片数据", 3);
                            return;
                        }
                        Utils.Image.preview(DNodeDetailActivity.this, imgs, holder.getLayoutPosition(), isEdit == 1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler, 3, adapter);
    }

    private void deleteImg(String imgId) {
    }

    /**
     * Opens the screen for one node; isEdit chooses the read-only (0) or edit (1) mode.
     */
    public static void start(Activity activity, String NodeId, int isEdit) {
        Intent intent = new Intent(activity, DNodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    @OnClick({R.id.ll_time, R.id.qrb, R.id.zf1, R.id.zf2, R.id.sb1, R.id.sb2, R.id.hmb1, R.id.hmb2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrb:
                // Clears the shared map so keys from the fetch request cannot leak into the save.
                map.clear();
                map.put("userOrderNodeId", NodeId);
                map.put("remark", etRemarks.getText().toString());
                List<String> yhIds = new ArrayList<>();
                for (DNodeDetail.DataBean.DiscountBean discountBean : adapteryh.getData()
                ) {
                    if (discountBean.getSelected() == 1) {
                        yhIds.add(discountBean.getId());
                    }
                }

                // Saving needs at least one selected discount and non-zero sb and hmb. For
                // example, selected ids ["3"] with sb 1 and hmb 2 posts the form; an empty
                // discount list or sb 0 shows the prompt and sends nothing.
                if (yhIds.size() != 0 && sb != 0 && hmb != 0) {
                    map.put("zf", zf);
                    map.put("sb", sb);
                    map.put("hmb", hmb);
                    map.put("yhfa", Utils.setListString(yhIds));
                    List<String> imgs = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean imgArrBean : adapter.getData()
                    ) {
                        if (!imgArrBean.getImgId().equals("#"))
                            imgs.add(imgArrBean.getImgId());
                    }
                    // The files key is left out entirely when there is no real image, rather than
                    // sent empty.
                    if (imgs.size() != 0)
                        map.put("files", Utils.setListString(imgs));

                    ZHttp.getInstance().post(APP.SAVENODE4, map, new ZHttp.Callbacks() {
                        @Override
                        public void onSuccess(String msg) {
                            T("保存成功", 2, true);
                        }

                        @Override
                        public void onError(String msg, int code) {
                            T("保存失败", 3);
                        }
                    });
                } else {
                    T("请选择模式", 3);
                }
                break;
            // The radio cases only record the choice; each RadioButton updates its own checked
            // state.
            case R.id.zf1:
                zf = 1;
                break;
            case R.id.zf2:
                zf = 2;
                break;
            case R.id.sb1:
                sb = 1;
                break;
            case R.id.sb2:
                sb = 2;
                break;
            case R.id.hmb1:
                hmb = 1;
                break;
            case R.id.hmb2:
                hmb = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker returns without a result, so nothing is uploaded.
        if (requestCode == 909 && data != null) {
            List<LocalMedia> files = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is uploaded, using its compressed path.
            if (!files.isEmpty()) {
                ZHttp.getInstance().upload(files.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                    @Override
                    public void onSuccess(String id, String url) {
                        // Inserts at size - 1, just before the "#" tile. For example, [a, #]
                        // becomes [a, new, #].
                        adapter.addData(adapter.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(id, url));
                    }

                    @Override
                    public void onError(String msg, int code) {
                        T(msg, 3);
                    }
                });
            }
        }
    }
}
