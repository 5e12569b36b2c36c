/*
 * Runs the login-area flows from the launcher against the test server. These are the first-run
 * protocol screen and its count, password and SMS-code login, registration, password reset and
 * change, WeChat binding and the agreement texts. Each new screen is taken with next from the one
 * that started it, server answers are awaited through waitForTip on the tip text, and pass moves
 * the clock. SMS codes are read back from server.codes, keyed by phone number.
 */
package com.obsalia.ymjnex.login;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.obsalia.ymjnex.MainActivity;
import com.obsalia.ymjnex.R;
import com.obsalia.ymjnex.ServerTest;
import com.obsalia.ymjnex.activity.WebActivity;
import com.obsalia.ymjnex.activity.login.BindPhoneActivity;
import com.obsalia.ymjnex.activity.login.ForgotPaswdActivity;
import com.obsalia.ymjnex.activity.login.LoginActivity;
import com.obsalia.ymjnex.activity.login.ProtocolActivity;
import com.obsalia.ymjnex.activity.login.RegActivity;
import com.obsalia.ymjnex.http.DATA;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the login area, from the launcher, against the stand-in server. */
public class LoginJobsTest extends ServerTest {

    /**
     * Returns "" until the webview has had content, so waitFor can poll it before the page
     * arrives.
     */
    static String html(Activity a) {
        ShadowWebView.LoadDataWithBaseURL html = shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL();
        return html == null ? "" : html.data;
    }

    static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /** Gets an SMS code on the screen's get-code label and returns the code the server sent. */
    String code(Activity a, int getCode, String phone) {
        // The get-code view's id differs per screen, so it is a parameter; the code is read only
        // after the success tip shows that the server has stored it.
        type(a, R.id.et_ac, phone);
        tap(a, getCode);
        waitForTip("发送成功");
        return server.codes.get(phone);
    }

    static String wrong(String code) {
        // Always differs from the given code: "111111" when the code is "000000", otherwise
        // "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void launch_firstRunCountsThenLater_noCount() {
        // On first run the protocol screen keeps login disabled through a count shown in seconds
        // ending in "S": still off at 5 s, on by 10.5 s.
        Activity p = launch();
        assertTrue(p instanceof ProtocolActivity);
        waitFor(() -> html(p).contains("免责声明"));
        View login = p.findViewById(R.id.bt_login);
        assertFalse(login.isEnabled());
        assertEquals(View.VISIBLE, p.findViewById(R.id.bt_exit).getVisibility());
        pass(5_000);
        assertFalse(login.isEnabled());
        assertTrue(text(p, R.id.tv_time).endsWith("S"));
        pass(5_500);
        assertTrue(login.isEnabled());
        tap(p, R.id.bt_login);
        next(p, LoginActivity.class);

        // A second launch finds the protocol accepted: login is enabled at once, the exit button
        // is GONE and the text still loads.
        Activity again = launch();
        assertTrue(again.findViewById(R.id.bt_login).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.bt_exit).getVisibility());
        assertTrue(html(again).contains("免责声明"));
    }

    @Test
    public void passwordLogin() {
        LoginActivity l = loginScreen();
        // The order of refusals is checked: an empty phone first, then the unticked agreement,
        // then a wrong password, then the right one, which stores user id "6", code 6 and a token.
        tap(l, R.id.bt_login);
        waitForTip("请输入手机号");
        type(l, R.id.et_ac, "13800000006");
        type(l, R.id.et_pw, "abc12345");
        tap(l, R.id.bt_login);
        waitForTip("请同意用户协议");
        passwordLogin(l, "13800000006", "abc12340", "账号或密码错误");
        passwordLogin(l, "13800000006", "abc12345", null);
        next(l, MainActivity.class);
        assertEquals("6", DATA.getUserId());
        assertEquals(6, DATA.getUserCode());
        assertFalse(DATA.getToken().isEmpty());
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity l = loginScreen();
        ((QMUITabSegment) l.findViewById(R.id.tab)).selectTab(1);
        pass(500);
        assertEquals(View.VISIBLE, l.findViewById(R.id.tv_getcode).getVisibility());
        // Ten digits are refused before any request is made.
        type(l, R.id.et_ac, "1380000000");
        tap(l, R.id.tv_getcode);
        waitForTip("请输入正确的手机号");
        type(l, R.id.et_ac, "13800000002");
        type(l, R.id.et_pw, "123456");
        tap(l, R.id.tv_cb);
        tap(l, R.id.bt_login);
        waitForTip("请先获取验证码");

        String code = code(l, R.id.tv_getcode, "13800000002");
        // While counting, the label reads two digits starting with 5 plus "S", for example "59S",
        // and cannot be tapped.
        assertTrue(text(l, R.id.tv_getcode).matches("5\\dS"));
        assertFalse(l.findViewById(R.id.tv_getcode).isEnabled());
        type(l, R.id.et_pw, wrong(code));
        tap(l, R.id.bt_login);
        waitForTip("验证码错误");

        // After 60 s the label is back to its text and a new code can be asked; the right code
        // finishes the login screen.
        pass(60_000);
        assertEquals("获取验证码", text(l, R.id.tv_getcode));
        type(l, R.id.et_pw, code(l, R.id.tv_getcode, "13800000002"));
        tap(l, R.id.bt_login);
        waitFor(l::isFinishing);
        next(l, MainActivity.class);
        assertEquals("2", DATA.getUserId());
    }

    @Test
    public void register_thenLogIn_andRepeatRefused() {
        LoginActivity l = loginScreen();
        String tel = "13900000021";
        // The same number registers twice: first it succeeds, then the server refuses it as taken;
        // each round opens a new RegActivity.
        for (String answer : new String[]{"注册成功", "该手机号已注册"}) {
            tap(l, R.id.tv_zc);
            RegActivity r = next(l, RegActivity.class);
            type(r, R.id.et_pw, "new12345");
            type(r, R.id.et_cd, code(r, R.id.tv_getcode, tel));
            tap(r, R.id.tv_cb);
            tap(r, R.id.bt_reg);
            waitForTip(answer);
        }
        passwordLogin(l, tel, "new12345", null);
        next(l, MainActivity.class);
        // The server stores the password exactly as typed.
        assertEquals("new12345", server.find("users", DATA.getUserId()).get("loginPwd").getAsString());
    }

    @Test
    public void forgotPassword_type0_andChangePassword_type1() {
        LoginActivity l = loginScreen();
        tap(l, R.id.tv_zh);
        ForgotPaswdActivity f = next(l, ForgotPaswdActivity.class);
        // Opened from login, the form is type 0, with tv_dl shown; a mismatched confirmation is
        // refused before the request.
        assertEquals("忘记密码", title(f));
        assertEquals(View.VISIBLE, f.findViewById(R.id.tv_dl).getVisibility());
        type(f, R.id.et_cd, code(f, R.id.tv_getcode, "13800000003"));
        type(f, R.id.et_pw, "new12345");
        type(f, R.id.et_mm, "new54321");
        tap(f, R.id.bt_reg);
        waitForTip("两次输入的密码不一致");
        type(f, R.id.et_mm, "new12345");
        tap(f, R.id.bt_reg);
        waitForTip("密码修改成功");

        // The old password is now refused and the new one accepted.
        passwordLogin(l, "13800000003", "abc12345", "账号或密码错误");
        passwordLogin(l, "13800000003", "new12345", null);
        MainActivity m = next(l, MainActivity.class);

        // Type 1 is the change form: its title differs, tv_dl is INVISIBLE, and the server ends
        // with user 3's new password.
        ForgotPaswdActivity.start(m, 1);
        ForgotPaswdActivity c = next(m, ForgotPaswdActivity.class);
        assertEquals("修改密码", title(c));
        assertEquals(View.INVISIBLE, c.findViewById(R.id.tv_dl).getVisibility());
        type(c, R.id.et_cd, code(c, R.id.tv_getcode, "13800000003"));
        type(c, R.id.et_pw, "abc54321");
        type(c, R.id.et_mm, "abc54321");
        tap(c, R.id.bt_reg);
        waitForTip("密码修改成功");
        assertEquals("abc54321", server.find("users", "3").get("loginPwd").getAsString());
    }

    @Test
    public void weChatSignIn() {
        LoginActivity l = loginScreen();
        tap(l, R.id.iv_wx);
        // Robolectric has no WeChat installed, so the icon only shows this tip.
        waitForTip("您还没有安装微信");

        // WeChat can't answer here: the code after its answer runs from the openid on
        l.checkWxId("wx-new");
        // An unknown openid is checked with the server first, hence the wait, and then leads to
        // BindPhoneActivity.
        waitFor(() -> shadowOf(l).peekNextStartedActivity() != null);
        BindPhoneActivity b = next(l, BindPhoneActivity.class);
        // The binding screen's get-code view is tv_code, not tv_getcode.
        String code = code(b, R.id.tv_code, "13800000002");
        type(b, R.id.et_cd, wrong(code));
        tap(b, R.id.tv_cb);
        tap(b, R.id.bt_reg);
        // A wrong code removes the server's stored code, while the screen stays open and no user
        // id is set.
        waitFor(() -> !server.codes.containsKey("13800000002"));
        pass(100);
        assertFalse(b.isFinishing());
        assertEquals("", DATA.getUserId());

        // The pass lets the 60 s count end, so a new code can be asked for.
        pass(60_000);
        type(b, R.id.et_cd, code(b, R.id.tv_code, "13800000002"));
        tap(b, R.id.bt_reg);
        waitFor(b::isFinishing);
        next(b, MainActivity.class);
        assertEquals("2", DATA.getUserId());

        LoginActivity again = loginScreen();
        // The user id is cleared first, so the 2 that follows must come from this openid login,
        // which goes straight to the main screen.
        DATA.setUserId("");
        again.checkWxId("wx-new");
        waitFor(again::isFinishing);
        next(again, MainActivity.class);
        assertEquals("2", DATA.getUserId());
    }

    @Test
    public void agreementTexts() {
        LoginActivity l = loginScreen();
        // From login, tv_sysc opens ProtocolActivity; from registration and binding it opens
        // WebActivity with the privacy text.
        tap(l, R.id.tv_sysc);
        ProtocolActivity p = next(l, ProtocolActivity.class);
        assertTrue(html(p).contains("用户协议和隐私条款"));

        tap(l, R.id.tv_zc);
        RegActivity r = next(l, RegActivity.class);
        tap(r, R.id.tv_sysc);
        WebActivity w = next(r, WebActivity.class);
        assertEquals("用户协议和隐私条款", title(w));
        assertTrue(html(w).contains("我们只在为您提供服务所必需的范围内"));

        BindPhoneActivity.start(l, "wx-new");
        BindPhoneActivity b = next(l, BindPhoneActivity.class);
        tap(b, R.id.tv_sysc);
        assertTrue(html(next(b, WebActivity.class)).contains("我们只在为您提供服务所必需的范围内"));
    }
}
