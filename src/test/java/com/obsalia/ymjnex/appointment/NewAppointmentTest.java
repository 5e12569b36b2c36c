/*
 * Drives the NewAppointmentActivity form, once for a new booking and once to edit a cancelled one.
 * Submitting with a choice missing shows a tip that names the first gap, in the order time,
 * patient, 单采 centre, then 回输 centre. Each choice is filled through the date and time dialog or a
 * bottom sheet. A successful submit finishes the activity and writes to the stub server's
 * appointments table; the tests read the result back from the tab's list or from the table.
 */
package com.obsalia.ymjnex.appointment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.reservation.NewAppointmentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewAppointmentTest extends AppointmentTest {
    @Test
    public void eachMissingChoiceIsAskedForThenTheSavedOneListsAsPending() {
        View v = tab("13800000009");
        tap(main, R.id.iv_add);
        NewAppointmentActivity a = next(main, NewAppointmentActivity.class);
        // listHz and listYy are filled from the server after the activity starts, so the test
        // waits for their three entries each before choosing.
        waitFor(() -> a.listHz.size() == 3 && a.listYy.size() == 3);

        tap(a, R.id.qrb);
        waitForTip("请选择采单时间");
        tap(a, R.id.ll_dcsj);
        AlertDialog picker = (AlertDialog) dialog();
        // DatePicker months start at zero, so month 0 shows as 01 in tv_time.
        find(decor(picker), DatePicker.class).updateDate(2030, 0, 15);
        TimePicker time = find(decor(picker), TimePicker.class);
        time.setHour(9);
        time.setMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A short pass lets the picker's result reach the text view before it is read.
        pass(10);
        assertEquals("2030-01-15 09:30", text(a, R.id.tv_time));

        tap(a, R.id.qrb);
        waitForTip("请选择患者");
        choose(a, R.id.tv_name, "陈一");
        tap(a, R.id.qrb);
        waitForTip("请选择单采COE中心");
        choose(a, R.id.tv_coe, "上海COE中心");
        tap(a, R.id.qrb);
        waitForTip("请选择回输COE中心");
        choose(a, R.id.tv_ylzx, "北京COE中心");
        tap(a, R.id.qrb);
        waitForTip("提交成功");
        assertTrue(a.isFinishing());

        RecyclerView rv = list(v);
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> count(rv) > 0 && rowText(rv, 0).contains("陈一"));
        assertTrue(rowText(rv, 0), rowText(rv, 0).matches("(?s)COE中心：上海COE中心审核中用户姓名：陈一.*单采时间：2030-01-15 09:30.*"));
    }

    @Test
    public void aCancelledOneIsEditedWithItsLoadedChoicesAndSentForReviewAgain() {
        RecyclerView rv = list(tab("13800000009"));
        waitFor(() -> count(rv) == 10);
        // The table size is taken before editing; the same size afterwards shows that the edit
        // updated the booking in place instead of adding a new one.
        int appointments = server.table("appointments").size();
        bound(rv, 4).performClick();
        NewAppointmentActivity a = next(main, NewAppointmentActivity.class);
        // Until the stored appointment loads, the fields read 请选择.
        waitFor(() -> !text(a, R.id.tv_time).startsWith("请选择") && a.listYy.size() == 3);
        assertEquals("2025-06-09 09:00|陈一|上海COE中心|广州COE中心|床位已满", text(a, R.id.tv_time)
                + "|" + text(a, R.id.tv_name) + "|" + text(a, R.id.tv_coe) + "|" + text(a, R.id.tv_ylzx) + "|" + text(a, R.id.tv_yy));

        choose(a, R.id.tv_coe, "北京COE中心");
        tap(a, R.id.qrb);
        waitForTip("提交成功");
        assertTrue(a.isFinishing());
        // Only the 单采 centre changed, and appState is back at 0, pending again.
        JsonObject b = appointment("538");
        assertEquals("522|501|503|2025-06-09 09:00|0|" + appointments, b.get("hzId").getAsString() + "|" + b.get("dcylzxId").getAsString() + "|"
                + b.get("hsylzxId").getAsString() + "|" + b.get("dcTime").getAsString() + "|" + b.get("appState").getAsInt() + "|" + server.table("appointments").size());
    }

    /** Taps the field, then the item in the bottom sheet it opens. */
    void choose(NewAppointmentActivity a, int field, String item) {
        // The field must then show the chosen item, which proves the sheet's choice was applied.
        tap(a, field);
        inDialog(item);
        assertEquals(item, text(a, field));
    }
}
