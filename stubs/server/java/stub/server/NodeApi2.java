/*
 * Stand-in backend (see StubServer): the later node steps, F to J (codes 7, 8, 31, 32, 33), on the
 * orders and helpers of NodeApi. Each save stores the screen's fields on its node and marks it done
 * (operateTime); code 31 is a party node like code 5: each of its roles saves its own four sections
 * (parties.<role code>), and the node is done once all have. Uploads keep the name they came with
 * (StubServer.names); seeded ids name their file after the first "_", and seeded .pdf ids become
 * small one-page PDFs.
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

import static stub.server.NodeApi.*;
import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.str;

class NodeApi2 {
    /** The four sections of code 31: remark, image and PDF fields as saved and as answered. */
    static final String[][] SECTIONS = {
            {"fpRemark", "fpFiles", "fpPdfFiles", "fpImgArr", "fpFileArr"},
            {"shtxdRemark", "shtxdFiles", "shtxdPdfFiles", "shtxdImgArr", "shtxdFileArr"},
            {"yjbgRemark", "yjbgFiles", "yjbgPdfFiles", "yjbgImgArr", "yjbgFileArr"},
            {"remark", "files", "pdfFiles", "imgArr", "fileArr"}};

    static void register(StubServer s) throws IOException {
        for (JsonObject o : s.where("nodeOrders", o -> true)) {
            for (String k : new String[]{"cnFiles", "sstFiles", "qtFiles"}) for (String id : ids(node(o, "32").get(k))) NewsApi.image(s, id);
            JsonObject n = node(o, "31");
            if (n.has("parties")) for (String role : n.getAsJsonObject("parties").keySet()) {
                JsonObject p = n.getAsJsonObject("parties").getAsJsonObject(role);
                for (String[] sec : SECTIONS) {
                    for (String id : ids(p.get(sec[1]))) NewsApi.image(s, id);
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
