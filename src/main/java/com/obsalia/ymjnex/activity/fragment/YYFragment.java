package com.obsalia.ymjnex.activity.fragment;

import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.reservation.NewAppointmentActivity;
import com.obsalia.ymjnex.activity.reservation.ScheduleActivity;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.base.BaseFragment;
import com.obsalia.ymjnex.bean.NoReadCount;
import com.obsalia.ymjnex.bean.YYDateBean;
import com.obsalia.ymjnex.bean.YuYueBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YYFragment extends BaseFragment {
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_cz)
    ImageView ivCz;
    @BindView(R.id.biv_tz)
    BGABadgeImageView bivTz;
    @BindView(R.id.tab)
    QMUITabSegment tab;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int type = 1;
    private int startSize = 0;
    private BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder> adapter;

    @Override
    protected void initUI(View view) {
        layout.setPadding(0, Utils.getBarHeight(getActivity()) + 10, 0, 0);
        initTab();
        initRefresh(new BaseActivity.OnSmartRefreshListener() {
            @Override
            public void onRefreshListener() {
                startSize = 0;
                getData();
            }

            @Override
            public void onLoadMoreListener() {
                startSize++;
                getData();
            }
        });
        setAdapter();
        // The calendar popup is anchored on iv_cz, whose tap opens ScheduleActivity: a long press opens it.
        ivCz.setOnLongClickListener(v -> {
            showDate();
            return true;
        });
        DATA.getUserCode();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoReadCount(NoReadCount e) {
        if (bivTz==null){
            return;
        }
        if (e.noReadCount > 0) {
            bivTz.showTextBadge(DATA.getRedCount() + "");
        } else {
            bivTz.hiddenBadge();
        }
    }

    public void showDate() {
        View inflate = View.inflate(getActivity(), R.layout.popup_calendar, null);
        TextView tvYer = inflate.findViewById(R.id.tv_yer);
        tvYer.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy年MM月")));
        RecyclerView recycler = inflate.findViewById(R.id.recycler);
        BaseQuickAdapter<YYDateBean.DataX.CalendarArrX, BaseViewHolder> adapter = new BaseQuickAdapter<YYDateBean.DataX.CalendarArrX, BaseViewHolder>(R.layout.item_date) {
            @Override
            protected void convert(BaseViewHolder helper, YYDateBean.DataX.CalendarArrX item) {
                if (TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")).equals(item.getRiqi())){
                    helper.getView(R.id.ivbg).setVisibility(View.VISIBLE);
                    helper.setTextColor(R.id.tv_day,getResources().getColor(R.color.white));
                }else {
                    helper.getView(R.id.ivbg).setVisibility(View.GONE);
                    helper.setTextColor(R.id.tv_day,getResources().getColor(R.color.zi_huilan));
                }
                helper.setText(R.id.tv_day, item.getRiqi().substring(item.getRiqi().length() - 2));
                helper.setText(R.id.tv_msg, item.getXs());
            }
        };
        Utils.RV.setLMG(recycler, 7, adapter);
        QMUIFullScreenPopup popup = QMUIPopups.fullScreenPopup(getActivity());
        popup.addView(inflate)
                .skinManager(QMUISkinManager.defaultInstance(getActivity()))
                .onBlankClick(v -> {
                    popup.dismiss();
                });
        inflate.findViewById(R.id.ivx).setOnClickListener(v -> {
            popup.dismiss();
        });
        popup.show(ivCz);
        Map<String, Object> map = new HashMap<>();
        map.put("year", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy")));
        map.put("month", Integer.valueOf(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("MM"))));
        ZHttp.getInstance().post(APP.VIEWCALENDAR, map, YYDateBean.class, new ZHttp.ZCallbacks<YYDateBean>() {
            @Override
            public void onSuccess(YYDateBean response) {
                adapter.setList(response.getData().getCalendarArr());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void getData() {
        if (startSize == 0) adapter.setList(new ArrayList<>());
        map.clear();
        map.put("type", type);
        map.put("startSize", startSize);
        map.put("pageSize", 10);
        ZHttp.getInstance().post(APP.LISTUSERYUYUE, map, YuYueBean.class, new ZHttp.ZCallbacks<YuYueBean>() {
            @Override
            public void onSuccess(YuYueBean response) {
                if (startSize == 0) {
                    refreshLayout.finishRefresh(2000);
                    adapter.setList(response.getData());
                } else {
                    refreshLayout.finishLoadMore(2000);
                    adapter.addData(response.getData());
                }
                refreshLayout.setEnableLoadMore(response.getData().size() == 10);
                ivAdd.setVisibility(response.getIsAdd().equals("1")?View.VISIBLE:View.INVISIBLE);
                ivCz.setVisibility(response.isView==1?View.VISIBLE:View.INVISIBLE);
            }

            @Override
            public void onError(String msg) {
                // The answer can arrive after the views are unbound (another tab was selected).
                if (refreshLayout == null) return;
                T(msg, 3);
                startSize = Utils.RV.failedPage(refreshLayout, startSize);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        startSize = 0;
        getData();
        if (DATA.getRedCount() > 0) {
            bivTz.showTextBadge(DATA.getRedCount() + "");
        } else {
            bivTz.hiddenBadge();
        }
    }

    private void setAdapter() {
        adapter = new BaseQuickAdapter<YuYueBean.DataBean, BaseViewHolder>(R.layout.item_yy) {
            @Override
            protected void convert(BaseViewHolder helper, YuYueBean.DataBean item) {
                helper.setText(R.id.tv_id, "COE中心：" + item.getDcylzx());
                helper.setText(R.id.tv_time, item.getCreateDate());
                String s = "用户姓名：" + item.getHzName() + "<br>用户ID：" + item.getIdCard();
                helper.setText(R.id.tv_name, Html.fromHtml(TextUtils.isEmpty(item.getCoiTime()) ? s
                        + "<br>单采时间：" + item.getDcTime() :
                        s + "<br><strike>单采时间：" + item.getDcTime() + "</strike><br>COI预约时间：" + item.getCoiTime()));
                setQRB(helper.getView(R.id.qrb_type), item.getAppState());
                helper.getView(R.id.layout).setOnClickListener(view -> {
                    switch (item.getAppState()) {
                        case 0:
                            if (DATA.getUserCode() == 6) {
                                NewAppointmentActivity.start(getActivity(), 3, item.getId());
                            } else {
                                NewAppointmentActivity.start(getActivity(), 0, item.getId());
                            }
                            break;
                        case 1:
                            NewAppointmentActivity.start(getActivity(), 0, item.getId());
                            break;
                        case 2:
                            if (DATA.getUserCode() == 9 || DATA.getUserCode() == 10 || DATA.getUserCode() == 11) {
                                NewAppointmentActivity.start(getActivity(), 2, item.getId());
                            } else {
                                NewAppointmentActivity.start(getActivity(), 0, item.getId());
                            }
                            break;
                        case 4:
                            break;
                        case 5:
                            break;
                    }
                });
            }
        };
        Utils.RV.setLMV(recycler, getActivity(), adapter);
    }

    private void setQRB(QMUIRoundButton qrb, int type) {
        QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) qrb.getBackground();
        qrb.setTextColor(getResources().getColor(R.color.white));
        background.setIsRadiusAdjustBounds(true);
        switch (type) {
            case 0:
                background.setBgData(ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_hong)));
                background.setStrokeData(1, ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_hong)));
                qrb.setText("审核中");
                break;
            case 1:
                background.setBgData(ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_lan)));
                background.setStrokeData(1, ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_lan)));
                qrb.setText("审核成功");
                break;
            case 2:
                background.setBgData(ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_ceng)));
                background.setStrokeData(1, ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_ceng)));
                qrb.setText("取消");
                break;
            case 3:
                background.setBgData(null);
                background.setStrokeData(1, null);
                qrb.setText("");
                break;
            case 4:
                background.setBgData(ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_lan_hu)));
                background.setStrokeData(1, ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_lan_hu)));
                qrb.setText("修改");
                break;
            case 5:
                background.setBgData(ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_hui)));
                background.setStrokeData(1, ColorStateList
                        .valueOf(getResources().getColor(R.color.bt_hui)));
                qrb.setText("已完成");
                break;
        }
        qrb.setBackground(background);
    }

    private void initTab() {
        int dp2 = QMUIDisplayHelper.dp2px(getActivity(), 2);
        int dp16 = QMUIDisplayHelper.dp2px(getActivity(), 16);
        QMUITabBuilder builder = tab.tabBuilder();
        builder.setColorAttr(R.attr.qmui_config_color_gray_1, R.attr.qmui_config_color_blue)
                .setTextSize(toPt(46), toPt(46));
        tab.setIndicator(new QMUITabIndicator(dp2, false, true));
        tab.setMode(QMUITabSegment.MODE_FIXED);
        tab.setPadding(dp16, 0, dp16, 0);
        tab.addTab(builder.setText("单采").build(getActivity()));
        tab.addTab(builder.setText("回输").build(getActivity()));
        tab.addTab(builder.setText("已完成").build(getActivity()));
        tab.notifyDataChanged();
        tab.selectTab(0);
        tab.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                type = index + 1;
                startSize = 0;
                getData();
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_yy;
    }

    @OnClick({R.id.iv_add, R.id.iv_cz, R.id.biv_tz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                NewAppointmentActivity.start(getActivity(), 1, "");
                break;
            case R.id.iv_cz:
                starts(ScheduleActivity.class);
                break;
            case R.id.biv_tz:
                starts(MessageCenterActivity.class);
                break;
        }
    }
}
