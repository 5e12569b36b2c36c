/*
 * Stand-in for Android-PickerView's (com.bigkoo.pickerview) TimePickerView, which no registry
 * serves in the form the code calls: show() opens a dialog with a date picker and, when hours or
 * minutes are asked for, a 24-hour time picker, both kept within the range; 确定 hands the chosen
 * moment (held within the range) to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Opens a dialog with a calendar date picker and, when type asks for hours or minutes, a 24-hour
 * time picker. Android-PickerView shows one wheel for each true entry of type. This stub always
 * shows year, month and day, and never seconds, so seconds always come back as zero.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date, start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.start = start;
        this.end = end;
    }

    public void show() {
        Calendar shown = within(date == null ? Calendar.getInstance() : (Calendar) date.clone());
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        if (start != null) datePicker.setMinDate(start.getTimeInMillis());
        if (end != null) datePicker.setMaxDate(end.getTimeInMillis());
        datePicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        box.addView(datePicker);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(shown.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(shown.get(Calendar.MINUTE));
        timePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        box.addView(timePicker);
        new AlertDialog.Builder(context)
                .setView(box)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0);
                    listener.onTimeSelect(within(chosen).getTime(), box);
                })
                .show();
    }

    private Calendar within(Calendar c) {
        if (start != null && c.before(start)) return (Calendar) start.clone();
        if (end != null && c.after(end)) return (Calendar) end.clone();
        return c;
    }
}
