/*
 * Stand-in backend (see StubServer): the discover area. News by category and title search, news
 * detail and its share link, COE centres (the news of type 4) with their doctors, doctor detail.
 * The image names in the seed (banner, news, doctors) become URLs of plain placeholder PNGs that
 * this server makes at start and serves under files/.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.obsalia.ymjnex.http.APP;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import static stub.server.StubServer.Fail;
import static stub.server.StubServer.ok;
import static stub.server.StubServer.page;
import static stub.server.StubServer.str;

class NewsApi {
    static void register(StubServer s) throws IOException {
        JsonObject banner = s.db.getAsJsonObject("banner");
        banner.add("imgUrl", urls(s, banner.getAsJsonArray("imgUrl")));
        for (JsonElement e : s.table("news")) {
            JsonObject n = e.getAsJsonObject();
            n.add("imgUrl", urls(s, n.getAsJsonArray("imgUrl")));
            // no video is made: a video name only becomes its URL under files/
            if (n.has("mp4Url")) {
                JsonArray v = new JsonArray();
                for (JsonElement name : n.getAsJsonArray("mp4Url")) v.add(s.fileUrl(name.getAsString()));
                n.add("mp4Url", v);
            }
        }
        for (JsonElement e : s.table("doctors")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("imgUrl", image(s, str(d, "imgUrl")));
        }

        /* type 1-4: that category; type 0: titles holding searchName1 */
        s.on(APP.LISTNEWS, r -> {
            int type = r.intParam("type", 1);
            String key = r.param("searchName1");
            List<JsonObject> all = s.where("news", n -> type == 0 ? str(n, "title").contains(key) : n.get("type").getAsInt() == type);
            JsonArray out = new JsonArray();
            for (JsonElement e : page(all, r)) {
                JsonObject n = e.getAsJsonObject(), o = new JsonObject();
                o.add("id", n.get("id"));
                o.add("title", n.get("title"));
                o.add("imgUrl", n.get("imgUrl"));
                out.add(o);
            }
            return ok(out);
        });
        s.on(APP.VIEWNEWS, r -> {
            JsonObject n = news(s, r.param("id")), o = new JsonObject();
            o.add("title", n.get("title"));
            o.add("content", n.get("content"));
            o.add("mp4Url", n.has("mp4Url") ? n.get("mp4Url") : new JsonArray());
            return ok(o);
        });
        s.on(APP.SHARENEWS, r -> {
            JsonObject n = news(s, r.param("id")), o = new JsonObject();
            o.addProperty("httpUrl", s.url() + APP.VIEWNEWS + "?id=" + str(n, "id"));
            o.add("imgUrl", n.get("imgUrl"));
            return ok(o);
        });
        /* a centre with one page of its doctors */
        s.on(APP.VIEWHOSPITAL, r -> {
            JsonObject c = news(s, r.param("id")), o = new JsonObject();
            if (c.get("type").getAsInt() != 4) throw new Fail("COE中心不存在");
            JsonArray doctors = new JsonArray();
            for (JsonElement e : page(s.where("doctors", d -> str(d, "hospitalId").equals(str(c, "id"))), r)) {
                JsonObject d = e.getAsJsonObject(), item = new JsonObject();
                item.add("id", d.get("id"));
                item.add("name", d.get("userName"));
                item.add("zhiwei", d.get("zhiwei"));
                item.add("imgUrl", d.get("imgUrl"));
                doctors.add(item);
            }
            o.add("title", c.get("title"));
            o.add("content", c.get("content"));
            o.add("doctors", doctors);
            return ok(o);
        });
        s.on(APP.VIEWDOCTOR, r -> {
            JsonObject d = s.find("doctors", r.param("id"));
            if (d == null) throw new Fail("医生不存在");
            return ok(d);
        });
    }

    static JsonObject news(StubServer s, String id) {
        JsonObject n = s.find("news", id);
        if (n == null) throw new Fail("资讯不存在");
        return n;
    }

    static JsonArray urls(StubServer s, JsonArray names) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : names) out.add(new JsonPrimitive(image(s, e.getAsString())));
        return out;
    }

    /** A placeholder PNG of one colour (taken from the name), kept under the name; its URL. */
    static String image(StubServer s, String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 90; y++) img.setRGB(x, y, name.hashCode() | 0x404040);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        s.stored.put(name, png.toByteArray());
        return s.fileUrl(name);
    }
}
