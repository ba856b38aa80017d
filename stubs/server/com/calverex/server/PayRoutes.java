/*
 * Serves the cart, settlement, ordering, payment and wholesale requests from the server's
 * in-memory JSON sections, always filtered to the requesting account. The order routes check every
 * line first and only then use up the coupon, the subsidy and the cart or purchase-list rows,
 * store the order and create a trade whose id they return. The payment routes first find that
 * unpaid trade, or build one from seeded orders that share a trade_id, and then charge it. paid()
 * marks the trade and moves each of its orders to the next status, and a paid purchase order also
 * adds its goods to the buyer's warehouse. The public helpers lock on the server, and a WeChat or
 * Alipay trade becomes paid only through payByGateway.
 */
package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.calverex.server.ShopServer.money;
import static com.calverex.server.ShopServer.text;

/**
 * The stand-in server's answers to the pay part's paths: the cart, its settlement and the orders
 * made from it, the payment of a trade, and the wholesale side (warehouse, catalogue, purchase
 * list and purchase orders). Its seed is stubs/server/shop-pay.json.
 *
 * Sections: "carts" [{account_id, sku_id, goods_id, amount, selected}] (the goods part's routes add
 * to it too); "trades" [{id, user_id, kind (order, deposit, balance or tradition), order_ids [],
 * total_fee, paid, payment_type}]; orders go into "orders" as OrderRoutes describes them. The goods and their
 * SKUs are read from the goods part's "goods" section; addresses, logistics companies and coupons
 * from the person part's sections. "pay_config" holds the install terms, the subsidy
 * rate and the express companies; "subsidies" [{user_id, fee}] the subsidy left to each account.
 * The pay password is the account's "pay_password" ("" or missing: none set).
 * Wholesale: "tradition_categories" [{id, pid, name}], "tradition_goods" (the catalogue, one entry
 * a SKU: {id, product, spec, spec_id, sn, price, unit, min, max, stock, category, wap, ...}),
 * "tradition_carts" [{user_id, goods_id, amount}] (the purchase list), "tradition_orders" (purchase
 * orders, as OrderRoutes describes them), "warehouse" [{user_id, goods_id, stock, sold, in_at}] and
 * "stock_warnings" [{user_id, warning}].
 *
 * WeChat and Alipay are billing services: their stand-ins never pay. Only a test's own call to
 * payByGateway marks such a trade paid, as the service's notice would.
 */
public final class PayRoutes {
    private PayRoutes() {
    }

    static void register(ShopServer server) {
        registerCart(server);
        registerOrders(server);
        registerPayment(server);
        registerWholesale(server);
    }

    // ==================== the wholesale side ====================

    private static void registerWholesale(ShopServer server) {
        server.route("api/category/list", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", categoryTree(server, "0"));
            return result;
        });
        server.route("api/tradition/goodsList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : server.list("tradition_goods")) {
                JsonObject goods = e.getAsJsonObject();
                if ((r.get("id").isEmpty() || sameProduct(server, r.get("id"), goods))
                        && (r.get("category").isEmpty() || inCategory(server, goods, r.get("category")))
                        && (text(goods, "title") + text(goods, "sn")).contains(r.get("kw"))) {
                    found.add(goods);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject goods : found) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "img", "title", "spec", "sn", "price", "unit"}) {
                    row.put(key, text(goods, key));
                }
                row.put("min", number(goods, "min").intValue());
                row.put("stock", text(goods, "stock"));
                rows.add(row);
            }
            return PersonRoutes.page(rows, r.getInt("page", 1));
        });
        server.route("api/tradition/goodsDetail", r -> {
            JsonObject goods = server.find("tradition_goods", "id", r.get("id"));
            if (goods == null) {
                return ShopServer.fail("商品不存在");
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", text(goods, "id"));
            detail.put("title", text(goods, "title"));
            List<String> imgs = new ArrayList<>();
            imgs.add(text(goods, "img"));
            detail.put("imgs", imgs);
            detail.put("attrs", goods.has("attrs") ? goods.get("attrs") : new JsonArray());
            detail.put("body", text(goods, "body"));
            detail.put("pdb", text(goods, "pdb"));
            // Every SKU of the product, keyed by its spec value, and the one spec row they make.
            JsonObject map = new JsonObject();
            JsonArray values = new JsonArray();
            for (JsonElement e : server.list("tradition_goods")) {
                JsonObject sku = e.getAsJsonObject();
                if (text(sku, "product").equals(text(goods, "product"))) {
                    JsonObject s = new JsonObject();
                    s.addProperty("id", text(sku, "id"));
                    s.addProperty("ext", "{\"status\":\"1\"}");
                    s.addProperty("min", number(sku, "min").intValue());
                    s.addProperty("max", number(sku, "max").intValue());
                    s.addProperty("stock", number(sku, "stock").intValue());
                    s.addProperty("number", 0);
                    s.addProperty("saleType", "1");
                    s.addProperty("price", text(sku, "price"));
                    s.addProperty("spec", text(sku, "spec"));
                    s.addProperty("img", text(sku, "img"));
                    s.addProperty("wap", text(sku, "wap"));
                    map.add(text(sku, "spec_id"), s);
                    JsonObject value = new JsonObject();
                    value.addProperty("id", text(sku, "spec_id"));
                    value.addProperty("name", text(sku, "spec"));
                    values.add(value);
                }
            }
            JsonObject spec = new JsonObject();
            spec.addProperty("label", "规格");
            spec.add("value", values);
            JsonArray specs = new JsonArray();
            specs.add(spec);
            JsonObject skus = new JsonObject();
            skus.add("map", map);
            skus.add("spec", specs);
            detail.put("skus", skus.toString());
            return detail;
        });
        server.route("api/tradition/cartStore", r -> {
            JsonObject user = r.user();
            JsonArray batch;
            try {
                batch = JsonParser.parseString(r.get("batch")).getAsJsonArray();
            } catch (RuntimeException e) {
                return ShopServer.fail("参数错误");
            }
            for (JsonElement e : batch) {
                JsonObject item = e.getAsJsonObject();
                JsonObject goods = server.find("tradition_goods", "id", text(item, "id"));
                int amount = number(item, "amount").intValue();
                if (goods == null) {
                    return ShopServer.fail("商品不存在");
                }
                if (amount < Math.max(1, number(goods, "min").intValue())) {
                    return ShopServer.fail("不能少于起订量" + number(goods, "min").intValue() + text(goods, "unit"));
                }
                if (number(goods, "max").intValue() > 0 && amount > number(goods, "max").intValue()) {
                    return ShopServer.fail("超出限订数量");
                }
            }
            for (JsonElement e : batch) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = purchaseRow(server, user, text(item, "id"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("user_id", text(user, "id"));
                    row.addProperty("goods_id", text(item, "id"));
                    server.list("tradition_carts").add(row);
                }
                row.addProperty("amount", number(item, "amount").intValue());
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "已加入进货单", "");
        });
        server.route("api/tradition/cartTotal", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("total", PersonRoutes.mine(server, "tradition_carts", r.user()).size());
            return result;
        });
        server.route("api/tradition/cartList", r -> {
            List<Map<String, Object>> group = new ArrayList<>();
            for (JsonObject row : PersonRoutes.mine(server, "tradition_carts", r.user())) {
                group.add(purchaseLine(server, row));
            }
            List<List<Map<String, Object>>> use = new ArrayList<>();
            if (!group.isEmpty()) {
                use.add(group);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("use", use);
            return result;
        });
        server.route("api/tradition/cartDelete", r -> {
            JsonObject user = r.user();
            for (String id : ids(r.get("ids"))) {
                server.list("tradition_carts").remove(ownPurchaseRow(server, user, id));
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
        server.route("api/tradition/cartSettlement", r -> {
            JsonObject user = r.user();
            List<Map<String, Object>> usable = new ArrayList<>();
            List<Map<String, Object>> invalid = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (String id : ids(r.get("ids"))) {
                JsonObject row = ownPurchaseRow(server, user, id);
                JsonObject goods = server.find("tradition_goods", "id", id);
                if (goods == null || "0".equals(text(goods, "status"))) {
                    invalid.add(purchaseLine(server, row));
                } else {
                    usable.add(purchaseLine(server, row));
                    total = total.add(number(goods, "price").multiply(BigDecimal.valueOf(row.get("amount").getAsInt())));
                }
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("use", usable.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(usable));
            list.put("invalid", invalid.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(invalid));
            Map<String, Object> settle = new LinkedHashMap<>();
            settle.put("list", list);
            settle.put("address", addresses(server, user));
            List<Map<String, Object>> ships = new ArrayList<>();
            for (Map<String, Object> ship : ships(server, user)) {
                Map<String, Object> s = new LinkedHashMap<>(ship);
                s.put("price", "0.00");
                ships.add(s);
            }
            settle.put("ship", ships);
            settle.put("install", config(server).get("install"));
            Map<String, Object> subsidy = new LinkedHashMap<>();
            subsidy.put("fee", money(subsidyLeft(server, user)));
            subsidy.put("rate", text(config(server), "subsidy_rate"));
            settle.put("subsidy", subsidy);
            settle.put("goodsTotalFee", money(total));
            return settle;
        });
        server.route("api/tradition/cartOrders", r -> {
            JsonObject user = r.user();
            JsonObject address = address(server, user, r.get("addr"));
            JsonArray items = new JsonArray();
            BigDecimal installed = BigDecimal.ZERO;
            int installCount = 0;
            List<String> installIds = ids(r.get("install"));
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids(r.get("ids"))) {
                JsonObject row = ownPurchaseRow(server, user, id);
                JsonObject goods = server.find("tradition_goods", "id", id);
                if (goods == null || "0".equals(text(goods, "status"))) {
                    return ShopServer.fail("商品已下架");
                }
                BigDecimal line = number(goods, "price").multiply(BigDecimal.valueOf(row.get("amount").getAsInt()));
                if (installIds.contains(id)) {
                    installed = installed.add(line);
                    installCount++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", server.newId());
                item.addProperty("goods_id", id);
                for (String key : new String[]{"title", "img", "price", "spec", "sn", "unit"}) {
                    item.addProperty(key, text(goods, key));
                }
                item.addProperty("amount", row.get("amount").getAsInt());
                item.addProperty("sale_type", "1");
                items.add(item);
                rows.add(row);
            }
            if (rows.isEmpty()) {
                return ShopServer.fail("请选择商品");
            }
            JsonObject order = newOrder(server, user, address, items);
            order.addProperty("type", "tradition");
            order.addProperty("status", "100");
            order.addProperty("postscript", r.get("postscript"));
            order.addProperty("freight_fee", "0.00");
            order.addProperty("promotion_fee", "0.00");
            BigDecimal install = installFee(server, installCount, installed);
            order.addProperty("install_fee", money(install));
            BigDecimal subsidy = "1".equals(r.get("subsidy"))
                    ? subsidy(server, user, OrderRoutes.goodsTotal(order).add(install)) : BigDecimal.ZERO;
            order.addProperty("subsidy_fee", money(subsidy));
            useSubsidy(server, user, subsidy);
            for (JsonObject row : rows) {
                server.list("tradition_carts").remove(row);
            }
            server.list("tradition_orders").add(order);
            JsonObject trade = newTrade(server, user, "tradition", order, OrderRoutes.tradeTotal(order));
            return new ShopServer.Reply(ShopServer.SUCCESS, "下单成功", tradeId(trade));
        });
        server.route("api/tradition/warehouseList", r -> {
            JsonObject user = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject stock : PersonRoutes.mine(server, "warehouse", user)) {
                JsonObject goods = server.find("tradition_goods", "id", text(stock, "goods_id"));
                if (goods == null || !(text(goods, "title") + text(goods, "sn")).contains(r.get("kw"))
                        || !(r.get("category").isEmpty() || inCategory(server, goods, r.get("category")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(goods, "id"));
                row.put("title", text(goods, "title"));
                row.put("unit", text(goods, "unit"));
                row.put("price", text(goods, "price"));
                row.put("stock", number(stock, "stock").intValue());
                row.put("sn", text(goods, "sn"));
                row.put("soldCount", number(stock, "sold").intValue());
                row.put("time", text(stock, "in_at"));
                rows.add(row);
            }
            String by = "sale".equals(r.get("by")) ? "soldCount" : "time".equals(r.get("by")) ? "time" : "stock";
            java.util.Comparator<Map<String, Object>> order = (a, b) -> String.valueOf(a.get(by)).matches("\\d+")
                    ? Integer.compare((Integer) a.get(by), (Integer) b.get(by)) : String.valueOf(a.get(by)).compareTo(String.valueOf(b.get(by)));
            rows.sort("desc".equals(r.get("sort")) ? order.reversed() : order);
            // With a warning threshold, the goods at or below it come first.
            int warning = r.getInt("warning", 0);
            if (warning > 0) {
                rows.sort(java.util.Comparator.comparing(row -> (Integer) row.get("stock") > warning));
            }
            for (Map<String, Object> row : rows) {
                row.remove("time");
            }
            return PersonRoutes.page(rows, r.getInt("page", 1));
        });
        server.route("api/user/getWarning", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("warning", warning(server, r.user()));
            return result;
        });
        server.route("api/user/saveWarning", r -> {
            JsonObject user = r.user();
            if (!r.get("warning").matches("\\d+")) {
                return ShopServer.fail("请输入正确的预警值");
            }
            List<JsonObject> mine = PersonRoutes.mine(server, "stock_warnings", user);
            JsonObject entry = mine.isEmpty() ? new JsonObject() : mine.get(0);
            if (mine.isEmpty()) {
                entry.addProperty("user_id", text(user, "id"));
                server.list("stock_warnings").add(entry);
            }
            entry.addProperty("warning", String.valueOf(Integer.parseInt(r.get("warning"))));
            return new ShopServer.Reply(ShopServer.SUCCESS, "保存成功", "");
        });
    }

    static String warning(ShopServer server, JsonObject user) {
        List<JsonObject> mine = PersonRoutes.mine(server, "stock_warnings", user);
        return mine.isEmpty() ? "0" : text(mine.get(0), "warning");
    }

    /** The category tree under the parent, as the filter shows it. */
    static List<Map<String, Object>> categoryTree(ShopServer server, String pid) {
        List<Map<String, Object>> tree = new ArrayList<>();
        for (JsonElement e : server.list("tradition_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (pid.equals(text(category, "pid"))) {
                Map<String, Object> node = new LinkedHashMap<>();
                node.put("id", number(category, "id").intValue());
                node.put("pid", number(category, "pid").intValue());
                node.put("name", text(category, "name"));
                node.put("childs", categoryTree(server, text(category, "id")));
                tree.add(node);
            }
        }
        return tree;
    }

    /** Whether the goods is in the category or one below it. */
    static boolean inCategory(ShopServer server, JsonObject goods, String categoryId) {
        for (String id = text(goods, "category"); !id.isEmpty() && !"0".equals(id); ) {
            if (id.equals(categoryId)) {
                return true;
            }
            JsonObject category = server.find("tradition_categories", "id", id);
            id = category == null ? "" : text(category, "pid");
        }
        return false;
    }

    static boolean sameProduct(ShopServer server, String id, JsonObject goods) {
        JsonObject asked = server.find("tradition_goods", "id", id);
        return asked != null && text(asked, "product").equals(text(goods, "product"));
    }

    static JsonObject purchaseRow(ShopServer server, JsonObject user, String goodsId) {
        for (JsonObject row : PersonRoutes.mine(server, "tradition_carts", user)) {
            if (goodsId.equals(text(row, "goods_id"))) {
                return row;
            }
        }
        return null;
    }

    static JsonObject ownPurchaseRow(ShopServer server, JsonObject user, String goodsId) {
        JsonObject row = purchaseRow(server, user, goodsId);
        if (row == null) {
            throw ShopServer.fail("进货单中没有该商品");
        }
        return row;
    }

    static Map<String, Object> purchaseLine(ShopServer server, JsonObject row) {
        JsonObject goods = server.find("tradition_goods", "id", text(row, "goods_id"));
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", text(row, "goods_id"));
        for (String key : new String[]{"price", "img", "title", "spec", "sn", "unit", "stock"}) {
            line.put(key, text(goods, key));
        }
        line.put("amount", row.get("amount").getAsInt());
        line.put("max", number(goods, "max").intValue());
        line.put("min", number(goods, "min").intValue());
        return line;
    }

    // ==================== the cart ====================

    private static void registerCart(ShopServer server) {
        server.route("api/cart/list", r -> {
            JsonObject user = r.user();
            List<JsonObject> usable = new ArrayList<>();
            List<Map<String, Object>> invalid = new ArrayList<>();
            for (JsonObject row : cart(server, user)) {
                if (usable(server, row)) {
                    usable.add(row);
                } else {
                    invalid.add(cartLine(server, row));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("use", byBrand(server, usable));
            result.put("invalid", invalid);
            return result;
        });
        server.route("api/cart/store", r -> {
            JsonObject row = cartRow(server, r.user(), r.get("id"));
            int amount = r.getInt("amount", 0);
            if (amount < 1) {
                return ShopServer.fail("数量不能少于1件");
            }
            if (amount > stock(server, row)) {
                return ShopServer.fail("库存不足");
            }
            row.addProperty("amount", amount);
            return new ShopServer.Reply(ShopServer.SUCCESS, "修改成功", "");
        });
        server.route("api/cart/delete", r -> {
            JsonObject user = r.user();
            for (String id : ids(r.get("ids"))) {
                server.list("carts").remove(cartRow(server, user, id));
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
        server.route("api/cart/settlement", r -> {
            JsonObject user = r.user();
            List<JsonObject> usable = new ArrayList<>();
            List<JsonObject> invalid = new ArrayList<>();
            for (String id : ids(r.get("ids"))) {
                JsonObject row = cartRow(server, user, id);
                (usable(server, row) ? usable : invalid).add(row);
            }
            return settlement(server, user, usable, invalid);
        });
    }

    /** The settlement of the usable lines: what the confirm screen shows and choices it offers. */
    private static Map<String, Object> settlement(ShopServer server, JsonObject user, List<JsonObject> usable, List<JsonObject> invalid) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("use", byBrand(server, usable));
        List<List<Map<String, Object>>> invalidGroups = new ArrayList<>();
        if (!invalid.isEmpty()) {
            List<Map<String, Object>> group = new ArrayList<>();
            for (JsonObject row : invalid) {
                group.add(cartLine(server, row));
            }
            invalidGroups.add(group);
        }
        list.put("invalid", invalidGroups);
        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (JsonObject row : usable) {
            goodsTotal = goodsTotal.add(lineTotal(server, row));
        }
        Map<String, Object> settle = new LinkedHashMap<>();
        settle.put("list", list);
        settle.put("address", addresses(server, user));
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (JsonObject coupon : PersonRoutes.mine(server, "user_coupons", user)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("state", couponUsable(coupon, goodsTotal) ? 1 : 0);
            c.put("fee", text(coupon, "discount"));
            c.put("code", text(coupon, "id"));
            coupons.add(c);
        }
        settle.put("coupon", coupons);
        settle.put("install", config(server).get("install"));
        Map<String, Object> subsidy = new LinkedHashMap<>();
        subsidy.put("fee", money(subsidyLeft(server, user)));
        subsidy.put("rate", text(config(server), "subsidy_rate"));
        settle.put("subsidy", subsidy);
        settle.put("ship", ships(server, user));
        settle.put("goodsTotalFee", money(goodsTotal));
        settle.put("generalDiscount", "0.00");
        return settle;
    }

    // ==================== orders from a settlement ====================

    private static void registerOrders(ShopServer server) {
        server.route("api/cart/addOrder", r -> {
            JsonObject user = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (String id : ids(r.get("ids"))) {
                JsonObject row = cartRow(server, user, id);
                if (!usable(server, row) || row.get("amount").getAsInt() > stock(server, row)) {
                    return ShopServer.fail("商品已失效或库存不足");
                }
                rows.add(row);
            }
            if (rows.isEmpty()) {
                return ShopServer.fail("请选择商品");
            }
            JsonObject address = address(server, user, r.get("addr"));
            BigDecimal freight = freight(server, user, r.get("shipid"), r.get("shiptype"));
            BigDecimal goodsTotal = BigDecimal.ZERO;
            BigDecimal installed = BigDecimal.ZERO;
            int installCount = 0;
            List<String> installIds = ids(r.get("install"));
            boolean presell = false;
            JsonArray items = new JsonArray();
            for (JsonObject row : rows) {
                BigDecimal line = lineTotal(server, row);
                goodsTotal = goodsTotal.add(line);
                if (installIds.contains(text(row, "sku_id"))) {
                    installed = installed.add(line);
                    installCount++;
                }
                JsonObject sku = sku(server, text(row, "sku_id"));
                presell |= "3".equals(text(sku, "saleType"));
                JsonObject item = new JsonObject();
                item.addProperty("id", server.newId());
                item.addProperty("goods_id", text(row, "goods_id"));
                item.addProperty("sku_id", text(row, "sku_id"));
                item.addProperty("title", text(goodsOf(server, text(row, "sku_id")), "title"));
                item.addProperty("img", image(goodsOf(server, text(row, "sku_id")), sku));
                item.addProperty("price", text(sku, "price"));
                item.addProperty("spec", text(sku, "spec"));
                item.addProperty("amount", row.get("amount").getAsInt());
                item.addProperty("sale_type", text(sku, "saleType").isEmpty() ? "1" : text(sku, "saleType"));
                items.add(item);
            }
            JsonObject coupon = coupon(server, user, r.get("codes"), goodsTotal);
            BigDecimal promotion = coupon == null ? BigDecimal.ZERO : new BigDecimal(text(coupon, "discount"));
            BigDecimal install = installFee(server, installCount, installed);
            BigDecimal subsidy = "1".equals(r.get("subsidy"))
                    ? subsidy(server, user, goodsTotal.add(freight).add(install).subtract(promotion)) : BigDecimal.ZERO;
            JsonObject order = newOrder(server, user, address, items);
            order.addProperty("type", presell ? "presell" : "normal");
            order.addProperty("status", presell ? "110" : "100");
            order.addProperty("postscript", r.get("postscript"));
            order.addProperty("freight_fee", money(freight));
            order.addProperty("promotion_fee", money(promotion));
            order.addProperty("install_fee", money(install));
            order.addProperty("subsidy_fee", money(subsidy));
            if (presell) {
                order.add("ext", presellTerms(server, rows));
            }
            // Only now that every check has passed are the coupon, the subsidy and the cart used up.
            if (coupon != null) {
                coupon.addProperty("used", 1);
            }
            useSubsidy(server, user, subsidy);
            for (JsonObject row : rows) {
                server.list("carts").remove(row);
            }
            server.list("orders").add(order);
            BigDecimal total = presell ? deposit(order) : OrderRoutes.tradeTotal(order);
            return new ShopServer.Reply(ShopServer.SUCCESS, "下单成功", tradeId(newTrade(server, user, presell ? "deposit" : "order", order, total)));
        });
        server.route("api/cart/preAfterOrder", r -> {
            JsonObject user = r.user();
            JsonObject order = OrderRoutes.own(server, user, r.get("id"));
            if (!"112".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不在尾款支付时间");
            }
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonElement e : OrderRoutes.items(order)) {
                JsonObject item = e.getAsJsonObject();
                balance = balance.add(new BigDecimal(text(order.getAsJsonObject("ext"), "finalPrice"))
                        .multiply(BigDecimal.valueOf(item.get("amount").getAsInt())));
            }
            JsonObject coupon = coupon(server, user, r.get("codes"), OrderRoutes.goodsTotal(order));
            BigDecimal promotion = coupon == null ? BigDecimal.ZERO : new BigDecimal(text(coupon, "discount"));
            balance = balance.add(OrderRoutes.fee(order, "freight_fee")).add(OrderRoutes.fee(order, "install_fee")).subtract(promotion);
            BigDecimal subsidy = "1".equals(r.get("subsidy")) ? subsidy(server, user, balance) : BigDecimal.ZERO;
            if (coupon != null) {
                coupon.addProperty("used", 1);
            }
            useSubsidy(server, user, subsidy);
            order.addProperty("promotion_fee", money(OrderRoutes.fee(order, "promotion_fee").add(promotion)));
            order.addProperty("subsidy_fee", money(OrderRoutes.fee(order, "subsidy_fee").add(subsidy)));
            order.addProperty("postscript", r.get("postscript"));
            JsonObject trade = newTrade(server, user, "balance", order, balance.subtract(subsidy));
            return new ShopServer.Reply(ShopServer.SUCCESS, "下单成功", tradeId(trade));
        });
    }

    // ==================== payment ====================

    private static void registerPayment(ShopServer server) {
        server.route("api/payment/orders", r -> {
            JsonObject user = r.user();
            JsonObject trade = trade(server, user, r.get("tradeId"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("tradeId", text(trade, "id"));
            result.put("totalFee", text(trade, "total_fee"));
            result.put("isZero", new BigDecimal(text(trade, "total_fee")).signum() == 0 ? 1 : 0);
            List<Map<String, Object>> payment = new ArrayList<>();
            payment.add(payment("alipay", "trade_no=" + text(trade, "id") + "&total_fee=" + text(trade, "total_fee"), 0));
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx0000000000000000");
            wx.addProperty("partnerid", "1000000001");
            wx.addProperty("prepayid", "wx" + text(trade, "id"));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", text(trade, "id"));
            wx.addProperty("timestamp", String.valueOf(OrderRoutes.now()));
            wx.addProperty("sign", "standin");
            payment.add(payment("wxpay", wx.toString(), 0));
            payment.add(payment("balance", money(number(user, "balance")), text(user, "pay_password").isEmpty() ? 0 : 1));
            payment.add(payment("offline_pay", "", 0));
            result.put("payment", payment);
            return result;
        });
        server.route("api/payment/password", r -> {
            JsonObject user = r.user();
            JsonObject trade = trade(server, user, r.get("tradeId"));
            if (text(user, "pay_password").isEmpty()) {
                return ShopServer.fail("请先设置支付密码");
            }
            if (!text(user, "pay_password").equals(r.get("password"))) {
                return ShopServer.fail("支付密码错误");
            }
            BigDecimal total = new BigDecimal(text(trade, "total_fee"));
            BigDecimal balance = number(user, "balance");
            if (balance.compareTo(total) < 0) {
                return ShopServer.fail("余额不足");
            }
            user.addProperty("balance", money(balance.subtract(total)));
            paid(server, trade, "balance");
            return new ShopServer.Reply(ShopServer.SUCCESS, "支付成功", "");
        });
        server.route("api/payment/offlinePay", r -> {
            JsonObject trade = trade(server, r.user(), r.get("tradeId"));
            trade.addProperty("payment_type", "offline_pay");
            for (JsonObject order : orders(server, trade)) {
                order.addProperty("payment_type", "offline_pay");
                // Paid by transfer: the order waits for the transfer to be checked.
                OrderRoutes.move(order, "200", "线下支付");
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "提交成功，请尽快完成线下转账", new JsonObject());
        });
    }

    /**
     * The billing service's notice that the trade was paid by WeChat ("wxpay") or Alipay
     * ("alipay"): only a test calls it, as the service itself is not here.
     */
    public static void payByGateway(ShopServer server, String tradeId, String type) {
        synchronized (server) {
            paid(server, server.find("trades", "id", tradeId), type);
        }
    }

    /** The trade as the server keeps it, for a test to read. */
    public static JsonObject trade(ShopServer server, String tradeId) {
        return server.find("trades", "id", tradeId);
    }

    /** The shop's stock of the SKU, as a sale elsewhere leaves it. */
    public static void setStock(ShopServer server, String skuId, int stock) {
        synchronized (server) {
            sku(server, skuId).addProperty("stock", stock);
        }
    }

    /** The pay password the account set on /person/set_pwd. */
    public static void setPayPassword(ShopServer server, String account, String password) {
        synchronized (server) {
            server.find("accounts", "account", account).addProperty("pay_password", password);
        }
    }

    private static void paid(ShopServer server, JsonObject trade, String type) {
        trade.addProperty("paid", true);
        trade.addProperty("payment_type", type);
        for (JsonObject order : orders(server, trade)) {
            order.addProperty("payment_type", type);
            switch (text(trade, "kind")) {
                case "deposit":
                    // The balance is due once its period has begun.
                    boolean due = number(order.getAsJsonObject("ext"), "finalStartAt").longValue() <= OrderRoutes.now();
                    OrderRoutes.move(order, due ? "112" : "111", "支付定金");
                    break;
                case "balance":
                    OrderRoutes.move(order, "300", "支付尾款");
                    break;
                case "tradition":
                    OrderRoutes.move(order, "300", "付款");
                    restock(server, order);
                    break;
                default:
                    OrderRoutes.move(order, "300", "付款");
                    break;
            }
        }
    }

    private static Map<String, Object> payment(String type, String val, int pwd) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("state", 1);
        p.put("val", val);
        p.put("pwd", pwd);
        return p;
    }

    // ==================== trades and orders ====================

    static JsonObject newTrade(ShopServer server, JsonObject user, String kind, JsonObject order, BigDecimal total) {
        JsonObject trade = new JsonObject();
        trade.addProperty("id", server.newId());
        trade.addProperty("user_id", text(user, "id"));
        trade.addProperty("kind", kind);
        JsonArray orderIds = new JsonArray();
        orderIds.add(text(order, "id"));
        trade.add("order_ids", orderIds);
        trade.addProperty("total_fee", money(total.max(BigDecimal.ZERO)));
        trade.addProperty("paid", false);
        server.list("trades").add(trade);
        order.addProperty("trade_id", text(trade, "id"));
        return trade;
    }

    static Map<String, String> tradeId(JsonObject trade) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("tradeId", text(trade, "id"));
        return result;
    }

    /** The account's unpaid trade with the id. */
    static JsonObject trade(ShopServer server, JsonObject user, String id) {
        JsonObject trade = server.find("trades", "id", id);
        if (trade == null) {
            trade = tradeOfOrders(server, user, id);
        }
        if (trade == null || !text(user, "id").equals(text(trade, "user_id"))) {
            throw ShopServer.fail("订单不存在");
        }
        if (trade.get("paid").getAsBoolean() || "offline_pay".equals(text(trade, "payment_type"))) {
            throw ShopServer.fail("订单已支付");
        }
        return trade;
    }

    /**
     * The trade of orders that came without one (the order part's seed): what is due on them now,
     * or a paid trade when nothing is.
     */
    private static JsonObject tradeOfOrders(ShopServer server, JsonObject user, String id) {
        JsonObject trade = null;
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> orders = OrderRoutes.mine(server, user);
        orders.addAll(PersonRoutes.mine(server, "tradition_orders", user));
        for (JsonObject order : orders) {
            if (!id.equals(text(order, "trade_id"))) {
                continue;
            }
            String status = text(order, "status");
            String kind = "tradition".equals(text(order, "type")) ? "tradition"
                    : !"presell".equals(text(order, "type")) ? "order" : "110".equals(status) ? "deposit" : "balance";
            if (trade == null) {
                trade = new JsonObject();
                trade.addProperty("id", id);
                trade.addProperty("user_id", text(user, "id"));
                trade.addProperty("kind", kind);
                trade.add("order_ids", new JsonArray());
                trade.addProperty("paid", !status.matches("100|110|112|113"));
                server.list("trades").add(trade);
            }
            trade.getAsJsonArray("order_ids").add(text(order, "id"));
            if ("order".equals(kind) || "tradition".equals(kind)) {
                total = total.add(OrderRoutes.tradeTotal(order));
            } else {
                String price = text(order.getAsJsonObject("ext"), "deposit".equals(kind) ? "depositPrice" : "finalPrice");
                for (JsonElement e : OrderRoutes.items(order)) {
                    total = total.add(new BigDecimal(price).multiply(BigDecimal.valueOf(e.getAsJsonObject().get("amount").getAsInt())));
                }
            }
        }
        if (trade == null) {
            throw ShopServer.fail("订单不存在");
        }
        trade.addProperty("total_fee", money(total));
        return trade;
    }

    static List<JsonObject> orders(ShopServer server, JsonObject trade) {
        List<JsonObject> orders = new ArrayList<>();
        String section = "tradition".equals(text(trade, "kind")) ? "tradition_orders" : "orders";
        for (JsonElement id : trade.getAsJsonArray("order_ids")) {
            orders.add(server.find(section, "id", id.getAsString()));
        }
        return orders;
    }

    /** The goods of a paid purchase order go into the buyer's warehouse. */
    private static void restock(ShopServer server, JsonObject order) {
        for (JsonElement e : OrderRoutes.items(order)) {
            JsonObject item = e.getAsJsonObject();
            JsonObject stock = null;
            for (JsonObject s : PersonRoutes.mine(server, "warehouse", server.find("accounts", "id", text(order, "user_id")))) {
                if (text(item, "goods_id").equals(text(s, "goods_id"))) {
                    stock = s;
                }
            }
            if (stock == null) {
                stock = new JsonObject();
                stock.addProperty("user_id", text(order, "user_id"));
                stock.addProperty("goods_id", text(item, "goods_id"));
                stock.addProperty("sold", 0);
                server.list("warehouse").add(stock);
            }
            stock.addProperty("stock", number(stock, "stock").intValue() + item.get("amount").getAsInt());
            stock.addProperty("in_at", text(order, "updated"));
        }
    }

    static JsonObject newOrder(ShopServer server, JsonObject user, JsonObject address, JsonArray items) {
        JsonObject order = new JsonObject();
        String id = server.newId();
        long millis = System.currentTimeMillis();
        order.addProperty("id", id);
        order.addProperty("sn", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(millis)) + id);
        order.addProperty("user_id", text(user, "id"));
        order.addProperty("store_id", "");
        order.addProperty("created", OrderRoutes.timeText(millis));
        order.addProperty("updated", OrderRoutes.timeText(millis));
        order.addProperty("pay_expire_at", millis / 1000 + 30 * 60);
        JsonObject consignee = new JsonObject();
        consignee.addProperty("contact_name", text(address, "contact_name"));
        consignee.addProperty("contact_phone", text(address, "contact_phone"));
        consignee.addProperty("address", regionOf(server, address));
        order.add("consignee", consignee);
        order.add("items", items);
        return order;
    }

    /** The presell terms of the goods ordered, from their SKU's ext. */
    private static JsonObject presellTerms(ShopServer server, List<JsonObject> rows) {
        JsonObject ext = parse(text(sku(server, text(rows.get(0), "sku_id")), "ext"));
        JsonObject terms = new JsonObject();
        for (String key : new String[]{"depositPrice", "finalPrice", "presellStartAt", "presellStopAt", "finalStartAt", "finalStopAt"}) {
            terms.addProperty(key, text(ext, key));
        }
        return terms;
    }

    /** A presell order's deposit: its price less the balance, for each piece. */
    private static BigDecimal deposit(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        String finalPrice = text(order.getAsJsonObject("ext"), "finalPrice");
        for (JsonElement e : OrderRoutes.items(order)) {
            JsonObject item = e.getAsJsonObject();
            total = total.add(new BigDecimal(text(item, "price")).subtract(new BigDecimal(finalPrice.isEmpty() ? "0" : finalPrice))
                    .multiply(BigDecimal.valueOf(item.get("amount").getAsInt())));
        }
        return total;
    }

    // ==================== settlement terms ====================

    static JsonObject config(ShopServer server) {
        return server.data.getAsJsonObject("pay_config");
    }

    /** Below the lowest total installed, the minimum fee; else the total times the rate in percent. */
    static BigDecimal installFee(ShopServer server, int count, BigDecimal installed) {
        JsonObject install = config(server).getAsJsonObject("install");
        if (count == 0) {
            return BigDecimal.ZERO;
        }
        if (new BigDecimal(text(install, "lowest")).compareTo(installed) > 0) {
            return new BigDecimal(text(install, "min"));
        }
        return installed.multiply(new BigDecimal(text(install, "rate"))).divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    static BigDecimal subsidyLeft(ShopServer server, JsonObject user) {
        for (JsonObject subsidy : PersonRoutes.mine(server, "subsidies", user)) {
            return number(subsidy, "fee");
        }
        return BigDecimal.ZERO;
    }

    /** The total times the rate, cut to cents, within what is left and what is paid. */
    static BigDecimal subsidy(ShopServer server, JsonObject user, BigDecimal total) {
        BigDecimal fee = total.multiply(new BigDecimal(text(config(server), "subsidy_rate")))
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN);
        return fee.min(subsidyLeft(server, user)).min(total.max(BigDecimal.ZERO));
    }

    static void useSubsidy(ShopServer server, JsonObject user, BigDecimal used) {
        for (JsonObject subsidy : PersonRoutes.mine(server, "subsidies", user)) {
            subsidy.addProperty("fee", money(number(subsidy, "fee").subtract(used)));
        }
    }

    static boolean couponUsable(JsonObject coupon, BigDecimal goodsTotal) {
        String today = OrderRoutes.timeText(System.currentTimeMillis()).substring(0, 10);
        return number(coupon, "used").intValue() == 0 && text(coupon, "start").compareTo(today) <= 0
                && text(coupon, "end").compareTo(today) >= 0 && number(coupon, "condition").compareTo(goodsTotal) <= 0;
    }

    /** The coupon the codes name, null for none; one that can't be used ends the request. */
    static JsonObject coupon(ShopServer server, JsonObject user, String code, BigDecimal goodsTotal) {
        if (code.isEmpty()) {
            return null;
        }
        for (JsonObject coupon : PersonRoutes.mine(server, "user_coupons", user)) {
            if (code.equals(text(coupon, "id")) && couponUsable(coupon, goodsTotal)) {
                return coupon;
            }
        }
        throw ShopServer.fail("优惠券不可用");
    }

    /** The account's addresses, the default first, as the settlement shows them. */
    static List<Map<String, Object>> addresses(ShopServer server, JsonObject user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject address : PersonRoutes.mine(server, "addresses", user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(address, "id"));
            row.put("contact_name", text(address, "contact_name"));
            row.put("contact_phone", text(address, "contact_phone"));
            row.put("region", regionOf(server, address));
            row.put("is_default", number(address, "is_default").intValue());
            rows.add(number(address, "is_default").intValue() == 1 ? 0 : rows.size(), row);
        }
        return rows;
    }

    static JsonObject address(ShopServer server, JsonObject user, String id) {
        for (JsonObject address : PersonRoutes.mine(server, "addresses", user)) {
            if (id.equals(text(address, "id"))) {
                return address;
            }
        }
        throw ShopServer.fail("请填写收货信息");
    }

    static String regionOf(ShopServer server, JsonObject address) {
        return PersonRoutes.regionName(server, text(address, "province"), text(address, "city"), text(address, "district"))
                + text(address, "address");
    }

    /**
     * Express (the shop's companies) or logistic (the account's own companies, of type "3" as the
     * app gives one it adds), each with its freight.
     */
    static List<Map<String, Object>> ships(ShopServer server, JsonObject user) {
        List<Map<String, Object>> express = new ArrayList<>();
        for (JsonElement e : config(server).getAsJsonArray("express")) {
            JsonObject company = e.getAsJsonObject();
            express.add(shipChild(text(company, "name"), text(company, "type"), text(company, "price")));
        }
        List<Map<String, Object>> logistic = new ArrayList<>();
        for (JsonObject company : PersonRoutes.mine(server, "logistics", user)) {
            logistic.add(shipChild(text(company, "company_name"), "3", "0.00"));
        }
        List<Map<String, Object>> ships = new ArrayList<>();
        ships.add(ship("快递配送", "express", express));
        ships.add(ship("物流配送", "logistic", logistic));
        return ships;
    }

    static BigDecimal freight(ShopServer server, JsonObject user, String shipType, String company) {
        for (Map<String, Object> ship : ships(server, user)) {
            if (ship.get("type").equals(shipType)) {
                for (Object child : (List<?>) ship.get("child")) {
                    if (((Map<?, ?>) child).get("type").equals(company)) {
                        return new BigDecimal((String) ((Map<?, ?>) child).get("price"));
                    }
                }
            }
        }
        throw ShopServer.fail("请选择配送方式");
    }

    private static Map<String, Object> ship(String name, String type, List<Map<String, Object>> child) {
        Map<String, Object> ship = new LinkedHashMap<>();
        ship.put("name", name);
        ship.put("type", type);
        ship.put("child", child);
        return ship;
    }

    private static Map<String, Object> shipChild(String name, String type, String price) {
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("name", name);
        child.put("type", type);
        child.put("price", price);
        return child;
    }

    // ==================== cart lines and the goods behind them ====================

    static List<JsonObject> cart(ShopServer server, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.list("carts")) {
            if (text(user, "id").equals(text(e.getAsJsonObject(), "account_id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static JsonObject cartRow(ShopServer server, JsonObject user, String skuId) {
        for (JsonObject row : cart(server, user)) {
            if (skuId.equals(text(row, "sku_id"))) {
                return row;
            }
        }
        throw ShopServer.fail("购物车中没有该商品");
    }

    /** A line can be bought while its goods is on sale and its SKU has stock. */
    static boolean usable(ShopServer server, JsonObject row) {
        JsonObject goods = goodsOf(server, text(row, "sku_id"));
        return goods != null && !"0".equals(text(goods, "status")) && stock(server, row) > 0;
    }

    static int stock(ShopServer server, JsonObject row) {
        JsonObject sku = sku(server, text(row, "sku_id"));
        return sku == null ? 0 : number(sku, "stock").intValue();
    }

    static BigDecimal lineTotal(ShopServer server, JsonObject row) {
        return number(sku(server, text(row, "sku_id")), "price").multiply(BigDecimal.valueOf(row.get("amount").getAsInt()));
    }

    /** The usable lines grouped by the brand of their goods, in the order the brands first come. */
    static List<List<Map<String, Object>>> byBrand(ShopServer server, List<JsonObject> rows) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            Map<String, Object> line = cartLine(server, row);
            groups.computeIfAbsent((String) line.get("brand"), k -> new ArrayList<>()).add(line);
        }
        return new ArrayList<>(groups.values());
    }

    static Map<String, Object> cartLine(ShopServer server, JsonObject row) {
        JsonObject sku = sku(server, text(row, "sku_id"));
        JsonObject goods = goodsOf(server, text(row, "sku_id"));
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("id", text(row, "sku_id"));
        line.put("amount", row.get("amount").getAsInt());
        line.put("price", text(sku, "price"));
        line.put("img", image(goods, sku));
        line.put("title", text(goods, "title"));
        line.put("spec", text(sku, "spec"));
        line.put("brand", text(goods, "brand").isEmpty() ? "自营" : text(goods, "brand"));
        line.put("stock", sku == null ? 0 : number(sku, "stock").intValue());
        line.put("ext", text(sku, "ext"));
        long endAt = number(parse(text(sku, "ext")), "endAt").longValue();
        line.put("seconds", text(sku, "saleType").matches("5|6") && endAt > OrderRoutes.now() ? endAt - OrderRoutes.now() : 0);
        return line;
    }

    /** The SKU with the id, from the goods part's "goods" section; null when there is none. */
    static JsonObject sku(ShopServer server, String skuId) {
        for (JsonElement g : server.list("goods")) {
            for (JsonElement s : skus(g.getAsJsonObject())) {
                if (skuId.equals(text(s.getAsJsonObject(), "id"))) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The goods the SKU belongs to; null when there is none. */
    static JsonObject goodsOf(ShopServer server, String skuId) {
        for (JsonElement g : server.list("goods")) {
            for (JsonElement s : skus(g.getAsJsonObject())) {
                if (skuId.equals(text(s.getAsJsonObject(), "id"))) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonArray skus(JsonObject goods) {
        return goods.has("skus") && goods.get("skus").isJsonArray() ? goods.getAsJsonArray("skus") : new JsonArray();
    }

    static String image(JsonObject goods, JsonObject sku) {
        if (sku != null && !text(sku, "img").isEmpty()) {
            return text(sku, "img");
        }
        if (goods != null && goods.has("imgs") && goods.getAsJsonArray("imgs").size() > 0) {
            return goods.getAsJsonArray("imgs").get(0).getAsString();
        }
        return text(goods, "img");
    }

    // ==================== small helpers ====================

    static List<String> ids(String ids) {
        List<String> out = new ArrayList<>();
        for (String id : Arrays.asList(ids.split(","))) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    static JsonObject parse(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static BigDecimal number(JsonObject o, String field) {
        try {
            return text(o, field).isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(o, field));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
