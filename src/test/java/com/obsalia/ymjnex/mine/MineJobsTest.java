/*
 * Drives the app's account screens end to end under Robolectric. Each test signs in by phone
 * number through mine, opens a screen by tapping a view id, and acts on it. It then checks both
 * what the screen shows and what the server recorded, through user, server.find, server.where and
 * server.table. Phone numbers ending 30 and 31 map to server user ids "30" and "31", which the
 * tests read back. Results that arrive later are awaited with waitFor or waitForTip rather than
 * asserted at once.
 */
package com.obsalia.ymjnex.mine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.king.zxing.util.CodeUtils;
import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.activity.login.ForgotPaswdActivity;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.activity.mine.FeedbackActivity;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.mine.MessageDetailsActivity;
import com.obsalia.ymjnex.activity.mine.MyCouponActivity;
import com.obsalia.ymjnex.activity.mine.MyDataActivity;
import com.obsalia.ymjnex.activity.mine.MyQRActivity;
import com.obsalia.ymjnex.activity.mine.MyReservationActivity;
import com.obsalia.ymjnex.activity.mine.NoticeSttingActivity;
import com.obsalia.ymjnex.activity.mine.ScanCodeActivity;
import com.obsalia.ymjnex.activity.mine.SettingActivity;
import com.obsalia.ymjnex.activity.mine.TermsActivity;
import com.obsalia.ymjnex.http.DATA;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each job of the mine area, from login through the 我的 tab, against the stand-in server. */
public class MineJobsTest extends MineBase {

    @Test
    public void mineTab_profileHeaderScanIconAndRows() {
        MainActivity m = mine("13800000031");
        // The header name comes from the server, so the test waits for it before checking the scan
        // icon and the push alias.
        waitFor(() -> "吴医生".equals(text(m, R.id.tv_name)));
        assertEquals(View.VISIBLE, m.findViewById(R.id.iv_sm).getVisibility());
        // Signing in stores the phone number as the alias in the jpush preferences; the logout
        // test expects it emptied again.
        assertEquals("13800000031", m.getSharedPreferences("jpush", 0).getString("alias", ""));
        // rows and screens are parallel arrays of eight: tapping rows[i] must start screens[i]. So
        // the bell leads to the message center, and both the avatar and the personal-info row lead
        // to MyDataActivity.
        int[] rows = {R.id.biv_tz, R.id.qriv_head, R.id.ll_grxx, R.id.ll_wdyyd, R.id.ll_wdyhq, R.id.ll_wdewm, R.id.ll_sz, R.id.iv_sm};
        Class<?>[] screens = {MessageCenterActivity.class, MyDataActivity.class, MyDataActivity.class, MyReservationActivity.class,
                MyCouponActivity.class, MyQRActivity.class, SettingActivity.class, ScanCodeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(m, rows[i]);
            assertStarted(m, screens[i]);
        }
    }

    @Test
    public void profile_showEditSaveAvatarAndOcr() throws Exception {
        MyDataActivity a = open(mine("13800000030"), R.id.ll_grxx, MyDataActivity.class);
        waitFor(() -> "周患者".equals(text(a, R.id.et_name)));
        assertEquals("男", text(a, R.id.tv_sex));
        assertEquals("zhou@example.com", text(a, R.id.tv_email));
        assertEquals("本市第一医院", text(a, R.id.tv_ssdw));
        assertEquals("13800000030", text(a, R.id.tv_phone));
        // For this account ll_userid is shown and ll_bm is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_userid).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bm).getVisibility());

        type(a, R.id.et_name, "周新名");
        type(a, R.id.tv_email, "new@example.com");
        type(a, R.id.tv_ssdw, "第二医院");
        // Sex is chosen from a dialog rather than typed.
        tap(a, R.id.tv_sex);
        inDialog("女");
        // The avatar is the app's own logo PNG copied to a temp file, so the picked file is a
        // decodable image. fileId stays empty until the upload answers.
        File head = File.createTempFile("head", ".png");
        Files.copy(new File("src/main/res/mipmap-xxhdpi/logo.png").toPath(), head.toPath(), StandardCopyOption.REPLACE_EXISTING);
        tap(a, R.id.qriv_head);
        pick(a, head);
        waitFor(() -> !a.fileId.isEmpty());
        File card = File.createTempFile("card", ".png");
        // The picked file carries the ID number as plain text, and the test expects that number,
        // 11010119800101999X, to appear in tv_qssfz.
        Files.write(card.toPath(), "ID 11010119800101999X".getBytes(StandardCharsets.ISO_8859_1));
        tap(a, R.id.iv_ocr);
        pick(a, card);
        waitFor(() -> "11010119800101999X".equals(text(a, R.id.tv_qssfz)));

        // One save sends every edited field. Each field is then read back from server user 30, and
        // imgId must equal the fileId the avatar upload returned.
        tap(a, R.id.qrb);
        waitForTip("保存成功");
        JsonObject u = user("30");
        assertEquals("周新名", u.get("userName").getAsString());
        assertEquals("女", u.get("userSex").getAsString());
        assertEquals("new@example.com", u.get("userMail").getAsString());
        assertEquals("第二医院", u.get("unitName").getAsString());
        assertEquals("11010119800101999X", u.get("idCard").getAsString());
        assertEquals(a.fileId, u.get("imgId").getAsString());
        // After saving, the screen shows the saved sex and name again.
        waitFor(() -> "女".equals(text(a, R.id.tv_sex)) && "周新名".equals(text(a, R.id.et_name)));
    }

    @Test
    public void bindWeChat_notInstalledThenBoundOnTheServer() throws Exception {
        MainActivity m = mine("13800000030");
        waitFor(() -> "周患者".equals(text(m, R.id.tv_name)));
        // With no WeChat app present, tapping the bind row only shows a tip and binds nothing.
        tap(m, R.id.ll_wxbd);
        waitForTip("您还没有安装微信");
        // What WeChat's sign-in would hand on: the openid from its user info.
        Method bind = wd(m).getClass().getDeclaredMethod("bindWeixin", String.class);
        bind.setAccessible(true);
        bind.invoke(wd(m), "wx-open-30");
        waitForTip("微信绑定成功");
        // The openid is stored as wxId on user 30. A second tap on the row then reports the
        // account as already bound.
        assertEquals("wx-open-30", user("30").get("wxId").getAsString());
        tap(m, R.id.ll_wxbd);
        waitForTip("您已绑定微信");
    }

    @Test
    public void messages_pagesDetailAndBadge() {
        MainActivity m = mine("13800000030");
        BGABadgeImageView bell = m.findViewById(R.id.biv_tz);
        // User 30 starts with three unread notices, so the bell badge reads 3 before anything is
        // opened.
        waitFor(() -> bell.isShowBadge() && "3".equals(bell.getBadgeViewHelper().getBadgeText()));
        MessageCenterActivity mc = open(m, R.id.biv_tz, MessageCenterActivity.class);
        // The first page holds 10 notices. autoLoadMore asks for the next page and pass(1000) lets
        // it arrive, giving 12 in all.
        waitFor(() -> count(mc) == 10);
        SmartRefreshLayout refresh = mc.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        pass(1000);
        waitFor(() -> count(mc) == 12);
        // Only rows 0 to 2, the three unread notices, show the iv_type mark; row 3 shows none.
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(mc, i).findViewById(R.id.iv_type).getVisibility());
        }
        // Row 1 is notice 3011, titled 预约提醒 11; opening its detail sets read to 1 on the server.
        row(mc, 1).performClick();
        MessageDetailsActivity md = next(mc, MessageDetailsActivity.class);
        waitFor(() -> "预约提醒 11".equals(text(md, R.id.tv_title)));
        assertEquals("您的第 11 条预约已有新进展，请查看。", text(md, R.id.tv_msg));
        assertEquals("2024-05-11 09:00:00", text(md, R.id.tv_time));
        assertEquals(1, server.find("notices", "3011").get("read").getAsInt());

        md.finish();
        // Back on the list, the count returns to 10 and row 1 has lost its mark.
        resume(mc);
        waitFor(() -> count(mc) == 10 && row(mc, 1).findViewById(R.id.iv_type).getVisibility() == View.GONE);
        mc.finish();
        // On the main screen the badge becomes 3 unread minus the one opened, giving 2, which
        // DATA.getRedCount also holds.
        resume(m);
        waitFor(() -> "2".equals(bell.getBadgeViewHelper().getBadgeText()));
        assertEquals(2, DATA.getRedCount());
    }

    @Test
    public void messages_markAllReadSwipeDeleteAndClearAll() throws Exception {
        MessageCenterActivity mc = open(mine("13800000030"), R.id.biv_tz, MessageCenterActivity.class);
        waitFor(() -> count(mc) == 10);
        // Menu item 0 confirmed with 确定 marks all read. Row 0's mark goes at once, and the server
        // is then expected to hold exactly one unread notice in the whole table.
        menu(mc, 0);
        inDialog("确定");
        assertEquals(View.GONE, row(mc, 0).findViewById(R.id.iv_type).getVisibility());
        waitFor(() -> server.where("notices", n -> n.get("read").getAsInt() == 0).size() == 1);

        // Swiping row 0 deletes notice 3012, leaving 9 rows; the deletion is then awaited on the
        // server.
        swipe(mc, 0, false);
        assertEquals(9, count(mc));
        waitFor(() -> server.find("notices", "3012") == null);

        // Menu item 1 confirmed with 确定 empties the list, and no notice for user 30 remains on the
        // server.
        menu(mc, 1);
        inDialog("确定");
        assertEquals(0, count(mc));
        waitFor(() -> server.where("notices", n -> n.get("userId").getAsString().equals("30")).isEmpty());
    }

    /** Opens the top bar's menu and taps its item. */
    void menu(MessageCenterActivity mc, int item) {
        // The menu button is looked up by its type inside the top bar, not by id.
        View more = find(mc.mTopBar, QMUIAlphaImageButton.class);
        more.performClick();
        // pass(10) gives the popup time to show before Robolectric's latest popup window is read.
        pass(10);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        // performItemClick needs a row view, so one is built from the list's adapter for that
        // position; the position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        pass(10);
    }

    @Test
    public void noticeSettings_eachSwitchFlipsOnTheServer() {
        SettingActivity s = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        NoticeSttingActivity a = open(s, R.id.ll_tzsz, NoticeSttingActivity.class);
        // At start push notices are on (ivswt) and SMS notices are off (ivswf). Each row tap flips
        // its icon and the matching flag on user 30: tsNotice to 0, smsNotice to 1.
        waitFor(() -> icon(a, R.id.ivbt1) == R.mipmap.ivswt);
        assertEquals(R.mipmap.ivswf, icon(a, R.id.ivbt2));
        tap(a, R.id.ll_tstz);
        waitFor(() -> icon(a, R.id.ivbt1) == R.mipmap.ivswf);
        assertEquals(0, user("30").get("tsNotice").getAsInt());
        tap(a, R.id.ll_dxtz);
        waitFor(() -> icon(a, R.id.ivbt2) == R.mipmap.ivswt);
        assertEquals(1, user("30").get("smsNotice").getAsInt());
    }

    static int icon(NoticeSttingActivity a, int id) {
        // Robolectric records which resource a drawable was created from, so the switch state is
        // read as that mipmap id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settings_versionTextsPasswordLogoutAndCancel() {
        MainActivity m = mine("13800000030");
        SettingActivity s = open(m, R.id.ll_sz, SettingActivity.class);
        assertEquals("V1.0", text(s, R.id.tv_version));
        String banner = "banner";
        WebActivity about = open(s, R.id.ll_gywm, WebActivity.class);
        // The about and terms pages receive, in the text extra, the gywm, ystk and mzsm fields of
        // the server's banner record.
        assertEquals(server.db.getAsJsonObject(banner).get("gywm").getAsString(), about.getIntent().getStringExtra("text"));
        TermsActivity t = open(s, R.id.ll_gxtk, TermsActivity.class);
        assertEquals(server.db.getAsJsonObject(banner).get("ystk").getAsString(), open(t, R.id.ll_yhxy, WebActivity.class).getIntent().getStringExtra("text"));
        assertEquals(server.db.getAsJsonObject(banner).get("mzsm").getAsString(), open(t, R.id.ll_mzsm, WebActivity.class).getIntent().getStringExtra("text"));
        // Change password reuses the forgot-password screen with type 1; the default of 0 makes a
        // missing extra fail.
        assertEquals(1, open(s, R.id.ll_xgmm, ForgotPaswdActivity.class).getIntent().getIntExtra("type", 0));

        // Logout confirmed with 确定 clears the user id, the token and the jpush alias, finishes
        // settings and starts login.
        tap(s, R.id.qrb);
        inDialog("确定");
        assertStarted(s, LoginActivity.class);
        assertEquals("", DATA.getUserId());
        assertEquals("", DATA.getToken());
        assertTrue(s.isFinishing());
        assertEquals("", m.getSharedPreferences("jpush", 0).getString("alias", ""));

        // A fresh sign-in is needed here because logout cleared the session.
        SettingActivity s2 = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        // Cancelling the account through ll_zx also ends at login. A password login with the old
        // credentials is then expected to give 账号或密码错误.
        tap(s2, R.id.ll_zx);
        inDialog("确定");
        waitFor(s2::isFinishing);
        LoginActivity l = next(s2, LoginActivity.class);
        assertEquals("", DATA.getToken());
        passwordLogin(l, "13800000030", "abc12345", "账号或密码错误");
    }

    @Test
    public void feedback_reachesTheServer() {
        SettingActivity s = open(mine("13800000030"), R.id.ll_sz, SettingActivity.class);
        FeedbackActivity a = open(s, R.id.ll_yjfk, FeedbackActivity.class);
        type(a, R.id.et_fk, "希望增加夜间模式");
        tap(a, R.id.qrb);
        waitForTip("提交成功");
        // The first entry of the feedback table is taken as this submission.
        JsonObject f = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", f.get("content").getAsString());
        assertEquals("30", f.get("userId").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void myQrCode_decodesToTheUserId() throws Exception {
        MyQRActivity a = open(mine("13800000030"), R.id.ll_wdewm, MyQRActivity.class);
        ImageView qr = a.findViewById(R.id.iv_qr);
        // The test waits until the ImageView holds a BitmapDrawable before reading its pixels.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        // The pixels are copied as ARGB ints row by row, the form RGBLuminanceSource takes. The
        // width must be 600 and the decoded text must be the user id 30.
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        assertEquals(600, w);
        assertEquals("30", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText());
    }

    @Test
    public void scanToBind_bindsTheScannedUser() {
        ScanCodeActivity a = open(mine("13800000031"), R.id.iv_sm, ScanCodeActivity.class);
        // A 400-pixel QR encoding 30 is handed to the capture helper as a preview frame, so user
        // 31 binds user 30.
        a.getCaptureHelper().onPreviewFrame(CodeUtils.createQRCode("30", 400, null));
        waitForTip("绑定成功");
        // Matching the quoted "30" checks for that string element in the JSON array, not just the
        // digits anywhere.
        assertTrue(user("31").getAsJsonArray("bindUsers").toString().contains("\"30\""));
        assertTrue(a.isFinishing());
    }

    @Test
    public void coupons_footerOpensTheScanner() {
        MyCouponActivity a = open(mine("13800000030"), R.id.ll_wdyhq, MyCouponActivity.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.recycler)).getAdapter();
        // The scanner is reached through the first child of the list's footer.
        adapter.getFooterLayout().getChildAt(0).performClick();
        pass(10);
        assertStarted(a, ScanCodeActivity.class);
    }

    @Test
    public void myReservations_pagesWithStatusBadges() {
        // Account 13800000009 has 15 reservations: 10 on the first page, then 5 after
        // autoLoadMore.
        MyReservationActivity a = open(mine("13800000009"), R.id.ll_wdyyd, MyReservationActivity.class);
        waitFor(() -> count(a) == 10);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        pass(1000);
        waitFor(() -> count(a) == 15);
        // badge is indexed by appState: 0 审核中, 1 通过, 2 驳回, 3 null, 4 修改, 5 已完成.
        String[] badge = {"审核中", "通过", "驳回", null, "修改", "已完成"};
        for (int i = 0; i < 15; i++) {
            View row = row(a, i);
            String created = text(row.findViewById(R.id.tv_time));
            // Each row is matched to its server appointment by the creation time shown in tv_time,
            // so the createDate values must differ.
            JsonObject ap = server.first("appointments", o -> o.get("createDate").getAsString().equals(created));
            assertEquals(badge[ap.get("appState").getAsInt()], text(row.findViewById(R.id.qrb_type)));
        }
        // Once all 15 are loaded, a further autoLoadMore returns false.
        pass(3000);
        assertFalse(refresh.autoLoadMore());
    }
}
