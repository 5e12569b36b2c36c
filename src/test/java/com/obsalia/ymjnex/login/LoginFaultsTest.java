package com.obsalia.ymjnex.login;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.wxapi.WXEntryActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Faults found in the branches the login jobs rest on. */
public class LoginFaultsTest extends ServerTest {

    @After
    public void forgetWeChat() {
        WXEntryActivity.resps = null;
        WXEntryActivity.access_token = null;
    }

    /** First run, the text slow to come: one count of 10 s from when it shows, not two at once. */
    @Test
    public void protocolCount_startsOnceMoreWhenTheTextArrives_withoutTheFirstStillRunning() {
        Activity p;
        synchronized (server) { // the server answers nothing until 3 s have passed
            p = launch();
            pass(3_000);
        }
        waitFor(() -> !SPUtils.getInstance().getString("MZSM").isEmpty());
        pass(7_200);
        assertFalse(p.findViewById(R.id.bt_login).isEnabled());
        pass(3_000);
        assertTrue(p.findViewById(R.id.bt_login).isEnabled());
    }

    /** Back from WeChat's sign-in, LoginActivity asks for the token without crashing its thread. */
    @Test
    public void weChatAnswer_onResume_fetchesTheTokenWithoutCrashing() throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-from-wechat";
        WXEntryActivity.resps = resp;
        // the code-for-token call, here to the stand-in server, which has no such endpoint
        WXEntryActivity.access_token = server.url() + "sns/oauth2/access_token";
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(LoginActivity.class).setup();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
    }

    /** A token answer without access_token and openid closes the wait and says the sign-in failed. */
    @Test
    public void weChatToken_answerWithoutItsFieldsClosesTheWaitAndSaysSo() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-from-wechat";
        WXEntryActivity.resps = resp;
        server.on("sns/oauth2/access_token", r -> StubServer.ok(new JsonObject()));
        WXEntryActivity.access_token = server.url() + "sns/oauth2/access_token";
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitForTip("微信登录失败");
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof QMUITipDialog && d.isShowing());
    }
}
