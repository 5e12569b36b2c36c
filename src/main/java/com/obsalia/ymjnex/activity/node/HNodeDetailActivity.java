/*
 * Shows one order node's four material sections (fp, shtxd, yjbg, qt) and, when opened for
 * editing, lets the user add or delete images and PDFs in each section and save everything back.
 * initView reads the node id and edit flag from the launching Intent, builds an image grid adapter
 * and a PDF list adapter for each section, and then getData fills them from the server. Picking
 * media goes through the shared status field: an add control stores the section number 1 to 4
 * before launching a picker, and onActivityResult uploads the choice and appends the result to
 * that section's adapter. The save button collects remarks and ids from all eight adapters into
 * map and posts them.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.HNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * Besides the ButterKnife-bound views, it holds eight adapters, two per section, and the status
 * field, which is the only link between a picker launch and its result.
 */
public class HNodeDetailActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_sf)
    TextView tvSf;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.recycler_fp)
    RecyclerView recyclerFp;
    @BindView(R.id.qrbadd_fp)
    QMUIRoundButton qrbaddFp;
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.qrbadd)
    QMUIRoundButton qrbadd;

    @BindView(R.id.recycler_shtxd)
    RecyclerView recyclerShtxd;
    @BindView(R.id.qrbadd_shtxd)
    QMUIRoundButton qrbaddShtxd;

    @BindView(R.id.recycler_yjbg)
    RecyclerView recyclerYjbg;
    @BindView(R.id.qrbadd_yjbg)
    QMUIRoundButton qrbaddYjbg;

    @BindView(R.id.recycler_qt)
    RecyclerView recyclerQt;
    @BindView(R.id.qrbadd_qt)
    QMUIRoundButton qrbaddQt;

    /**
     * 0 means read-only. Any nonzero value shows the add and save buttons and the delete icons,
     * but the image placeholders and edit-mode preview need exactly 1.
     */
    public int isEdit = 0;
    public String NodeId = "";
    /**
     * The section number 1 to 4 of the last add action, set before a picker opens and read by the
     * upload callbacks. 0 or any other value matches no switch case, so nothing is added.
     */
    private int status = 0;
    private File file;
    @BindView(R.id.tv_jw)
    TextView tvJw;
    @BindView(R.id.ll_jw)
    LinearLayout llJw;
    @BindView(R.id.recycler_pdf)
    RecyclerView recyclerPdf;
    @BindView(R.id.recycler_pdf_fp)
    RecyclerView recyclerPdfFp;
    @BindView(R.id.et_remarks_fp)
    EditText etRemarksFp;
    @BindView(R.id.et_remarks_shtxd)
    EditText etRemarksShtxd;
    @BindView(R.id.et_remarks_yjbg)
    EditText etRemarksYjbg;
    @BindView(R.id.et_remarks_qt)
    EditText etRemarksQt;
    @BindView(R.id.recycler_pdf_shtxd)
    RecyclerView recyclerPdfShtxd;
    @BindView(R.id.recycler_pdf_yjbg)
    RecyclerView recyclerPdfYjbg;
    @BindView(R.id.recycler_pdf_qt)
    RecyclerView recyclerPdfQt;
    @BindView(R.id.et_remarks)
    EditText etRemarks;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra defaults to 0, so the screen opens read-only.
        isEdit = getIntent().getIntExtra("isEdit", 0);
        NodeId = getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // The adapters are built before getData so that its asynchronous callback has adapters to
        // fill.
        setAdapter();
        qrb.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrbadd.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrbaddFp.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrbaddShtxd.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrbaddYjbg.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        qrbaddQt.setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
        getData();
        setHin(isEdit, etRemarks, etRemarksFp, etRemarksQt, etRemarksShtxd, etRemarksYjbg);
    }

    /**
     * Loads the node by userOrderNodeId. map is cleared first because it is shared with the save
     * request. An error shows its message and leaves the screen empty.
     */
    private void getData() {
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODE31, map, HNodeDetail.class, new ZHttp.ZCallbacks<HNodeDetail>() {
            @Override
            public void onSuccess(HNodeDetail data) {
                tvName.setText(data.getData().getUserName());
                tvUserid.setText(data.getData().getPatientCard());
                tvSf.setText(data.getData().getShenfen() + "：" + data.getData().getCzrName());
                // Only arr entries whose shenfen equals the node's own shenfen are shown. If
                // several match, the remarks and PDF lists end up as the last match's, because
                // setText and setList replace. The images of each later match are inserted at
                // index 0, ahead of the earlier ones.
                if (data.getData().getArr() != null && data.getData().getArr().size() >= 1) {
                    for (HNodeDetail.DataBean.ArrBean arr : data.getData().getArr()) {
                        if (arr.shenfen.equals(data.getData().getShenfen())) {
                            etRemarksFp.setText(arr.fpRemark);
                            adapterPdfFp.setList(arr.fpFileArr);
                            adapterImgFp.addData(0, arr.fpImgArr);
                            etRemarksShtxd.setText(arr.shtxdRemark);
                            adapterPdfTxd.setList(arr.shtxdFileArr);
                            adapterImgTxd.addData(0, arr.shtxdImgArr);
                            etRemarksYjbg.setText(arr.yjbgRemark);
                            adapterPdfYjbg.setList(arr.yjbgFileArr);
                            adapterImgYjbg.addData(0, arr.yjbgImgArr);
                            etRemarksQt.setText(arr.remark);
                            adapterPdfQt.setList(arr.fileArr);
                            adapterImgQt.addData(0, arr.imgArr);
                        }
                    }
                }
                // "#" marks the trailing add-image placeholder item
                if (isEdit == 1) {
                    // The placeholder is appended after the loaded images so it sits last. Uploads
                    // are then inserted at size - 1, which keeps it there.
                    adapterImgFp.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                    adapterImgTxd.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                    adapterImgYjbg.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                    adapterImgQt.addData(new ANodeDetail.DataBean.ImgArrBean("#", ""));
                }
                // The jwin row stays hidden unless the server sends a non-empty value.
                if (!TextUtils.isEmpty(data.getData().getJwin())) {
                    llJw.setVisibility(View.VISIBLE);
                    tvJw.setText(data.getData().getJwin());
                }
            }

            @Override
            public void onError(String e) {
                T(e, 3);
            }
        });
    }

    /**
     * Pairs each section's views with its adapters. The number passed to getAdapterImg is the same
     * section number that onClick hands to startFile and that both upload callbacks switch on.
     */
    private void setAdapter() {
        adapterImgFp = getAdapterImg(1);
        Utils.RV.setLMG(recyclerFp, 3, adapterImgFp);
        adapterPdfFp = getAdapterPdf();
        Utils.RV.setFLG(recyclerPdfFp, this, adapterPdfFp);


        adapterImgTxd = getAdapterImg(2);
        Utils.RV.setLMG(recyclerShtxd, 3, adapterImgTxd);
        adapterPdfTxd = getAdapterPdf();
        Utils.RV.setFLG(recyclerPdfShtxd, this, adapterPdfTxd);


        adapterImgYjbg = getAdapterImg(3);
        Utils.RV.setLMG(recyclerYjbg, 3, adapterImgYjbg);
        adapterPdfYjbg = getAdapterPdf();
        Utils.RV.setFLG(recyclerPdfYjbg, this, adapterPdfYjbg);

        adapterImgQt = getAdapterImg(4);
        Utils.RV.setLMG(recyclerQt, 3, adapterImgQt);
        adapterPdfQt = getAdapterPdf();
        Utils.RV.setFLG(recyclerPdfQt, this, adapterPdfQt);
    }


    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterImgFp;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterImgTxd;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterImgYjbg;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterImgQt;

    /**
     * Builds one section's image grid adapter. The status argument is captured per adapter, so
     * tapping this adapter's placeholder records its own section before the chooser opens. The
     * parameter shadows the field, which is why the assignment is qualified with
     * HNodeDetailActivity.this.
     */
    public BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> getAdapterImg(int status) {
        return new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node) {
            @Override
            protected void convert(BaseViewHolder holder, ANodeDetail.DataBean.ImgArrBean item) {
                if (item.getImgId().equals("#")) {
                    holder.setImageResource(R.id.qriv, R.mipmap.addv);
                    holder.getView(R.id.ivx).setVisibility(View.GONE);
                    holder.getView(R.id.qriv).setOnClickListener(v -> {
                        HNodeDetailActivity.this.status = status;
                        Utils.openImageChooser(HNodeDetailActivity.this);
                    });
                } else {
                    // The delete icon shows only in edit mode. removeAt uses the layout position
                    // at tap time rather than bind time, so it still hits the right item after
                    // earlier removals.
                    holder.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                    x.image().bind(holder.getView(R.id.qriv), item.getImgUrl());
                    holder.getView(R.id.ivx).setOnClickListener(v -> {
                        removeAt(holder.getLayoutPosition());
                    });
                    holder.getView(R.id.qriv).setOnClickListener(v -> {
                        ArrayList<String> list = new ArrayList<>();
                        // getData() here resolves to the adapter's own item list, not the
                        // activity's loader, because the anonymous class member wins.
                        for (ANodeDetail.DataBean.ImgArrBean image : getData()) {
                            if (!image.getImgId().equals("#")) {
                                list.add(image.getImgUrl());
                            }
                        }
                        if (list.size() == 0) {
                            T("无图片数据", 3);
                        } else {
                            // The layout position works as the start index because the placeholder
                            // is always last. In [a, b, #], tapping b at position 1 opens the list
                            // [a, b] at index 1.
                            Utils.Image.preview(HNodeDetailActivity.this, list, holder.getLayoutPosition(), isEdit == 1);
                        }
                    });
                }
            }
        };
    }

    /**
     * The PDF lists never hold a placeholder, so every item is a real uploaded file.
     */
    private BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> adapterPdfFp;
    private BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> adapterPdfTxd;
    private BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> adapterPdfYjbg;
    private BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> adapterPdfQt;

    /**
     * Builds a PDF row adapter. Tapping a row opens ViewPDFActivity with the item's URL and name.
     * The delete icon, shown only in edit mode, removes the row at its current position.
     */
    public BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> getAdapterPdf() {
        return new BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder>(R.layout.item_file) {
            @Override
            protected void convert(BaseViewHolder holder, HNodeDetail.DataBean.FileArrBean item) {
                holder.setText(R.id.tv_name, item.getFileName());
                holder.getView(R.id.ivx).setVisibility(isEdit == 0 ? View.GONE : View.VISIBLE);
                holder.getView(R.id.ivx).setOnClickListener(v -> {
                    removeAt(holder.getLayoutPosition());
                });
                holder.getView(R.id.layout).setOnClickListener(v -> {
                    ViewPDFActivity.start(HNodeDetailActivity.this, item.getFileUrl(), item.getFileName());
                });
            }
        };
    }

    /**
     * Launch helper. The node id becomes the userOrderNodeId sent by both the load and the save
     * request.
     */
    public static void start(Activity activity, String userOrderNodeId, int isEdit) {
        Intent intent = new Intent(activity, HNodeDetailActivity.class);
        intent.putExtra("NodeId", userOrderNodeId);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 is the image-pick result, read through PictureSelector. Only the first selected
        // item's compressed file is uploaded.
        if (requestCode == 909 && data != null) {
            List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
            if (!select.isEmpty()) {
                ZHttp.getInstance().upload(select.get(0).getCompressPath(), new ZHttp.ImgCallbacks() {
                    @Override
                    public void onSuccess(String imgId, String imgUrl) {
                        switch (status) {
                            case 1:
                                // Inserting at size - 1 keeps the placeholder last. [a, #] has
                                // size 2, so the new image goes to index 1, giving [a, new, #].
                                adapterImgFp.addData(adapterImgFp.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                                break;
                            case 2:
                                adapterImgTxd.addData(adapterImgTxd.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                                break;
                            case 3:
                                adapterImgYjbg.addData(adapterImgYjbg.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                                break;
                            case 4:
                                adapterImgQt.addData(adapterImgQt.getData().size() - 1, new ANodeDetail.DataBean.ImgArrBean(imgId, imgUrl));
                                break;
                        }
                    }

                    @Override
                    public void onError(String e, int code) {
                        T(e, 3);
                    }
                });
            }
        }
        // The PDF branch runs only for a successful result from startFile's request code.
        if (resultCode == RESULT_OK && requestCode == FILE_RESULT_CODE) {
            if (data.getData() != null) {
                try {
                    Uri fileUri = data.getData();
                    // The MediaStore DATA column is tried first. When it yields an empty path,
                    // getPath derives one from the document id. Any exception from the lookup,
                    // such as a missing column, lands in the catch below.
                    Cursor cursor = managedQuery(fileUri, new String[]{MediaStore.Images.Media.DATA}, null,
                            null, null);
                    int actual_image_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    String filaPath = cursor.getString(actual_image_column_index);
                    if (TextUtils.isEmpty(filaPath)) {
                        filaPath = getPath(this, fileUri);
                    }
                    // The upload starts only when the resolved path is an existing file. Otherwise
                    // the same failure text as in the catch is used.
                    if (FileUtils.isFile(filaPath)) {
                        ZHttp.getInstance().uploadPDF(filaPath, new ZHttp.PdfCallbacks() {
                            @Override
                            public void onSuccess(String fileId, String fileUrl, String fileName) {
                                switch (status) {
                                    case 1:
                                        // New PDFs are appended at the end, since these lists have
                                        // no placeholder to keep last.
                                        adapterPdfFp.addData(new HNodeDetail.DataBean.FileArrBean(fileId, fileUrl, fileName));
                                        break;
                                    case 2:
                                        adapterPdfTxd.addData(new HNodeDetail.DataBean.FileArrBean(fileId, fileUrl, fileName));
                                        break;
                                    case 3:
                                        adapterPdfYjbg.addData(new HNodeDetail.DataBean.FileArrBean(fileId, fileUrl, fileName));
                                        break;
                                    case 4:
                                        adapterPdfQt.addData(new HNodeDetail.DataBean.FileArrBean(fileId, fileUrl, fileName));
                                        break;
                                }
                            }

                            @Override
                            public void onError(String e, int code) {
                                T(e, 3);
                            }
                        });
                    } else {
                        T("获取文件失败");
                    }
                } catch (Exception e) {
                    T("获取文件失败", 3);
                }
            }
        }

    }

    /**
     * The request code for the PDF chooser. It differs from 909, so onActivityResult can tell the
     * two results apart.
     */
    private static int FILE_RESULT_CODE = 400;

    /**
     * Reads column 0 of the first row as a document id and keeps the text after its last colon. A
     * relative result is joined to the external storage root. For example, "abc:docs/x.pdf"
     * becomes "docs/x.pdf", and then the storage path plus "/docs/x.pdf". Returns null when the
     * query gives no cursor.
     */
    public String getPath(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            String document_id = cursor.getString(0);
            path = document_id.substring(document_id.lastIndexOf(":") + 1);
            cursor.close();
        }
        if (!TextUtils.isEmpty(path) && !path.startsWith("/")) {
            path = PathUtils.getExternalStoragePath() + "/" + path;
        }
        return path;
    }

    /**
     * The four section add buttons only record the section and open the PDF chooser. qrb builds
     * and sends the save request. qrbadd is bound but matches no case.
     */
    @OnClick({R.id.qrb, R.id.qrbadd_fp, R.id.qrbadd_qt, R.id.qrbadd_shtxd, R.id.qrbadd_yjbg, R.id.qrbadd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qrbadd_fp:
                startFile(1);
                break;
            case R.id.qrbadd_qt:
                startFile(4);
                break;
            case R.id.qrbadd_shtxd:
                startFile(2);
                break;
            case R.id.qrbadd_yjbg:
                startFile(3);
                break;
            case R.id.qrb:
                ZHttp.showDialog("");
                // map is cleared so that keys from the load request or an earlier save are not
                // sent again.
                map.clear();
                map.put("userOrderNodeId", NodeId);

                map.put("fpRemark", etRemarksFp.getText().toString());
                // Sections fp, shtxd and yjbg need images and are checked in this order. The first
                // one that fails stops the save before any request is sent, leaving the later keys
                // unset.
                if (addImgList("fpFiles", adapterImgFp)) return;
                addPdfList("fpPdfFiles", adapterPdfFp);

                map.put("shtxdRemark", etRemarksShtxd.getText().toString());
                if (addImgList("shtxdFiles", adapterImgTxd)) return;
                addPdfList("shtxdPdfFiles", adapterPdfTxd);

                map.put("yjbgRemark", etRemarksYjbg.getText().toString());
                if (addImgList("yjbgFiles", adapterImgYjbg)) return;
                addPdfList("yjbgPdfFiles", adapterPdfYjbg);

                map.put("remark", etRemarksQt.getText().toString());
                // The qt images are optional. Unlike addImgList, an empty or placeholder-only list
                // simply omits the files key and the save continues.
                if (adapterImgQt.getData().size() > 0) {
                    List<String> imgs = new ArrayList<>();
                    for (ANodeDetail.DataBean.ImgArrBean item : adapterImgQt.getData()) {
                        if (!item.getImgId().equals("#")) {
                            imgs.add(item.getImgId());
                        }
                    }
                    if (imgs.size() > 0) {
                        map.put("files", Utils.setListString(imgs));
                    }
                }
                addPdfList("pdfFiles", adapterPdfQt);

                // Remarks are always sent, even as empty strings. The id lists are sent only for
                // sections that have items.
                ZHttp.getInstance().post(APP.SAVENODE31, map, new ZHttp.Callbacks() {
                    @Override
                    public void onSuccess(String data) {
                        ZHttp.disDialog();
                        T("保存成功", 2, true);
                    }

                    @Override
                    public void onError(String e, int code) {
                        ZHttp.disDialog();
                        T("保存失败", 3);
                    }
                });
                break;
        }
    }

    /**
     * Sends every PDF id, since none of the items is a placeholder. The field is left out entirely
     * when the list is empty.
     */
    private void addPdfList(String field, BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> adapterPdf) {
        if (adapterPdf.getData().size() > 0) {
            List<String> pdfs = new ArrayList<>();
            for (HNodeDetail.DataBean.FileArrBean item : adapterPdf.getData()) {
                pdfs.add(item.getFileId());
            }
            map.put(field, Utils.setListString(pdfs));
        }
    }

    /**
     * Returns true when the save must stop. Placeholder items are skipped, so for [#] the id list
     * is empty, the dialog is dismissed and true is returned. An adapter with no items at all also
     * returns true, without dismissing anything.
     */
    private boolean addImgList(String field, BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterImg) {
        if (adapterImg.getData().size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (ANodeDetail.DataBean.ImgArrBean item : adapterImg.getData()) {
                if (!item.getImgId().equals("#")) {
                    imgs.add(item.getImgId());
                }
            }
            if (imgs.size() == 0) {
                ZHttp.disDialog();
                T("请上传资料", 3);
                return true;
            }
            map.put(field, Utils.setListString(imgs));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Records the section before launching so the result branch knows which PDF adapter to extend.
     * The chooser asks for a single openable PDF.
     */
    private void startFile(int status) {
        this.status = status;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, FILE_RESULT_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_h_node_detail;
    }


}
