package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.calverex.server.ShopServer.money;
import static com.calverex.server.ShopServer.text;

/**
 * The stand-in server's answers to the goods part's paths. Its seed is stubs/server/shop-goods.json.
 *
 * Sections: "categories" [{id, name, childs [{id, name, icon}]}]: the top groups (kinds of lamp,
 * light, style, brand) whose child ids the goods carry in "attrs"; a filter or category id is such a
 * child id. "goods" [{id (its first SKU's id), title, subtitle, sn, brand, status ("0" off sale),
 * attrs [], imgs [], hot, created, sold, tag, pdb, body, params [{name, val}], video {url, img,
 * seconds, height}, specs [{label, value [{id, name}]}], skus [{id, values (the spec value ids
 * joined with "-"), spec, img, price, makerPrice, originalPrice, saleType, ext (JSON text; its
 * status and time are worked out when asked), soldCount, stock, min, max, wap}]}]. "reviews"
 * [{goods_id, nickname, avatar, rank, created_at, content, spec, images []}]. "coupons" [{id, name,
 * type (1 amount, 2 rate), discount, condition, quota, stock, start, end, goods [] (none: every
 * goods)}]; a claim goes into the person part's "user_coupons". "home" {title, sections []} and
 * "specials" [{id, title, sections []}]: the sections as the app shows them, a section's "goods"
 * ids filled in from the catalogue, a "seckill" section's "sessions" filled in from the flash sales.
 * "flash_sales" and "long_sales" [{id, title, start, end (seconds from now), goods [{id, price (the
 * sale price), apply (the amount offered), sold}]}]: the sessions of the flash sale and of the special
 * prices. A goods with "fitting" true is a fitting: not listed, bought with the goods whose
 * "fittings" [SKU ids] name it. "messages" [{id, account_id, title, content, created_at, read}].
 * "share_site" {address}.
 *
 * The cart is the section "carts" [{account_id, sku_id, goods_id, amount, selected}], shared with
 * PayRoutes; favourites are the person part's "favorites" [{user_id, goods_id, title, img, price}].
 */
public final class GoodsRoutes {
    static final int PAGE_SIZE = 10;
    static final int REVIEW_PAGE_SIZE = 12;
    /** Some of the SKUs could not go into the cart; the reply names them. */
    static final int ADD_CAR_ERROR = 402;

    /** Fields of a home section the app reads as text; a section without one gets "". */
    private static final String[] SECTION_FIELDS = {"type", "title", "url", "kinds", "col", "term", "img", "name",
            "timg", "bcolor", "bimg", "color", "tbcolor", "tbimg", "scolor", "hcolor", "dbcolor", "dcolor", "dtcolor",
            "hbcolor", "sbcolor", "htcolor", "stcolor", "tab_type", "tab_style", "tab_txt", "tab_color", "tab_bcolor",
            "bold", "size", "align", "padding", "nopadding"};

    private GoodsRoutes() {
    }

    static void register(ShopServer server) {
        server.route("api/index/main", r -> page(server, server.data.getAsJsonObject("home")));
        server.route("api/index/special", r -> {
            JsonObject special = server.find("specials", "id", r.get("id"));
            if (special == null) {
                return ShopServer.fail("专题不存在");
            }
            return page(server, special);
        });
        server.route("api/category/attributes", r -> server.list("categories"));
        server.route("api/lists/recommend", r -> recommend(server, r));
        server.route("api/lists/search", r -> list(server, r, null));
        server.route("api/lists/presell", r -> list(server, r, "3"));
        server.route("api/lists/reservation", r -> list(server, r, "4"));
        server.route("api/lists/clearStock", r -> list(server, r, "2"));
        server.route("api/goods/index", r -> details(server, r.user(), r.get("id")));
        server.route("api/goods/describe", r -> {
            JsonObject goods = goods(server, r.get("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("body", text(goods, "body"));
            result.put("detailVideo", goods.get("video"));
            result.put("attrs", goods.get("params"));
            return result;
        });
        server.route("api/goods/comment", r -> {
            List<Map<String, Object>> reviews = reviews(server, goods(server, r.get("id")));
            int page = Math.max(1, r.getInt("page", 1));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", slice(reviews, page, REVIEW_PAGE_SIZE));
            return result;
        });
        server.route("api/cart/add", r -> addToCart(server, r.user(), r.get("id"), r.get("amount")));
        server.route("api/cart/total", r -> {
            int total = 0;
            for (JsonObject row : cart(server, r.user())) {
                total += row.get("amount").getAsInt();
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", String.valueOf(total));
            return result;
        });
        server.route("api/cart/preSettlement", r -> preSettlement(server, r.user(), r.get("ids")));
        server.route("api/favorite/toggleGoods", r -> toggleFavorite(server, r.user(), r.get("id")));
        server.route("api/coupon/index", r -> {
            JsonObject user = r.user();
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (JsonElement e : server.list("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (valid(coupon)) {
                    coupons.add(coupon(coupon, claimed(server, user, coupon)));
                }
            }
            return paged(coupons, Math.max(1, r.getInt("page", 1)), PAGE_SIZE);
        });
        server.route("api/coupon/receive", r -> receiveCoupon(server, r.user(), r.get("id")));
        server.route("api/lists/fsInfo", r -> sessions(server, "flash_sales", null));
        server.route("api/lists/lsInfo", r -> sessions(server, "long_sales", r.get("ids")));
        server.route("api/lists/flashSale", r -> sessionGoods(server, "flash_sales", r));
        server.route("api/lists/longSale", r -> sessionGoods(server, "long_sales", r));
        server.route("api/message/list", r -> {
            JsonObject user = r.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : server.list("messages")) {
                if (text(user, "id").equals(text(e.getAsJsonObject(), "account_id"))) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparing((JsonObject m) -> text(m, "created_at")).reversed());
            int page = Math.max(1, r.getInt("page", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject message : slice(mine, page, PAGE_SIZE)) {
                // A message listed has been read.
                message.addProperty("read", 1);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", text(message, "title"));
                row.put("content", text(message, "content"));
                row.put("createdAt", text(message, "created_at"));
                rows.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("page", pageInfo(page, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            result.put("list", rows);
            return result;
        });
        server.route("api/share/site", r -> server.data.get("share_site"));
        server.route("api/orders/fitting", r -> fittings(server, r.user(), r.get("id"), "orders"));
        server.route("api/tradition/ordersFitting", r -> fittings(server, r.user(), r.get("id"), "tradition_orders"));
    }

    // ==================== home and special pages ====================

    /** The page's sections, each goods list filled in from the catalogue. */
    private static Map<String, Object> page(ShopServer server, JsonObject page) {
        List<Map<String, Object>> sections = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            Map<String, Object> out = new LinkedHashMap<>();
            for (String field : SECTION_FIELDS) {
                out.put(field, text(section, field));
            }
            if (section.has("lists")) {
                out.put("lists", section.get("lists"));
            }
            if (section.has("sessions")) {
                List<Map<String, Object>> lists = new ArrayList<>();
                for (JsonElement id : section.getAsJsonArray("sessions")) {
                    lists.add(session(server.find("flash_sales", "id", id.getAsString()), true));
                }
                out.put("lists", lists);
            }
            if (section.has("goods")) {
                List<Map<String, Object>> lists = new ArrayList<>();
                for (JsonElement id : section.getAsJsonArray("goods")) {
                    JsonObject goods = server.find("goods", "id", id.getAsString());
                    if (goods != null && listed(goods)) {
                        lists.add(row(goods));
                    }
                }
                out.put("lists", lists);
            }
            sections.add(out);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("title", text(page, "title"));
        result.put("list", sections);
        return result;
    }

    /**
     * With a page: one page of an endless feed that goes round the catalogue, hottest first.
     * Without: the goods recommended beside a goods item.
     */
    private static Map<String, Object> recommend(ShopServer server, ShopServer.Request r) {
        List<JsonObject> goods = onSale(server);
        goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("hot").getAsInt()).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        int page = r.getInt("page", 0);
        if (page < 1) {
            for (int i = 0; i < Math.min(6, goods.size()); i++) {
                rows.add(row(goods.get(i)));
            }
            return paged(rows, 1, PAGE_SIZE);
        }
        for (int i = 0; i < PAGE_SIZE && !goods.isEmpty(); i++) {
            rows.add(row(goods.get(((page - 1) * PAGE_SIZE + i) % goods.size())));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageInfo(page, page + 1));
        result.put("list", rows);
        return result;
    }

    // ==================== lists: search and the sale zones ====================

    /**
     * Goods on sale matching the keyword, the chosen category and filter ids (one of the chosen ids
     * of each group they come from), the coupon and the sale type, sorted and paged.
     */
    private static Map<String, Object> list(ShopServer server, ShopServer.Request r, String saleType) {
        String keyword = r.get("kw").trim();
        Map<String, Set<String>> chosen = chosenIds(server, r.get("bid") + "," + r.get("cid") + "," + r.get("attrs"));
        JsonObject coupon = r.get("coupon").isEmpty() ? null : server.find("coupons", "id", r.get("coupon"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : onSale(server)) {
            if (saleType != null && !saleType.equals(text(firstSku(goods), "saleType"))) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(server, goods, keyword)) {
                continue;
            }
            if (coupon != null && !appliesTo(coupon, goods)) {
                continue;
            }
            if (hasAll(goods, chosen)) {
                found.add(goods);
            }
        }
        String by = r.get("by").isEmpty() ? "hot" : r.get("by");
        Comparator<JsonObject> order;
        if ("price".equals(by)) {
            order = Comparator.comparing((JsonObject g) -> new BigDecimal(text(firstSku(g), "price")));
            if ("desc".equals(r.get("sort"))) {
                order = order.reversed();
            }
        } else {
            String field = "time".equals(by) ? "created" : "sale".equals(by) ? "sold" : "hot";
            order = Comparator.comparingInt((JsonObject g) -> g.get(field).getAsInt()).reversed();
        }
        found.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject goods : found) {
            rows.add(row(goods));
        }
        return paged(rows, Math.max(1, r.getInt("page", 1)), PAGE_SIZE);
    }

    private static boolean matches(ShopServer server, JsonObject goods, String keyword) {
        if (text(goods, "title").contains(keyword) || text(goods, "subtitle").contains(keyword)
                || text(goods, "brand").contains(keyword) || text(goods, "sn").contains(keyword)) {
            return true;
        }
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            JsonObject child = child(server, attr.getAsString());
            if (child != null && text(child, "name").contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The known child ids among the given ones, by the id of their group; unknown ids ("0") drop. */
    private static Map<String, Set<String>> chosenIds(ShopServer server, String ids) {
        Map<String, Set<String>> chosen = new HashMap<>();
        for (String id : ids.split(",")) {
            id = id.trim();
            for (JsonElement e : server.list("categories")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childs")) {
                    if (id.equals(text(c.getAsJsonObject(), "id"))) {
                        chosen.computeIfAbsent(text(e.getAsJsonObject(), "id"), k -> new HashSet<>()).add(id);
                    }
                }
            }
        }
        return chosen;
    }

    private static boolean hasAll(JsonObject goods, Map<String, Set<String>> chosen) {
        Set<String> attrs = new HashSet<>();
        for (JsonElement attr : goods.getAsJsonArray("attrs")) {
            attrs.add(attr.getAsString());
        }
        for (Set<String> group : chosen.values()) {
            if (java.util.Collections.disjoint(group, attrs)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject child(ShopServer server, String id) {
        for (JsonElement e : server.list("categories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("childs")) {
                if (id.equals(text(c.getAsJsonObject(), "id"))) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A goods item as the lists show it, by its first SKU. */
    static Map<String, Object> row(JsonObject goods) {
        JsonObject sku = firstSku(goods);
        int stock = 0;
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            stock += s.getAsJsonObject().get("stock").getAsInt();
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(goods, "id"));
        row.put("img", goods.getAsJsonArray("imgs").get(0).getAsString());
        row.put("title", text(goods, "title"));
        row.put("subtitle", text(goods, "subtitle"));
        row.put("sn", text(goods, "sn"));
        row.put("price", text(sku, "price"));
        row.put("makerPrice", text(sku, "makerPrice"));
        row.put("saleType", text(sku, "saleType"));
        row.put("ext", ext(sku));
        row.put("soldCount", text(goods, "sold"));
        row.put("stockCount", String.valueOf(stock));
        row.put("skuCount", String.valueOf(goods.getAsJsonArray("skus").size()));
        row.put("tag", text(goods, "tag"));
        row.put("type", "goods");
        row.put("pdb", text(goods, "pdb"));
        row.put("url", text(goods, "id"));
        row.put("kinds", "default");
        return row;
    }

    // ==================== a goods item ====================

    private static Map<String, Object> details(ShopServer server, JsonObject user, String skuId) {
        JsonObject goods = goods(server, skuId);
        PersonRoutes.recordFootprint(server, user, text(goods, "id"), text(goods, "title"),
                goods.getAsJsonArray("imgs").get(0).getAsString(), text(firstSku(goods), "price"));
        Map<String, Object> map = new LinkedHashMap<>();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            Map<String, Object> s = new LinkedHashMap<>();
            for (String field : new String[]{"id", "img", "price", "makerPrice", "originalPrice", "saleType", "soldCount", "spec", "wap"}) {
                s.put(field, text(sku, field));
            }
            s.put("ext", ext(sku));
            s.put("stock", sku.get("stock").getAsInt());
            s.put("min", sku.get("min").getAsInt());
            s.put("max", sku.get("max").getAsInt());
            s.put("number", 0);
            s.put("pdb", text(goods, "pdb"));
            map.put(text(sku, "values"), s);
        }
        Map<String, Object> skus = new LinkedHashMap<>();
        skus.put("map", map);
        skus.put("spec", goods.get("specs"));
        List<Map<String, Object>> comment = new ArrayList<>();
        List<Map<String, Object>> reviews = reviews(server, goods);
        if (!reviews.isEmpty()) {
            comment.add(reviews.get(0));
        }
        List<Map<String, Object>> receive = new ArrayList<>();
        List<Map<String, Object>> use = new ArrayList<>();
        for (JsonElement e : server.list("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (valid(coupon) && appliesTo(coupon, goods)) {
                boolean claimed = claimed(server, user, coupon);
                (claimed ? use : receive).add(coupon(coupon, claimed));
            }
        }
        Map<String, Object> coupons = new LinkedHashMap<>();
        coupons.put("receive", receive);
        coupons.put("use", use);
        int cartTotal = 0;
        for (JsonObject row : cart(server, user)) {
            cartTotal += row.get("amount").getAsInt();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", skuId);
        result.put("title", text(goods, "title"));
        result.put("imgs", goods.get("imgs"));
        result.put("mainVideo", goods.get("video"));
        result.put("skus", ShopServer.gson.toJson(skus));
        result.put("comment", comment);
        result.put("coupon", coupons);
        result.put("cartTotal", cartTotal);
        result.put("fav", favorite(server, user, goods) != null);
        result.put("pdb", text(goods, "pdb"));
        return result;
    }

    /** The reviews of a goods item, newest first, the first carrying their total. */
    private static List<Map<String, Object>> reviews(ShopServer server, JsonObject goods) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list("reviews")) {
            if (text(goods, "id").equals(text(e.getAsJsonObject(), "goods_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "created_at")).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject review : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", String.valueOf(found.size()));
            m.put("avatar", text(review, "avatar"));
            m.put("nickname", text(review, "nickname"));
            m.put("rank", review.get("rank").getAsInt());
            m.put("createdAt", text(review, "created_at"));
            m.put("content", text(review, "content"));
            m.put("spec", text(review, "spec"));
            m.put("images", review.get("images"));
            out.add(m);
        }
        return out;
    }

    // ==================== cart, favourites ====================

    /**
     * Adds each SKU of the comma list with the amount at the same place. A SKU whose cart amount
     * would pass its stock is left out; then the reply is 402 with the ids left out.
     */
    private static Object addToCart(ShopServer server, JsonObject user, String ids, String amounts) {
        String[] idList = ids.split(",");
        String[] amountList = amounts.split(",");
        List<String> added = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < idList.length; i++) {
            String skuId = idList[i].trim();
            int amount;
            try {
                amount = Integer.parseInt(i < amountList.length ? amountList[i].trim() : "");
            } catch (NumberFormatException e) {
                throw new ShopServer.Reply(ShopServer.PARAM_ERROR, "数量不正确", null);
            }
            JsonObject goods = goodsOfSku(server, skuId);
            if (goods == null || !onSale(goods)) {
                throw ShopServer.fail("商品不存在");
            }
            JsonObject sku = sku(goods, skuId);
            JsonObject row = cartRow(server, user, skuId);
            int had = row == null ? 0 : row.get("amount").getAsInt();
            if (amount < 1 || had + amount > sku.get("stock").getAsInt()) {
                failed.add(skuId);
                continue;
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("account_id", text(user, "id"));
                row.addProperty("sku_id", skuId);
                row.addProperty("goods_id", text(goods, "id"));
                row.addProperty("selected", 1);
                server.list("carts").add(row);
            }
            row.addProperty("amount", had + amount);
            added.add(skuId);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        if (!failed.isEmpty()) {
            result.put("id", String.join(",", failed));
            return new ShopServer.Reply(ADD_CAR_ERROR, "部分商品库存不足", result);
        }
        result.put("id", String.join(",", added));
        return new ShopServer.Reply(ShopServer.SUCCESS, "添加成功", result);
    }

    /** The settlement of cart lines bought at once, as the confirm order screen reads it. */
    private static Map<String, Object> preSettlement(ShopServer server, JsonObject user, String ids) {
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : ids.split(",")) {
            JsonObject row = cartRow(server, user, id.trim());
            if (row == null) {
                throw ShopServer.fail("购物车中没有该商品");
            }
            rows.add(row);
            total = total.add(new BigDecimal(text(sku(goodsOfSku(server, id.trim()), id.trim()), "price"))
                    .multiply(BigDecimal.valueOf(row.get("amount").getAsInt())));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("use", PayRoutes.byBrand(server, rows));
        list.put("invalid", new ArrayList<>());
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (JsonObject coupon : PersonRoutes.mine(server, "user_coupons", user)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("state", PayRoutes.couponUsable(coupon, total) ? 1 : 0);
            c.put("fee", text(coupon, "discount"));
            c.put("code", text(coupon, "id"));
            coupons.add(c);
        }
        Map<String, Object> subsidy = new LinkedHashMap<>();
        subsidy.put("fee", money(PayRoutes.subsidyLeft(server, user)));
        subsidy.put("rate", text(PayRoutes.config(server), "subsidy_rate"));
        Map<String, Object> settle = new LinkedHashMap<>();
        settle.put("list", list);
        settle.put("address", PayRoutes.addresses(server, user));
        settle.put("coupon", coupons);
        settle.put("install", PayRoutes.config(server).get("install"));
        settle.put("subsidy", subsidy);
        settle.put("ship", PayRoutes.ships(server, user));
        settle.put("goodsTotalFee", money(total));
        settle.put("generalDiscount", "0.00");
        return settle;
    }

    /** Favourite or unfavourite the goods of the SKU; the state tells which it is now. */
    private static Object toggleFavorite(ShopServer server, JsonObject user, String id) {
        JsonObject goods = goods(server, id);
        JsonObject favorite = favorite(server, user, goods);
        Map<String, Object> state = new LinkedHashMap<>();
        if (favorite != null) {
            server.list("favorites").remove(favorite);
            state.put("state", 0);
            return new ShopServer.Reply(ShopServer.SUCCESS, "已取消收藏", state);
        }
        favorite = new JsonObject();
        favorite.addProperty("user_id", text(user, "id"));
        favorite.addProperty("goods_id", text(goods, "id"));
        favorite.addProperty("title", text(goods, "title"));
        favorite.addProperty("img", goods.getAsJsonArray("imgs").get(0).getAsString());
        favorite.addProperty("price", text(firstSku(goods), "price"));
        server.list("favorites").add(favorite);
        state.put("state", 1);
        return new ShopServer.Reply(ShopServer.SUCCESS, "收藏成功", state);
    }

    private static JsonObject favorite(ShopServer server, JsonObject user, JsonObject goods) {
        for (JsonElement e : server.list("favorites")) {
            JsonObject favorite = e.getAsJsonObject();
            if (text(user, "id").equals(text(favorite, "user_id")) && text(goods, "id").equals(text(favorite, "goods_id"))) {
                return favorite;
            }
        }
        return null;
    }

    /** The account's cart as "sku x amount" lines, for a test to read what the app put there. */
    public static String cartOf(ShopServer server, String accountId) {
        StringBuilder out = new StringBuilder();
        synchronized (server) {
            for (JsonElement e : server.list("carts")) {
                JsonObject row = e.getAsJsonObject();
                if (accountId.equals(text(row, "account_id"))) {
                    out.append(text(row, "sku_id")).append(" x ").append(row.get("amount").getAsInt()).append('\n');
                }
            }
        }
        return out.toString();
    }

    static List<JsonObject> cart(ShopServer server, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("carts")) {
            if (text(user, "id").equals(text(e.getAsJsonObject(), "account_id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject cartRow(ShopServer server, JsonObject user, String skuId) {
        for (JsonObject row : cart(server, user)) {
            if (skuId.equals(text(row, "sku_id"))) {
                return row;
            }
        }
        return null;
    }

    // ==================== coupons ====================

    private static Object receiveCoupon(ShopServer server, JsonObject user, String id) {
        JsonObject coupon = server.find("coupons", "id", id);
        if (coupon == null || !valid(coupon)) {
            return ShopServer.fail("优惠券不存在");
        }
        if (claimed(server, user, coupon)) {
            return ShopServer.fail("您已领取过该优惠券");
        }
        int stock = coupon.get("stock").getAsInt();
        if (stock <= 0) {
            return ShopServer.fail("优惠券已被抢光");
        }
        coupon.addProperty("stock", stock - 1);
        JsonObject mine = new JsonObject();
        mine.addProperty("id", server.newId());
        mine.addProperty("user_id", text(user, "id"));
        mine.addProperty("coupon_id", text(coupon, "id"));
        for (String field : new String[]{"name", "discount", "condition", "start", "end"}) {
            mine.addProperty(field, text(coupon, field));
        }
        mine.addProperty("type", coupon.get("type").getAsInt());
        mine.addProperty("used", 0);
        server.list("user_coupons").add(mine);
        return new ShopServer.Reply(ShopServer.SUCCESS, "领取成功", "领取成功");
    }

    private static Map<String, Object> coupon(JsonObject coupon, boolean claimed) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", coupon.get("id").getAsInt());
        c.put("name", text(coupon, "name"));
        c.put("type", coupon.get("type").getAsInt());
        c.put("discount", text(coupon, "discount"));
        c.put("condition", text(coupon, "condition"));
        c.put("indateData", text(coupon, "start") + "至" + text(coupon, "end"));
        c.put("quotaAmount", coupon.get("quota").getAsInt());
        c.put("stock", coupon.get("stock").getAsInt());
        c.put("selected", claimed);
        return c;
    }

    private static boolean claimed(ShopServer server, JsonObject user, JsonObject coupon) {
        for (JsonObject mine : PersonRoutes.mine(server, "user_coupons", user)) {
            if (text(coupon, "id").equals(text(mine, "coupon_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean valid(JsonObject coupon) {
        return text(coupon, "end").compareTo(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())) >= 0;
    }

    private static boolean appliesTo(JsonObject coupon, JsonObject goods) {
        JsonArray ids = coupon.getAsJsonArray("goods");
        return ids == null || ids.size() == 0 || ids.contains(goods.get("id"));
    }

    // ==================== flash sales and special prices ====================

    /** The sessions (all, or those of the ids), soonest first, with the server time in seconds. */
    private static Map<String, Object> sessions(ShopServer server, String section, String ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.list(section)) {
            if (ids == null || java.util.Arrays.asList(ids.split(",")).contains(text(e.getAsJsonObject(), "id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("start").getAsLong()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject session : found) {
            list.add(session(session, false));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("time", String.valueOf(now()));
        result.put("list", list);
        return result;
    }

    /** A session as its title strip shows it; for the home page also with its goods. */
    private static Map<String, Object> session(JsonObject session, boolean withGoods) {
        long now = now();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", text(session, "id"));
        out.put("title", text(session, "title"));
        out.put("startAt", String.valueOf(now + session.get("start").getAsLong()));
        out.put("endAt", String.valueOf(now + session.get("end").getAsLong()));
        if (withGoods) {
            out.put("venue", text(session, "id"));
            out.put("time", String.valueOf(now));
            List<Map<String, Object>> dlist = new ArrayList<>();
            for (JsonElement e : session.getAsJsonArray("goods")) {
                dlist.add(sessionRow(session, e.getAsJsonObject(), null));
            }
            out.put("dlist", dlist);
        }
        return out;
    }

    /** A page of a session's goods, each at its sale price, with the amount offered and sold. */
    private static Object sessionGoods(ShopServer server, String section, ShopServer.Request r) {
        JsonObject session = server.find(section, "id", r.get("id"));
        if (session == null) {
            return ShopServer.fail("活动不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement e : session.getAsJsonArray("goods")) {
            JsonObject goods = server.find("goods", "id", text(e.getAsJsonObject(), "id"));
            if (goods != null && listed(goods)) {
                rows.add(sessionRow(session, e.getAsJsonObject(), goods));
            }
        }
        return paged(rows, Math.max(1, r.getInt("page", 1)), PAGE_SIZE);
    }

    private static Map<String, Object> sessionRow(JsonObject session, JsonObject offer, JsonObject goods) {
        long now = now();
        long start = now + session.get("start").getAsLong();
        long end = now + session.get("end").getAsLong();
        JsonObject ext = new JsonObject();
        ext.addProperty("status", now < start ? "0" : now < end ? "1" : "2");
        ext.addProperty("price", text(offer, "price"));
        ext.addProperty("startAt", String.valueOf(start));
        ext.addProperty("endAt", String.valueOf(end));
        ext.addProperty("time", String.valueOf(now));
        Map<String, Object> row = goods == null ? new LinkedHashMap<>() : row(goods);
        if (goods == null) {
            row.put("img", "http://127.0.0.1:1/img/goods-" + text(offer, "id") + "-1.png");
            row.put("price", text(offer, "price"));
        }
        row.put("saleType", "5");
        row.put("ext", ext.toString());
        row.put("applyAmount", text(offer, "apply"));
        row.put("saleAmount", text(offer, "sold"));
        return row;
    }

    // ==================== fittings ====================

    /**
     * The goods of one of the account's orders (or purchase orders) that have fittings, each with
     * its fittings.
     */
    private static Map<String, Object> fittings(ShopServer server, JsonObject user, String orderId, String section) {
        JsonObject order = server.find(section, "id", orderId);
        if (order == null || !text(user, "id").equals(text(order, "user_id"))) {
            throw ShopServer.fail("订单不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = server.find("goods", "id", text(item, "goods_id"));
            if (goods == null || !goods.has("fittings") || !seen.add(text(goods, "id"))) {
                continue;
            }
            List<Map<String, Object>> parts = new ArrayList<>();
            for (JsonElement id : goods.getAsJsonArray("fittings")) {
                JsonObject partGoods = goodsOfSku(server, id.getAsString());
                JsonObject sku = sku(partGoods, id.getAsString());
                Map<String, Object> part = new LinkedHashMap<>();
                part.put("id", text(sku, "id"));
                part.put("img", text(sku, "img"));
                part.put("title", text(partGoods, "title"));
                part.put("spec", text(sku, "spec"));
                part.put("price", text(sku, "price"));
                part.put("min", sku.get("min").getAsInt());
                part.put("max", sku.get("max").getAsInt());
                part.put("stock", sku.get("stock").getAsInt());
                part.put("stockCount", sku.get("stock").getAsInt());
                parts.add(part);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(goods, "id"));
            row.put("img", goods.getAsJsonArray("imgs").get(0).getAsString());
            row.put("title", text(goods, "title"));
            row.put("spec", text(item, "spec"));
            row.put("sn", text(goods, "sn"));
            row.put("price", text(item, "price"));
            row.put("fitting", parts);
            list.add(row);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", list);
        return result;
    }

    // ==================== the catalogue ====================

    /** The goods on sale that the lists show: all but the fittings. */
    private static List<JsonObject> onSale(ShopServer server) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : server.list("goods")) {
            if (listed(e.getAsJsonObject())) {
                goods.add(e.getAsJsonObject());
            }
        }
        return goods;
    }

    private static boolean onSale(JsonObject goods) {
        return !"0".equals(text(goods, "status"));
    }

    private static boolean listed(JsonObject goods) {
        return onSale(goods) && !(goods.has("fitting") && goods.get("fitting").getAsBoolean());
    }

    /** The goods of a SKU id (a goods id is its first SKU's id); an unknown one ends the request. */
    private static JsonObject goods(ShopServer server, String skuId) {
        JsonObject goods = goodsOfSku(server, skuId);
        if (goods == null || !onSale(goods)) {
            throw ShopServer.fail("商品不存在");
        }
        return goods;
    }

    static JsonObject goodsOfSku(ShopServer server, String skuId) {
        for (JsonElement e : server.list("goods")) {
            if (sku(e.getAsJsonObject(), skuId) != null) {
                return e.getAsJsonObject();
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

    private static JsonObject firstSku(JsonObject goods) {
        return goods.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    /**
     * The SKU's sale terms with the server time (seconds) and the status that time gives: "0"
     * before a presale or flash sale starts, "1" while it runs, "2" after it ends.
     */
    static String ext(JsonObject sku) {
        JsonObject ext = JsonParser.parseString(text(sku, "ext")).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        String start = "3".equals(text(sku, "saleType")) ? "presellStartAt" : "startAt";
        String end = "3".equals(text(sku, "saleType")) ? "presellStopAt" : "endAt";
        if (ext.has(start) && ext.has(end)) {
            long from = ext.get(start).getAsLong();
            long to = ext.get(end).getAsLong();
            ext.addProperty("status", now < from ? "0" : now < to ? "1" : "2");
        }
        if (text(sku, "saleType").matches("[356]")) {
            ext.addProperty("time", String.valueOf(now));
        }
        return ext.toString();
    }

    // ==================== small helpers ====================

    static Map<String, Object> paged(List<?> rows, int page, int size) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageInfo(page, (rows.size() + size - 1) / size));
        result.put("list", slice(rows, page, size));
        return result;
    }

    private static <T> List<T> slice(List<T> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Map<String, Object> pageInfo(int page, int lastPage) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("currentPage", page);
        info.put("lastPage", lastPage);
        return info;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
