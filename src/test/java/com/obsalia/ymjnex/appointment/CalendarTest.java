/*
 * Checks the month views of the appointment calendar: the popup that a long press on the calendar
 * icon opens, and the ScheduleActivity grid that a tap opens. Tests first book appointments on
 * chosen days with addOn, then read the day cells by binding them. A cell shows the day and its
 * booked count, or 已约满 when the day is full. The grid starts with one blank cell per weekday
 * before the first of the month, counting from Sunday, so positions are computed from Calendar's
 * DAY_OF_WEEK. Other tests move between months with the arrows and make the month request fail.
 */
package com.obsalia.ymjnex.appointment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.reservation.ReserveActivity;
import com.obsalia.ymjnex.activity.reservation.ScheduleActivity;
import com.obsalia.ymjnex.http.APP;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalendarTest extends AppointmentTest {
    final Calendar now = Calendar.getInstance();
    /**
     * today and the month's length drive every expected position below; for example, days is 30 in
     * a 30-day month.
     */
    final int today = now.get(Calendar.DAY_OF_MONTH), days = now.getActualMaximum(Calendar.DAY_OF_MONTH);

    @Test
    public void popupShowsThisMonthsDaysWithTheirTextsAndTodayMarked() {
        // One pending (0) and one reviewed (1) booking today are both counted, so today's cell
        // reads 已约2.
        addOn(today(), 0);
        addOn(today(), 1);
        tab("13800000009").findViewById(R.id.iv_cz).performLongClick();
        View p = popup();
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date()), text(p.findViewById(R.id.tv_yer)));
        RecyclerView rv = p.findViewById(R.id.recycler);
        waitFor(() -> count(rv) == days);
        // Popup cells hold one day each, starting at the 1st, so today sits at position today - 1.
        // Its number is zero-padded, so the 5th reads 05已约2.
        View cell = bound(rv, today - 1);
        assertEquals(String.format("%02d已约2", today), text(cell));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivbg).getVisibility());
        // Another day must have no today marker: cell 0, the 1st, is used, or cell 1 when today is
        // itself the 1st.
        assertEquals(View.GONE, bound(rv, today == 1 ? 1 : 0).findViewById(R.id.ivbg).getVisibility());
    }

    /**
     * Opens the booking user's tab, taps the calendar icon and returns the ScheduleActivity that
     * tap started.
     */
    ScheduleActivity schedule() {
        tab("13800000009");
        tap(main, R.id.iv_cz);
        return next(main, ScheduleActivity.class);
    }

    /**
     * Cells are painted with a plain colour, which is why the background can be cast to
     * ColorDrawable.
     */
    static int colour(View cell) {
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    @Test
    public void scheduleGridFromTheWeekdayWithColoursMonthsAndDayList() {
        addOn(today(), 0);
        addOn(today(), 1);
        ScheduleActivity s = schedule();
        RecyclerView grid = s.findViewById(R.id.rv_date);
        Calendar first = (Calendar) now.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) has three blank
        // cells before the 1st.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        waitFor(() -> count(grid) == blanks + days);
        for (int i = 0; i < blanks; i++) assertEquals("", text(bound(grid, i)));
        assertEquals("1", text(bound(grid, blanks).findViewById(R.id.tv_day)));
        View cell = bound(grid, blanks + today - 1);
        // Unlike the popup, grid days are not zero-padded; a day with bookings and room left takes
        // the #BBDEFB colour.
        assertEquals(today + "已约2", text(cell));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.nowday).getVisibility());
        assertEquals(Color.parseColor("#BBDEFB"), colour(cell));
        RecyclerView legend = s.findViewById(R.id.rv_color);
        assertEquals("有预约|已约满", rowText(legend, 0) + "|" + rowText(legend, 1));

        // The title puts the month before the year, for example 6月2025年. The next arrow moves one
        // month on, back returns, and a second back stays on the current month.
        String title = (now.get(Calendar.MONTH) + 1) + "月" + now.get(Calendar.YEAR) + "年";
        TextView tvTitle = s.findViewById(R.id.tv_title);
        assertEquals(title, tvTitle.getText().toString());
        tap(s, R.id.iv_next);
        Calendar next = (Calendar) first.clone();
        next.add(Calendar.MONTH, 1);
        assertEquals((next.get(Calendar.MONTH) + 1) + "月" + next.get(Calendar.YEAR) + "年", tvTitle.getText().toString());
        waitFor(() -> count(grid) == next.get(Calendar.DAY_OF_WEEK) - 1 + next.getActualMaximum(Calendar.DAY_OF_MONTH));
        tap(s, R.id.iv_back);
        assertEquals(title, tvTitle.getText().toString());
        tap(s, R.id.iv_back);
        assertEquals(title, tvTitle.getText().toString());
        // Waiting on today's text as well as the cell count proves the current month's bookings
        // were reloaded, not just its layout.
        waitFor(() -> count(grid) == blanks + days && text(bound(grid, blanks + today - 1)).equals(today + "已约2"));

        // Clicking a day opens ReserveActivity, which lists that day's two appointments.
        bound(grid, blanks + today - 1).performClick();
        ReserveActivity r = next(s, ReserveActivity.class);
        RecyclerView rv = r.findViewById(R.id.recycler);
        waitFor(() -> count(rv) == 2);
        assertTrue(rowText(rv, 0).contains("王患者") && rowText(rv, 1).contains("审核成功"));
    }

    @Test
    public void aFullDayTurnsRedAndCancelledOnesDoNotCount() {
        String month = new SimpleDateFormat("yyyy-MM-").format(new Date());
        // Three bookings fill the 1st. On the 2nd, the two bookings in state 2 are not counted,
        // which leaves 已约1.
        for (int i = 0; i < 3; i++) addOn(month + "01", 0);
        addOn(month + "02", 0);
        addOn(month + "02", 2);
        addOn(month + "02", 2);
        ScheduleActivity s = schedule();
        RecyclerView grid = s.findViewById(R.id.rv_date);
        // No month is shorter than 28 days, so more than 27 cells means the grid has arrived.
        // Subtracting days from the count leaves the number of blanks, and that is where the 1st
        // sits.
        waitFor(() -> count(grid) > 27);
        int at = count(grid) - days;
        assertEquals("1已约满", text(bound(grid, at)));
        assertEquals(Color.parseColor("#FFCDD2"), colour(bound(grid, at)));
        assertEquals("2已约1", text(bound(grid, at + 1)));
        assertEquals(Color.parseColor("#BBDEFB"), colour(bound(grid, at + 1)));
    }

    @Test
    public void aBlankCellReusedFromTodayNeitherMarksNorOpensADay() {
        ScheduleActivity s = schedule();
        RecyclerView grid = s.findViewById(R.id.rv_date);
        Calendar shown = (Calendar) now.clone();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        int blanks = shown.get(Calendar.DAY_OF_WEEK) - 1;
        waitFor(() -> count(grid) == blanks + days);
        // One holder is first bound to today so that its marker is on. Rebinding it to a blank
        // cell below checks that the adapter resets what the earlier bind left behind.
        RecyclerView.Adapter a = grid.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(grid, a.getItemViewType(0));
        a.bindViewHolder(h, blanks + today - 1);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.nowday).getVisibility());
        while (shown.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) { // a month beginning on Sunday has no blank cell
            tap(s, R.id.iv_next);
            shown.add(Calendar.MONTH, 1);
            // b is the number of blanks and n the cell count of the month now shown. The wait also
            // checks that cell 0 is blank exactly when b > 0; the loop stops at the first month
            // that does not start on Sunday.
            int b = shown.get(Calendar.DAY_OF_WEEK) - 1, n = b + shown.getActualMaximum(Calendar.DAY_OF_MONTH);
            waitFor(() -> count(grid) == n && text(bound(grid, 0)).isEmpty() == (b > 0));
        }

        a.bindViewHolder(h, 0);
        assertEquals("", text(h.itemView));
        assertEquals(View.GONE, h.itemView.findViewById(R.id.nowday).getVisibility());
        // A blank cell must not open any day.
        h.itemView.performClick();
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void aMonthThatFailsToLoadSaysSoAndShowsNoOtherMonthsDays() {
        ScheduleActivity s = schedule();
        RecyclerView grid = s.findViewById(R.id.rv_date);
        waitFor(() -> count(grid) >= days);
        // The first month loaded successfully; from here on every calendar request fails, so the
        // next month shows the tip and an empty grid instead of the earlier month's days.
        server.on(APP.VIEWCALENDAR, r -> {
            throw new StubServer.Fail("服务器忙");
        });
        tap(s, R.id.iv_next);
        waitForTip("服务器忙");
        assertEquals(0, count(grid));
    }
}
