package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's answers to the order part's paths: my orders and their moves (cancel, pay
 * the balance, confirm receipt, review, refund), the detail, waybills, and the payment result.
 * Its seed is stubs/server/shop-order.json.
 *
 * An order of the "orders" section (the pay part's PayRoutes adds them from a settlement):
 * id, sn, user_id (the buyer's account), store_id (the distributor the order was placed with),
 * trade_id (the payment trade; several orders may share one), type ("normal" or "presell"),
 * status (a code as text: 100 wait pay, 110 wait deposit, 111 deposit paid, 112/113 wait balance,
 * 200 wait audit, 300 paid and wait delivery, 400 shipped, 501 received and wait review,
 * 500 done, 600 cancelled), created and updated ("yyyy-MM-dd HH:mm:ss"), pay_expire_at (epoch
 * seconds), payment_type (set when paid), ext (presell only: depositPrice, finalPrice,
 * presellStartAt, presellStopAt, finalStartAt, finalStopAt in epoch seconds),
 * consignee {contact_name, contact_phone, address},
 * items [{id, goods_id, title, img, price, spec, amount, sale_type, review}],
 * freight_fee, promotion_fee, install_fee, subsidy_fee (money as text; the goods and trade totals
 * are computed from them), log [{title, txt}] (the moves so far),
 * waybills [{company, number, items [{item_id, amount}], tracks [{time, context}]}],
 * refund {cause_id, contact_name, contact_phone}.
 */
public final class OrderRoutes {
    static final int PAGE_SIZE = 10;
    private static final Map<String, String> STATUS_TEXT = new LinkedHashMap<>();
    private static final Map<String, String> PAYMENT_TEXT = new LinkedHashMap<>();

    static {
        PAYMENT_TEXT.put("alipay", "支付宝");
        PAYMENT_TEXT.put("wxpay", "微信支付");
        PAYMENT_TEXT.put("balance", "余额支付");
        PAYMENT_TEXT.put("offline_pay", "线下支付");
        STATUS_TEXT.put("100", "待付款");
        STATUS_TEXT.put("110", "待付定金");
        STATUS_TEXT.put("111", "已付定金");
        STATUS_TEXT.put("112", "待付尾款");
        STATUS_TEXT.put("113", "待付尾款");
        STATUS_TEXT.put("200", "待审核");
        STATUS_TEXT.put("300", "待发货");
        STATUS_TEXT.put("301", "待发货");
        STATUS_TEXT.put("302", "部分发货");
        STATUS_TEXT.put("400", "待收货");
        STATUS_TEXT.put("500", "已完成");
        STATUS_TEXT.put("501", "待评价");
        STATUS_TEXT.put("600", "已取消");
    }

    private OrderRoutes() {
    }

    static void register(ShopServer server) {
        registerMyOrders(server);
        registerMoves(server);
    }

    // ==================== my orders: list, detail, waybills, payment result ====================

    private static void registerMyOrders(ShopServer server) {
        server.route("api/orders/list", r -> {
            JsonObject user = r.user();
            String kw = r.get("kw").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject order : mine(server, user)) {
                if (inTab(order, r.get("tab")) && matches(order, kw)) {
                    rows.add(listRow(order));
                }
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/orders/detail", r -> detail(own(server, r.user(), r.get("id"))));
        server.route("api/orders/waybill", r -> waybills(own(server, r.user(), r.get("id"))));
        server.route("api/payment/complete", r -> {
            JsonObject user = r.user();
            List<JsonObject> trade = new ArrayList<>();
            for (JsonObject order : mine(server, user)) {
                if (r.get("tradeId").equals(text(order, "trade_id"))) {
                    trade.add(order);
                }
            }
            if (trade.isEmpty()) {
                return ShopServer.fail("支付单不存在");
            }
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject order : trade) {
                total = total.add(tradeTotal(order));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", text(trade.get(0), "id"));
            result.put("sn", text(trade.get(0), "sn"));
            result.put("totalFee", money(total));
            String type = text(trade.get(0), "payment_type");
            result.put("paymentType", PAYMENT_TEXT.containsKey(type) ? PAYMENT_TEXT.get(type) : type);
            return result;
        });
    }

    /** The tabs of my orders, by status; "can_apply" holds the received orders open to after-sale. */
    static boolean inTab(JsonObject order, String tab) {
        String status = text(order, "status");
        switch (tab) {
            case "pay":
                return status.matches("100|110|111|112|113");
            case "received":
                return status.matches("200|300|301|302");
            case "receipt":
                return "400".equals(status);
            case "comment":
                return "501".equals(status);
            case "can_apply":
                return status.matches("500|501");
            default:
                return true;
        }
    }

    /** A keyword matches the order number or the title of one of its goods. */
    private static boolean matches(JsonObject order, String kw) {
        if (kw.isEmpty() || text(order, "sn").contains(kw)) {
            return true;
        }
        for (JsonElement item : items(order)) {
            if (text(item.getAsJsonObject(), "title").contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> listRow(JsonObject order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(order, "id"));
        row.put("tradeId", text(order, "trade_id"));
        row.put("sn", text(order, "sn"));
        row.put("totalFee", money(goodsTotal(order)));
        row.put("tradeTotalFee", money(tradeTotal(order)));
        row.put("created", text(order, "created"));
        row.put("ext", ext(order));
        row.put("status", status(order));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", text(item, "goods_id"));
            g.put("amount", item.get("amount").getAsInt());
            g.put("saleType", text(item, "sale_type"));
            g.put("img", text(item, "img"));
            g.put("title", text(item, "title"));
            goods.add(g);
        }
        row.put("orderItem", goods);
        return row;
    }

    private static Map<String, Object> detail(JsonObject order) {
        Map<String, Object> d = listRow(order);
        d.put("type", text(order, "type"));
        d.put("time", now());
        d.put("payExpireAt", order.has("pay_expire_at") ? order.get("pay_expire_at").getAsLong() : 0L);
        d.put("updated", text(order, "updated"));
        JsonObject consignee = order.getAsJsonObject("consignee");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("contactName", text(consignee, "contact_name"));
        c.put("contactPhone", text(consignee, "contact_phone"));
        c.put("address", text(consignee, "address"));
        d.put("consignee", c);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", text(item, "goods_id"));
            g.put("amount", item.get("amount").getAsInt());
            g.put("saleType", text(item, "sale_type"));
            g.put("img", text(item, "img"));
            g.put("title", text(item, "title"));
            g.put("price", text(item, "price"));
            g.put("spec", text(item, "spec"));
            goods.add(g);
        }
        d.put("orderItem", goods);
        d.put("goodsTotalFee", money(goodsTotal(order)));
        d.put("freightFee", money(fee(order, "freight_fee")));
        d.put("promotionFee", money(fee(order, "promotion_fee")));
        d.put("installFee", money(fee(order, "install_fee")));
        d.put("subsidyFee", money(fee(order, "subsidy_fee")));
        d.put("tradeTotalFee", money(tradeTotal(order)));
        List<Map<String, Object>> log = new ArrayList<>();
        log.add(logRow("订单编号", text(order, "sn")));
        log.add(logRow("下单时间", text(order, "created")));
        if (order.has("log")) {
            for (JsonElement e : order.getAsJsonArray("log")) {
                log.add(logRow(text(e.getAsJsonObject(), "title"), text(e.getAsJsonObject(), "txt")));
            }
        }
        d.put("log", log);
        return d;
    }

    /** One entry per parcel: its waybill, the goods in it and where it has been. */
    private static List<Map<String, Object>> waybills(JsonObject order) {
        List<Map<String, Object>> parcels = new ArrayList<>();
        if (!order.has("waybills")) {
            return parcels;
        }
        for (JsonElement e : order.getAsJsonArray("waybills")) {
            JsonObject waybill = e.getAsJsonObject();
            Map<String, Object> parcel = new LinkedHashMap<>();
            List<Map<String, Object>> express = new ArrayList<>();
            express.add(pair("物流公司", text(waybill, "company")));
            express.add(pair("运单编号", text(waybill, "number")));
            parcel.put("express", express);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement p : waybill.getAsJsonArray("items")) {
                JsonObject item = item(order, text(p.getAsJsonObject(), "item_id"));
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("img", item == null ? "" : text(item, "img"));
                g.put("amount", p.getAsJsonObject().get("amount").getAsInt());
                goods.add(g);
            }
            parcel.put("goods", goods);
            List<Map<String, Object>> tracks = new ArrayList<>();
            if (waybill.has("tracks")) {
                for (JsonElement t : waybill.getAsJsonArray("tracks")) {
                    Map<String, Object> track = new LinkedHashMap<>();
                    track.put("time", text(t.getAsJsonObject(), "time"));
                    track.put("context", text(t.getAsJsonObject(), "context"));
                    tracks.add(track);
                }
            }
            parcel.put("log", tracks);
            parcels.add(parcel);
        }
        return parcels;
    }

    // ==================== moves: cancel, receive, balance, review, refund ====================

    private static void registerMoves(ShopServer server) {
        server.route("api/orders/cancel", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!text(order, "status").matches("100|110")) {
                return ShopServer.fail("该订单不能取消");
            }
            move(order, "600", "取消订单");
            return new ShopServer.Reply(ShopServer.SUCCESS, "订单已取消", "");
        });
        server.route("api/orders/receive", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!"400".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不能确认收货");
            }
            move(order, "501", "确认收货");
            return new ShopServer.Reply(ShopServer.SUCCESS, "已确认收货", "");
        });
        server.route("api/cart/preAfter", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!"112".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不在尾款支付时间");
            }
            return balanceSettle(order);
        });
        server.route("api/orders/addReview", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!"501".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不能评价");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : items(order)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ordersItemId", text(e.getAsJsonObject(), "id"));
                row.put("img", text(e.getAsJsonObject(), "img"));
                rows.add(row);
            }
            return rows;
        });
        server.route("api/orders/review", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!"501".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不能评价");
            }
            JsonArray reviews;
            try {
                reviews = JsonParser.parseString(r.get("reviewData")).getAsJsonArray();
            } catch (RuntimeException e) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "评价内容有误", null);
            }
            for (JsonElement e : reviews) {
                JsonObject review = e.getAsJsonObject();
                if (item(order, text(review, "ordersItemId")) == null) {
                    return new ShopServer.Reply(ShopServer.PARAM_ERROR, "评价的商品不在订单中", null);
                }
                if (!text(review, "rank").matches("[123]")) {
                    return ShopServer.fail("请为商品评分");
                }
                if (text(review, "content").length() > 200) {
                    return ShopServer.fail("评价内容不能超过200字");
                }
                if (text(review, "images").split(",").length > 3) {
                    return ShopServer.fail("最多上传3张图片");
                }
            }
            for (JsonElement e : reviews) {
                JsonObject review = e.getAsJsonObject();
                item(order, text(review, "ordersItemId")).add("review", review);
            }
            move(order, "500", "评价订单");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("sn", text(order, "sn"));
            result.put("totalFee", money(tradeTotal(order)));
            return result;
        });
        server.route("api/orders/cause", r -> {
            r.user();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", server.list("refund_causes"));
            return result;
        });
        server.route("api/orders/refund", r -> {
            JsonObject order = own(server, r.user(), r.get("id"));
            if (!"300".equals(text(order, "status")) || !"normal".equals(text(order, "type"))) {
                return ShopServer.fail("该订单不能申请退款");
            }
            if (server.find("refund_causes", "id", r.get("returnCauseId")) == null) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请选择退款原因", null);
            }
            if (r.get("contactName").trim().isEmpty() || !r.get("contactPhone").matches("1\\d{10}")) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请填写正确的联系人和电话", null);
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("cause_id", r.get("returnCauseId"));
            refund.addProperty("contact_name", r.get("contactName"));
            refund.addProperty("contact_phone", r.get("contactPhone"));
            order.add("refund", refund);
            move(order, "600", "申请退款");
            return new ShopServer.Reply(ShopServer.SUCCESS, "退款申请已提交", "");
        });
    }

    /** The settlement of a presell order's balance, for the confirm screen. */
    private static Map<String, Object> balanceSettle(JsonObject order) {
        JsonObject ext = order.getAsJsonObject("ext");
        Map<String, Object> settle = new LinkedHashMap<>();
        Map<String, Object> ship = new LinkedHashMap<>();
        ship.put("type", "1");
        ship.put("name", "物流配送");
        ship.put("freightFee", money(fee(order, "freight_fee")));
        settle.put("ship", ship);
        JsonObject consignee = order.getAsJsonObject("consignee");
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("contactName", text(consignee, "contact_name"));
        c.put("contactPhone", text(consignee, "contact_phone"));
        c.put("address", text(consignee, "address"));
        settle.put("consignee", c);
        settle.put("goodsTotalFee", money(goodsTotal(order)));
        settle.put("installFee", money(fee(order, "install_fee")));
        settle.put("depositPrice", text(ext, "depositPrice"));
        settle.put("finalPrice", text(ext, "finalPrice"));
        settle.put("generalDiscount", money(fee(order, "promotion_fee")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", text(item, "goods_id"));
            g.put("price", text(item, "price"));
            g.put("amount", item.get("amount").getAsInt());
            g.put("img", text(item, "img"));
            g.put("title", text(item, "title"));
            g.put("spec", text(item, "spec"));
            list.add(g);
        }
        settle.put("list", list);
        return settle;
    }

    // ==================== helpers ====================

    /** The order as the server keeps it, for a test to read. */
    public static JsonObject order(ShopServer server, String id) {
        return server.find("orders", "id", id);
    }

    /** The account's orders, newest first. */
    static List<JsonObject> mine(ShopServer server, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : server.list("orders")) {
            if (text(user, "id").equals(text(e.getAsJsonObject(), "user_id"))) {
                orders.add(0, e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> text(b, "created").compareTo(text(a, "created")));
        return orders;
    }

    /** The account's order with the id; another's, or none, ends the request. */
    static JsonObject own(ShopServer server, JsonObject user, String id) {
        JsonObject order = server.find("orders", "id", id);
        if (order == null || !text(user, "id").equals(text(order, "user_id"))) {
            throw ShopServer.fail("订单不存在");
        }
        return order;
    }

    /** Sets the status and notes the move in the order's log. */
    static void move(JsonObject order, String status, String title) {
        order.addProperty("status", status);
        order.addProperty("updated", timeText(System.currentTimeMillis()));
        if (!order.has("log")) {
            order.add("log", new JsonArray());
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("txt", text(order, "updated"));
        order.getAsJsonArray("log").add(entry);
    }

    static Map<String, Object> status(JsonObject order) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("status", text(order, "status"));
        String txt = STATUS_TEXT.get(text(order, "status"));
        status.put("txt", txt == null ? "" : txt);
        return status;
    }

    static JsonArray items(JsonObject order) {
        return order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
    }

    static JsonObject item(JsonObject order, String itemId) {
        for (JsonElement e : items(order)) {
            if (itemId.equals(text(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The presell terms as the JSON text the app parses, or "" for a normal order. */
    private static String ext(JsonObject order) {
        if (!order.has("ext")) {
            return "";
        }
        JsonObject ext = order.getAsJsonObject("ext").deepCopy();
        ext.addProperty("time", now());
        return ext.toString();
    }

    static BigDecimal goodsTotal(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            total = total.add(new BigDecimal(text(item, "price")).multiply(BigDecimal.valueOf(item.get("amount").getAsInt())));
        }
        return total;
    }

    static BigDecimal tradeTotal(JsonObject order) {
        return goodsTotal(order).add(fee(order, "freight_fee")).add(fee(order, "install_fee"))
                .subtract(fee(order, "promotion_fee")).subtract(fee(order, "subsidy_fee"));
    }

    static BigDecimal fee(JsonObject order, String field) {
        String value = text(order, field);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static Map<String, Object> page(List<?> rows, int page) {
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("currentPage", page);
        pageInfo.put("lastPage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", pageInfo);
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        result.put("list", from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        return result;
    }

    static Map<String, Object> pair(String txt, String val) {
        Map<String, Object> pair = new LinkedHashMap<>();
        pair.put("txt", txt);
        pair.put("val", val);
        return pair;
    }

    static Map<String, Object> logRow(String title, String txt) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("txt", txt);
        return row;
    }

    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String timeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
