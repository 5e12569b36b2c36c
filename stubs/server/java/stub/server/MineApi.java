/*
 * Stand-in backend (see StubServer): the mine area — the user's profile, WeChat binding, notices
 * and their unread count, notice switches, account cancellation, binding a scanned user, feedback.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obsalia.ymjnex.http.APP;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

class MineApi {
    static void register(StubServer s) {
        s.on(APP.VIEWUSERINFO, r -> {
            JsonObject d = r.user().deepCopy();
            d.remove("loginPwd");
            d.addProperty("code", d.get("roleCode").getAsInt());
            String img = str(d, "imgId");
            d.addProperty("imgId", img);
            d.addProperty("imgUrl", img.isEmpty() ? "" : s.fileUrl(img));
            return ok(d);
        });
        s.on(APP.SAVEUSERINFO, r -> {
            JsonObject u = r.user();
            if (r.param("userName").trim().isEmpty()) throw new Fail("请输入姓名");
            for (String k : new String[]{"idCard", "userName", "userSex", "userMail", "unitName"}) u.addProperty(k, r.param(k));
            u.addProperty("isJiashu", r.intParam("isJiashu", 0));
            u.addProperty("imgId", r.param("fileId"));
            return ok(new JsonObject());
        });
        s.on(APP.BINDWEIXIN, r -> {
            JsonObject u = r.user();
            String wx = r.param("wxId");
            if (wx.isEmpty()) throw new Fail("微信授权失败");
            if (s.first("users", o -> wx.equals(str(o, "wxId")) && o != u) != null) throw new Fail("该微信已绑定其他账号");
            u.addProperty("wxId", wx);
            return ok(new JsonObject());
        });
        s.on(APP.LISTUSERNOTICE, r -> {
            List<JsonObject> mine = notices(s, r.user());
            mine.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
            return ok(StubServer.page(mine, r));
        });
        s.on(APP.VIEWUSERNOTICE, r -> {
            String id = r.param("id");
            JsonObject n = notices(s, r.user()).stream().filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
            if (n == null) throw new Fail("消息不存在");
            n.addProperty("read", 1);
            return ok(n);
        });
        s.on(APP.UPDATENOTICESTATE, r -> {
            List<JsonObject> mine = notices(s, r.user());
            switch (r.intParam("type", 0)) {
                case 1:
                    for (JsonObject n : mine) n.addProperty("read", 1);
                    break;
                case 2:
                    for (JsonObject n : mine) s.table("notices").remove(n);
                    break;
                case 3:
                    String id = r.param("id");
                    if (!mine.removeIf(n -> str(n, "id").equals(id) && s.table("notices").remove(n))) throw new Fail("消息不存在");
                    break;
                default:
                    throw new Fail("参数错误");
            }
            return ok(new JsonObject());
        });
        s.on(APP.NOREADCOUNT, r -> {
            long n = notices(s, r.user()).stream().filter(o -> o.get("read").getAsInt() == 0).count();
            JsonObject a = ok(n);
            a.addProperty("noReadCount", n);
            return a;
        });
        s.on(APP.GETNOTICE, r -> {
            JsonObject u = r.user(), d = new JsonObject();
            d.addProperty("tsNotice", u.has("tsNotice") ? u.get("tsNotice").getAsInt() : 1);
            d.addProperty("smsNotice", u.has("smsNotice") ? u.get("smsNotice").getAsInt() : 1);
            return ok(d);
        });
        s.on(APP.SETNOTICE, r -> {
            JsonObject u = r.user();
            int type = r.intParam("type", 0);
            if (type != 1 && type != 2) throw new Fail("参数错误");
            String key = type == 1 ? "tsNotice" : "smsNotice";
            u.addProperty(key, u.has(key) && u.get(key).getAsInt() == 0 ? 1 : 0);
            return ok(new JsonObject());
        });
        s.on(APP.ACCOUNTCANCEL, r -> {
            JsonObject u = r.user();
            u.addProperty("cancelled", true);
            s.tokens.values().removeIf(id -> id.equals(str(u, "id")));
            return ok(new JsonObject());
        });
        // Sent by the scanner without a token: "id" is the account, "userId" the scanned user.
        s.on(APP.BINDUSERACCOUNT, r -> {
            JsonObject account = s.find("users", r.param("id"));
            if (account == null || account.has("cancelled")) throw new Fail("请先登录");
            JsonObject user = s.find("users", r.param("userId"));
            if (user == null || user.has("cancelled")) throw new Fail("用户不存在");
            if (!account.has("bindUsers")) account.add("bindUsers", new JsonArray());
            JsonArray bound = account.getAsJsonArray("bindUsers");
            if (bound.contains(user.get("id"))) throw new Fail("该用户已绑定");
            bound.add(user.get("id"));
            return ok(new JsonObject());
        });
        s.on(APP.FEEDBACK, r -> {
            JsonObject u = r.user();
            String content = r.param("content").trim();
            if (content.isEmpty()) throw new Fail("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("id", s.newId());
            f.addProperty("userId", str(u, "id"));
            f.addProperty("content", content);
            f.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.table("feedback").add(f);
            return ok(new JsonObject());
        });
    }

    /** The user's notices, in stored order. */
    private static List<JsonObject> notices(StubServer s, JsonObject user) {
        return s.where("notices", o -> str(o, "userId").equals(str(user, "id")));
    }
}
