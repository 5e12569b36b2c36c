/*
 * Checks the appointment tab for three logins: a user who books, a reviewer and a patient. Each
 * test logs in through tab(), waits for the list, reads rows by binding them through the adapter,
 * and follows row clicks through the intent the main activity started. The list is paged, with ten
 * rows on the first page and the rest added by load-more. Switching a tab segment reloads the list
 * with that segment's appointments. The last test swaps the server's list handler for one that
 * fails every later request and records the startSize each request asked for.
 */
package com.obsalia.ymjnex.appointment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.reservation.NewAppointmentActivity;
import com.obsalia.ymjnex.http.APP;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentsTabTest extends AppointmentTest {
    @Test
    public void threePagedListsWithBadgesIconsAndRows() {
        // This phone logs in as the booking user.
        View v = tab("13800000009");
        RecyclerView rv = list(v);
        // tab() can return as soon as the calendar icon shows, before any rows have arrived, so
        // the test waits again for a full first page of ten.
        waitFor(() -> count(rv) == 10);
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_cz).getVisibility());
        // With (?s) the .* also crosses line breaks between the row's fields, and the message
        // argument prints the whole row when the match fails.
        assertTrue(rowText(rv, 0), rowText(rv, 0).matches("(?s)COE中心：广州COE中心审核中用户姓名：林二.*单采时间：2025-06-13 09:00.*"));
        assertTrue(rowText(rv, 1).contains("修改"));
        // The fifth row is a cancelled appointment, so its action reads 取消 where a pending row's
        // reads 修改.
        assertTrue(rowText(rv, 4).contains("取消"));
        assertTrue(((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoLoadMore());
        // Time is let pass so the second page arrives; the result is twelve rows with the first
        // page still on top.
        pass(1000);
        waitFor(() -> count(rv) == 12);
        assertTrue(rowText(rv, 0).contains("林二") && rowText(rv, 11).contains("审核中用户姓名：王患者"));

        QMUITabSegment tabs = v.findViewById(R.id.tab);
        // Segments 1 and 2 reload the list with reviewed and finished appointments; waiting on the
        // exact counts proves the earlier rows were replaced, not appended to.
        tabs.selectTab(1);
        waitFor(() -> count(rv) == 2);
        assertTrue(rowText(rv, 1).contains("审核成功") && rowText(rv, 1).contains("COI预约时间：2025-05-20 14:00"));
        tabs.selectTab(2);
        waitFor(() -> count(rv) == 1);
        assertTrue(rowText(rv, 0).contains("已完成"));

        tabs.selectTab(0);
        waitFor(() -> count(rv) == 10);
        // A pending row opens NewAppointmentActivity with the appointment's id and type 0, while a
        // cancelled row opens with type 2.
        bound(rv, 0).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(NewAppointmentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("type", -1));
        assertEquals("542", i.getStringExtra("id"));
        assertEquals(2, opened(rv, 4));
    }

    /**
     * Returns the type extra of the activity the click started, or -1 when there is none.
     * getNextStartedActivity also removes that intent, so each call sees only its own click.
     */
    int opened(RecyclerView rv, int pos) {
        bound(rv, pos).performClick();
        return shadowOf(main).getNextStartedActivity().getIntExtra("type", -1);
    }

    @Test
    public void reviewerOpensPendingRowsForReviewAndOthersAsDetail() {
        View v = tab("13800000006");
        RecyclerView rv = list(v);
        waitFor(() -> count(rv) == 10);
        // The reviewer cannot book, so only the calendar icon shows.
        assertEquals(View.INVISIBLE, v.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_cz).getVisibility());
        assertTrue(rowText(rv, 0).contains("黄三"));
        // For the reviewer a pending row opens for review with type 3, and other rows open as a
        // detail view with type 0.
        assertEquals(3, opened(rv, 0));
        assertEquals(0, opened(rv, 4));
        assertEquals(0, opened(rv, 5));
    }

    @Test
    public void patientSeesOnlyTheirOwnAppointmentsAndNoIcons() {
        View v = tab("13800000003");
        RecyclerView rv = list(v);
        // The patient's list holds just four rows, and each row carries the patient's own name.
        waitFor(() -> count(rv) == 4);
        for (int i = 0; i < 4; i++) assertTrue(rowText(rv, i).contains("用户姓名：王患者"));
        assertEquals(View.INVISIBLE, v.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.INVISIBLE, v.findViewById(R.id.iv_cz).getVisibility());
    }

    /**
     * Coming back to the tab after a load-more shows the first page again, without doubled rows; a
     * failed next page shows the server's message and the same page is asked for again.
     */
    @Test
    public void returnAfterLoadMoreAndFailedPage() {
        View v = tab("13800000009");
        RecyclerView rv = list(v);
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        waitFor(() -> count(rv) == 10);
        pass(3000);
        refresh.autoLoadMore();
        waitFor(() -> count(rv) == 12);
        // Pausing, resuming and then calling onPostResume resumes the fragment, which reloads the
        // tab. The list must drop back to one page of ten instead of growing past twelve.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        ReflectionHelpers.callInstanceMethod(main, "onPostResume"); // resumes the fragments
        pass(1000);
        waitFor(() -> count(rv) == 10);

        // The list is synchronized because the handler adds to it while the test reads it.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        server.on(APP.LISTUSERYUYUE, r -> {
            asked.add(r.param("startSize"));
            throw new StubServer.Fail("服务器忙");
        });
        // Each of the two failed load-mores must show the tip and ask again for startSize 1, so a
        // failure does not move the paging on, and the ten rows stay.
        for (int i = 0; i < 2; i++) {
            pass(3000);
            refresh.autoLoadMore();
            waitForTip("服务器忙");
        }
        assertEquals(Arrays.asList("1", "1"), asked);
        assertEquals(10, count(rv));
    }
}
