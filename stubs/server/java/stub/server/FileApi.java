/*
 * Stand-in backend (see StubServer): uploads, kept in memory and served back under /files/, and a
 * plain OCR stand-in.
 */
package stub.server;

import com.google.gson.JsonObject;
import com.obsalia.ymjnex.http.APP;

import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;

class FileApi {
    static void register(StubServer s) {
        StubServer.Handler upload = r -> {
            byte[] file = r.files.get("file");
            if (file == null) throw new Fail("请选择文件");
            String name = r.fileNames.get("file");
            String id = s.store(file, name);
            JsonObject d = new JsonObject();
            d.addProperty("fileId", id);
            d.addProperty("fileUrl", s.fileUrl(id));
            d.addProperty("fileName", name);
            return ok(d);
        };
        s.on(APP.UPLOAD, upload);
        s.on(APP.UPLOADPDF, upload);
        // OCR is a plain stand-in: it reads an ID number written as text in the file, if any.
        s.on(APP.OCR, r -> {
            byte[] file = r.files.get("file");
            if (file == null) throw new Fail("请选择文件");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d{17}[\\dX]|\\d{15}")
                    .matcher(new String(file, java.nio.charset.StandardCharsets.ISO_8859_1));
            if (!m.find()) throw new Fail("未识别到证件号");
            return ok(m.group());
        });
    }
}
