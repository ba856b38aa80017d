package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.calverex.server.ShopServer.text;

/**
 * The stand-in server's answers to the common paths: SMS codes, uploads, the lamp-placement
 * canvas's scenes and batch cart adds, and the version check. Its seed is stubs/server/shop-common.json.
 *
 * Sections: "scene_categories" [{id, name, childs [{id, name}]}]; "scenes" [{id, category (a child
 * id), color (of the picture served for it)}]; "version" {versionCode, versionName, apk (file name),
 * size (bytes)}: the newest release, newer than the app when its versionCode passes the manifest's.
 * The canvas's lamp categories, lamp search, goods and favourites are the goods part's routes.
 */
public final class CommonRoutes {
    static final int SCENE_PAGE_SIZE = 6;
    private static final Random random = new Random();

    private CommonRoutes() {
    }

    static void register(ShopServer server) {
        server.route("api/sms/send", r -> {
            if (!r.get("mobile").matches("1\\d{10}")) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "手机号格式不正确", null);
            }
            server.smsCodes.put(r.get("mobile"), String.valueOf(100000 + random.nextInt(900000)));
            return "";
        });
        server.route("api/upload/general", r -> {
            byte[] file = r.parts.get("container");
            if (file == null || file.length == 0) {
                return ShopServer.fail("请选择文件");
            }
            String url = server.store(file, "upload.jpg");
            Map<String, String> result = new HashMap<>();
            result.put("url", url);
            result.put("path", url.substring(url.indexOf("files/") + 6));
            return result;
        });
        server.route("api/pdb/category", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", server.list("scene_categories"));
            return result;
        });
        server.route("api/pdb/scene", r -> scenes(server, r.get("screen"), Math.max(1, r.getInt("page", 1))));
        server.route("api/cart/batch", r -> batchCart(server, r.user(), r.get("batch")));
        server.route("api/version/check", r -> {
            JsonObject version = server.data.getAsJsonObject("version");
            Map<String, Object> result = new LinkedHashMap<>();
            boolean newer = version.get("versionCode").getAsInt() > appVersionCode();
            result.put("upgrade", newer);
            result.put("versionName", text(version, "versionName"));
            if (newer) {
                String apk = text(version, "apk");
                server.files.put(apk, new byte[version.get("size").getAsInt()]);
                result.put("url", server.url() + "files/" + apk);
            }
            return result;
        });
    }

    /** A page of the scenes of a child category; a page past the last is empty. */
    private static Map<String, Object> scenes(ShopServer server, String category, int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : server.list("scenes")) {
            JsonObject scene = e.getAsJsonObject();
            if (category.equals(text(scene, "category"))) {
                String name = "scene-" + text(scene, "id") + ".png";
                server.files.put(name, png(Integer.parseInt(text(scene, "color").substring(1), 16)));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(scene, "id"));
                row.put("img", server.url() + "files/" + name);
                rows.add(row);
            }
        }
        Map<String, Object> result = GoodsRoutes.paged(rows, page, SCENE_PAGE_SIZE);
        ((Map<String, Object>) result.get("page")).put("lastPage", Math.max(1, (rows.size() + SCENE_PAGE_SIZE - 1) / SCENE_PAGE_SIZE));
        return result;
    }

    /**
     * Adds every SKU of the batch, JSON text [{id, amount}], to the cart, or none when one of them
     * is unknown or would pass its stock.
     */
    private static Object batchCart(ShopServer server, JsonObject user, String batch) {
        JsonArray lines;
        try {
            lines = JsonParser.parseString(batch).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ShopServer.Reply(ShopServer.PARAM_ERROR, "参数错误", null);
        }
        if (lines.size() == 0) {
            throw new ShopServer.Reply(ShopServer.PARAM_ERROR, "请选择商品", null);
        }
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JsonElement e : lines) {
            String skuId = text(e.getAsJsonObject(), "id");
            int amount = e.getAsJsonObject().get("amount").getAsInt();
            if (amount < 1) {
                throw new ShopServer.Reply(ShopServer.PARAM_ERROR, "数量不正确", null);
            }
            amounts.merge(skuId, amount, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : amounts.entrySet()) {
            JsonObject goods = GoodsRoutes.goodsOfSku(server, e.getKey());
            if (goods == null || "0".equals(text(goods, "status"))) {
                throw ShopServer.fail("商品不存在");
            }
            JsonObject row = cartRow(server, user, e.getKey());
            int had = row == null ? 0 : row.get("amount").getAsInt();
            if (had + e.getValue() > sku(goods, e.getKey()).get("stock").getAsInt()) {
                throw ShopServer.fail(text(goods, "title") + "库存不足");
            }
        }
        for (Map.Entry<String, Integer> e : amounts.entrySet()) {
            JsonObject row = cartRow(server, user, e.getKey());
            if (row == null) {
                row = new JsonObject();
                row.addProperty("account_id", text(user, "id"));
                row.addProperty("sku_id", e.getKey());
                row.addProperty("goods_id", text(GoodsRoutes.goodsOfSku(server, e.getKey()), "id"));
                row.addProperty("selected", 1);
                row.addProperty("amount", 0);
                server.list("carts").add(row);
            }
            row.addProperty("amount", row.get("amount").getAsInt() + e.getValue());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", String.join(",", amounts.keySet()));
        return new ShopServer.Reply(ShopServer.SUCCESS, "添加成功", result);
    }

    private static JsonObject cartRow(ShopServer server, JsonObject user, String skuId) {
        for (JsonObject row : GoodsRoutes.cart(server, user)) {
            if (skuId.equals(text(row, "sku_id"))) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject sku(JsonObject goods, String skuId) {
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            if (skuId.equals(text(s.getAsJsonObject(), "id"))) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The versionCode the app is built with, from its manifest. */
    static int appVersionCode() {
        try {
            String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(manifest);
            return m.find() ? Integer.parseInt(m.group(1)) : 0;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's cart: amounts by SKU id. */
    public static Map<String, Integer> cart(ShopServer server, String account) {
        synchronized (server) {
            Map<String, Integer> cart = new LinkedHashMap<>();
            for (JsonObject row : GoodsRoutes.cart(server, server.find("accounts", "account", account))) {
                cart.put(text(row, "sku_id"), row.get("amount").getAsInt());
            }
            return cart;
        }
    }

    /** Publishes a release: newer than the app when versionCode passes the app's. */
    public static void release(ShopServer server, int versionCode, String versionName) {
        synchronized (server) {
            JsonObject version = server.data.getAsJsonObject("version");
            version.addProperty("versionCode", versionCode);
            version.addProperty("versionName", versionName);
        }
    }

    /**
     * Hosts the catalogue's pictures here: every address on the seeds' picture host
     * (http://127.0.0.1:1/) becomes a file this server serves, a small picture of its own.
     */
    public static void hostPictures(ShopServer server) {
        synchronized (server) {
            rehost(server, server.data);
        }
    }

    private static JsonElement rehost(ShopServer server, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                field.setValue(rehost(server, field.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, rehost(server, array.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("http://127.0.0.1:1/")) {
            String name = e.getAsString().substring(19).replaceAll("[^A-Za-z0-9._]", "-");
            server.files.put(name, png(name.hashCode() & 0xffffff));
            return new JsonPrimitive(server.url() + "files/" + name);
        }
        return e;
    }

    /** A 160 by 120 PNG of one colour. */
    public static byte[] png(int rgb) {
        try {
            int width = 160;
            int height = 120;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16 & 0xff);
                        z.write(rgb >> 8 & 0xff);
                        z.write(rgb & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] head = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(head);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(head);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
