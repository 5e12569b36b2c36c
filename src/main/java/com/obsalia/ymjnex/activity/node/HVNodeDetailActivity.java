/*
 * Shows the details of one order node as a read-only list loaded from the server by node id. start
 * packs NodeId and type into the intent. initView reads them back, builds the outer adapter and
 * posts the request, and the success callback fills in the name, card number and list rows. Each
 * row binds its remark text and builds fresh nested adapters for its image and file groups.
 * Tapping an image opens a preview of that group's real images, and tapping a file opens
 * ViewPDFActivity with the file's URL and name.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.ANodeDetail;
import com.obsalia.ymjnex.bean.HNodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class HVNodeDetailActivity extends BaseActivity {
    /**
     * Replaced in initView by the intent extra; getStringExtra returns null, not this empty
     * default, when the extra is missing.
     */
    private String NodeId = "";
    /**
     * Only the value 1 matters here: it keeps the llJw row hidden both before and after the
     * response.
     */
    private int type = 0;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaseQuickAdapter<HNodeDetail.DataBean.ArrBean, BaseViewHolder> adapter;
    @BindView(R.id.tv_jw)
    TextView tvJw;
    @BindView(R.id.ll_jw)
    LinearLayout llJw;

    /**
     * The extra keys must match the ones initView reads back.
     */
    public static void start(Activity context, String NodeId, int type) {
        Intent intent = new Intent(context, HVNodeDetailActivity.class);
        intent.putExtra("NodeId", NodeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both values are read before getData, which sends NodeId as the request parameter.
        NodeId = getIntent().getStringExtra("NodeId");
        type = getIntent().getIntExtra("type", 0);
        initTopBar("详情");
        setAdapter();
        getData();
        // getData only posts the request, so this hide runs before the response. onSuccess shows
        // the row for a non-empty jwin only for other types.
        if (type == 1)
            llJw.setVisibility(View.GONE);
    }

    private void getData() {
        // The inherited request map is cleared first so that only userOrderNodeId is sent with
        // this post.
        map.clear();
        map.put("userOrderNodeId", NodeId);
        ZHttp.getInstance().post(APP.VIEWNODE31, map, HNodeDetail.class, new ZHttp.ZCallbacks<HNodeDetail>() {
            @Override
            public void onSuccess(HNodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                tvUserid.setText(bean.getData().getPatientCard());
                // setList replaces the adapter's whole list with the response rows and refreshes
                // the outer RecyclerView.
                adapter.setList(bean.getData().getArr());
                // This branch only ever shows the row, so for type 1 or an empty jwin the row
                // keeps whatever visibility it already had.
                if (type != 1 && !TextUtils.isEmpty(bean.getData().getJwin())) {
                    llJw.setVisibility(View.VISIBLE);
                    tvJw.setText(bean.getData().getJwin());
                }
            }

            @Override
            public void onError(String mss) {
                T(mss, 3);
            }
        });
    }


    private void setAdapter() {
        adapter = new BaseQuickAdapter<HNodeDetail.DataBean.ArrBean, BaseViewHolder>(R.layout.item_hviews) {
            @Override
            protected void convert(BaseViewHolder holder, HNodeDetail.DataBean.ArrBean item) {
                // String concatenation turns a null field into the text null, so shenfen "A" with
                // no czrName shows A：null.
                holder.setText(R.id.tv_sf, item.shenfen + "：" + item.czrName);
                holder.setText(R.id.tv_time, "时间：" + item.time);

                holder.setText(R.id.tv_remarks_qt, item.remark);
                holder.setText(R.id.tv_remarks_fp, item.fpRemark);
                holder.setText(R.id.tv_remarks_shtxd, item.shtxdRemark);
                holder.setText(R.id.tv_remarks_yjbg, item.yjbgRemark);
                // Each bind creates new nested adapters, so a recycled row never keeps the
                // previous item's images. Unlike the file groups below, the image groups get no
                // visibility switch.
                Utils.RV.setLMG(holder.getView(R.id.recycler_fp), 3, getAdapterImg(item.fpImgArr));
                Utils.RV.setLMG(holder.getView(R.id.recycler_shtxd), 3, getAdapterImg(item.shtxdImgArr));
                Utils.RV.setLMG(holder.getView(R.id.recycler_yjbg), 3, getAdapterImg(item.yjbgImgArr));
                Utils.RV.setLMG(holder.getView(R.id.recycler_qt), 3, getAdapterImg(item.imgArr));

                // A null list and an empty list both hide ll_fp. Every branch sets visibility, so
                // a recycled row never shows a section left over from another item.
                if (item.fpFileArr != null) {
                    if (item.fpFileArr.size() > 0) {
                        Utils.RV.setLMG(holder.getView(R.id.recycler_pdf_fp), 3, getAdapterPdf(item.fpFileArr));
                        holder.getView(R.id.ll_fp).setVisibility(View.VISIBLE);
                    } else
                        holder.getView(R.id.ll_fp).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.ll_fp).setVisibility(View.GONE);

                // The shtxd file list toggles the ll_txd section.
                if (item.shtxdFileArr != null) {
                    if (item.shtxdFileArr.size() > 0) {
                        Utils.RV.setLMG(holder.getView(R.id.recycler_pdf_shtxd), 3, getAdapterPdf(item.shtxdFileArr));
                        holder.getView(R.id.ll_txd).setVisibility(View.VISIBLE);
                    } else
                        holder.getView(R.id.ll_txd).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.ll_txd).setVisibility(View.GONE);

                if (item.yjbgFileArr != null) {
                    if (item.yjbgFileArr.size() > 0) {
                        Utils.RV.setLMG(holder.getView(R.id.recycler_pdf_yjbg), 3, getAdapterPdf(item.yjbgFileArr));
                        holder.getView(R.id.ll_yjbg).setVisibility(View.VISIBLE);
                    } else
                        holder.getView(R.id.ll_yjbg).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.ll_yjbg).setVisibility(View.GONE);

                // fileArr and imgArr, which have no prefix, feed the qt views.
                if (item.fileArr != null) {
                    if (item.fileArr.size() > 0) {
                        Utils.RV.setLMG(holder.getView(R.id.recycler_pdf_qt), 3, getAdapterPdf(item.fileArr));
                        holder.getView(R.id.ll_qt).setVisibility(View.VISIBLE);
                    } else
                        holder.getView(R.id.ll_qt).setVisibility(View.GONE);
                } else
                    holder.getView(R.id.ll_qt).setVisibility(View.GONE);
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }


    /**
     * The data list is passed straight to the constructor, so getData inside the click handler
     * returns this same list.
     */
    public BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> getAdapterImg(List<ANodeDetail.DataBean.ImgArrBean> data) {
        return new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node, data) {
            @Override
            protected void convert(BaseViewHolder holder, ANodeDetail.DataBean.ImgArrBean item) {
                // ivx is hidden in both nested item types on this screen.
                holder.getView(R.id.ivx).setVisibility(View.GONE);
                x.image().bind(holder.getView(R.id.qriv), item.getImgUrl());
                holder.getView(R.id.qriv).setOnClickListener(view -> {
                    ArrayList<String> list = new ArrayList<>();
                    int index = 0;
                    // Scans this adapter's whole list on every click and skips entries whose imgId
                    // is "#", so the preview gets only real image URLs, from the tapped one's place.
                    for (ANodeDetail.DataBean.ImgArrBean bean : getData()) {
                        // This is an identity comparison. index is taken before the tapped item is
                        // added, so it is that item's position among the kept URLs. For items a,
                        // #, b with b tapped, the list is [a] when b is reached, giving index 1,
                        // and b is then added as entry 1.
                        if (bean == item) index = list.size();
                        if (!bean.getImgId().equals("#")) {//去掉空格图片
                            list.add(bean.getImgUrl());
                        }
                    }
                    // If every entry is a placeholder, a message is shown instead of an empty
                    // preview.
                    if (list.size() == 0) {
                        T("无图片数据", 3);
                        return;
                    }
                    Utils.Image.preview(HVNodeDetailActivity.this, list, index, false);
                });
            }
        };
    }

    /**
     * File rows show only the name, and the whole layout view takes the click.
     */
    public BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder> getAdapterPdf(List<HNodeDetail.DataBean.FileArrBean> data) {
        return new BaseQuickAdapter<HNodeDetail.DataBean.FileArrBean, BaseViewHolder>(R.layout.item_file, data) {
            @Override
            protected void convert(BaseViewHolder holder, HNodeDetail.DataBean.FileArrBean item) {
                holder.setText(R.id.tv_name, item.getFileName());
                holder.getView(R.id.ivx).setVisibility(View.GONE);
                holder.getView(R.id.layout).setOnClickListener(view -> {
                    ViewPDFActivity.start(HVNodeDetailActivity.this, item.getFileUrl(), item.getFileName());
                });
            }
        };
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_view_more_user;
    }
}
