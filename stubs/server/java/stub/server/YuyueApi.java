/*
 * Stand-in backend (see StubServer): apheresis/reinfusion appointments. An appointment is in the
 * 单采 list until a COI (reinfusion) time is set, then in the 回输 list, and in the done list at
 * appState 5. Role 6 reviews every appointment; roles 9, 10 and 11 book for their own patients
 * (a save with an appointment's id edits that one of theirs and sends it for review again);
 * any other user sees the appointments of the patients that are theirs.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obsalia.ymjnex.http.APP;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stub.server.NodeApi.role;
import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

class YuyueApi {
    static final int REVIEWER = 6;

    static void register(StubServer s) {
        s.on(APP.LISTUSERYUYUE, r -> {
            JsonObject u = r.user();
            int type = r.intParam("type", 0);
            List<JsonObject> list = s.where("appointments", a -> visible(s, u, a) && (type == 0 || type == tab(a)));
            list.sort(Comparator.comparing((JsonObject a) -> str(a, "createDate")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonElement a : StubServer.page(list, r)) rows.add(row(s, a.getAsJsonObject()));
            JsonObject answer = ok(rows);
            answer.addProperty("isAdd", books(u) ? "1" : "0");
            answer.addProperty("isView", books(u) || role(u) == REVIEWER ? 1 : 0);
            return answer;
        });
        s.on(APP.VIEWCURRDATEUSERLIST, r -> {
            r.user();
            String day = r.param("riqi");
            JsonArray rows = new JsonArray();
            for (JsonObject a : s.where("appointments", a -> !day.isEmpty() && str(a, "dcTime").startsWith(day))) rows.add(row(s, a));
            return ok(rows);
        });
        s.on(APP.VIEWCALENDAR, r -> {
            r.user();
            int year = r.intParam("year", 0), month = r.intParam("month", 0);
            if (year < 1 || month < 1 || month > 12) throw new Fail("日期错误");
            JsonArray colors = s.db.getAsJsonArray("yyColors");
            int limit = s.db.get("yyDayLimit").getAsInt();
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            JsonArray days = new JsonArray();
            for (int d = 1; d <= c.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                String riqi = String.format("%04d-%02d-%02d", year, month, d);
                long n = s.where("appointments", a -> str(a, "dcTime").startsWith(riqi) && a.get("appState").getAsInt() != 2).size();
                JsonObject day = new JsonObject();
                day.addProperty("riqi", riqi);
                day.addProperty("xs", n == 0 ? "" : n >= limit ? "已约满" : "已约" + n);
                day.addProperty("ysdm", n == 0 ? "" : str(colors.get(n >= limit ? 1 : 0).getAsJsonObject(), "ysdm"));
                days.add(day);
            }
            JsonObject data = new JsonObject();
            data.add("calendarArr", days);
            data.add("colorArr", colors);
            return ok(data);
        });
        s.on(APP.EDITUSERYUYUE, r -> {
            JsonObject u = r.user();
            JsonArray hz = new JsonArray();
            for (JsonObject p : s.where("yyPatients", p -> str(p, "staffId").equals(str(u, "id")))) hz.add(p);
            JsonObject data = new JsonObject();
            data.add("hz_arr", hz);
            data.add("yy_arr", s.table("yyCentres"));
            return ok(data);
        });
        s.on(APP.SAVEUSERYUYUE, r -> {
            JsonObject u = r.user();
            if (!books(u)) throw new Fail("无权新建预约");
            JsonObject p = s.find("yyPatients", r.param("hzId"));
            if (p == null || !str(p, "staffId").equals(str(u, "id"))) throw new Fail("请选择患者");
            if (s.find("yyCentres", r.param("dcylzxId")) == null) throw new Fail("请选择单采COE中心");
            if (s.find("yyCentres", r.param("hsylzxId")) == null) throw new Fail("请选择回输COE中心");
            if (!r.param("dcTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) throw new Fail("请选择采单时间");
            JsonObject a = r.param("id").isEmpty() ? new JsonObject() : s.find("appointments", r.param("id"));
            if (a == null || !r.param("id").isEmpty() && !str(a, "userId").equals(str(u, "id"))) throw new Fail("预约单不存在");
            if (r.param("id").isEmpty()) {
                a.addProperty("id", s.newId());
                a.addProperty("userId", str(u, "id"));
                a.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                s.table("appointments").add(a);
            }
            a.addProperty("hzId", str(p, "id"));
            a.addProperty("dcylzxId", r.param("dcylzxId"));
            a.addProperty("hsylzxId", r.param("hsylzxId"));
            a.addProperty("dcTime", r.param("dcTime"));
            a.addProperty("coiTime", "");
            a.addProperty("appState", 0);
            a.addProperty("appRemark", "");
            return ok(new JsonObject());
        });
        s.on(APP.VIEWUSERYUYUE, r -> {
            JsonObject a = s.find("appointments", r.param("id"));
            if (a == null || !visible(s, r.user(), a)) throw new Fail("预约单不存在");
            JsonObject d = new JsonObject();
            d.addProperty("dcTime", str(a, "dcTime"));
            d.addProperty("dcHospital", centre(s, str(a, "dcylzxId")));
            d.addProperty("hsHospital", centre(s, str(a, "hsylzxId")));
            d.addProperty("userName", str(s.find("yyPatients", str(a, "hzId")), "name"));
            d.addProperty("appRemark", str(a, "appRemark"));
            d.addProperty("hzId", str(a, "hzId"));
            d.addProperty("dcylzxId", str(a, "dcylzxId"));
            d.addProperty("hsylzxId", str(a, "hsylzxId"));
            return ok(d);
        });
        s.on(APP.APPROVALUSERYUYUE, r -> {
            if (role(r.user()) != REVIEWER) throw new Fail("无权审核");
            JsonObject a = s.find("appointments", r.param("id"));
            if (a == null) throw new Fail("预约单不存在");
            if (a.get("appState").getAsInt() != 0) throw new Fail("该预约单已审核");
            int state = r.intParam("appState", -1);
            if (state != 1 && state != 2) throw new Fail("审核状态错误");
            if (state == 2 && r.param("appRemark").trim().isEmpty()) throw new Fail("请输入取消理由");
            a.addProperty("appState", state);
            a.addProperty("appRemark", r.param("appRemark"));
            return ok(new JsonObject());
        });
    }

    /** roles that book appointments for their patients */
    static boolean books(JsonObject u) {
        return role(u) == 9 || role(u) == 10 || role(u) == 11;
    }

    static boolean visible(StubServer s, JsonObject u, JsonObject a) {
        if (role(u) == REVIEWER || str(a, "userId").equals(str(u, "id"))) return true;
        JsonObject p = s.find("yyPatients", str(a, "hzId"));
        return p != null && str(p, "userId").equals(str(u, "id"));
    }

    /** 1 单采, 2 回输 (a COI time is set), 3 done */
    static int tab(JsonObject a) {
        return a.get("appState").getAsInt() == 5 ? 3 : str(a, "coiTime").isEmpty() ? 1 : 2;
    }

    static String centre(StubServer s, String id) {
        return str(s.find("yyCentres", id), "name");
    }

    static JsonObject row(StubServer s, JsonObject a) {
        JsonObject p = s.find("yyPatients", str(a, "hzId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", str(a, "id"));
        o.addProperty("dcylzx", centre(s, str(a, "dcylzxId")));
        o.addProperty("createDate", str(a, "createDate"));
        o.addProperty("hzName", str(p, "name"));
        o.addProperty("idCard", str(p, "idCard"));
        o.addProperty("dcTime", str(a, "dcTime"));
        o.addProperty("coiTime", str(a, "coiTime"));
        o.addProperty("appState", a.get("appState").getAsInt());
        return o;
    }
}
