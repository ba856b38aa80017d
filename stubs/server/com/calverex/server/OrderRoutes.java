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

import static com.calverex.server.ShopServer.money;
import static com.calverex.server.ShopServer.text;

/**
 * The stand-in server's answers to the order part's paths: my orders and their moves (cancel, pay
 * the balance, confirm receipt, review, refund), the detail, waybills and the payment result; the
 * orders of my store and their audit; after-sale applications; purchase and sales orders between
 * dealers, their shipping and stock replenishment.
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
        registerStoreOrders(server);
        registerAfterSale(server);
        registerTradition(server);
    }

    // ==================== my orders: list, detail, waybills, payment result ====================

    private static void registerMyOrders(ShopServer server) {
        server.route("api/orders/list", r -> {
            JsonObject user = member(server, r);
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
            case "payment_success":
                return !inTab(order, "pay") && !"600".equals(status);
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
            g.put("id", text(item, "sku_id").isEmpty() ? text(item, "goods_id") : text(item, "sku_id"));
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
            g.put("id", text(item, "sku_id").isEmpty() ? text(item, "goods_id") : text(item, "sku_id"));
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
            JsonObject user = r.user();
            JsonObject order = own(server, user, r.get("id"));
            if (!"112".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不在尾款支付时间");
            }
            Map<String, Object> settle = balanceSettle(order);
            // The subsidy left, as the pay part takes it off the balance.
            Map<String, Object> subsidy = new LinkedHashMap<>();
            subsidy.put("fee", money(PayRoutes.subsidyLeft(server, user)));
            subsidy.put("rate", text(PayRoutes.config(server), "subsidy_rate"));
            settle.put("subsidy", subsidy);
            return settle;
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
            g.put("id", text(item, "sku_id").isEmpty() ? text(item, "goods_id") : text(item, "sku_id"));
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

    // ==================== store orders: the orders placed in my store, and their audit ====================

    private static void registerStoreOrders(ShopServer server) {
        server.route("api/manage/list", r -> {
            JsonObject user = r.user();
            String kw = r.get("kw").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject order : storeOrders(server, user)) {
                if (inStoreTab(order, r.get("tab")) && (kw.isEmpty() || text(order, "sn").contains(kw)
                        || text(order.getAsJsonObject("consignee"), "contact_name").contains(kw))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(order, "id"));
                    row.put("sn", text(order, "sn"));
                    row.put("totalFee", money(tradeTotal(order)));
                    row.put("created", text(order, "created"));
                    row.put("contactName", text(order.getAsJsonObject("consignee"), "contact_name"));
                    row.put("distributorStore", text(order, "distributor_store"));
                    Map<String, Object> identity = new LinkedHashMap<>();
                    identity.put("txt", text(order, "identity"));
                    row.put("identity", identity);
                    row.put("status", status(order));
                    List<Map<String, Object>> goods = new ArrayList<>();
                    for (JsonElement e : items(order)) {
                        Map<String, Object> g = new LinkedHashMap<>();
                        g.put("img", text(e.getAsJsonObject(), "img"));
                        g.put("amount", e.getAsJsonObject().get("amount").getAsInt());
                        goods.add(g);
                    }
                    row.put("orderItem", goods);
                    rows.add(row);
                }
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/manage/detail", r -> {
            JsonObject order = storeOrder(server, r.user(), r.get("id"));
            Map<String, Object> d = detail(order);
            d.put("contactName", text(order.getAsJsonObject("consignee"), "contact_name"));
            d.put("distributorStore", text(order, "distributor_store"));
            return d;
        });
        server.route("api/manage/auditDetail", r -> {
            JsonObject user = r.user();
            JsonObject order = storeOrder(server, user, r.get("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> ship = new LinkedHashMap<>();
            ship.put("company", text(order, "ship_company"));
            result.put("ship", ship);
            result.put("consignee", detail(order).get("consignee"));
            List<Map<String, Object>> ships = new ArrayList<>();
            for (JsonObject company : PersonRoutes.mine(server, "logistics", user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(company, "id"));
                row.put("name", text(company, "company_name"));
                row.put("type", "2");
                ships.add(row);
            }
            result.put("ships", ships);
            List<Map<String, Object>> addresses = new ArrayList<>();
            for (JsonObject address : PersonRoutes.mine(server, "addresses", user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(address, "id"));
                row.put("region", PersonRoutes.regionName(server, text(address, "province"), text(address, "city"),
                        text(address, "district")) + text(address, "address"));
                addresses.add(row);
            }
            result.put("address", addresses);
            return result;
        });
        server.route("api/manage/auditSave", r -> {
            JsonObject user = r.user();
            JsonObject order = storeOrder(server, user, r.get("id"));
            if (!"200".equals(text(order, "status"))) {
                return ShopServer.fail("该订单已审核");
            }
            if (!r.get("shipid").isEmpty()) {
                PersonRoutes.own(server, "logistics", user, r.get("shipid"), "物流公司不存在");
            }
            if (!r.get("addr").isEmpty()) {
                PersonRoutes.own(server, "addresses", user, r.get("addr"), "提货地址不存在");
            }
            JsonObject audit = new JsonObject();
            audit.addProperty("ship_id", r.get("shipid"));
            audit.addProperty("ship_type", r.get("shiptype"));
            audit.addProperty("address_id", r.get("addr"));
            order.add("audit", audit);
            move(order, "100", "审核订单");
            return new ShopServer.Reply(ShopServer.SUCCESS, "审核成功", "");
        });
    }

    /** The orders customers placed in the account's store, newest first. */
    private static List<JsonObject> storeOrders(ShopServer server, JsonObject user) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : server.list("orders")) {
            if (!text(user, "distributor_id").isEmpty() && text(user, "distributor_id").equals(text(e.getAsJsonObject(), "store_id"))) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> text(b, "created").compareTo(text(a, "created")));
        return orders;
    }

    private static JsonObject storeOrder(ShopServer server, JsonObject user, String id) {
        for (JsonObject order : storeOrders(server, user)) {
            if (text(order, "id").equals(id)) {
                return order;
            }
        }
        throw ShopServer.fail("订单不存在");
    }

    private static boolean inStoreTab(JsonObject order, String tab) {
        String status = text(order, "status");
        switch (tab) {
            case "audit":
                return "200".equals(status);
            case "pay":
                return "100".equals(status);
            case "received":
                return status.matches("300|301|302");
            case "receipt":
                return "400".equals(status);
            default:
                return true;
        }
    }

    // ==================== after-sale: applications for received goods ====================

    private static final Map<String, String> AFTER_SALE_TEXT = new LinkedHashMap<>();

    static {
        AFTER_SALE_TEXT.put("100", "可申请");
        AFTER_SALE_TEXT.put("101", "等待卖家审核");
        AFTER_SALE_TEXT.put("200", "审核通过，请寄回商品");
        AFTER_SALE_TEXT.put("400", "等待卖家收货");
        AFTER_SALE_TEXT.put("500", "卖家已收货");
        AFTER_SALE_TEXT.put("600", "卖家已发货");
        AFTER_SALE_TEXT.put("700", "售后成功");
        AFTER_SALE_TEXT.put("800", "取消申请");
        AFTER_SALE_TEXT.put("900", "审核未通过");
    }

    /**
     * An application of the "after_sales" section: id, sn, user_id, order_id, item_id, type ("1"
     * exchange, "4" parts), cause_id, buy_explain, evidence_img [paths], amount, status (101 wait
     * audit, 200 approved, 400 sent back, 500 received by the seller, 600 sent out again, 700 done,
     * 800 cancelled, 900 refused), audit_message, created_at, dealer_return_at, maker_get_at,
     * maker_send_at, success_at, back_ship and out_ship {company, number}.
     */
    private static void registerAfterSale(ShopServer server) {
        server.route("api/service/applyGoodsList", r -> {
            JsonObject user = r.user();
            JsonObject order = own(server, user, r.get("id"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject apply = latestApply(server, text(item, "id"));
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("ordersItemId", text(item, "id"));
                g.put("returnOrdersId", apply == null ? "" : text(apply, "id"));
                g.put("img", text(item, "img"));
                g.put("title", text(item, "title"));
                g.put("spec", text(item, "spec"));
                g.put("amount", item.get("amount").getAsInt());
                g.put("price", text(item, "price"));
                g.put("status", applyStatus(apply == null ? "100" : text(apply, "status")));
                goods.add(g);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderItem", goods);
            return result;
        });
        server.route("api/service/add", r -> {
            JsonObject user = r.user();
            JsonObject item = ownItem(server, user, r.get("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> g = new LinkedHashMap<>();
            for (String key : new String[]{"img", "title", "spec", "price"}) {
                g.put(key, text(item, key));
            }
            g.put("amount", item.get("amount").getAsInt());
            result.put("orderItem", g);
            result.put("returnCause", server.list("return_causes"));
            result.put("partsCause", server.list("parts_causes"));
            JsonObject earlier = server.find("after_sales", "id", r.get("returnOrdersId"));
            if (earlier != null && text(user, "id").equals(text(earlier, "user_id"))) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("type", text(earlier, "type"));
                info.put("returnCauseId", text(earlier, "cause_id"));
                info.put("buyExplain", text(earlier, "buy_explain"));
                info.put("amount", text(earlier, "amount"));
                List<Map<String, Object>> images = new ArrayList<>();
                for (JsonElement path : earlier.getAsJsonArray("evidence_img")) {
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("path", path.getAsString());
                    image.put("url", server.url() + "files/" + path.getAsString());
                    images.add(image);
                }
                info.put("evidenceImg", images);
                result.put("returnOrdersInfo", info);
            }
            return result;
        });
        server.route("api/service/addApply", r -> {
            JsonObject user = r.user();
            JsonObject item = ownItem(server, user, r.get("id"));
            JsonObject open = latestApply(server, text(item, "id"));
            if (open != null && !text(open, "status").matches("700|800|900")) {
                return ShopServer.fail("该商品已申请售后");
            }
            String causes = "1".equals(r.get("type")) ? "return_causes" : "4".equals(r.get("type")) ? "parts_causes" : null;
            if (causes == null) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请选择服务类型", null);
            }
            if (server.find(causes, "id", r.get("cause_id")) == null) {
                return ShopServer.fail("请选择申请原因");
            }
            if (r.get("buy_explain").trim().isEmpty()) {
                return ShopServer.fail("请填写问题描述");
            }
            int amount = r.getInt("amount", 0);
            if (amount < 1 || amount > item.get("amount").getAsInt()) {
                return ShopServer.fail("申请数量有误");
            }
            JsonArray images = new JsonArray();
            for (String path : r.get("evidence_img").split(",")) {
                if (!path.isEmpty()) {
                    images.add(path);
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", server.newId());
            apply.addProperty("sn", "SH" + text(apply, "id"));
            apply.addProperty("user_id", text(user, "id"));
            apply.addProperty("order_id", text(item, "order_id"));
            apply.addProperty("item_id", text(item, "id"));
            apply.addProperty("type", r.get("type"));
            apply.addProperty("cause_id", r.get("cause_id"));
            apply.addProperty("buy_explain", r.get("buy_explain").trim());
            apply.add("evidence_img", images);
            apply.addProperty("amount", String.valueOf(amount));
            apply.addProperty("status", "101");
            apply.addProperty("created_at", timeText(System.currentTimeMillis()));
            server.list("after_sales").add(apply);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", text(apply, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "申请已提交", result);
        });
        server.route("api/service/applyList", r -> {
            JsonObject user = r.user();
            String kw = r.get("kw").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject apply : PersonRoutes.mine(server, "after_sales", user)) {
                JsonObject item = item(server.find("orders", "id", text(apply, "order_id")), text(apply, "item_id"));
                if (!kw.isEmpty() && !text(apply, "sn").contains(kw) && !text(item, "title").contains(kw)) {
                    continue;
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("returnOrdersSn", text(apply, "sn"));
                g.put("returnOrdersId", text(apply, "id"));
                g.put("ordersItemId", text(apply, "item_id"));
                Map<String, Object> status = applyStatus(text(apply, "status"));
                status.put("status", Integer.parseInt(text(apply, "status")));
                g.put("status", status);
                g.put("type", text(apply, "type"));
                g.put("createdAt", text(apply, "created_at"));
                for (String key : new String[]{"img", "price", "title", "spec"}) {
                    g.put(key, text(item, key));
                }
                g.put("amount", text(apply, "amount"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderItem", g);
                rows.add(0, row);
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/service/detail", r -> {
            JsonObject apply = ownApply(server, r.user(), r.get("id"));
            JsonObject order = server.find("orders", "id", text(apply, "order_id"));
            JsonObject item = item(order, text(apply, "item_id"));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("status", applyStatus(text(apply, "status")));
            for (String key : new String[]{"img", "title", "spec", "price"}) {
                g.put(key, text(item, key));
            }
            g.put("amount", Integer.parseInt(text(apply, "amount")));
            g.put("returnOrdersSn", text(apply, "sn"));
            g.put("returnOrdersId", text(apply, "id"));
            g.put("ordersItemId", text(apply, "item_id"));
            g.put("type", text(apply, "type"));
            JsonObject cause = server.find("1".equals(text(apply, "type")) ? "return_causes" : "parts_causes", "id", text(apply, "cause_id"));
            g.put("cause", text(cause, "cause"));
            g.put("buyExplain", text(apply, "buy_explain"));
            List<String> images = new ArrayList<>();
            for (JsonElement path : apply.getAsJsonArray("evidence_img")) {
                images.add(server.url() + "files/" + path.getAsString());
            }
            g.put("evidenceImg", images);
            for (String[] key : new String[][]{{"auditMessage", "audit_message"}, {"createdAt", "created_at"},
                    {"dealerReturnAt", "dealer_return_at"}, {"makerGetAt", "maker_get_at"}, {"makerSendAt", "maker_send_at"},
                    {"successAt", "success_at"}}) {
                g.put(key[0], text(apply, key[1]));
            }
            g.put("backShipData", ship(apply.getAsJsonObject("back_ship")));
            g.put("outShipData", ship(apply.getAsJsonObject("out_ship")));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", text(order, "id"));
            d.put("sn", text(order, "sn"));
            d.put("orderItem", g);
            return d;
        });
        server.route("api/service/cancel", r -> {
            JsonObject apply = ownApply(server, r.user(), r.get("id"));
            if (!"101".equals(text(apply, "status"))) {
                return ShopServer.fail("该申请不能取消");
            }
            apply.addProperty("status", "800");
            return new ShopServer.Reply(ShopServer.SUCCESS, "已取消申请", "");
        });
        server.route("api/service/delivery", r -> {
            JsonObject apply = ownApply(server, r.user(), r.get("id"));
            if (!"200".equals(text(apply, "status"))) {
                return ShopServer.fail("该申请无需寄回商品");
            }
            if (r.get("company").trim().isEmpty() || r.get("number").trim().isEmpty()) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请填写物流公司和单号", null);
            }
            JsonObject back = new JsonObject();
            back.addProperty("company", r.get("company").trim());
            back.addProperty("number", r.get("number").trim());
            apply.add("back_ship", back);
            apply.addProperty("status", "400");
            apply.addProperty("dealer_return_at", timeText(System.currentTimeMillis()));
            return new ShopServer.Reply(ShopServer.SUCCESS, "提交成功", "");
        });
        server.route("api/service/receive", r -> {
            JsonObject apply = ownApply(server, r.user(), r.get("id"));
            if (!"600".equals(text(apply, "status"))) {
                return ShopServer.fail("该申请不能确认收货");
            }
            apply.addProperty("status", "700");
            apply.addProperty("success_at", timeText(System.currentTimeMillis()));
            return new ShopServer.Reply(ShopServer.SUCCESS, "已确认收货", "");
        });
    }

    /** The account's received order item with the id, with its order's id added. */
    private static JsonObject ownItem(ShopServer server, JsonObject user, String itemId) {
        for (JsonObject order : mine(server, user)) {
            JsonObject item = item(order, itemId);
            if (item != null && inTab(order, "can_apply")) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("order_id", text(order, "id"));
                return copy;
            }
        }
        throw ShopServer.fail("该商品不能申请售后");
    }

    private static JsonObject latestApply(ShopServer server, String itemId) {
        JsonObject latest = null;
        for (JsonElement e : server.list("after_sales")) {
            if (itemId.equals(text(e.getAsJsonObject(), "item_id"))) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    private static JsonObject ownApply(ShopServer server, JsonObject user, String id) {
        JsonObject apply = server.find("after_sales", "id", id);
        if (apply == null || !text(user, "id").equals(text(apply, "user_id"))) {
            throw ShopServer.fail("售后申请不存在");
        }
        return apply;
    }

    private static Map<String, Object> applyStatus(String status) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("status", status);
        s.put("txt", AFTER_SALE_TEXT.containsKey(status) ? AFTER_SALE_TEXT.get(status) : "");
        return s;
    }

    private static Map<String, Object> ship(JsonObject ship) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("company", text(ship, "company"));
        s.put("number", text(ship, "number"));
        return s;
    }

    // ==================== purchase and sales orders between dealers ====================

    /**
     * A purchase order of the "tradition_orders" section (the pay part's PayRoutes adds them from
     * the purchase list) is an order as above, with type "tradition"; seller_id names the account
     * that sells it (none: the maker), items also carry sn and unit, and
     * deliveries [{id, company_type (1 offline, 2 logistics), company_name, contact, phone, number,
     * items [{item_id, amount}], received, tracks}] record what was shipped.
     * Its status: 100 wait pay, 300 paid, 302 partly shipped, 400 shipped, 500 received, 600
     * cancelled; the purchase and sales lists show them by their own codes (see tradeCode).
     */
    private static void registerTradition(ShopServer server) {
        for (String[] side : new String[][]{{"api/tradition/ordersList", "buyer"}, {"api/tradition/saleList", "seller"}}) {
            boolean sale = "seller".equals(side[1]);
            server.route(side[0], r -> {
                JsonObject user = member(server, r);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (JsonObject order : traditionOrders(server, user, sale)) {
                    String day = text(order, "created").substring(0, 10);
                    if (inTraditionTab(order, r.get("tab")) && text(order, "sn").contains(r.get("sn").trim())
                            && (r.get("startDate").isEmpty() || day.compareTo(dayText(r.get("startDate"))) >= 0)
                            && (r.get("endDate").isEmpty() || day.compareTo(dayText(r.get("endDate"))) <= 0)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", text(order, "id"));
                        row.put("tradeId", text(order, "trade_id"));
                        row.put("sn", text(order, "sn"));
                        row.put("contactName", text(order.getAsJsonObject("consignee"), "contact_name"));
                        row.put("totalFee", money(goodsTotal(order)));
                        row.put("tradeTotalFee", money(tradeTotal(order)));
                        row.put("created", text(order, "created"));
                        row.put("status", tradeStatus(order, sale));
                        List<Map<String, Object>> goods = new ArrayList<>();
                        for (JsonElement e : items(order)) {
                            JsonObject item = e.getAsJsonObject();
                            Map<String, Object> g = new LinkedHashMap<>();
                            g.put("img", text(item, "img"));
                            g.put("title", text(item, "title"));
                            g.put("amount", item.get("amount").getAsInt());
                            goods.add(g);
                        }
                        row.put("orderItem", goods);
                        rows.add(row);
                    }
                }
                return page(rows, r.getInt("page", 1));
            });
        }
        server.route("api/tradition/ordersDetail", r -> traditionDetail(server, traditionOrder(server, r.user(), r.get("id"), false), false));
        server.route("api/tradition/saleDetail", r -> traditionDetail(server, traditionOrder(server, r.user(), r.get("id"), true), true));
        server.route("api/tradition/ordersCancel", r -> {
            JsonObject order = traditionOrder(server, r.user(), r.get("id"), false);
            if (!"100".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不能取消");
            }
            move(order, "600", "取消订单");
            return new ShopServer.Reply(ShopServer.SUCCESS, "订单已取消", "");
        });
        server.route("api/tradition/ordersReceive", r -> {
            JsonObject order = traditionOrder(server, r.user(), r.get("id"), false);
            JsonObject delivery = null;
            if (order.has("deliveries")) {
                for (JsonElement e : order.getAsJsonArray("deliveries")) {
                    if (r.get("wid").equals(text(e.getAsJsonObject(), "id"))) {
                        delivery = e.getAsJsonObject();
                    }
                }
            }
            if (delivery == null || delivery.get("received").getAsBoolean()) {
                return ShopServer.fail("该包裹不能确认收货");
            }
            delivery.addProperty("received", true);
            boolean all = "400".equals(text(order, "status"));
            for (JsonElement e : order.getAsJsonArray("deliveries")) {
                all &= e.getAsJsonObject().get("received").getAsBoolean();
            }
            if (all) {
                move(order, "500", "确认收货");
            }
            return new ShopServer.Reply(ShopServer.SUCCESS, "已确认收货", "");
        });
        server.route("api/tradition/ordersRefund", r -> {
            JsonObject order = traditionOrder(server, r.user(), r.get("id"), false);
            if (!"300".equals(text(order, "status"))) {
                return ShopServer.fail("该订单不能申请退款");
            }
            if (server.find("refund_causes", "id", r.get("returnCauseId")) == null
                    || r.get("contactName").trim().isEmpty() || !r.get("contactPhone").matches("1\\d{10}")) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请填写退款原因、联系人和电话", null);
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("cause_id", r.get("returnCauseId"));
            refund.addProperty("contact_name", r.get("contactName"));
            refund.addProperty("contact_phone", r.get("contactPhone"));
            order.add("refund", refund);
            move(order, "600", "申请退款");
            return new ShopServer.Reply(ShopServer.SUCCESS, "退款申请已提交", "");
        });
        server.route("api/tradition/waybill", r -> {
            JsonObject user = r.user();
            JsonObject order = server.find("tradition_orders", "id", r.get("id"));
            if (order == null || !(text(user, "id").equals(text(order, "user_id")) || text(user, "id").equals(text(order, "seller_id")))) {
                return ShopServer.fail("订单不存在");
            }
            List<Map<String, Object>> parcels = new ArrayList<>();
            if (order.has("deliveries")) {
                for (JsonElement e : order.getAsJsonArray("deliveries")) {
                    JsonObject delivery = e.getAsJsonObject();
                    boolean offline = "1".equals(text(delivery, "company_type"));
                    Map<String, Object> parcel = new LinkedHashMap<>();
                    List<Map<String, Object>> express = new ArrayList<>();
                    express.add(pair(offline ? "送货人" : "物流公司", offline ? text(delivery, "contact") : text(delivery, "company_name")));
                    express.add(pair(offline ? "联系电话" : "运单编号", offline ? text(delivery, "phone") : text(delivery, "number")));
                    parcel.put("express", express);
                    List<Map<String, Object>> goods = new ArrayList<>();
                    for (JsonElement p : delivery.getAsJsonArray("items")) {
                        Map<String, Object> g = new LinkedHashMap<>();
                        g.put("img", text(item(order, text(p.getAsJsonObject(), "item_id")), "img"));
                        g.put("amount", p.getAsJsonObject().get("amount").getAsInt());
                        goods.add(g);
                    }
                    parcel.put("goods", goods);
                    Map<String, Object> track = new LinkedHashMap<>();
                    track.put("time", text(delivery, "time"));
                    track.put("context", delivery.get("received").getAsBoolean() ? "已签收" : "已发货");
                    List<Map<String, Object>> tracks = new ArrayList<>();
                    tracks.add(track);
                    parcel.put("log", tracks);
                    parcels.add(parcel);
                }
            }
            return parcels;
        });
        server.route("api/tradition/shippingItems", r -> {
            JsonObject user = r.user();
            JsonObject order = traditionOrder(server, user, r.get("id"), true);
            if (!text(order, "status").matches("300|302")) {
                return ShopServer.fail("该订单不能发货");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                int undelivered = item.get("amount").getAsInt() - shipped(item);
                if (undelivered <= 0) {
                    continue;
                }
                int stock = stock(server, user, text(item, "goods_id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(item, "goods_id"));
                row.put("itemOrdersId", text(item, "id"));
                for (String key : new String[]{"img", "title", "spec", "sn", "price", "unit"}) {
                    row.put(key, text(item, key));
                }
                row.put("undeliverAmount", undelivered);
                row.put("itemStatus", stock == 0 ? "1" : stock < undelivered ? "2" : "0");
                row.put("stock", stock);
                rows.add(row);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("id", text(order, "id"));
            result.put("list", rows);
            return result;
        });
        server.route("api/tradition/saleShipping", r -> {
            JsonObject user = r.user();
            JsonObject order = traditionOrder(server, user, r.get("id"), true);
            // A shipped order is let through here, so that shipping more of it is refused below.
            if (!text(order, "status").matches("300|302|400")) {
                return ShopServer.fail("该订单不能发货");
            }
            JsonArray batch;
            try {
                batch = JsonParser.parseString(r.get("batch")).getAsJsonArray();
            } catch (RuntimeException e) {
                return new ShopServer.Reply(ShopServer.PARAM_ERROR, "请选择发货商品", null);
            }
            boolean offline = "1".equals(r.get("companyType"));
            if (batch.size() == 0) {
                return ShopServer.fail("请选择发货商品");
            }
            if (offline ? r.get("companyContact").trim().isEmpty() : r.get("companyName").trim().isEmpty() || r.get("companySn").trim().isEmpty()) {
                return ShopServer.fail(offline ? "请填写送货人" : "请填写物流公司和单号");
            }
            if (!r.get("companyPhone").matches("1\\d{10}|\\d{3,4}-?\\d{7,8}")) {
                return ShopServer.fail("请填写正确的联系电话");
            }
            for (JsonElement e : batch) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject item = item(order, text(entry, "itemOrdersId"));
                int amount = entry.has("amount") ? entry.get("amount").getAsInt() : 0;
                if (item == null || amount < 1) {
                    return new ShopServer.Reply(ShopServer.PARAM_ERROR, "发货商品有误", null);
                }
                if (amount > item.get("amount").getAsInt() - shipped(item)) {
                    return ShopServer.fail("发货数量超过未发数量");
                }
                if (amount > stock(server, user, text(item, "goods_id"))) {
                    return ShopServer.fail("库存不足");
                }
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("id", server.newId());
            delivery.addProperty("company_type", offline ? "1" : "2");
            delivery.addProperty("company_name", r.get("companyName").trim());
            delivery.addProperty("contact", r.get("companyContact").trim());
            delivery.addProperty("phone", r.get("companyPhone"));
            delivery.addProperty("number", r.get("companySn").trim());
            delivery.addProperty("time", timeText(System.currentTimeMillis()));
            delivery.addProperty("received", false);
            JsonArray parcel = new JsonArray();
            for (JsonElement e : batch) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject item = item(order, text(entry, "itemOrdersId"));
                int amount = entry.get("amount").getAsInt();
                item.addProperty("shipped", shipped(item) + amount);
                JsonObject stock = stockRow(server, user, text(item, "goods_id"));
                stock.addProperty("stock", stock.get("stock").getAsInt() - amount);
                stock.addProperty("sold", (stock.has("sold") ? stock.get("sold").getAsInt() : 0) + amount);
                JsonObject p = new JsonObject();
                p.addProperty("item_id", text(item, "id"));
                p.addProperty("amount", amount);
                parcel.add(p);
            }
            delivery.add("items", parcel);
            if (!order.has("deliveries")) {
                order.add("deliveries", new JsonArray());
            }
            order.getAsJsonArray("deliveries").add(delivery);
            boolean all = true;
            for (JsonElement e : items(order)) {
                all &= shipped(e.getAsJsonObject()) >= e.getAsJsonObject().get("amount").getAsInt();
            }
            move(order, all ? "400" : "302", "发货");
            return new ShopServer.Reply(ShopServer.SUCCESS, "发货成功", "");
        });
        server.route("api/tradition/appendStock", r -> {
            JsonObject user = r.user();
            // What the orders waiting to be shipped lack in the warehouse goes to the purchase list.
            Map<String, Integer> lacking = new LinkedHashMap<>();
            for (JsonObject order : traditionOrders(server, user, true)) {
                if ((r.get("id").isEmpty() || r.get("id").equals(text(order, "id"))) && text(order, "status").matches("300|302")) {
                    for (JsonElement e : items(order)) {
                        JsonObject item = e.getAsJsonObject();
                        String goods = text(item, "goods_id");
                        lacking.merge(goods, item.get("amount").getAsInt() - shipped(item), Integer::sum);
                    }
                }
            }
            List<String> ids = new ArrayList<>();
            for (Map.Entry<String, Integer> need : lacking.entrySet()) {
                int missing = need.getValue() - stock(server, user, need.getKey());
                if (missing > 0) {
                    JsonObject row = null;
                    for (JsonObject cart : PersonRoutes.mine(server, "tradition_carts", user)) {
                        if (need.getKey().equals(text(cart, "goods_id"))) {
                            row = cart;
                        }
                    }
                    if (row == null) {
                        row = new JsonObject();
                        row.addProperty("user_id", text(user, "id"));
                        row.addProperty("goods_id", need.getKey());
                        server.list("tradition_carts").add(row);
                    }
                    row.addProperty("amount", missing);
                    ids.add(need.getKey());
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", ids.isEmpty() ? 0 : 1);
            result.put("ids", ids);
            return new ShopServer.Reply(ShopServer.SUCCESS, ids.isEmpty() ? "库存充足，无需补货" : "已加入进货单", result);
        });
    }

    /** The account's purchase orders, or the orders it sells, newest first. */
    private static List<JsonObject> traditionOrders(ShopServer server, JsonObject user, boolean sale) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : server.list("tradition_orders")) {
            if (text(user, "id").equals(text(e.getAsJsonObject(), sale ? "seller_id" : "user_id"))) {
                orders.add(e.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> text(b, "created").compareTo(text(a, "created")));
        return orders;
    }

    private static JsonObject traditionOrder(ShopServer server, JsonObject user, String id, boolean sale) {
        for (JsonObject order : traditionOrders(server, user, sale)) {
            if (text(order, "id").equals(id)) {
                return order;
            }
        }
        throw ShopServer.fail("订单不存在");
    }

    private static boolean inTraditionTab(JsonObject order, String tab) {
        String status = text(order, "status");
        switch (tab) {
            case "pay":
                return "100".equals(status);
            case "received":
                return status.matches("300|302");
            case "receipt":
                return status.matches("302|400");
            case "success":
                return "500".equals(status);
            case "payment_success":
                return status.matches("300|302|400|500");
            default:
                return true;
        }
    }

    /** The code the purchase (buyer) or sales (seller) screens know a status by, and its text. */
    private static Map<String, Object> tradeStatus(JsonObject order, boolean sale) {
        String[][] codes = {{"100", "200", "200", "待付款"}, {"300", "400", "411", "待发货"}, {"302", "402", "412", "部分发货"},
                {"400", "501", "501", "待收货"}, {"500", "600", "600", "已完成"}, {"600", "700", "700", "已关闭"}};
        Map<String, Object> status = new LinkedHashMap<>();
        for (String[] code : codes) {
            if (code[0].equals(text(order, "status"))) {
                status.put("status", sale ? code[2] : code[1]);
                status.put("txt", code[3]);
            }
        }
        return status;
    }

    private static Map<String, Object> traditionDetail(ShopServer server, JsonObject order, boolean sale) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", text(order, "id"));
        d.put("sn", text(order, "sn"));
        d.put("tradeId", text(order, "trade_id"));
        d.put("created", text(order, "created"));
        d.put("tradeTotalFee", money(tradeTotal(order)));
        d.put("status", tradeStatus(order, sale));
        d.put("consignee", detail(order).get("consignee"));
        Map<String, Object> goods = new LinkedHashMap<>();
        List<Map<String, Object>> delivery = new ArrayList<>();
        List<Map<String, Object>> receive = new ArrayList<>();
        if (order.has("deliveries")) {
            for (JsonElement e : order.getAsJsonArray("deliveries")) {
                JsonObject parcel = e.getAsJsonObject();
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement p : parcel.getAsJsonArray("items")) {
                    list.add(parcelGoods(item(order, text(p.getAsJsonObject(), "item_id")), p.getAsJsonObject().get("amount").getAsInt()));
                }
                if (parcel.get("received").getAsBoolean()) {
                    receive.addAll(list);
                } else {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", text(parcel, "id"));
                    row.put("list", list);
                    delivery.add(row);
                }
            }
        }
        List<Map<String, Object>> unShipped = new ArrayList<>();
        for (JsonElement e : items(order)) {
            JsonObject item = e.getAsJsonObject();
            int left = item.get("amount").getAsInt() - shipped(item);
            if (left > 0) {
                unShipped.add(parcelGoods(item, left));
            }
        }
        goods.put("delivery", delivery);
        goods.put("unShipped", unShipped);
        goods.put("receive", receive);
        d.put("orderItem", goods);
        d.put("log", detail(order).get("log"));
        return d;
    }

    private static Map<String, Object> parcelGoods(JsonObject item, int amount) {
        Map<String, Object> g = new LinkedHashMap<>();
        for (String key : new String[]{"img", "title", "price", "unit", "spec"}) {
            g.put(key, text(item, key));
        }
        g.put("amount", amount);
        return g;
    }

    private static int shipped(JsonObject item) {
        return item.has("shipped") ? item.get("shipped").getAsInt() : 0;
    }

    private static JsonObject stockRow(ShopServer server, JsonObject user, String goodsId) {
        for (JsonObject row : PersonRoutes.mine(server, "warehouse", user)) {
            if (goodsId.equals(text(row, "goods_id"))) {
                return row;
            }
        }
        return null;
    }

    private static int stock(ShopServer server, JsonObject user, String goodsId) {
        JsonObject row = stockRow(server, user, goodsId);
        return row == null ? 0 : row.get("stock").getAsInt();
    }

    /** "2024-5-1" as "2024-05-01", to compare with the order's day. */
    private static String dayText(String date) {
        String[] parts = date.trim().split("[-./]");
        if (parts.length != 3) {
            return date;
        }
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    // ==================== helpers ====================

    /** The order as the server keeps it, for a test to read. */
    public static JsonObject order(ShopServer server, String id) {
        return server.find("orders", "id", id);
    }

    /** An entry of the section by its id, and the number of entries, for a test to read. */
    public static JsonObject entry(ShopServer server, String section, String id) {
        return server.find(section, "id", id);
    }

    public static int size(ShopServer server, String section) {
        return server.list(section).size();
    }

    /** The latest after-sale application for the order item. */
    public static JsonObject afterSaleOf(ShopServer server, String itemId) {
        return latestApply(server, itemId);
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

    /** The signed-in account, or the member of it that "to" names: whose orders a list shows. */
    private static JsonObject member(ShopServer server, ShopServer.Request r) {
        return r.get("to").isEmpty() ? r.user() : PersonRoutes.own(server, "members", r.user(), r.get("to"), "会员不存在");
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

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String timeText(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
