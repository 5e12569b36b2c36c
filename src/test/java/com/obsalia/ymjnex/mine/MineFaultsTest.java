package com.obsalia.ymjnex.mine;

import android.view.View;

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
import com.obsalia.ymjnex.activity.mine.ScanCodeActivity;
import com.obsalia.ymjnex.activity.mine.SettingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules, branches and error paths that the mine jobs rest on. */
public class MineFaultsTest extends MineBase {

    /** After load-more and a detail, coming back showed page 1 again below it; a full swipe only hid the row. */
    @Test
    public void messages_returnShowsNoDoubledRows_fullSwipeDeletesOnTheServer() throws Exception {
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
        pass(500);
        assertEquals(10, count(mc));

        swipe(mc, 0, true);
        assertEquals(9, count(mc));
        waitFor(() -> server.find("notices", "3012") == null);
        resume(mc);
        pass(500);
        waitFor(() -> count(mc) == 10 && server.find("notices", "3001") != null);
    }

    /** The fragment made again registers anew (once), and no unread hides the badge. */
    @Test
    public void badge_tabMadeAgainHearsTheCountAndHidesAtZero() {
        MainActivity m = mine("13800000030");
        BGABadgeImageView bell = m.findViewById(R.id.biv_tz);
        waitFor(bell::isShowBadge);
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
        MainActivity m = mine("13800000031");
        MyDataActivity doctor = open(m, R.id.ll_grxx, MyDataActivity.class);
        waitFor(() -> "医生".equals(text(doctor, R.id.tv_sf)));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.tv_sf).getVisibility());
        assertEquals(View.INVISIBLE, doctor.findViewById(R.id.radg).getVisibility());
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_userid).getVisibility());
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_bm).getVisibility());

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
        a.getCaptureHelper().onPreviewFrame(CodeUtils.createQRCode("999", 400, null));
        waitForTip("用户不存在");
        assertNull(user("31").get("bindUsers"));
    }

    @Test
    public void feedback_emptyTextIsRefusedAndTheScreenStays() {
        SettingActivity s = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        FeedbackActivity a = open(s, R.id.ll_yjfk, FeedbackActivity.class);
        tap(a, R.id.qrb);
        waitForTip("请输入反馈内容");
        assertFalse(a.isFinishing());
        assertTrue(server.table("feedback").size() == 0);
    }
}
