/*
 * Shows a month calendar of scheduling days with a colour legend underneath. initView() reads
 * isEdit, and setAdapter() builds the legend and 7-column date grids, sets year/month to the
 * current month and calls getData(). getData() posts year and month, fills the legend, and builds
 * the grid from blank leading cells followed by either the server's days or generated ones. The
 * back and next arrows call changeMonth(), which moves the shared year/month fields and fetches
 * again. Tapping a dated cell opens ReserveActivity for that day, but only when isEdit is true.
 */
package com.obsalia.ymjnex.activity.reservation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.base.BaseActivity;
import com.obsalia.ymjnex.bean.YYDateBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.ZHttp;
import com.obsalia.ymjnex.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.rv_color)
    RecyclerView rvColor;
    private BaseQuickAdapter<YYDateBean.DataX.ColorArrX, BaseViewHolder> adapterColor;
    private BaseQuickAdapter<YYDateBean.DataX.CalendarArrX, BaseViewHolder> adapterDate;

    /**
     * Defaults to true both here and through the intent default, so dates stay tappable unless a
     * caller passes false.
     */
    private boolean isEdit = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        initTopBar("单采排期");
        setAdapter();
    }


    public static void start(Activity activity, boolean isEdit) {
        Intent intent = new Intent(activity, ScheduleActivity.class);
        intent.putExtra("isEdit", isEdit);
        activity.startActivity(intent);
    }


    private void setAdapter() {
        adapterColor = new BaseQuickAdapter<YYDateBean.DataX.ColorArrX, BaseViewHolder>(R.layout.item_color) {
            @Override
            protected void convert(BaseViewHolder holder, YYDateBean.DataX.ColorArrX x) {
                holder.setText(R.id.tv_name, x.getRemark());
                // Color.parseColor throws IllegalArgumentException if the server's colour string
                // is not a valid colour.
                holder.setBackgroundColor(R.id.view_color, Color.parseColor(x.getYsdm()));
            }
        };
        Utils.RV.setLMG(rvColor, 3, adapterColor);

        adapterDate = new BaseQuickAdapter<YYDateBean.DataX.CalendarArrX, BaseViewHolder>(R.layout.item_dates) {
            @Override
            protected void convert(BaseViewHolder holder, YYDateBean.DataX.CalendarArrX x) {
                // Blank padding cells have no date. Every part of the row is reset, including its
                // click listener, because recycled rows may carry a previous day's state.
                if (TextUtils.isEmpty(x.getRiqi())) {
                    holder.setBackgroundColor(R.id.layout, getResources().getColor(R.color.bg_hui));
                    holder.setText(R.id.tv_msg, "");
                    holder.setText(R.id.tv_day, "");
                    holder.getView(R.id.qrll).setVisibility(View.GONE);
                    holder.getView(R.id.nowday).setVisibility(View.GONE);
                    holder.getView(R.id.layout).setOnClickListener(null);
                } else {
                    // Today is marked by comparing today formatted as yyyy-MM-dd with riqi as
                    // strings, so riqi must use exactly that format.
                    if ((TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))).equals(x.getRiqi())) {
                        holder.getView(R.id.nowday).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.nowday).setVisibility(View.GONE);
                    }
                    String days;
                    // The last two characters are the day: a riqi ending in "07" shows "7", one
                    // ending in "15" shows "15".
                    days = x.getRiqi().substring(x.getRiqi().length() - 2);
                    TextView tv_day = holder.getView(R.id.tv_day);
                    tv_day.setText(days.startsWith("0") ? days.substring(1) : days);
                    if (TextUtils.isEmpty(x.getXs())) {
                        holder.getView(R.id.qrll).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.qrll).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_msg, x.getXs());
                    }
                    FrameLayout layout = holder.getView(R.id.layout);
                    // Days without a colour code get a plain white cell.
                    if (TextUtils.isEmpty(x.getYsdm())) {
                        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        tv_day.setTextColor(getResources().getColor(R.color.zi_hei));
                    } else {
                        layout.setBackgroundColor(Color.parseColor(x.getYsdm()));
                        tv_day.setTextColor(getResources().getColor(R.color.zi_hei));
                    }
                    // isEdit is checked when the cell is tapped, not when the listener is set.
                    layout.setOnClickListener(v -> {
                        if (isEdit)
                            ReserveActivity.start(ScheduleActivity.this, x.getRiqi());
                    });
                }
            }
        };
        // Seven columns give one week per row, which the blank leading cells in getData() line up
        // with weekdays.
        Utils.RV.setLMG(rvDate, 7, adapterDate);
        // Calendar.MONTH is zero-based, so 1 is added to keep month in the range 1 to 12 used
        // everywhere else here.
        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        getData(year + "", month + "");
    }


    /**
     * Hold the month currently shown; changeMonth() edits them and passes them to getData() as
     * strings.
     */
    public int year;
    public int month;

    /**
     * The String parameters shadow the int fields of the same names, so everything in this method
     * and its callbacks uses the strings.
     */
    public void getData(String year, String month) {
        ZHttp.showDialog("");
        // A fresh map is built for each request, so nothing from an earlier call can leak into it.
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        // The title changes before the request returns, so onError clears the grid to avoid
        // showing old days under the new title.
        tvTitle.setText(month + "月" + year + "年");
        ZHttp.getInstance().post(APP.VIEWCALENDAR, map, YYDateBean.class, new ZHttp.ZCallbacks<YYDateBean>() {
            @Override
            public void onSuccess(YYDateBean bean) {
                adapterColor.setList(bean.getData().getColorArr());
                List<YYDateBean.DataX.CalendarArrX> beans = new ArrayList<>();
                //先排位置
                int firstDayOfWeek = getDayOfWeek(year, month);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so firstDayOfWeek − 1 blank cells
                // are added; a month starting on Wednesday (4) gets 3.
                for (int i = 1; i < firstDayOfWeek; i++) {
                    beans.add(new YYDateBean.DataX.CalendarArrX());
                }
                //动态获取每个月份的天数
                int days = getCurrentMonthLastDay(year, month);
                // With no server days, every day of the month is generated as an uncoloured,
                // zero-padded date. Otherwise the server's entries go straight after the blank
                // cells, so the first entry falls in the weekday column of the 1st.
                if (bean.getData().getCalendarArr().isEmpty()) {
                    for (int i = 1; i <= days; i++) {
                        // Pads the day to two digits: 7 becomes "07" and 12 stays "12".
                        String day = (i < 10 ? "0" : "") + i;
                        // The month is padded like the day; month 3, day 7 becomes year-03-07.
                        beans.add(new YYDateBean.DataX.CalendarArrX(year + "-" + (month.length() < 2 ? "0" : "") + month + "-" + day));
                    }
                } else {
                    beans.addAll(bean.getData().getCalendarArr());
                }
                adapterDate.setList(beans);
                // The loading dialog shown at the start of getData() is closed on both the success
                // and the error path.
                ZHttp.disDialog();
            }

            @Override
            public void onError(String msg) {
                ZHttp.disDialog();
                T(msg, 3);
                adapterDate.setList(new ArrayList<>());
            }
        });
    }

    /**
     * 动态获取每个月份的天数
     */
    public int getCurrentMonthLastDay(String year, String month) {
        // Parses the 1st of the month, then rolls the date back one day. roll wraps within the
        // same month without changing it, so the 1st becomes that month's last day, e.g. 30 for
        // month 4. If parsing fails, the calendar keeps the current time and the result comes from
        // today's date instead.
        Calendar ca = Calendar.getInstance();
        try {
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ca.roll(Calendar.DATE, -1);//日期回滚一天，即最后一天
        return ca.get(Calendar.DATE);
    }

    //获取某个月的一号是星期几
    public int getDayOfWeek(String year, String month) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The default SimpleDateFormat is lenient, so an unpadded month such as "3" still
            // parses.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 1 for Sunday through 7 for Saturday, which getData() uses as the blank-cell
        // count plus one.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Both arrows share this handler, and the view id selects the direction.
     */
    @OnClick({R.id.iv_back, R.id.iv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                changeMonth(false);
                break;
            case R.id.iv_next:
                changeMonth(true);
                break;
        }
    }

    public void changeMonth(boolean isNext) {
        // Going forward has no limit: month 12 becomes 13, then wraps to 1 with the year increased
        // by one.
        if (isNext) {
            month += 1;
            if (month > 12) {
                month = 1;
                year += 1;
            }
        } else {
            // month − 1 is zero-based, like Calendar.MONTH; going back from the current month is
            // blocked.
            if (year <= Calendar.getInstance().get(Calendar.YEAR) && month - 1 <= Calendar.getInstance().get(Calendar.MONTH)) {
                return;
            }
            // Going back from month 1 wraps to 12 of the previous year.
            month -= 1;
            if (month < 1) {
                month = 12;
                year -= 1;
            }
        }
        // Every accepted move fetches the new month; a blocked back move returns before this and
        // sends no request.
        getData(year + "", month + "");
    }
}
