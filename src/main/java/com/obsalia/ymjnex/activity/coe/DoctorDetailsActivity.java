/*
 * Shows one doctor's profile. initView reads the doctor id and sets up a tag adapter, then getData
 * posts the id to APP.VIEWDOCTOR and fills in the name, photo, department and position line,
 * hospital, tags, intro and specialty text from the reply. setAdapter has to run before getData
 * because onSuccess writes into the adapter. A failed request leaves the views as laid out.
 */
package com.obsalia.ymjnex.activity.coe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.DoctorDetailsBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import org.xutils.x;

public class DoctorDetailsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pf)
    TextView tvPf;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.qrb_type)
    QMUIRoundButton qrbType;
    @BindView(R.id.qriv)
    QMUIRadiusImageView qriv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_jj)
    TextView tvJj;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    /**
     * Filled from the "id" extra in initView.
     */
    private String id = "";
    /**
     * Each item is one tag string, shown as the text of a round button.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, DoctorDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        initTopBar("医生介绍");
        setAdapter();
        getData();
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bq) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                QMUIRoundButton btn = helper.getView(R.id.qrbt);
                btn.setText(item);
            }
        };
        // Utils.RV.setFLG attaches the adapter to the recycler, passing this activity as well.
        Utils.RV.setFLG(recycler, this, adapter);
    }

    private void getData() {
        // Cleared so that only the doctor id goes into this request.
        map.clear();
        map.put("id", id);
        ZHttp.getInstance().post(APP.VIEWDOCTOR, map, DoctorDetailsBean.class, new ZHttp.ZCallbacks<DoctorDetailsBean>() {
            @Override
            public void onSuccess(DoctorDetailsBean t) {
                DoctorDetailsBean.DataBean data = t.getData();
                tvName.setText(data.getUserName());
                x.image().bind(qriv, data.getImgUrl());
                // getKeshi() and getZhiwei() are joined by one space, so "A" and "B" show as "A
                // B".
                tvMsg.setText(data.getKeshi() + " " + data.getZhiwei());
                tvMsg2.setText(data.getHospital());
                // The tags come from Utils.setStringList applied to getShanchangJJ(), and they
                // replace any earlier tags.
                adapter.setList(Utils.setStringList(data.getShanchangJJ()));
                tvJj.setText(data.getJianjie());
                tvSc.setText(data.getShanchang());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_doctor_details;
    }
}
