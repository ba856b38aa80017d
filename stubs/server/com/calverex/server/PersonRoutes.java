package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers to the person part's paths: the mine page, profile, log out,
 * addresses, logistics companies, favourites, footprints, coupons and the store card.
 * Its seed is stubs/server/shop-person.json; the account fields it adds (avatar, balance...) are
 * on the accounts of shop.json.
 */
public final class PersonRoutes {
    static final int PAGE_SIZE = 10;

    private PersonRoutes() {
    }

    static void register(ShopServer server) {
        registerMine(server);
        registerAddresses(server);
        registerLogistics(server);
        registerGoodsLists(server);
    }

    // ==================== mine page, profile, log out ====================

    private static void registerMine(ShopServer server) {
        server.route("api/user/home", r -> {
            JsonObject user = r.user();
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("avatar", fileUrl(server, text(user, "avatar")));
            home.put("nickname", text(user, "nickname"));
            home.put("mobile", text(user, "mobile"));
            home.put("balance", money(number(user, "balance")));
            int coupons = 0;
            for (JsonObject coupon : mine(server, "user_coupons", user)) {
                coupons += "valid".equals(couponState(coupon)) ? 1 : 0;
            }
            home.put("coupon", String.valueOf(coupons));
            home.put("history", String.valueOf(mine(server, "history", user).size()));
            Map<String, Integer> tabs = counts("pay", "received", "receipt", "comment");
            for (JsonObject order : OrderRoutes.mine(server, user)) {
                for (String tab : tabs.keySet()) {
                    tabs.put(tab, tabs.get(tab) + (OrderRoutes.inTab(order, tab) ? 1 : 0));
                }
            }
            // The store's orders: placed with this dealer by its customers.
            Map<String, Integer> manages = counts("audit", "pay", "received", "receipt");
            for (JsonElement e : server.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (text(user, "distributor_id").equals(text(order, "store_id")) && !text(order, "user_id").equals(text(user, "id"))) {
                    String tab = storeTab(text(order, "status"));
                    if (manages.containsKey(tab)) {
                        manages.put(tab, manages.get(tab) + 1);
                    }
                }
            }
            home.put("tabs", tabs);
            home.put("manages", manages);
            return home;
        });
        server.route("api/user/nickname", r -> {
            JsonObject user = r.user();
            if (r.get("nickname").trim().isEmpty()) {
                return ShopServer.fail("请输入昵称");
            }
            user.addProperty("nickname", r.get("nickname").trim());
            return new ShopServer.Reply(ShopServer.SUCCESS, "修改成功", "");
        });
        server.route("api/user/avatar", r -> {
            JsonObject user = r.user();
            // The path of an uploaded file; it must be one the server holds.
            if (!server.files.containsKey(r.get("avatar"))) {
                return ShopServer.fail("请先上传头像");
            }
            user.addProperty("avatar", r.get("avatar"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "头像修改成功", "");
        });
        server.route("api/user/password", r -> {
            JsonObject user = r.user();
            if (!text(user, "password").equals(r.get("password"))) {
                return ShopServer.fail("原密码错误");
            }
            if (r.get("newpassword").length() < 6 || !r.get("newpassword").equals(r.get("repassword"))) {
                return ShopServer.fail("新密码不能少于6位且两次输入须一致");
            }
            user.addProperty("password", r.get("newpassword"));
            // Every session of the account ends: it must log in with the new password.
            server.tokens.values().removeIf(id -> id.equals(user.get("id").getAsString()));
            return new ShopServer.Reply(ShopServer.SUCCESS, "密码修改成功，请重新登录", "");
        });
        server.route("api/logout/save", r -> {
            r.user();
            server.tokens.remove(r.token);
            return new ShopServer.Reply(ShopServer.SUCCESS, "退出成功", "");
        });
        server.route("api/index/card", r -> {
            JsonObject user = r.user();
            String id = r.get("id").isEmpty() ? text(user, "distributor_id") : r.get("id");
            JsonObject store = server.find("stores", "id", id);
            if (store == null) {
                return ShopServer.fail("店铺不存在");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            List<Map<String, String>> shopfront = new ArrayList<>();
            if (!text(store, "store_shopfront").isEmpty()) {
                for (String path : text(store, "store_shopfront").split(",")) {
                    Map<String, String> picture = new LinkedHashMap<>();
                    picture.put("path", path);
                    picture.put("url", fileUrl(server, path));
                    shopfront.add(picture);
                }
            }
            card.put("shopfront", shopfront);
            card.put("storeName", text(store, "store_name"));
            card.put("contactName", text(store, "contact_name"));
            card.put("mobile", text(store, "contact_phone"));
            card.put("region", regionName(server, text(store, "store_province_id"), text(store, "store_city_id"),
                    text(store, "store_district_id")) + text(store, "store_address"));
            card.put("wap", server.url() + "wap/store?pid=" + id);
            return card;
        });
        server.route("api/dealer/regions", r -> {
            JsonObject user = r.user();
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement e : server.list("regions")) {
                JsonObject region = e.getAsJsonObject();
                // A dealer sells in the districts of its own province.
                if (text(region, "province").equals(text(user, "province"))) {
                    Map<String, String> item = new LinkedHashMap<>();
                    for (String key : new String[]{"province", "city", "district", "pr", "ci", "di"}) {
                        item.put(key, text(region, key));
                    }
                    list.add(item);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", list);
            return result;
        });
    }

    // ==================== addresses ====================

    private static void registerAddresses(ShopServer server) {
        server.route("api/address/list", r -> {
            List<JsonObject> addresses = mine(server, "addresses", r.user());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject address : addresses) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(address, "id"));
                row.put("contact_name", text(address, "contact_name"));
                row.put("contact_phone", text(address, "contact_phone"));
                row.put("region", regionName(server, text(address, "province"), text(address, "city"),
                        text(address, "district")) + text(address, "address"));
                row.put("is_default", number(address, "is_default").intValue());
                rows.add(row);
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/address/find", r -> {
            JsonObject address = own(server, "addresses", r.user(), r.get("id"), "地址不存在");
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : new String[]{"contact_name", "contact_phone", "province", "city", "district", "address"}) {
                result.put(key, text(address, key));
            }
            result.put("is_default", number(address, "is_default").intValue());
            return result;
        });
        server.route("api/address/save", r -> {
            JsonObject user = r.user();
            if (r.get("contact_name").trim().isEmpty()) {
                return ShopServer.fail("请输入收货人");
            }
            if (!r.get("contact_phone").matches("1\\d{10}")) {
                return ShopServer.fail("请输入正确的联系电话");
            }
            if (r.get("district").isEmpty() || regionName(server, r.get("province"), r.get("city"), r.get("district")).isEmpty()) {
                return ShopServer.fail("请选择所在地区");
            }
            if (r.get("address").trim().isEmpty()) {
                return ShopServer.fail("请输入详细地址");
            }
            List<JsonObject> addresses = mine(server, "addresses", user);
            JsonObject address;
            if (r.get("id").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", server.newId());
                address.addProperty("user_id", user.get("id").getAsString());
                server.list("addresses").add(address);
            } else {
                address = own(server, "addresses", user, r.get("id"), "地址不存在");
            }
            for (String key : new String[]{"contact_name", "contact_phone", "province", "city", "district", "address"}) {
                address.addProperty(key, r.get(key).trim());
            }
            // The first address is the default; a new default takes the mark from the old one.
            boolean isDefault = "1".equals(r.get("is_default")) || addresses.isEmpty()
                    || (addresses.size() == 1 && addresses.get(0) == address);
            if (isDefault) {
                setDefault(server, user, address);
            } else if (number(address, "is_default").intValue() != 1) {
                address.addProperty("is_default", 0);
            }
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", text(address, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "保存成功", result);
        });
        server.route("api/address/default", r -> {
            JsonObject user = r.user();
            setDefault(server, user, own(server, "addresses", user, r.get("id"), "地址不存在"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "设置成功", "");
        });
        server.route("api/address/delete", r -> {
            JsonObject user = r.user();
            JsonObject address = own(server, "addresses", user, r.get("id"), "地址不存在");
            server.list("addresses").remove(address);
            // Deleting the default hands the mark to the newest address left.
            List<JsonObject> left = mine(server, "addresses", user);
            if (number(address, "is_default").intValue() == 1 && !left.isEmpty()) {
                setDefault(server, user, left.get(left.size() - 1));
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
    }

    private static void setDefault(ShopServer server, JsonObject user, JsonObject address) {
        for (JsonObject other : mine(server, "addresses", user)) {
            other.addProperty("is_default", other == address ? 1 : 0);
        }
    }

    // ==================== logistics companies ====================

    private static void registerLogistics(ShopServer server) {
        server.route("api/logistic/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject company : mine(server, "logistics", r.user())) {
                rows.add(logistic(company));
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/logistic/find", r -> logistic(own(server, "logistics", r.user(), r.get("id"), "物流公司不存在")));
        server.route("api/logistic/save", r -> {
            JsonObject user = r.user();
            if (r.get("company_name").trim().isEmpty()) {
                return ShopServer.fail("请输入物流公司名称");
            }
            if (r.get("contact_name").trim().isEmpty()) {
                return ShopServer.fail("请输入联系人");
            }
            if (!r.get("contact_phone").matches("[0-9-]{7,13}")) {
                return ShopServer.fail("请输入正确的物流联系电话");
            }
            JsonObject company;
            if (r.get("id").isEmpty()) {
                company = new JsonObject();
                company.addProperty("id", server.newId());
                company.addProperty("user_id", user.get("id").getAsString());
                server.list("logistics").add(company);
            } else {
                company = own(server, "logistics", user, r.get("id"), "物流公司不存在");
            }
            for (String key : new String[]{"company_name", "contact_name", "contact_phone"}) {
                company.addProperty(key, r.get(key).trim());
            }
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", text(company, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "保存成功", result);
        });
        server.route("api/logistic/delete", r -> {
            server.list("logistics").remove(own(server, "logistics", r.user(), r.get("id"), "物流公司不存在"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
    }

    private static Map<String, Object> logistic(JsonObject company) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "company_name", "contact_name", "contact_phone"}) {
            row.put(key, text(company, key));
        }
        return row;
    }

    // ==================== favourites, footprints, coupons ====================

    private static void registerGoodsLists(ShopServer server) {
        server.route("api/favorite/goods", r -> page(goodsRows(mine(server, "favorites", r.user())), r.getInt("page", 1)));
        server.route("api/history/list", r -> page(goodsRows(mine(server, "history", r.user())), r.getInt("page", 1)));
        server.route("api/coupon/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject coupon : mine(server, "user_coupons", r.user())) {
                String state = couponState(coupon);
                if (!state.equals(r.get("tab"))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", number(coupon, "coupon_id").intValue());
                row.put("name", text(coupon, "name"));
                row.put("type", number(coupon, "type").intValue());
                row.put("discount", text(coupon, "discount"));
                row.put("condition", text(coupon, "condition"));
                row.put("indateData", text(coupon, "start") + "~" + text(coupon, "end"));
                // A valid coupon can be used (2) once its period has begun, else not yet (1).
                row.put("status", text(coupon, "start").compareTo(today()) <= 0 ? 2 : 1);
                rows.add(row);
            }
            return page(rows, r.getInt("page", 1));
        });
    }

    /**
     * Valid until used or past its end date.
     */
    static String couponState(JsonObject coupon) {
        if (number(coupon, "used").intValue() == 1) {
            return "used";
        }
        return text(coupon, "end").compareTo(today()) < 0 ? "invalid" : "valid";
    }

    private static List<Map<String, Object>> goodsRows(List<JsonObject> entries) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Newest first.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"title", "img", "price"}) {
                row.put(key, text(entries.get(i), key));
            }
            row.put("id", text(entries.get(i), "goods_id"));
            rows.add(row);
        }
        return rows;
    }

    /**
     * Records that the signed-in user viewed the goods: one footprint per goods, the latest
     * view last. The goods part's goods/index calls this.
     */
    static void recordFootprint(ShopServer server, JsonObject user, String goodsId, String title, String img, String price) {
        JsonArray history = server.list("history");
        for (JsonObject entry : mine(server, "history", user)) {
            if (goodsId.equals(text(entry, "goods_id"))) {
                history.remove(entry);
            }
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", user.get("id").getAsString());
        entry.addProperty("goods_id", goodsId);
        entry.addProperty("title", title);
        entry.addProperty("img", img);
        entry.addProperty("price", price);
        history.add(entry);
    }

    /** What the server holds in a field of the account: lets a test see a change the app made. */
    public static String accountField(ShopServer server, String account, String field) {
        synchronized (server) {
            return text(server.find("accounts", "account", account), field);
        }
    }

    // ==================== helpers ====================

    /** The store-order tab of an order's status: "audit", "pay", "received" (to ship), "receipt". */
    static String storeTab(String status) {
        if ("200".equals(status)) {
            return "audit";
        }
        if (status.matches("100|110|111|112|113")) {
            return "pay";
        }
        if (status.matches("300|301|302")) {
            return "received";
        }
        return "400".equals(status) ? "receipt" : "";
    }

    private static Map<String, Integer> counts(String... tabs) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String tab : tabs) {
            counts.put(tab, 0);
        }
        return counts;
    }

    /** The entries of a section that belong to the user, in their order. */
    static List<JsonObject> mine(ShopServer server, String section, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.list(section)) {
            if (user.get("id").getAsString().equals(text(e.getAsJsonObject(), "user_id"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** One of the user's entries by id; another user's entry is not found either. */
    static JsonObject own(ShopServer server, String section, JsonObject user, String id, String missing) {
        for (JsonObject entry : mine(server, section, user)) {
            if (id.equals(text(entry, "id"))) {
                return entry;
            }
        }
        throw ShopServer.fail(missing);
    }

    /** A page of rows with its PageBean, page counted from 1. */
    static Map<String, Object> page(List<?> rows, int page) {
        int lastPage = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        Map<String, Object> pageBean = new LinkedHashMap<>();
        pageBean.put("currentPage", page);
        pageBean.put("lastPage", lastPage);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageBean);
        result.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        return result;
    }

    /** "广东省 广州市 天河区 " for the codes, or "" when the district is unknown. */
    static String regionName(ShopServer server, String province, String city, String district) {
        JsonObject region = server.find("regions", "district", district);
        if (region == null || !text(region, "province").equals(province) || !text(region, "city").equals(city)) {
            return "";
        }
        return text(region, "pr") + " " + text(region, "ci") + " " + text(region, "di") + " ";
    }

    static String fileUrl(ShopServer server, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.url() + "files/" + path;
    }

    static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static Number number(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsBigDecimal() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(Number value) {
        return new java.math.BigDecimal(value.toString()).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }
}
