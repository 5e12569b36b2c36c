/*
 * Checks the rules and error branches of the mine area: message paging and deletion, the back key
 * from a notice, failed and empty pages in two lists, profile saving, profile rows per user,
 * account cancellation, the unread badge, scanning and feedback. Tests log in and select the 我的
 * tab through MineBase.mine, then open screens by tapping ids. server.on swaps an endpoint's
 * handler, and throwing StubServer.Fail makes it answer with an error message that the app shows
 * as a tip.
 */
package com.obsalia.ymjnex.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.king.zxing.util.CodeUtils;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.fragment.JDFragment;
import com.obsalia.ymjnex.activity.fragment.WDFragment;
import com.obsalia.ymjnex.activity.mine.FeedbackActivity;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.mine.MessageDetailsActivity;
import com.obsalia.ymjnex.activity.mine.MyDataActivity;
import com.obsalia.ymjnex.activity.mine.MyReservationActivity;
import com.obsalia.ymjnex.activity.mine.ScanCodeActivity;
import com.obsalia.ymjnex.activity.mine.SettingActivity;
import com.obsalia.ymjnex.http.APP;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules, branches and error paths that the mine jobs rest on. */
public class MineFaultsTest extends MineBase {

    /** After load-more and a detail, coming back showed page 1 again below it; a full swipe only hid the row. */
    @Test
    public void messages_returnShowsNoDoubledRows_fullSwipeDeletesOnTheServer() throws Exception {
        // The list grows from 10 to 12 through load-more; after row 11's detail closes and the
        // list resumes, it must reload to exactly 10 rows and not add page one below the 12.
        MessageCenterActivity mc = open(mine("13800000030"), R.id.biv_tz, MessageCenterActivity.class);
        waitFor(() -> count(mc) == 10);
        ((SmartRefreshLayout) mc.findViewById(R.id.refreshLayout)).autoLoadMore();
        pass(1000);
        waitFor(() -> count(mc) == 12);
        row(mc, 11).performClick();
        next(mc, MessageDetailsActivity.class).finish();
        resume(mc);
        pass(500);
        waitFor(() -> count(mc) == 10);
        // The second pass checks that the count stays at 10 and does not grow later.
        pass(500);
        assertEquals(10, count(mc));

        // A full swipe takes row 0 out at once (10 to 9) and deletes notice 3012 on the server;
        // after resume the page refills to 10 with 3001 present.
        swipe(mc, 0, true);
        assertEquals(9, count(mc));
        waitFor(() -> server.find("notices", "3012") == null);
        resume(mc);
        pass(500);
        waitFor(() -> count(mc) == 10 && server.find("notices", "3001") != null);
    }

    /** Opened from a notice (type 1), the back key's press and release open the main screen once. */
    @Test
    public void messages_backKeyOpensTheMainScreenOnce() {
        login("13800000030");
        // Built with type 1, as a notice opens it; both the press and the release are sent, and
        // the null that follows proves MainActivity was started only once.
        MessageCenterActivity mc = Robolectric.buildActivity(MessageCenterActivity.class, new Intent().putExtra("type", 1)).setup().get();
        mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        mc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertStarted(mc, MainActivity.class);
        assertNull(shadowOf(mc).getNextStartedActivity());
        assertTrue(mc.isFinishing());
    }

    /** A failed page says why and is asked for again; an answer without rows empties the list and ends the paging. */
    @Test
    public void messages_failedPageSaysWhyAndIsAskedAgain_answerWithoutRows() {
        // The shared check runs on the message list.
        failedPageAskedAgain_thenNoRows(open(mine("13800000030"), R.id.biv_tz, MessageCenterActivity.class), APP.LISTUSERNOTICE);
    }

    /** The same for the reservation list. */
    @Test
    public void reservations_failedPageSaysWhyAndIsAskedAgain_answerWithoutRows() {
        // The same check runs on the reservation list, for a user who has reservations.
        failedPageAskedAgain_thenNoRows(open(mine("13800000009"), R.id.ll_wdyyd, MyReservationActivity.class), APP.LISTUSERYUYUE);
    }

    /**
     * Once the first page has loaded, every request fails; both load-more tries show the message
     * and send the same startSize, "1", so a failed page does not move the paging forward.
     */
    private void failedPageAskedAgain_thenNoRows(Activity a, String path) {
        waitFor(() -> count(a) == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        List<String> asked = new CopyOnWriteArrayList<>();
        server.on(path, r -> {
            asked.add(r.param("startSize"));
            throw new StubServer.Fail("服务器忙");
        });
        for (int i = 0; i < 2; i++) {
            assertTrue(refresh.autoLoadMore());
            pass(1000);
            waitForTip("服务器忙");
            pass(1000);
        }
        assertEquals("[1, 1]", asked.toString());

        // A success answer with null data on refresh empties the list and turns load-more off.
        server.on(path, r -> StubServer.ok(null));
        assertTrue(refresh.autoRefresh());
        pass(1000);
        waitFor(() -> count(a) == 0);
        pass(3000);
        assertFalse(refresh.autoLoadMore());
    }

    /** A family-member flag already stored is sent back when another field is saved. */
    @Test
    public void profile_saveKeepsTheStoredFamilyFlag() {
        // A stored flag of 2 checks sb2, and saving only the email must send 2 back.
        user("30").addProperty("isJiashu", 2);
        MyDataActivity a = open(mine("13800000030"), R.id.ll_grxx, MyDataActivity.class);
        waitFor(() -> "周患者".equals(text(a, R.id.et_name)));
        assertTrue(((RadioButton) a.findViewById(R.id.sb2)).isChecked());
        type(a, R.id.tv_email, "new@example.com");
        tap(a, R.id.qrb);
        waitForTip("保存成功");
        assertEquals(2, user("30").get("isJiashu").getAsInt());
    }

    /** A refused cancellation closes the wait and says why; the screen stays. */
    @Test
    public void cancelAccount_refusedSaysWhy() {
        SettingActivity s = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        server.on(APP.ACCOUNTCANCEL, r -> {
            throw new StubServer.Fail("服务器忙");
        });
        tap(s, R.id.ll_zx);
        // The confirmation is accepted; the failure then shows the tip, the screen stays, and no
        // wait dialog is left showing.
        inDialog("确定");
        waitForTip("服务器忙");
        assertFalse(s.isFinishing());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof QMUITipDialog && d.isShowing());
    }

    /** The fragment made again registers anew (once), and no unread hides the badge. */
    @Test
    public void badge_tabMadeAgainHearsTheCountAndHidesAtZero() {
        MainActivity m = mine("13800000030");
        BGABadgeImageView bell = m.findViewById(R.id.biv_tz);
        waitFor(bell::isShowBadge);
        // Leaving the tab and coming back makes WDFragment again; after every notice is marked
        // read on the server, a resume must hide the new bell's badge and set the red count to 0.
        tab(m, "节点", JDFragment.class);
        tab(m, "我的", WDFragment.class);
        for (JsonElement n : server.table("notices")) n.getAsJsonObject().addProperty("read", 1);
        resume(m);
        BGABadgeImageView again = m.findViewById(R.id.biv_tz);
        waitFor(() -> !again.isShowBadge());
        assertEquals(0, com.obsalia.ymjnex.http.DATA.getRedCount());
    }

    /** Code 1 and 2: the identity text, no ID row; above 2: the department row too; the scan icon is for code 1 alone. */
    @Test
    public void profile_rowsFollowTheUserCode() {
        // This user sees 医生 with the identity text shown, the radio group INVISIBLE and no ID or
        // department rows.
        MainActivity m = mine("13800000031");
        MyDataActivity doctor = open(m, R.id.ll_grxx, MyDataActivity.class);
        waitFor(() -> "医生".equals(text(doctor, R.id.tv_sf)));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.tv_sf).getVisibility());
        assertEquals(View.INVISIBLE, doctor.findViewById(R.id.radg).getVisibility());
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_userid).getVisibility());
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_bm).getVisibility());

        // This user has no scan icon, and the profile shows the 血液科 department row and 主任.
        MainActivity m2 = mine("13800000032");
        waitFor(() -> "郑主任".equals(text(m2, R.id.tv_name)));
        assertEquals(View.GONE, m2.findViewById(R.id.iv_sm).getVisibility());
        MyDataActivity head = open(m2, R.id.ll_grxx, MyDataActivity.class);
        waitFor(() -> "血液科".equals(text(head, R.id.tv_bm)));
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_bm).getVisibility());
        assertEquals("主任", text(head, R.id.tv_sf));
    }

    @Test
    public void scan_unknownOrBoundUserShowsTheServersMessage() {
        ScanCodeActivity a = open(mine("13800000031"), R.id.iv_sm, ScanCodeActivity.class);
        // A QR image of "999" is fed through the capture helper's preview-frame path with no
        // camera; the server's message shows and user 31 gains no bindUsers.
        a.getCaptureHelper().onPreviewFrame(CodeUtils.createQRCode("999", 400, null));
        waitForTip("用户不存在");
        assertNull(user("31").get("bindUsers"));
    }

    @Test
    public void feedback_emptyTextIsRefusedAndTheScreenStays() {
        SettingActivity s = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        FeedbackActivity a = open(s, R.id.ll_yjfk, FeedbackActivity.class);
        // Submitting an empty field shows the tip, keeps the screen open and stores no feedback
        // row.
        tap(a, R.id.qrb);
        waitForTip("请输入反馈内容");
        assertFalse(a.isFinishing());
        assertTrue(server.table("feedback").size() == 0);
    }
}
