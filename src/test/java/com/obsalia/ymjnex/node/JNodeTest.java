/*
 * Checks node J, node 33, for a doctor. The discharge time is checked before the files, and both
 * come back in view.
 */
package com.obsalia.ymjnex.node;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.JNodeDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JNodeTest extends NodeTest {
    /** Node J: the discharge time is required (请选择出院时间), then files; saved, view shows them. */
    @Test
    public void dischargeTimeAndFilesSaveAndView() throws Exception {
        timeline(DOCTOR7, "魏六", true);
        JNodeDetailActivity j = node(33, true, JNodeDetailActivity.class);
        RecyclerView files = j.findViewById(R.id.recycler);
        waitFor(() -> data(files).size() == 1);
        // 请选择 is what tv_time shows while no time is chosen.
        assertEquals("请选择", text(j, R.id.tv_time));
        tap(j, R.id.qrb);
        waitForTip("请选择出院时间");
        tap(j, R.id.ll_time);
        // pickDate takes a zero-based month, so 4 is May and the saved time starts with 2024-05-20
        // and a space.
        pickDate(2024, 4, 20);
        tap(j, R.id.qrb);
        waitForTip("请上传资料");
        addImage(j, R.id.recycler);
        waitFor(() -> data(files).size() == 2);
        tap(j, R.id.qrb);
        waitForTip("保存成功");

        timeline(DOCTOR7, "魏六", true);
        JNodeDetailActivity v = node(33, false, JNodeDetailActivity.class);
        waitFor(() -> text(v, R.id.tv_time).startsWith("2024-05-20 "));
        assertEquals(1, data(v.findViewById(R.id.recycler)).size());
    }
}
