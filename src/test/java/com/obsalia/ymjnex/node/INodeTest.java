/*
 * Checks node I, node 32, for a doctor. Save is refused until both the first and the 14-day image
 * sets have an image. Remarks are then saved and read back in view, where the third set stays
 * empty.
 */
package com.obsalia.ymjnex.node;

import androidx.recyclerview.widget.RecyclerView;

import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.INodeDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class INodeTest extends NodeTest {
    /** Node I: the first two image sets are required (请上传资料); saved with remarks, view shows them. */
    @Test
    public void threeImageSetsSaveAndView() throws Exception {
        timeline(DOCTOR7, "金五", true);
        INodeDetailActivity i = node(32, true, INodeDetailActivity.class);
        RecyclerView cn = i.findViewById(R.id.recycler), sst = i.findViewById(R.id.recycler_14d);
        // Each edit grid starts at one entry and reaches two after an image. The second 请上传资料
        // shows that the first set alone is not enough.
        waitFor(() -> data(cn).size() == 1);
        tap(i, R.id.qrb);
        waitForTip("请上传资料");
        addImage(i, R.id.recycler);
        waitFor(() -> data(cn).size() == 2);
        tap(i, R.id.qrb);
        waitForTip("请上传资料");
        addImage(i, R.id.recycler_14d);
        waitFor(() -> data(sst).size() == 2);
        type(i, R.id.et_remarks, "承诺书");
        type(i, R.id.et_remarks_14d, "十四天");
        tap(i, R.id.qrb);
        waitForTip("保存成功");

        timeline(DOCTOR7, "金五", true);
        INodeDetailActivity v = node(32, false, INodeDetailActivity.class);
        waitFor(() -> "十四天".equals(text(v, R.id.et_remarks_14d)));
        assertEquals("承诺书", text(v, R.id.et_remarks));
        assertEquals(1, data(v.findViewById(R.id.recycler)).size());
        assertEquals(1, data(v.findViewById(R.id.recycler_14d)).size());
        // No image was added to recycler_qt, and the save still passed, so the view lists it
        // empty.
        assertEquals(0, data(v.findViewById(R.id.recycler_qt)).size());
    }
}
