/*
 * Checks node F, node 7 of an apheresis order. It opens the node for editing, checks the save
 * guard, the schedule link and date picking, then reopens the node for viewing.
 */
package com.obsalia.ymjnex.node;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.FNodeDetailActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FNodeTest extends NodeTest {
    /** Node F: the time is required, picked within the range; the schedule opens read-only; saved, it shows in view. */
    @Test
    public void pickApheresisTimeSaveAndView() {
        timeline(APHERESIS7, "孔一", false);
        FNodeDetailActivity f = node(7, true, FNodeDetailActivity.class);
        waitFor(() -> text(f, R.id.tv_coi).length() > 0);
        // tv_coi shows 2024-04-20 once the node data has loaded.
        assertEquals("2024-04-20", text(f, R.id.tv_coi));
        tap(f, R.id.qrb);
        waitForTip("请选择单采时间");

        tap(f, R.id.ll_ckpq);
        // The schedule screen gets isEdit false; the default of true makes a missing extra fail.
        assertFalse(shadowOf(f).getNextStartedActivity().getBooleanExtra("isEdit", true));

        // pickDate takes Calendar's zero-based month, and %tF prints yyyy-MM-dd. So a date two
        // months ahead must appear as that day followed by a space and a time.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 2);
        tap(f, R.id.ll_time);
        pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        String time = text(f, R.id.tv_time);
        assertTrue(time, time.startsWith(String.format("%tF ", c)));
        tap(f, R.id.qrb);
        waitForTip("保存成功");
        assertTrue(f.isFinishing());

        timeline(APHERESIS7, "孔一", false);
        FNodeDetailActivity v = node(7, false, FNodeDetailActivity.class);
        waitFor(() -> time.equals(text(v, R.id.tv_time)));
        assertFalse(v.findViewById(R.id.ll_time).isEnabled());
    }
}
