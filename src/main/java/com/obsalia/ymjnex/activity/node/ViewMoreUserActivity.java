/*
 * Shows the detail of one order node: the user's name and card, a list of entries and, when type
 * is not 1, an optional JWIN line. start passes NodeId and type, and initView reads them and loads
 * once. getData posts userOrderNodeId to APP.VIEWNODE5 when type is 1, or to APP.VIEWNODE31
 * otherwise. Each entry row draws its remark, time and operator, an image grid, a second image
 * grid for code 4 and a file list. Tapping an image previews that grid's images, and tapping a
 * file opens ViewPDFActivity.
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
import com.obsalia.ymjnex.bean.ENodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;

import org.xutils.x;

public class ViewMoreUserActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_jw)
    TextView tvJw;
    @BindView(R.id.ll_jw)
    LinearLayout llJw;
    private BaseQuickAdapter<ENodeDetail.DataBean.ArrBean, BaseViewHolder> adapter;


    /**
     * Node id sent as userOrderNodeId; NodeStatusActivity passes getUserOrderNodeId here for code
     * 5.
     */
    private String NodeId = "";
    /**
     * 1 selects APP.VIEWNODE5 and skips the JWIN line. Any other value, including the default 0,
     * selects APP.VIEWNODE31.
     */
    private int type = 0;

    public static void start(Activity mActivity, String NodeId, int type) {
        Intent it = new Intent(mActivity, ViewMoreUserActivity.class);
        it.putExtra("NodeId", NodeId);
        it.putExtra("type", type);
        mActivity.startActivity(it);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_view_more_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extras are read before getData because the request uses both of them.
        NodeId = getIntent().getStringExtra("NodeId");
        type = getIntent().getIntExtra("type", 0);
        initTopBar("详情");
        // setAdapter runs before getData so the adapter exists when the response arrives.
        setAdapter();
        // Loaded once here, unlike NodeStatusActivity, which reloads on each resume.
        getData();
    }

    private void getData() {
        map.clear();
        map.put("userOrderNodeId", NodeId);

        ZHttp.getInstance().post(type == 1 ? APP.VIEWNODE5 : APP.VIEWNODE31, map, ENodeDetail.class, new ZHttp.ZCallbacks<ENodeDetail>() {
            @Override
            public void onSuccess(ENodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                tvUserid.setText(bean.getData().getPatientCard());
                adapter.setList(bean.getData().getArr());
                // llJw is only ever made visible here. When type is 1 or JWIN is empty, it keeps
                // the visibility it has from the layout.
                if (type != 1) {
                    if (!TextUtils.isEmpty(bean.getData().getJwin())) {
                        llJw.setVisibility(View.VISIBLE);
                        tvJw.setText(bean.getData().getJwin());
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void setAdapter() {
        // Each outer row builds new adapters for its nested lists on every bind, so a recycled row
        // never shows another entry's images or files.
        adapter = new BaseQuickAdapter<ENodeDetail.DataBean.ArrBean, BaseViewHolder>(R.layout.item_views) {
            @Override
            protected void convert(BaseViewHolder holder, ENodeDetail.DataBean.ArrBean arr) {
                holder.setText(R.id.tv_remarks, arr.getRemark());
                holder.setText(R.id.tv_time, "时间：" + arr.getTime());
                // Joins getShenfen and getCzrName with a full-width colon; for example "A" and "B"
                // give "A：B".
                holder.setText(R.id.tv_sf, arr.getShenfen() + "：" + arr.getCzrName());

                Utils.RV.setLMG(holder.getView(R.id.recycler), 3, new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node, arr.getImgArr()) {
                    @Override
                    protected void convert(BaseViewHolder holder1, ANodeDetail.DataBean.ImgArrBean imgArrBean) {
                        // ivx is hidden in each cell, and x.image() loads the image URL into qriv.
                        holder1.getView(R.id.ivx).setVisibility(View.GONE);
                        x.image().bind(holder1.getView(R.id.qriv), imgArrBean.getImgUrl());
                        holder1.getView(R.id.qriv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> strlist = new ArrayList<String>();
                                int index = 0;
                                // getData() here is the grid adapter's own item list, not the
                                // activity's getData. The nearest enclosing class with that name
                                // is the anonymous adapter.
                                for (ANodeDetail.DataBean.ImgArrBean image : getData()) {
                                    if (image == imgArrBean) index = strlist.size();
                                    // Images whose imgId is "#" are left out of the preview, and
                                    // index counts only the included images before the tapped one.
                                    if (!image.getImgId().equals("#")) {
                                        strlist.add(
                                                image.getImgUrl()
                                        );
                                    }
                                }
                                // When every image was left out, the toast "无图片数据" is shown and no
                                // viewer opens.
                                if (strlist.size() == 0) {
                                    T("无图片数据", 3);
                                    return;
                                }
                                // The viewer starts at the tapped image's place among those
                                // previewed. For example, tapping the second of three images opens
                                // at index 1, and at index 0 when the first is left out.
                                Utils.Image.preview(ViewMoreUserActivity.this, strlist, index, false);
                            }
                        });
                    }
                });

                // Only code 4 shows ll_bccl, with a second grid built from getBcImgArr; its click
                // handling matches the first grid.
                if (arr.getCode() == 4) {
                    holder.getView(R.id.ll_bccl).setVisibility(View.VISIBLE);
                    Utils.RV.setLMG(holder.getView(R.id.recyclerbc), 3, new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node, arr.getBcImgArr()) {
                        @Override
                        protected void convert(BaseViewHolder holder1, ANodeDetail.DataBean.ImgArrBean imgArrBean) {
                            holder1.getView(R.id.ivx).setVisibility(View.GONE);
                            x.image().bind(holder1.getView(R.id.qriv), imgArrBean.getImgUrl());
                            holder1.getView(R.id.qriv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> strlist = new ArrayList<String>();
                                    int index = 0;
                                    for (ANodeDetail.DataBean.ImgArrBean image : getData()) {
                                        if (image == imgArrBean) index = strlist.size();
                                        if (!image.getImgId().equals("#")) {
                                            strlist.add(
                                                    image.getImgUrl()
                                            );
                                        }
                                    }
                                    if (strlist.size() == 0) {
                                        T("无图片数据", 3);
                                        return;
                                    }
                                    Utils.Image.preview(ViewMoreUserActivity.this, strlist, index, false);
                                }
                            });
                        }
                    });
                } else {
                    // Hiding in this branch matters because rows are reused: without it, a row
                    // that once showed code 4 would keep ll_bccl visible.
                    holder.getView(R.id.ll_bccl).setVisibility(View.GONE);
                }

                // A null or empty file list hides qrlpdf. A non-empty list shows it, and each
                // file opens in ViewPDFActivity.
                if (arr.getFileArr() != null) {
                    if (arr.getFileArr().size() > 0) {
                        Utils.RV.setFLG(holder.getView(R.id.recycler_pdf), ViewMoreUserActivity.this, new BaseQuickAdapter<ENodeDetail.FileArrBean, BaseViewHolder>(R.layout.item_file, arr.getFileArr()) {
                            @Override
                            protected void convert(BaseViewHolder holder1, ENodeDetail.FileArrBean bean) {
                                // Each file cell shows its name and hides ivx, and the whole
                                // layout is the tap target.
                                holder1.setText(R.id.tv_name, bean.getFileName());
                                holder1.getView(R.id.ivx).setVisibility(View.GONE);
                                holder1.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewPDFActivity.start(ViewMoreUserActivity.this, bean.getFileUrl(), bean.getFileName());
                                    }
                                });
                            }
                        });
                        holder.getView(R.id.qrlpdf).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.qrlpdf).setVisibility(View.GONE);
                    }
                } else {
                    holder.getView(R.id.qrlpdf).setVisibility(View.GONE);
                }
            }
        };
        Utils.RV.setLMV(recycler, this, adapter);
    }
}
