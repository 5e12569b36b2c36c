/*
 * Checks how the reviewer's rows open NewAppointmentActivity: a row that is not pending opens as a
 * read-only detail, and a pending row opens with pass and cancel buttons. Passing asks for
 * confirmation in a dialog and then sets appState to 1. Cancelling opens a popup that requires a
 * reason, then sets appState to 2 and stores the reason as appRemark. The last test changes the
 * stored state behind the open form so that the server's refusal shows as a tip.
 */
package com.obsalia.ymjnex.appointment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.reservation.NewAppointmentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ReviewTest extends AppointmentTest {
    /** The reviewer's 预约 tab, then the appointment its row at pos opens. */
    NewAppointmentActivity open(int pos) {
        RecyclerView rv = list(tab("13800000006"));
        waitFor(() -> count(rv) == 10);
        bound(rv, pos).performClick();
        NewAppointmentActivity a = next(main, NewAppointmentActivity.class);
        // The time replacing the 请选择 placeholder means the appointment has loaded.
        waitFor(() -> !text(a, R.id.tv_time).startsWith("请选择"));
        return a;
    }

    @Test
    public void detailShowsTheStoredFieldsAndRemark() {
        NewAppointmentActivity a = open(5);
        assertEquals("2025-06-09 09:00|陈一|上海COE中心|广州COE中心|床位已满", text(a, R.id.tv_time) + "|" + text(a, R.id.tv_name)
                + "|" + text(a, R.id.tv_coe) + "|" + text(a, R.id.tv_ylzx) + "|" + text(a, R.id.tv_yy));
        // The detail shows the remark row but neither the submit button nor the review bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_yy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qrb).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_sh).getVisibility());
    }

    @Test
    public void reviewPassesOrCancelsWithAReason() {
        NewAppointmentActivity a = open(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sh).getVisibility());
        tap(a, R.id.qrb_tg);
        inDialog("确定");
        waitForTip("提交成功");
        assertEquals(1, appointment("546").get("appState").getAsInt());

        // Opening again logs in once more and rebuilds the tab.
        a = open(1);
        tap(a, R.id.qrb_qx);
        View popup = popup();
        popup.findViewById(R.id.qrb).performClick();
        // Without a reason nothing is sent, so the state stays at 0.
        waitForTip("请输入取消理由");
        assertEquals(0, appointment("542").get("appState").getAsInt());
        ((EditText) popup.findViewById(R.id.etmsg)).setText("患者发热");
        popup.findViewById(R.id.qrb).performClick();
        waitForTip("提交成功");
        assertEquals(2, appointment("542").get("appState").getAsInt());
        assertEquals("患者发热", appointment("542").get("appRemark").getAsString());
    }

    @Test
    public void approvingOneAlreadyReviewedShowsTheServersRefusal() {
        NewAppointmentActivity a = open(0);
        // The stored state changes after the form has loaded; the server refuses the approval and
        // the state stays at 2.
        appointment("546").addProperty("appState", 2);
        tap(a, R.id.qrb_tg);
        inDialog("确定");
        waitForTip("该预约单已审核");
        assertEquals(2, appointment("546").get("appState").getAsInt());
    }
}
