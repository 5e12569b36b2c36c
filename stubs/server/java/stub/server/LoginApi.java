/*
 * Stand-in backend (see StubServer): the start screen's texts and banner, SMS codes, login,
 * registration, password reset and WeChat sign-in.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.http.APP;

import java.util.Random;

import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Answers the login endpoints from StubServer's users table. An SMS code is only drawn at random
 * and printed to the server's console, never texted, so a tester reads it there before logging in,
 * registering or resetting a password.
 */
class LoginApi {
    static void register(StubServer s) {
        s.on(APP.GETBANNER, r -> ok(s.db.get("banner")));
        s.on(APP.GETYZMCODE, r -> {
            String tel = r.param("userTel");
            String code = String.format("%06d", new Random().nextInt(1_000_000));
            s.codes.put(tel, code);
            System.out.println("SMS code for " + tel + ": " + code);
            return ok(new JsonObject());
        });
        s.on(APP.LOGIN, r -> {
            JsonObject u = byTel(s, r.param("loginName"));
            if (u == null || !str(u, "loginPwd").equals(r.param("loginPwd"))) throw new Fail("账号或密码错误");
            return login(s, u);
        });
        s.on(APP.YZMLOGIN, r -> {
            JsonObject u = byTel(s, r.param("loginName"));
            if (u == null) throw new Fail("该手机号未注册");
            s.checkCode(r.param("loginName"), r.param("yzmCode"));
            return login(s, u);
        });
        s.on(APP.REGISTER, r -> {
            String tel = r.param("userTel");
            if (byTel(s, tel) != null) throw new Fail("该手机号已注册");
            s.checkCode(tel, r.param("yzmCode"));
            JsonObject u = new JsonObject();
            u.addProperty("id", s.newId());
            u.addProperty("userTel", tel);
            u.addProperty("loginPwd", r.param("loginPwd"));
            u.addProperty("userName", tel);
            u.addProperty("roleCode", 0);
            s.table("users").add(u);
            return ok(new JsonObject());
        });
        s.on(APP.FINDPWD, r -> {
            JsonObject u = byTel(s, r.param("loginName"));
            if (u == null) throw new Fail("该手机号未注册");
            s.checkCode(r.param("loginName"), r.param("yzmCode"));
            u.addProperty("loginPwd", r.param("newPwd"));
            return ok(new JsonObject());
        });
        s.on(APP.CHECKWXID, r -> {
            String wx = r.param("wxId");
            JsonObject u = wx.isEmpty() ? null : s.first("users", o -> wx.equals(str(o, "wxId")) && !o.has("cancelled"));
            return u == null ? ok(new JsonObject()) : login(s, u);
        });
        s.on(APP.WXLOGIN, r -> {
            JsonObject u = byTel(s, r.param("loginName"));
            if (u == null) throw new Fail("该手机号未注册");
            s.checkCode(r.param("loginName"), r.param("yzmCode"));
            u.addProperty("wxId", r.param("wxId"));
            return login(s, u);
        });
    }

    /** A user who may log in: registered with that phone and not cancelled. */
    static JsonObject byTel(StubServer s, String tel) {
        return s.first("users", o -> str(o, "userTel").equals(tel) && !o.has("cancelled"));
    }

    static JsonObject login(StubServer s, JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("id", str(u, "id"));
        d.addProperty("roleCode", u.get("roleCode").getAsInt());
        d.addProperty("access_token", s.newToken(u));
        return ok(d);
    }
}
