/*
 * Walks through each job of the first node screens: the patient list's tabs and search, the
 * timeline's buttons, and the A to E node screens' input rules, saves and read-only views. Each
 * test logs in as a seed role and opens a timeline through the NodeTest helpers. It then drives
 * the screen's views and checks the tip shown and, through node(String), the record the stub
 * server stored. backToTimeline is what makes the timeline reload, so view-mode checks that follow
 * a save come after that call.
 */
package com.obsalia.ymjnex.node;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.node.ANodeDetailActivity;
import com.obsalia.ymjnex.activity.node.BNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.CNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.DNodeDetailActivity;
import com.obsalia.ymjnex.activity.node.ENodeDetailActivity;
import com.obsalia.ymjnex.activity.node.NodeStatusActivity;
import com.obsalia.ymjnex.activity.node.ViewMoreUserActivity;
import com.obsalia.ymjnex.bean.ENodeDetail;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;

import java.util.List;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per job of the node area's first part. */
public class NodeJobsTest extends NodeTest {
    /**
     * Seed logins by role; REVIEWER is also used by NodeFaultsTest.
     */
    static final String DOCTOR = "13800000060", DIRECTOR = "13800000061", REVIEWER = "13800000062";

    /**
     * Reads the stub server's stored node for an id of the form order-code, so a test can check
     * what a save sent: "601-4" splits into order 601 and node key 4. An id with no hyphen fails
     * on p[1].
     */
    JsonObject node(String id) {
        String[] p = id.split("-");
        return server.find("nodeOrders", p[0]).getAsJsonObject("nodes").getAsJsonObject(p[1]);
    }

    /**
     * Tab 0 lists in-progress orders and tab 1 follow-up ones. Search matches names and patient
     * cards, and emptying the field reloads the tab's full list.
     */
    @Test
    public void patientList_twoTabs_searchNarrowsAndClearingReloads_rowOpensTimeline() {
        Fragment f = nodeTab(DOCTOR);
        RecyclerView rv = f.getView().findViewById(R.id.recycler);
        waitForNames(rv, "卫患者", "蒋六", "沈七", "杨九", "朱十");
        QMUITabSegment tab = f.getView().findViewById(R.id.tab);
        tab.selectTab(1);
        waitForNames(rv, "韩八", "秦十一");
        EditText search = f.getView().findViewById(R.id.et_search);
        search.setText("秦");
        f.getView().findViewById(R.id.ivss).performClick();
        waitForNames(rv, "秦十一");
        // Clearing the text alone brings the full list back, with no tap on the search icon.
        search.setText("");
        waitForNames(rv, "韩八", "秦十一");
        tab.selectTab(0);
        waitForNames(rv, "卫患者", "蒋六", "沈七", "杨九", "朱十");
        search.setText("P60003"); // the patient card matches too
        f.getView().findViewById(R.id.ivss).performClick();
        waitForNames(rv, "沈七");
        row(rv, 0).performClick();
        // The row starts its activity from MainActivity, so the intent is read from main; its id
        // extra is the order id.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(NodeStatusActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("603", i.getStringExtra("id"));
    }

    @Test
    public void timeline_headerNodesAndTheButtonsTheRoleGets() {
        NodeStatusActivity st = open(DOCTOR, "沈七");
        assertEquals("用户ID：P60003", text(st, R.id.tv_id));
        assertEquals("用户姓名：沈七", text(st, R.id.tv_name));
        assertEquals("COE中心：北京COE中心\nJWIN：JW60003\n医生姓名：周医生", text(st, R.id.tv_coe));
        assertEquals(14, nodes().size());
        View n1 = nodeRow(1), n4 = nodeRow(4), n6 = nodeRow(6);
        assertEquals("患者信息登记", text(n1.findViewById(R.id.tv_title)));
        assertEquals("2024-03-02 10:00", text(n1.findViewById(R.id.tv_time)));
        assertEquals("资料齐全", text(n1.findViewById(R.id.tv_type)));
        // The state icon is checked by the resource it was created from: node 1 shows mipmap jdt
        // and node 6 shows jdf.
        assertEquals(R.mipmap.jdt, shadowOf(((android.widget.ImageView) n1.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.jdf, shadowOf(((android.widget.ImageView) n6.findViewById(R.id.iv_state)).getDrawable()).getCreatedFromResId());
        // done and the doctor's: both buttons; done but the director's: view only; not reached: none
        assertEquals(View.VISIBLE, n1.findViewById(R.id.llbj).getVisibility());
        assertEquals(View.GONE, n4.findViewById(R.id.llbj).getVisibility());
        assertEquals(View.VISIBLE, n4.findViewById(R.id.llck).getVisibility());
        // For a node not yet reached, the view button is INVISIBLE and keeps its space, while the
        // edit button is GONE.
        assertEquals(View.INVISIBLE, n6.findViewById(R.id.llck).getVisibility());
        assertEquals(View.GONE, n6.findViewById(R.id.llbj).getVisibility());

        // The NodeId extra joins the order and the node code, here "603-1", and a view tap passes
        // isEdit 0.
        Intent i = tapNode(1, false);
        assertEquals(ANodeDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("603-1", i.getStringExtra("NodeId"));
        assertEquals(0, i.getIntExtra("isEdit", -1));
        // An edit tap passes isEdit 1. The C screen also gets the node code, which sets its label
        // and its picture rule.
        i = tapNode(3, true);
        assertEquals(CNodeDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("code", 0));
        assertEquals(1, i.getIntExtra("isEdit", 0));
        assertEquals(DNodeDetailActivity.class.getName(), tapNode(4, false).getComponent().getClassName());
        // Node 5 splits by button: view opens the list of every party's entry with type 1, and
        // edit opens the E screen for this user's own entry.
        i = tapNode(5, false);
        assertEquals(ViewMoreUserActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("type", 0));
        assertEquals(ENodeDetailActivity.class.getName(), tapNode(5, true).getComponent().getClassName());
    }

    /**
     * Node A will not save until the ID is filled in and well formed and an image is added; an OCR
     * pick fills in the ID.
     */
    @Test
    public void nodeA_idRules_ocrFillsTheId_saveStores_viewShowsIt() {
        open(DOCTOR, "蒋六");
        ANodeDetailActivity a = openNode(1, true);
        assertEquals(List.of("#"), tileIds(a, R.id.recycler));
        assertEquals(View.GONE, a.findViewById(R.id.ll_time).getVisibility());
        tap(a, R.id.qrb);
        waitForTip("请输入用户ID");
        // Fourteen digits are rejected, while the eighteen-character value read from the picture
        // later passes.
        type(a, R.id.et_ids, "11010119900303");
        tap(a, R.id.qrb);
        waitForTip("请输入正确的用户ID");
        tap(a, R.id.iv_ocr);
        // image writes the ID after the PNG's end, and the OCR reads it from there into et_ids.
        pick(a, image("110101199003037777"));
        waitFor(() -> text(a, R.id.et_ids).equals("110101199003037777"));
        tap(a, R.id.qrb);
        waitForTip("请上传资料");
        addImage(a, R.id.recycler);
        type(a, R.id.et_remarks, "身份证已核对");
        tap(a, R.id.qrb);
        // The tip is awaited first; the screen is checked as finishing only after 1600 ms pass, so
        // the close follows the save with a delay.
        waitFor(() -> "保存成功".equals(tip()));
        pass(1600);
        assertTrue(a.isFinishing());
        // The finished activity's adapter still holds the uploaded tile, whose id the view screen
        // must then show.
        String img = tileIds(a, R.id.recycler).get(0);

        backToTimeline();
        waitFor(() -> nodeRow(1).findViewById(R.id.llck).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, nodeRow(2).findViewById(R.id.llbj).getVisibility()); // the next node is open now
        ANodeDetailActivity v = openNode(1, false);
        waitFor(() -> tileIds(v, R.id.recycler).equals(List.of(img)));
        assertEquals("110101199003037777", text(v, R.id.et_ids));
        assertEquals("身份证已核对", text(v, R.id.et_remarks));
        assertEquals("13900000602", text(v, R.id.tv_phone));
        assertEquals("北京COE中心", text(v, R.id.tv_hospital));
        // The time shown is the operateTime the server stored for the saved node of order 602.
        assertEquals(node("602-1").get("operateTime").getAsString(), text(v, R.id.tv_time));
        assertEquals(View.GONE, v.findViewById(R.id.iv_ocr).getVisibility());
        // In view mode the OCR button is hidden and the ID field is locked.
        assertFalse(v.findViewById(R.id.et_ids).isEnabled());
    }

    @Test
    public void nodeB_viewAndEdit_nodeC_labelFollowsTheCode() {
        open(DOCTOR, "卫患者");
        BNodeDetailActivity view = openNode(2, false);
        assertEquals("已完成", text(view, R.id.et_remarks));
        assertEquals("2024-03-03 10:00", text(view, R.id.tv_time));
        // Opened to view, the B screen hides its save button.
        assertEquals(View.GONE, view.findViewById(R.id.qrb).getVisibility());

        BNodeDetailActivity b = openNode(2, true);
        tap(b, R.id.qrb);
        waitForTip("请上传资料");
        addImage(b, R.id.recycler);
        type(b, R.id.et_remarks, "同意书已签");
        tap(b, R.id.qrb);
        waitForTip("保存成功");
        // The server record gets the typed remark and exactly the one uploaded file.
        assertEquals("同意书已签", node("601-2").get("remark").getAsString());
        assertEquals(1, node("601-2").getAsJsonArray("files").size());

        CNodeDetailActivity c = openNode(3, true);
        assertEquals("检查结果（四大传染病 + 核酸）和处方上传", text(c, R.id.tv_uptype));
        assertEquals("用户已同意", ((EditText) c.findViewById(R.id.et_remarks)).getHint().toString());
        // tv_x shows for code 3, which needs a picture, and stays hidden for codes 6 and 35, which
        // save without one.
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_x).getVisibility());
        tap(c, R.id.qrb);
        waitForTip("请上传资料"); // code 3 needs a picture
    }

    @Test
    public void nodeC_codes6And35_saveWithNoPicture() {
        open(REVIEWER, "朱十");
        CNodeDetailActivity c = openNode(6, true);
        assertEquals("图片上传（需补充的文件此处上传）", text(c, R.id.tv_uptype));
        assertEquals("用户已付款", ((EditText) c.findViewById(R.id.et_remarks)).getHint().toString());
        assertEquals(View.GONE, c.findViewById(R.id.tv_x).getVisibility());
        // Nothing is uploaded yet, so only the add tile is listed.
        assertEquals(List.of("#"), tileIds(c, R.id.recycler));
        type(c, R.id.et_remarks, "已到账");
        tap(c, R.id.qrb);
        waitForTip("保存成功");
        assertEquals("已到账", node("606-6").get("remark").getAsString());
        assertEquals(0, node("606-6").getAsJsonArray("files").size());

        // Reuses this login's list: it switches to the follow-up tab and opens another patient's
        // timeline there.
        open("秦十一", 1);
        CNodeDetailActivity c35 = openNode(35, true);
        assertEquals(View.GONE, c35.findViewById(R.id.tv_x).getVisibility());
        tap(c35, R.id.qrb);
        waitForTip("保存成功");
        assertEquals(0, node("607-35").getAsJsonArray("files").size());
    }

    @Test
    public void nodeD_choicesAndPlansLoad_saveNeedsPlanSbHmb_viewShowsThem() {
        open(DIRECTOR, "卫患者");
        DNodeDetailActivity d = openNode(4, true);
        RecyclerView plans = d.findViewById(R.id.recycleryhq);
        // The plan list loads asynchronously, so three rows must be bound before a row can be
        // read.
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        RadioButton plan2 = row(plans, 1).findViewById(R.id.rbt);
        assertEquals("医保患者优惠", plan2.getText().toString());
        assertFalse(plan2.isChecked());
        tap(d, R.id.sb1);
        // Clicking the RadioButton checks the second plan; save is still refused until an hmb
        // choice is made.
        plan2.performClick();
        tap(d, R.id.qrb);
        waitForTip("请选择模式"); // no hmb yet
        tap(d, R.id.hmb2);
        tap(d, R.id.qrb);
        waitForTip("保存成功");
        JsonObject n = node("601-4");
        // zf stays 0 because neither zf button was tapped. sb and hmb take the numbers of the
        // buttons tapped, and yhfa holds the chosen plan's id in an array.
        assertEquals(0, n.get("zf").getAsInt());
        assertEquals(1, n.get("sb").getAsInt());
        assertEquals(2, n.get("hmb").getAsInt());
        assertEquals("[\"y2\"]", n.get("yhfa").toString());

        backToTimeline();
        waitFor(() -> nodeRow(4).findViewById(R.id.llck).getVisibility() == View.VISIBLE);
        DNodeDetailActivity v = openNode(4, false);
        RecyclerView shown = v.findViewById(R.id.recycleryhq);
        waitFor(() -> shown.getAdapter().getItemCount() == 3);
        RadioButton p2 = row(shown, 1).findViewById(R.id.rbt);
        assertTrue(p2.isChecked());
        // In view mode the stored choices come back checked but disabled.
        assertFalse(p2.isEnabled());
        assertFalse(((RadioButton) row(shown, 0).findViewById(R.id.rbt)).isChecked());
        assertTrue(((RadioButton) v.findViewById(R.id.sb1)).isChecked());
        assertTrue(((RadioButton) v.findViewById(R.id.hmb2)).isChecked());
        assertFalse(((RadioButton) v.findViewById(R.id.zf1)).isChecked() || ((RadioButton) v.findViewById(R.id.zf2)).isChecked());
        assertFalse(v.findViewById(R.id.sb2).isEnabled());
    }

    @Test
    public void nodeE_eachPartyItsOwnEntry_roleFourAlsoTheExtraSet_viewMoreShowsAll() {
        open(DIRECTOR, "沈七");
        ENodeDetailActivity e = openNode(5, true);
        assertEquals("主任：冯主任", text(e, R.id.tv_sf));
        // The director's entry has the extra image set, shown in ll_bccl.
        assertEquals(View.VISIBLE, e.findViewById(R.id.ll_bccl).getVisibility());
        assertEquals(List.of("#"), tileIds(e, R.id.recycler)); // the doctor's entry is not this user's
        addImage(e, R.id.recycler);
        addImage(e, R.id.recyclerbc);
        addImage(e, R.id.recyclerbc);
        // The ids of the first two extra images, taken before a third is added.
        List<String> bc = tileIds(e, R.id.recyclerbc).subList(0, 2);
        addImage(e, R.id.recyclerbc); // the third takes the add tile's place, after the other two
        assertEquals(bc, tileIds(e, R.id.recyclerbc).subList(0, 2));
        type(e, R.id.et_remarks, "方案可行");
        tap(e, R.id.qrb);
        waitForTip("保存成功");

        // A view tap on node 5 starts ViewMoreUserActivity, so openNode returns that type.
        ViewMoreUserActivity v = openNode(5, false);
        RecyclerView rv = v.findViewById(R.id.recycler);
        List<ENodeDetail.DataBean.ArrBean> arr = data(rv);
        // There are three entries, one per party; the first two rows are the doctor's and the
        // director's.
        assertEquals(3, arr.size());
        View doctor = row(rv, 0), director = row(rv, 1);
        assertEquals("医生：周医生", text(doctor.findViewById(R.id.tv_sf)));
        assertEquals("评估通过", text(doctor.findViewById(R.id.tv_remarks)));
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_bccl).getVisibility());
        assertEquals("方案可行", text(director.findViewById(R.id.tv_remarks)));
        assertEquals(View.VISIBLE, director.findViewById(R.id.ll_bccl).getVisibility());
        // View lists carry no add tile, so the director's three extra images and one main image
        // are counted as they are.
        assertEquals(3, ((RecyclerView) director.findViewById(R.id.recyclerbc)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) director.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void images_addBeforeTheAddTile_preview_remove_noImageTip() {
        open(DOCTOR, "卫患者");
        BNodeDetailActivity b = openNode(2, true);
        addImage(b, R.id.recycler);
        addImage(b, R.id.recycler);
        List<String> ids = tileIds(b, R.id.recycler);
        // Added images go before the add tile, which stays last at index 2.
        assertEquals("#", ids.get(2));
        tile(b, R.id.recycler, 1).findViewById(R.id.qriv).performClick();
        BGAPhotoPreviewActivity p = next(b, BGAPhotoPreviewActivity.class);
        // Tapping the second tile opens the preview at position 2 of 2. Its photos extra lists the
        // image URLs in tile order.
        assertEquals("2/2", p.position.getText().toString());
        assertEquals(tiles(b, R.id.recycler).get(1).getImgUrl(), p.getIntent().getStringArrayListExtra("photos").get(1));

        // Removing the first tile shifts the second to index 0 and keeps the add tile last.
        tile(b, R.id.recycler, 0).findViewById(R.id.ivx).performClick();
        assertEquals(List.of(ids.get(1), "#"), tileIds(b, R.id.recycler));
        View last = tile(b, R.id.recycler, 0);
        last.findViewById(R.id.ivx).performClick();
        assertEquals(List.of("#"), tileIds(b, R.id.recycler));
        last.findViewById(R.id.qriv).performClick(); // the tile on its way out
        waitForTip("无图片数据");

        // The remaining add tile opens the chooser dialog, and the dialog's cancel button closes
        // it.
        tile(b, R.id.recycler, 0).findViewById(R.id.qriv).performClick();
        assertTrue(com.obsalia.ymjnex.util.Utils.mSelectPictureDialog.isShowing());
        com.obsalia.ymjnex.util.Utils.mSelectPictureDialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(com.obsalia.ymjnex.util.Utils.mSelectPictureDialog.isShowing());
        // Resets the picker library's shared config, as a closing picker does.
        PictureSelectionConfig.destroy();
    }
}
