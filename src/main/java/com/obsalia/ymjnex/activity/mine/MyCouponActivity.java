/*
 * Shows a coupon list screen: initView sets the title, installs refresh and load-more callbacks,
 * then builds the list adapter. Each coupon row is a string whose value picks its look. "1" gives
 * the blue background, the blue tag and the "未使用" label, and any other value gives the grey
 * background and the "已使用" label. A footer row opens ScanCodeActivity when tapped, and
 * getContentViewId supplies the shared list layout.
 */
package com.obsalia.ymjnex.activity.mine;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.util.Utils;

public class MyCouponActivity extends BaseActivity{
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    /**
     * Rows are plain strings that convert parses as integers, so every item must be numeric text.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    @Override
    protected void initView(Bundle savedInstanceState) {
        initTopBar("我的优惠券");
        initRefresh(new OnSmartRefreshListener() {
            @Override
            public void onLoadMoreListener() {
            }

            @Override
            public void onRefreshListener() {
            }
        });
        setAdapter();
    }

    private void setAdapter() {
        // convert runs for every bound row and holders are recycled, so each row sets both its
        // background and its label from its own value rather than relying on what the holder
        // showed before.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder holder, String bean) {
                QMUIRoundButton qrb_type = holder.getView(R.id.qrb_type);
                // Integer.valueOf throws NumberFormatException for non-numeric text such as "a";
                // "1" maps to the blue style, "2" to the grey one.
                setQRB(qrb_type, Integer.valueOf(bean));
                LinearLayout qll = holder.getView(R.id.layout);
                qll.setBackgroundResource(bean.equals("1") ? R.mipmap.yhqlan : R.mipmap.yhqhui);

                holder.setText(R.id.tv_type, bean.equals("1") ? "未使用" : "已使用");
                holder.setText(R.id.tv_time, "优惠券有效期：2018.9.11-2019.9.11");
                holder.setText(R.id.tv_code, "8165123");
            }
        };

        // The footer is inflated with no parent and gets its place in the list only when the
        // adapter adds it below the rows.
        View footview = View.inflate(this, R.layout.view_footer, null);
        footview.setOnClickListener(v -> starts(ScanCodeActivity.class));
        adapter.setFooterView(footview);
        Utils.RV.setLMV(recycler, this, adapter);
    }

    /**
     * Recolours the tag's existing round drawable in place. Type 1 sets a blue fill, a blue stroke
     * of width 1 and blue text, and type 2 sets the grey versions. Any other type matches no case,
     * so the button keeps whatever colours it already had.
     */
    private void setQRB(QMUIRoundButton qrb, int type) {
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qrb.getBackground();
        switch (type) {
            case 1://蓝色
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_danlan)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_danlan)));
                qrb.setTextColor(getResources().getColor(R.color.zi_lan));
                break;
            case 2://灰色
                background.setBgData(ColorStateList.valueOf(getResources().getColor(R.color.bt_danhui)));
                background.setStrokeData(1, ColorStateList.valueOf(getResources().getColor(R.color.bt_danhui)));
                qrb.setTextColor(getResources().getColor(R.color.zi_hui));
                break;
        }
        qrb.setBackground(background);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_list;
    }

}
