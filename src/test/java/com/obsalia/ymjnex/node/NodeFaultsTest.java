/*
 * Checks the node area's edge cases through the NodeTest helpers. Each test logs in and opens a
 * patient's timeline with open, which fills the shared list and timeline fields that nodes,
 * nodeRow and openNode read, so open must come first. The test then taps through the screens and
 * asserts what they show, which tip appears and what they start. One test overrides a server
 * answer to force a load failure.
 */
package com.obsalia.ymjnex.node;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.ANodeDetailActivity;
import com.obsalia.ymjnex.activity.node.CNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.ENodeDetailActivity;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.bean.NodeStatuBean;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.util.Utils;

import org.junit.Test;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and branches the node jobs rest on. */
public class NodeFaultsTest extends NodeTest {

    /** The chooser was built but never shown; the OCR one had no image engine once a picker had closed. */
    @Test
    public void chooser_isShown_andTheOcrGalleryOpensAfterAnEarlierPickerClosed() {
        open("13800000060", "蒋六");
        ANodeDetailActivity a = openNode(1, true);
        PictureSelectionConfig.destroy(); // what a closing picker does
        tap(a, R.id.iv_ocr);
        // The chooser dialog is kept in a static field on Utils, so the test reads it there rather
        // than from the activity.
        assertTrue(Utils.mSelectPictureDialog.isShowing());
        Utils.mSelectPictureDialog.findViewById(R.id.tv_album).performClick();
        // The album choice starts its picker for a result, so the test looks for it among the
        // activities started for result.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), i.getComponent().getClassName());
    }

    /**
     * For an order with no JWIN the header has two lines, only node 1 can be edited, and no node
     * can be viewed yet.
     */
    @Test
    public void timeline_withoutJwin_headerLeavesItOut_onlyTheFirstNodeIsOpen() {
        NodeStatusActivity st = open("13800000060", "蒋六");
        assertEquals("COE中心：北京COE中心\n医生姓名：周医生", text(st, R.id.tv_coe));
        List<NodeStatuBean.DataBean> nodes = nodes();
        for (NodeStatuBean.DataBean n : nodes) {
            // Expected isEdit per row: 1 for node code 1 and 0 for any other code.
            assertEquals(n.getNodeCode() == 1 ? 1 : 0, n.getIsEdit());
            assertEquals(0, n.getIsView());
        }
        assertEquals(View.GONE, nodeRow(2).findViewById(R.id.llbj).getVisibility());
        // performClick runs a listener even on a GONE view, so the null below shows that the edit
        // button itself starts nothing for node 2.
        nodeRow(2).findViewById(R.id.qrbbj).performClick();
        assertEquals(null, shadowOf(st).getNextStartedActivity());
    }

    /**
     * A patient login lists only that patient's own order, no node is editable, and node 1 still
     * shows its view button.
     */
    @Test
    public void patient_seesOnlyTheirOwnOrder_withNoEditButton() {
        open("13800000064", "卫患者");
        RecyclerView rv = list.getView().findViewById(R.id.recycler);
        assertEquals(List.of("卫患者"), names(rv));
        for (NodeStatuBean.DataBean n : nodes()) assertEquals(0, n.getIsEdit());
        assertEquals(View.VISIBLE, nodeRow(1).findViewById(R.id.llck).getVisibility());
    }

    /** A party other than role 4 gets its own entry and no extra set; the node is done once every party has saved. */
    @Test
    public void nodeE_otherParty_ownEntryOnly_nodeDoneOnlyWhenEveryPartySaved() {
        open("13800000060", "沈七");
        ENodeDetailActivity e = openNode(5, true);
        waitFor(() -> tileIds(e, R.id.recycler).size() == 2);
        assertEquals(List.of("n603_5.png", "#"), tileIds(e, R.id.recycler));
        assertEquals("评估通过", text(e, R.id.et_remarks));
        assertEquals("时间：2024-03-07 09:00", text(e, R.id.tv_time));
        assertEquals(View.GONE, e.findViewById(R.id.ll_bccl).getVisibility());
        tap(e, R.id.qrb);
        waitForTip("保存成功");
        backToTimeline();
        pass(500);
        // Index 4 is the fifth timeline row; its isView turning 1 shows that this party's save was
        // counted.
        waitFor(() -> nodes().get(4).getIsView() == 1);
        assertEquals("", nodes().get(4).getOperateTime()); // roles 4 and 6 have not saved
    }

    /** A node whose details fail to load says why instead of staying blank. */
    @Test
    public void nodeC_loadFailureShowsTheServersMessage() {
        open(NodeJobsTest.REVIEWER, "朱十");
        // Every VIEWNODEINFO request in this test now fails with this message, and the screen must
        // show that message as its tip.
        server.on(APP.VIEWNODEINFO, r -> { throw new StubServer.Fail("节点不存在"); });
        // node is used here instead of openNode, because openNode waits for a non-empty tv_name
        // and that wait would never end when loading fails.
        CNodeDetailActivity c = node(6, true, CNodeDetailActivity.class);
        waitForTip("节点不存在");
        assertEquals("", text(c, R.id.tv_name));
    }
}
