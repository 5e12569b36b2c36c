/*
 * Stand-in backend (see StubServer): the nodes area. Every order (nodeOrders) runs through the
 * steps of nodeDefs in their order; each step has the role codes that edit it (one, or several
 * parties as in code 5). A node is done once it has an operateTime; it may be edited by its roles
 * once every node before it is done. The order is in follow-up (type 2) once node 31 is done.
 * Node ids are "<order id>-<code>". A node keeps its saved fields itself: remark, files (upload
 * ids), and per party (parties.<role code>) for the party nodes. Seeded file names become plain
 * placeholder PNGs, as in NewsApi.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obsalia.ymjnex.http.APP;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

/**
 * Registers the node endpoints on StubServer's seeded orders. First, each seeded file name of a
 * node, and of each of its parties, gets a placeholder PNG of one colour made by NewsApi.image.
 * The screens then load that placeholder where a real backend would serve the uploaded picture.
 */
class NodeApi {
    static void register(StubServer s) throws IOException {
        for (JsonObject o : s.where("nodeOrders", o -> true)) {
            if (!o.has("nodes")) o.add("nodes", new JsonObject());
            for (JsonElement d : s.table("nodeDefs")) {
                String code = str(d.getAsJsonObject(), "code");
                JsonObject n = o.getAsJsonObject("nodes").getAsJsonObject(code);
                if (n == null) o.getAsJsonObject("nodes").add(code, n = new JsonObject());
                n.addProperty("id", str(o, "id") + "-" + code);
                for (String name : ids(n.get("files"))) NewsApi.image(s, name);
                if (n.has("parties")) for (String role : n.getAsJsonObject("parties").keySet()) {
                    JsonObject p = n.getAsJsonObject("parties").getAsJsonObject(role);
                    for (String name : ids(p.get("files"))) NewsApi.image(s, name);
                    for (String name : ids(p.get("bcFiles"))) NewsApi.image(s, name);
                }
            }
        }

        s.on(APP.LISTUSERACCOUNT, r -> {
            JsonObject u = r.user();
            int type = r.intParam("type", 1);
            String key = r.param("searchName1");
            JsonArray rows = new JsonArray();
            for (JsonObject o : s.where("nodeOrders", o -> sees(u, o) && type(o) == type
                    && (str(o, "userName").contains(key) || str(o, "patientCard").contains(key)))) {
                JsonObject cur = current(s, o);
                JsonObject row = new JsonObject();
                row.addProperty("id", str(o, "id"));
                row.addProperty("patientCard", str(o, "patientCard"));
                row.addProperty("userName", str(o, "userName"));
                row.addProperty("jwin", str(o, "jwin"));
                row.addProperty("createDate", str(o, "createDate"));
                row.addProperty("currNode", cur == null ? "已完成" : str(cur, "name"));
                // the red dot: the order waits on this user
                row.addProperty("xinInfo", cur != null && roles(cur).contains(role(u)) ? 1 : 0);
                rows.add(row);
            }
            return ok(rows);
        });
        s.on(APP.VIEWUSERORDER, r -> {
            JsonObject u = r.user();
            JsonObject o = s.find("nodeOrders", r.param("id"));
            if (o == null || !sees(u, o)) throw new Fail("订单不存在");
            JsonArray rows = new JsonArray();
            boolean reached = true;
            for (JsonElement e : s.table("nodeDefs")) {
                JsonObject d = e.getAsJsonObject(), n = node(o, str(d, "code"));
                JsonObject row = new JsonObject();
                row.addProperty("userOrderNodeId", str(n, "id"));
                row.addProperty("nodeCode", d.get("code").getAsInt());
                row.addProperty("nodeName", str(d, "name"));
                row.addProperty("nodeRemark", str(n, "remark"));
                row.addProperty("operateTime", str(n, "operateTime"));
                row.addProperty("coiYyTime", str(n, "coiYyTime"));
                row.addProperty("isView", done(n) || n.has("parties") ? 1 : 0);
                row.addProperty("isEdit", reached && roles(d).contains(role(u)) ? 1 : 0);
                rows.add(row);
                reached &= done(n);
            }
            JsonObject answer = ok(rows);
            answer.addProperty("patientCard", str(o, "patientCard"));
            answer.addProperty("userName", str(o, "userName"));
            answer.addProperty("hospital", str(o, "hospital"));
            answer.addProperty("jwin", str(o, "jwin"));
            answer.addProperty("doctorName", str(o, "doctor"));
            return answer;
        });
        s.on(APP.GETUSERINFO, r -> {
            JsonObject n = view(s, r);
            JsonObject o = order(s, n), d = basic(s, n);
            for (String k : new String[]{"userTel", "idCard", "hospital", "doctor"}) d.addProperty(k, str(o, k));
            return ok(d);
        });
        s.on(APP.VIEWNODEINFO, r -> ok(basic(s, view(s, r))));
        s.on(APP.SAVENODEINFO, r -> {
            JsonObject n = edit(s, r);
            if (r.params.containsKey("idCard")) order(s, n).addProperty("idCard", r.param("idCard").trim());
            n.add("files", list(r.param("files")));
            return saved(n, r.user(), r.param("remark"));
        });
        s.on(APP.VIEWNODE4, r -> {
            JsonObject n = view(s, r), d = basic(s, n);
            for (String k : new String[]{"zf", "sb", "hmb"}) d.addProperty(k, n.has(k) ? n.get(k).getAsInt() : 0);
            JsonArray chosen = n.has("yhfa") ? n.getAsJsonArray("yhfa") : new JsonArray(), plans = new JsonArray();
            for (JsonObject p : s.where("nodeDiscounts", p -> true)) {
                JsonObject plan = p.deepCopy();
                plan.addProperty("selected", chosen.contains(p.get("id")) ? 1 : 0);
                plans.add(plan);
            }
            d.add("discount", plans);
            return ok(d);
        });
        s.on(APP.SAVENODE4, r -> {
            JsonObject n = edit(s, r);
            int sb = r.intParam("sb", 0), hmb = r.intParam("hmb", 0);
            JsonArray yhfa = list(r.param("yhfa"));
            if (sb == 0 || hmb == 0 || yhfa.size() == 0) throw new Fail("请选择模式");
            for (JsonElement id : yhfa) if (s.find("nodeDiscounts", id.getAsString()) == null) throw new Fail("优惠方案不存在");
            n.addProperty("zf", r.intParam("zf", 0));
            n.addProperty("sb", sb);
            n.addProperty("hmb", hmb);
            n.add("yhfa", yhfa);
            n.add("files", list(r.param("files")));
            return saved(n, r.user(), r.param("remark"));
        });
        s.on(APP.VIEWNODE5, r -> {
            JsonObject u = r.user(), n = view(s, r), o = order(s, n), d = patient(o);
            d.addProperty("jwin", str(o, "jwin"));
            d.addProperty("code", role(u));
            d.addProperty("shenfen", shenfen(s, role(u)));
            d.addProperty("czrName", str(u, "userName"));
            JsonArray arr = new JsonArray();
            for (int role : roles(def(s, n))) {
                JsonObject p = party(n, role), e = new JsonObject();
                e.addProperty("code", role);
                e.addProperty("shenfen", shenfen(s, role));
                e.addProperty("czrName", str(p, "czrName"));
                e.addProperty("remark", str(p, "remark"));
                e.addProperty("time", str(p, "time"));
                e.add("imgArr", images(s, p.get("files")));
                e.add("bcImgArr", images(s, p.get("bcFiles")));
                e.add("fileArr", new JsonArray());
                arr.add(e);
            }
            d.add("arr", arr);
            return ok(d);
        });
        s.on(APP.SAVENODE5, r -> {
            JsonObject u = r.user(), n = edit(s, r), p = new JsonObject();
            p.addProperty("remark", r.param("remark"));
            p.add("files", list(r.param("files")));
            if (role(u) == 4) p.add("bcFiles", list(r.param("bcFiles")));
            return savedParty(s, n, u, p);
        });
    }

    // ------------------------------------------------------------ shared with the other node endpoints

    static int role(JsonObject user) {
        return user.get("roleCode").getAsInt();
    }

    /** The order's staff and its patient see it. */
    static boolean sees(JsonObject u, JsonObject o) {
        return o.getAsJsonArray("staff").contains(u.get("id")) || str(o, "userId").equals(str(u, "id"));
    }

    static JsonObject node(JsonObject order, String code) {
        return order.getAsJsonObject("nodes").getAsJsonObject(code);
    }

    static JsonObject order(StubServer s, JsonObject node) {
        return s.find("nodeOrders", str(node, "id").split("-")[0]);
    }

    static JsonObject def(StubServer s, JsonObject node) {
        String code = str(node, "id").split("-")[1];
        return s.first("nodeDefs", d -> str(d, "code").equals(code));
    }

    static List<Integer> roles(JsonObject def) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : def.getAsJsonArray("roles")) out.add(e.getAsInt());
        return out;
    }

    static boolean done(JsonObject node) {
        return !str(node, "operateTime").isEmpty();
    }

    static int type(JsonObject order) {
        return done(node(order, "31")) ? 2 : 1;
    }

    /** The first node not done, or null. */
    static JsonObject current(StubServer s, JsonObject order) {
        for (JsonObject d : s.where("nodeDefs", d -> true)) if (!done(node(order, str(d, "code")))) return d;
        return null;
    }

    /** The node of userOrderNodeId, which the user may see. */
    static JsonObject view(StubServer s, StubServer.Req r) {
        String[] id = r.param("userOrderNodeId").split("-");
        JsonObject o = s.find("nodeOrders", id[0]);
        JsonObject n = o == null || id.length < 2 ? null : node(o, id[1]);
        if (n == null || !sees(r.user(), o)) throw new Fail("节点不存在");
        return n;
    }

    /** The node of userOrderNodeId, which the user's role may edit now. */
    static JsonObject edit(StubServer s, StubServer.Req r) {
        JsonObject n = view(s, r), o = order(s, n);
        if (!roles(def(s, n)).contains(role(r.user()))) throw new Fail("无权编辑该节点");
        for (JsonObject d : s.where("nodeDefs", d -> true)) {
            if (str(d, "code").equals(str(def(s, n), "code"))) break;
            if (!done(node(o, str(d, "code")))) throw new Fail("前面的节点尚未完成");
        }
        return n;
    }

    /** The order's patient, as the node screens head it. */
    static JsonObject patient(JsonObject order) {
        JsonObject d = new JsonObject();
        d.addProperty("userName", str(order, "userName"));
        d.addProperty("patientCard", str(order, "patientCard"));
        return d;
    }

    /** The patient fields, operate time, remark and images of a node. */
    static JsonObject basic(StubServer s, JsonObject n) {
        JsonObject d = patient(order(s, n));
        d.addProperty("operateTime", str(n, "operateTime"));
        d.addProperty("remark", str(n, "remark"));
        d.add("imgArr", images(s, n.get("files")));
        return d;
    }

    static JsonObject saved(JsonObject n, JsonObject u, String remark) {
        n.addProperty("remark", remark);
        n.addProperty("operateTime", now());
        n.addProperty("czrName", str(u, "userName"));
        return ok(new JsonObject());
    }

    /** Keeps the user's part of a party node; the node is done once every party has saved. */
    static JsonObject savedParty(StubServer s, JsonObject n, JsonObject u, JsonObject p) {
        p.addProperty("czrName", str(u, "userName"));
        p.addProperty("time", now());
        if (!n.has("parties")) n.add("parties", new JsonObject());
        n.getAsJsonObject("parties").add(String.valueOf(role(u)), p);
        if (n.getAsJsonObject("parties").size() == roles(def(s, n)).size()) n.addProperty("operateTime", now());
        return ok(new JsonObject());
    }

    static JsonObject party(JsonObject node, int role) {
        JsonObject parties = node.getAsJsonObject("parties");
        JsonObject p = parties == null ? null : parties.getAsJsonObject(String.valueOf(role));
        return p == null ? new JsonObject() : p;
    }

    static String shenfen(StubServer s, int role) {
        return str(s.db.getAsJsonObject("nodeRoles"), String.valueOf(role));
    }

    /** "a,b" (as Utils.setListString joins them) as a list of ids. */
    static JsonArray list(String joined) {
        JsonArray out = new JsonArray();
        for (String id : joined.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    static List<String> ids(JsonElement files) {
        List<String> out = new ArrayList<>();
        if (files != null && files.isJsonArray()) for (JsonElement e : files.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    /** Upload ids as the imgArr entries the screens list: imgId and imgUrl. */
    static JsonArray images(StubServer s, JsonElement files) {
        JsonArray out = new JsonArray();
        for (String id : ids(files)) {
            JsonObject img = new JsonObject();
            img.addProperty("imgId", id);
            img.addProperty("imgUrl", s.fileUrl(id));
            out.add(img);
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ------------------------------------------------------------ the later node steps

    /*
     * The later node steps, F to J (codes 7, 8, 31, 32, 33), on the orders and helpers above. Each
     * save stores the screen's fields on its node and marks it done (operateTime); code 31 is a
     * party node like code 5: each of its roles saves its own four sections (parties.<role code>),
     * and the node is done once all have. Uploads keep the name they came with (StubServer.names);
     * seeded ids name their file after the first "_", and seeded .pdf ids become small one-page
     * PDFs.
     */

    /** The four sections of code 31: remark, image and PDF fields as saved and as answered. */
    static final String[][] SECTIONS = {
            {"fpRemark", "fpFiles", "fpPdfFiles", "fpImgArr", "fpFileArr"},
            {"shtxdRemark", "shtxdFiles", "shtxdPdfFiles", "shtxdImgArr", "shtxdFileArr"},
            {"yjbgRemark", "yjbgFiles", "yjbgPdfFiles", "yjbgImgArr", "yjbgFileArr"},
            {"remark", "files", "pdfFiles", "imgArr", "fileArr"}};

    static void registerLaterSteps(StubServer s) throws IOException {
        for (JsonObject o : s.where("nodeOrders", o -> true)) {
            for (String k : new String[]{"cnFiles", "sstFiles", "qtFiles"}) for (String id : ids(node(o, "32").get(k))) NewsApi.image(s, id);
            JsonObject n = node(o, "31");
            if (n.has("parties")) for (String role : n.getAsJsonObject("parties").keySet()) {
                JsonObject p = n.getAsJsonObject("parties").getAsJsonObject(role);
                for (String[] sec : SECTIONS) {
                    for (String id : ids(p.get(sec[1]))) NewsApi.image(s, id);
                    // A seeded PDF id gets a generated one-page PDF that shows only the file name
                    // after its first "_", not the report a real upload would hold.
                    for (String id : ids(p.get(sec[2]))) s.stored.put(id, pdf(name(id)));
                }
            }
        }

        s.on(APP.VIEWNODE7, r -> {
            JsonObject n = view(s, r), d = new JsonObject();
            d.addProperty("userName", str(order(s, n), "userName"));
            d.addProperty("dcDate", str(n, "dcDate"));
            d.addProperty("coiDate", str(n, "coiDate"));
            return ok(d);
        });
        s.on(APP.SAVENODE7, r -> {
            JsonObject n = edit(s, r);
            String time = r.param("dcTime");
            if (!isTime(time)) throw new Fail("请选择单采时间");
            n.addProperty("dcDate", time);
            return saved(n, r.user(), "单采时间：" + time);
        });

        s.on(APP.VIEWNODE8, r -> {
            JsonObject n = view(s, r), o = order(s, n), d = new JsonObject();
            d.addProperty("userName", str(n, "userName"));
            d.addProperty("patientCard", str(n, "patientCard"));
            // the patient as the COI centre has them, to check the entered ones against
            d.addProperty("coiUserName", str(o, "userName"));
            d.addProperty("coiPatientCard", str(o, "idCard"));
            d.addProperty("remark", str(n, "remark"));
            d.add("imgArr", images(s, n.get("files")));
            return ok(d);
        });
        s.on(APP.SAVENODE8, r -> {
            JsonObject n = edit(s, r);
            if (r.param("userName").trim().isEmpty()) throw new Fail("请输入用户姓名");
            if (r.param("patientCard").trim().isEmpty()) throw new Fail("请输入用户ID");
            n.addProperty("userName", r.param("userName").trim());
            n.addProperty("patientCard", r.param("patientCard").trim());
            n.add("files", list(r.param("files")));
            return saved(n, r.user(), r.param("remark"));
        });

        s.on(APP.VIEWNODE31, r -> {
            JsonObject u = r.user(), n = view(s, r), o = order(s, n), d = patient(o);
            d.addProperty("jwin", str(o, "jwin"));
            d.addProperty("shenfen", shenfen(s, role(u)));
            d.addProperty("czrName", str(u, "userName"));
            JsonArray arr = new JsonArray();
            for (int role : roles(def(s, n))) {
                JsonObject p = party(n, role);
                if (p.size() == 0) continue;
                JsonObject e = new JsonObject();
                e.addProperty("shenfen", shenfen(s, role));
                e.addProperty("czrName", str(p, "czrName"));
                e.addProperty("time", str(p, "time"));
                for (String[] sec : SECTIONS) {
                    e.addProperty(sec[0], str(p, sec[0]));
                    e.add(sec[3], images(s, p.get(sec[1])));
                    e.add(sec[4], pdfs(s, p.get(sec[2])));
                }
                arr.add(e);
            }
            d.add("arr", arr);
            return ok(d);
        });
        s.on(APP.SAVENODE31, r -> {
            JsonObject u = r.user(), n = edit(s, r), p = new JsonObject();
            for (int i = 0; i < 3; i++) if (list(r.param(SECTIONS[i][1])).size() == 0) throw new Fail("请上传资料");
            for (String[] sec : SECTIONS) {
                p.addProperty(sec[0], r.param(sec[0]));
                p.add(sec[1], list(r.param(sec[1])));
                p.add(sec[2], list(r.param(sec[2])));
            }
            return savedParty(s, n, u, p);
        });

        s.on(APP.VIEWNODE32, r -> {
            JsonObject n = view(s, r), d = patient(order(s, n));
            for (String k : new String[]{"cn", "sst", "qt"}) {
                d.addProperty(k + "Remark", str(n, k + "Remark"));
                d.add(k + "ImgArr", images(s, n.get(k + "Files")));
            }
            return ok(d);
        });
        s.on(APP.SAVENODE32, r -> {
            JsonObject n = edit(s, r);
            if (list(r.param("cnFiles")).size() == 0 || list(r.param("sstFiles")).size() == 0) throw new Fail("请上传资料");
            for (String k : new String[]{"cn", "sst", "qt"}) {
                n.addProperty(k + "Remark", r.param(k + "Remark"));
                n.add(k + "Files", list(r.param(k + "Files")));
            }
            return saved(n, r.user(), r.param("cnRemark"));
        });

        s.on(APP.VIEWNODE33, r -> {
            JsonObject n = view(s, r), d = patient(order(s, n));
            d.addProperty("cyTime", str(n, "cyTime"));
            d.add("imgArr", images(s, n.get("files")));
            return ok(d);
        });
        s.on(APP.SAVENODE33, r -> {
            JsonObject n = edit(s, r);
            if (!isTime(r.param("cyTime"))) throw new Fail("请选择出院时间");
            if (list(r.param("files")).size() == 0) throw new Fail("请上传资料");
            n.addProperty("cyTime", r.param("cyTime"));
            n.add("files", list(r.param("files")));
            return saved(n, r.user(), r.param("remark"));
        });
    }

    static boolean isTime(String t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setLenient(false);
        try {
            f.parse(t);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** The file name a seeded id carries after its first "_". */
    static String name(String id) {
        return id.substring(id.indexOf('_') + 1);
    }

    /** Upload ids as the fileArr entries the screens list: fileId, fileUrl and fileName. */
    static JsonArray pdfs(StubServer s, JsonElement files) {
        JsonArray out = new JsonArray();
        for (String id : ids(files)) {
            JsonObject f = new JsonObject();
            f.addProperty("fileId", id);
            f.addProperty("fileUrl", s.fileUrl(id));
            f.addProperty("fileName", s.names.getOrDefault(id, name(id)));
            out.add(f);
        }
        return out;
    }

    /** A one-page PDF that shows the text. */
    static byte[] pdf(String text) {
        // Parentheses and backslashes are dropped because they would end or escape the PDF string
        // literal. Characters outside ISO-8859-1, such as Chinese file names, turn into "?" at
        // getBytes. Each still counts as one byte, so the xref offsets stay right.
        String page = "BT /F1 18 Tf 30 100 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
