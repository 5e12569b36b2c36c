/*
 * Shows one node's details in three sections, each made of a remark box and an image grid, and
 * lets the user edit and save them when the isEdit extra is 1. initView reads the extras, builds
 * the three adapters and then fetches the node. The response fills the text fields and image
 * lists. In edit mode, each grid ends with a "#" placeholder tile; tapping it records the grid in
 * indx and opens the image chooser, and onActivityResult uploads the pick and inserts it before
 * that grid's placeholder. The save button collects the remarks and image ids from all three grids
 * and posts them.
 */
package com.obsalia.ymjnex.activity.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.obsalia.ymjnex.bean.INodeDetail;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class INodeDetailActivity extends BaseActivity {
    @BindView(R.id.qrb)
    QMUIRoundButton qrb;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_userid)
    TextView tvUserid;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_remarks_14d)
    EditText etRemarks14d;
    @BindView(R.id.recycler_14d)
    RecyclerView recycler14d;
    @BindView(R.id.et_remarks_qt)
    EditText etRemarksQt;
    @BindView(R.id.recycler_qt)
    RecyclerView recyclerQt;
    /**
     * Only the values 0 and 1 are tested. With any other value the save button shows (the test is
     * ==0), but no placeholder tile is added (the test is ==1), so nothing can be uploaded.
     */
    public int isEdit=0;
    /**
     * Null if the intent carries no "NodeId" extra; it is sent as userOrderNodeId both when
     * loading and when saving.
     */
    public  String NodeId="";

    /**
     * All three adapters hold ImgArrBean items, where an imgId of "#" marks the add-image
     * placeholder rather than a real image.
     */
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter14d;
    private BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapterqt;

    @Override
    public int getContentViewId() {
        return R.layout.activity_i_node_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0, which is read-only, when the caller omits the extra.
        isEdit=  getIntent().getIntExtra("isEdit",0);
        NodeId=getIntent().getStringExtra("NodeId");
        initTopBar("详情");
        // The adapters must exist before getData, because its success callback calls setData on
        // them.
        setAdapter();
        getData();
        qrb.setVisibility(isEdit==0?View.GONE:View.VISIBLE);
        setHin(isEdit,etRemarks,etRemarks14d,etRemarksQt);

    }

    private void getData() {
        // The map is shared with onClick, so it is cleared so that no keys from a save request
        // leak into the load request.
        map.clear();
        map.put("userOrderNodeId",NodeId);

        ZHttp.getInstance().post(APP.VIEWNODE32, map, INodeDetail.class, new ZHttp.ZCallbacks<INodeDetail>() {
            @Override
            public void onSuccess( INodeDetail bean) {
                tvName.setText(bean.getData().getUserName());
                tvUserid.setText(bean.getData().getPatientCard());
                etRemarks.setText(bean.getData().getCnRemark());
                etRemarks14d.setText(bean.getData().getSstRemark());
                etRemarksQt.setText(bean.getData().getQtRemark());

                // The cn, sst and qt data lists map onto adapter, adapter14d and adapterqt,
                // matching the remark fields set just above.
                setData(bean.getData().getCnImgArr(),adapter);
                setData(bean.getData().getSstImgArr(),adapter14d);
                setData(bean.getData().getQtImgArr(),adapterqt);
            }

            @Override
            public void onError( String error) {
                T(error, 3);
            }
        });
    }

    /**
     * Prepends the server images at index 0, then appends the placeholder in edit mode. Example:
     * two images with isEdit 1 give [img, img, #]; null or empty input in read-only mode leaves
     * the grid empty.
     */
    private void setData(List<ANodeDetail.DataBean.ImgArrBean> imgArr, BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter) {
        if(imgArr!=null&&imgArr.size()>0)
            adapter.addData(0,imgArr);
        // The placeholder must stay last, because setAData inserts new uploads at size-1 and
        // preview positions assume it.
        if(isEdit==1) adapter.addData(new ANodeDetail.DataBean.ImgArrBean("#",""));
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node){
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                // The placeholder tile shows the add icon and hides the delete badge ivx.
                if(item.getImgId().equals("#")){
                    helper.setImageResource(R.id.qriv,R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        //add
                        indx=1;
                        Utils.openImageChooser(INodeDetailActivity.this);
                    });
                }else {
                    // The delete badge appears only in edit mode, so read-only users cannot remove
                    // images.
                    helper.getView(R.id.ivx).setVisibility(isEdit==0?View.GONE:View.VISIBLE);
                    x.image().bind(helper.getView(R.id.qriv),item.getImgUrl());
                    // removeAt runs on this anonymous adapter, so only this grid loses the item;
                    // the placeholder has no badge and cannot be removed.
                    helper.getView(R.id.ivx).setOnClickListener(view -> removeAt(helper.getLayoutPosition()));
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        // Collects the URLs of real images, skipping the placeholder. Since the
                        // placeholder is last, an image's layout position equals its index here:
                        // in [a, b, #], tapping b (position 1) opens imgs[1], which is b.
                        ArrayList<String> imgs=new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean a:adapter.getData()
                        ) {
                            if(!a.getImgId().equals("#"))
                                imgs.add(a.getImgUrl());

                        }
                        if(imgs.size()==0)T("无图片数据",3);
                        else
                            Utils.Image.preview(INodeDetailActivity.this,imgs,helper.getLayoutPosition(),isEdit==1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler,3,adapter);

        // Same as the first grid, except that its placeholder sets indx to 2 and its preview reads
        // adapter14d.
        adapter14d = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node){
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                if(item.getImgId().equals("#")){
                    helper.setImageResource(R.id.qriv,R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        //add
                        indx=2;
                        Utils.openImageChooser(INodeDetailActivity.this);
                    });
                }else {
                    helper.getView(R.id.ivx).setVisibility(isEdit==0?View.GONE:View.VISIBLE);
                    x.image().bind(helper.getView(R.id.qriv),item.getImgUrl());
                    helper.getView(R.id.ivx).setOnClickListener(view -> removeAt(helper.getLayoutPosition()));
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        ArrayList<String> imgs=new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean a:adapter14d.getData()
                        ) {
                            if(!a.getImgId().equals("#"))
                                imgs.add(a.getImgUrl());

                        }
                        if(imgs.size()==0)T("无图片数据",3);
                        else
                            Utils.Image.preview(INodeDetailActivity.this,imgs,helper.getLayoutPosition(),isEdit==1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recycler14d,3,adapter14d);

        // Same again for the third grid, with indx 3 and adapterqt.
        adapterqt = new BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder>(R.layout.item_a_node){
            @Override
            protected void convert(BaseViewHolder helper, ANodeDetail.DataBean.ImgArrBean item) {
                if(item.getImgId().equals("#")){
                    helper.setImageResource(R.id.qriv,R.mipmap.addv);
                    helper.getView(R.id.ivx).setVisibility(View.GONE);
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        //add
                        indx=3;
                        Utils.openImageChooser(INodeDetailActivity.this);
                    });
                }else {
                    helper.getView(R.id.ivx).setVisibility(isEdit==0?View.GONE:View.VISIBLE);
                    x.image().bind(helper.getView(R.id.qriv),item.getImgUrl());
                    helper.getView(R.id.ivx).setOnClickListener(view -> removeAt(helper.getLayoutPosition()));
                    helper.getView(R.id.qriv).setOnClickListener(v -> {
                        ArrayList<String> imgs=new ArrayList<>();
                        for (ANodeDetail.DataBean.ImgArrBean a:adapterqt.getData()
                        ) {
                            if(!a.getImgId().equals("#"))
                                imgs.add(a.getImgUrl());

                        }
                        if(imgs.size()==0)T("无图片数据",3);
                        else
                            Utils.Image.preview(INodeDetailActivity.this,imgs,helper.getLayoutPosition(),isEdit==1);
                    });
                }
            }
        };
        Utils.RV.setLMG(recyclerQt,3,adapterqt);
    }

    /**
     * The entry point for other screens; id becomes NodeId and isEdit controls editing.
     */
    public static void start(Activity a,String id,int isEdit) {
        Intent starter = new Intent(a, INodeDetailActivity.class);
        starter.putExtra("NodeId",id);
        starter.putExtra("isEdit",isEdit);
        a.startActivity(starter);
    }

    /**
     * Inserts just before the last item, which is the placeholder. For example, [a, #] has size 2,
     * so the new image goes to index 1 and gives [a, new, #]. This relies on a placeholder being
     * present, which holds because only tapping it opens the chooser.
     */
    private void setAData(BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter,String imgid,String imgUrl) {
        adapter.addData(adapter.getData().size()-1,new ANodeDetail.DataBean.ImgArrBean(imgid,imgUrl));

    }
    /**
     * 0 until a placeholder is tapped; while it is 0, no case below matches and an upload result
     * is dropped.
     */
    private int indx=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 909 is handled. Only the first picked item's compressed file is
        // uploaded, and an upload error shows its message.
        switch (requestCode) {
            case 909:
                if (data != null) {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    if (!result.isEmpty()) {
                        ZHttp.getInstance().upload(result.get(0).getCompressPath(),new ZHttp.ImgCallbacks() {
                            @Override
                            public void  onSuccess(String imgId, String imgUrl) {
                                // Routes the uploaded image to whichever grid's placeholder was
                                // tapped last; indx is not reset, so the next pick goes to the
                                // same grid until another placeholder is tapped.
                                switch (indx) {
                                    case 1:
                                        setAData(adapter,imgId,imgUrl);
                                        break;
                                    case 2:
                                        setAData(adapter14d,imgId,imgUrl);
                                        break;
                                    case 3:
                                        setAData(adapterqt,imgId,imgUrl);
                                        break;
                                }
                            }

                            @Override
                            public void onError(String error, int type) {
                                T(error, 3);
                            }
                        });

                    }
                }
                break;
        }
    }

    /**
     * Returns the imgIds of the real images in list order, excluding the "#" placeholder, so a
     * grid with only the placeholder yields an empty list.
     */
    private List<String> getIds( BaseQuickAdapter<ANodeDetail.DataBean.ImgArrBean, BaseViewHolder> adapter){
        List<String> data =new ArrayList<>();
        for (ANodeDetail.DataBean.ImgArrBean i:adapter.getData()
        ) {
            if(!i.getImgId().equals("#"))
                data.add(i.getImgId());
        }
        return data;
    }

    @OnClick(R.id.qrb)
    public void onClick() {
        map.clear();
        map.put("userOrderNodeId",NodeId);
        map.put("cnRemark",etRemarks.getText().toString());
        map.put("sstRemark",etRemarks14d.getText().toString());
        map.put("qtRemark",etRemarksQt.getText().toString());
        List<String> imgIds = getIds(adapter);
        // Returns before the request is sent, so the server never receives a save that lacks
        // cnFiles.
        if(imgIds.size()==0) {
            T("请上传资料",3);
            return;
        }
        map.put("cnFiles", Utils.setListString(imgIds));
        List<String> imgIds14d = getIds(adapter14d);
        if(imgIds14d.size()==0) {
            T("请上传资料",3);
            return;
        }
        map.put("sstFiles", Utils.setListString(imgIds14d));
        List<String> imgIdsqt = getIds(adapterqt);

            // If the third grid has no images, qtFiles is left out of the request entirely rather
            // than sent empty.
            if(imgIdsqt.size()>0) map.put("qtFiles", Utils.setListString(imgIdsqt));

        // Success and failure each show a fixed message; the error text from the server is not
        // shown on failure.
        ZHttp.getInstance().post(APP.SAVENODE32, map, new ZHttp.Callbacks() {
            @Override
            public void onSuccess(String bean) {
                T("保存成功",2,true);
            }
            @Override
            public void onError(String error, int type) {
                T("保存失败",3);
            }
        });
    }

}
