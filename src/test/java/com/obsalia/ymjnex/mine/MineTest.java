package com.obsalia.ymjnex.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.mine.FeedbackActivity;
import com.obsalia.ymjnex.activity.mine.MessageCenterActivity;
import com.obsalia.ymjnex.activity.mine.MessageDetailsActivity;
import com.obsalia.ymjnex.activity.mine.MyDataActivity;
import com.obsalia.ymjnex.activity.mine.NoticeSttingActivity;
import com.obsalia.ymjnex.http.APP;
import com.obsalia.ymjnex.http.DATA;
import com.obsalia.ymjnex.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends ServerTest {
    void loginAs(String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + APP.LOGIN).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("loginName=" + phone + "&loginPwd=abc12345").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject d = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        DATA.setToken(d.get("access_token").getAsString());
        DATA.setUserId(d.get("id").getAsString());
        DATA.setUserCode(d.get("roleCode").getAsInt());
    }

    <T extends Activity> T open(String phone, Class<T> screen) throws Exception {
        loginAs(phone);
        return Robolectric.buildActivity(screen).setup().get();
    }

    JsonObject user(String id) {
        return server.find("users", id);
    }

    /** Taps the view in the dialog (or its clickable parent) that shows the text. */
    static void tapText(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A tap, then the main loop runs (ButterKnife takes no other tap until it has). */
    static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a file in the picture chooser that the tap opened; it comes back under the screen's request. */
    void pick(Activity a, File file) {
        Dialog chooser = Utils.mSelectPictureDialog;
        assertTrue(chooser.isShowing());
        tap(chooser.findViewById(R.id.tv_album));
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        LocalMedia m = new LocalMedia();
        m.setPath(file.getPath());
        m.setCompressPath(file.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(m);
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", list));
    }

    @Test
    public void profile() throws Exception {
        MyDataActivity a = open("13800000030", MyDataActivity.class);
        waitFor(() -> "周患者".equals(text(a, R.id.et_name)));
        assertEquals("男", text(a, R.id.tv_sex));
        assertEquals("zhou@example.com", text(a, R.id.tv_email));
        assertEquals("本市第一医院", text(a, R.id.tv_ssdw));
        assertEquals("13800000030", text(a, R.id.tv_phone));
        assertEquals("110101199001011234", text(a, R.id.tv_qssfz));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_userid).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_bm).getVisibility());

        ((EditText) a.findViewById(R.id.et_name)).setText("周新名");
        ((EditText) a.findViewById(R.id.tv_email)).setText("new@example.com");
        ((EditText) a.findViewById(R.id.tv_ssdw)).setText("第二医院");
        tap(a.findViewById(R.id.tv_sex));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        File img = File.createTempFile("head", ".png");
        Files.copy(new File("src/main/res/mipmap-xxhdpi/logo.png").toPath(), img.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        tap(a.findViewById(R.id.qriv_head));
        pick(a, img);
        waitFor(() -> !a.fileId.isEmpty());
        String fileId = a.fileId;
        tap(a.findViewById(R.id.qrb));
        waitForTip("保存成功");
        JsonObject u = user("30");
        assertEquals("周新名", u.get("userName").getAsString());
        assertEquals("女", u.get("userSex").getAsString());
        assertEquals("new@example.com", u.get("userMail").getAsString());
        assertEquals("第二医院", u.get("unitName").getAsString());
        assertEquals(fileId, u.get("imgId").getAsString());
        waitFor(() -> "女".equals(text(a, R.id.tv_sex)));
    }

    @Test
    public void ocrFillsTheSigningId() throws Exception {
        MyDataActivity a = open("13800000030", MyDataActivity.class);
        waitFor(() -> "周患者".equals(text(a, R.id.et_name)));
        File card = File.createTempFile("card", ".png");
        Files.write(card.toPath(), "ID 11010119800101999X".getBytes(StandardCharsets.ISO_8859_1));
        tap(a.findViewById(R.id.iv_ocr));
        pick(a, card);
        waitFor(() -> "11010119800101999X".equals(text(a, R.id.tv_qssfz)));
    }

    @Test
    public void messages() throws Exception {
        MessageCenterActivity mc = open("13800000030", MessageCenterActivity.class);
        RecyclerView rv = mc.findViewById(R.id.recycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.measure(0, 0); rv.layout(0, 0, 1080, 5000);
        View row = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("预约提醒 12", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_type).getVisibility());
        tap(row);
        MessageDetailsActivity md = next(mc, MessageDetailsActivity.class);
        waitFor(() -> "预约提醒 12".equals(text(md, R.id.tv_title)));
    }

    @Test
    public void noticeSwitches() throws Exception {
        NoticeSttingActivity a = open("13800000030", NoticeSttingActivity.class);
        waitFor(() -> icon(a, R.id.ivbt1) == R.mipmap.ivswt);
        assertEquals(R.mipmap.ivswf, icon(a, R.id.ivbt2));
        tap(a.findViewById(R.id.ll_tstz));
        waitFor(() -> icon(a, R.id.ivbt1) == R.mipmap.ivswf);
        assertEquals(0, user("30").get("tsNotice").getAsInt());
        tap(a.findViewById(R.id.ll_dxtz));
        waitFor(() -> icon(a, R.id.ivbt2) == R.mipmap.ivswt);
        assertEquals(1, user("30").get("smsNotice").getAsInt());
    }

    static int icon(Activity a, int id) {
        return shadowOf(((android.widget.ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedback() throws Exception {
        FeedbackActivity a = open("13800000030", FeedbackActivity.class);
        ((EditText) a.findViewById(R.id.et_fk)).setText("希望增加夜间模式");
        tap(a.findViewById(R.id.qrb));
        waitForTip("提交成功");
        assertEquals("希望增加夜间模式", server.table("feedback").get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(a.isFinishing());
    }
}
