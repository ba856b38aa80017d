/*
 * Registers the handlers for the person paths on a ShopServer: the mine page, profile, addresses,
 * logistics companies, goods lists, coupons, wallet, withdrawal accounts, pay password, members,
 * guides and distributors. The handlers start from the signed-in account that r.user() gives, then
 * read or change the JSON sections the server holds. The mine and own helpers pick a section's
 * entries by user_id and find one of them by id, so a lookup or deletion never reaches another
 * account's entries, and page cuts a list into pages of ten. A rejected request returns or throws
 * ShopServer.fail. Some routes rely on call order: checkPayPwd or checkSendPay sets pay_verified,
 * savePayPwd or savePhone requires it and then removes it, and a withdrawal takes its fee off the
 * balance, which applyCancel puts back while the application is still open. The public entryField,
 * copies and accountField methods lock the server to read or seed its data from outside a request.
 */
package com.calverex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.calverex.server.ShopServer.money;
import static com.calverex.server.ShopServer.text;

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
        registerWallet(server);
        registerCashAccounts(server);
        registerPasswords(server);
        registerMembers(server);
        registerDistributors(server);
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
            home.put("subsidy", money(PayRoutes.subsidyLeft(server, user)));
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

    // ==================== wallet: balance, settlements, bills, subsidy ====================

    private static void registerWallet(ShopServer server) {
        server.route("api/balance/index", r -> {
            JsonObject user = r.user();
            Map<String, Object> wallet = new LinkedHashMap<>();
            // 3: no pay password yet, 1: the wallet can be used.
            wallet.put("status", text(user, "pay_password").isEmpty() ? 3 : 1);
            wallet.put("activeFee", money(number(user, "balance")));
            wallet.put("frozenFee", money(waitSettleTotal(server, user, null)));
            wallet.put("withdrawdTotalFee", money(number(user, "withdrawn_fee")));
            wallet.put("safePhone", text(user, "safe_phone"));
            return wallet;
        });
        server.route("api/balance/apply", r -> {
            JsonObject user = r.user();
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("activeFee", money(number(user, "balance")));
            apply.put("safePhone", text(user, "safe_phone"));
            apply.put("account", cashAccounts(server, user));
            return apply;
        });
        server.route("api/balance/applySubmit", r -> {
            JsonObject user = r.user();
            JsonObject account = own(server, "cash_accounts", user, r.get("id"), "请选择提现账户");
            LoginRoutes.checkCode(server, text(user, "safe_phone"), r.get("code"));
            java.math.BigDecimal fee = decimal(r.get("fee"));
            if (fee.signum() <= 0) {
                return ShopServer.fail("提现金额须大于0");
            }
            if (fee.compareTo(decimal(text(user, "balance"))) > 0) {
                return ShopServer.fail("提现金额不能大于可提现余额");
            }
            server.smsCodes.remove(text(user, "safe_phone"));
            user.addProperty("balance", money(decimal(text(user, "balance")).subtract(fee)));
            JsonObject record = new JsonObject();
            record.addProperty("id", server.newId());
            record.addProperty("user_id", text(user, "id"));
            record.addProperty("type", number(account, "type").intValue());
            record.addProperty("ext", text(account, "ext"));
            record.addProperty("fee", money(fee));
            record.addProperty("created_at", now());
            record.addProperty("status", 1);
            record.addProperty("message", "");
            server.list("settle_records").add(record);
            bill(server, user, 6, "提现", "提现申请", 2, fee, "申请编号", text(record, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "提现申请已提交", "");
        });
        server.route("api/balance/applyList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<JsonObject> records = mine(server, "settle_records", r.user());
            for (int i = records.size() - 1; i >= 0; i--) {
                JsonObject record = records.get(i);
                if (text(record, "status").equals(r.get("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", number(record, "id").intValue());
                    row.put("type", number(record, "type").intValue());
                    row.put("ext", text(record, "ext"));
                    row.put("fee", text(record, "fee"));
                    row.put("createdAt", date(record));
                    row.put("message", text(record, "message"));
                    rows.add(row);
                }
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/balance/applyCancel", r -> {
            JsonObject user = r.user();
            JsonObject record = own(server, "settle_records", user, r.get("id"), "申请不存在");
            // Only an application not yet taken up can be cancelled; the money goes back.
            if (number(record, "status").intValue() != 1) {
                return ShopServer.fail("该申请已受理，不能取消");
            }
            record.addProperty("status", 4);
            record.addProperty("message", "已取消申请");
            java.math.BigDecimal fee = decimal(text(record, "fee"));
            user.addProperty("balance", money(decimal(text(user, "balance")).add(fee)));
            bill(server, user, 6, "提现退回", "取消提现申请", 1, fee, "申请编号", text(record, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "已取消申请", "");
        });
        server.route("api/balance/unSettlement", r -> {
            JsonObject user = r.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject item : mine(server, "wait_settles", user)) {
                if (text(item, "tab").equals(r.get("tab"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[]{"title", "payable", "fee"}) {
                        row.put(key, text(item, key));
                    }
                    rows.add(row);
                }
            }
            Map<String, Object> result = page(rows, r.getInt("page", 1));
            result.put("totalFee", money(waitSettleTotal(server, user, r.get("tab"))));
            return result;
        });
        server.route("api/balance/bill", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            java.math.BigDecimal in = java.math.BigDecimal.ZERO;
            java.math.BigDecimal out = java.math.BigDecimal.ZERO;
            List<JsonObject> bills = mine(server, "bills", r.user());
            for (int i = bills.size() - 1; i >= 0; i--) {
                JsonObject bill = bills.get(i);
                // The month of "yyyy-MM-01"; type "" or "0" is every type.
                if (!date(bill).startsWith(monthOf(r.get("date")))
                        || !(r.get("type").isEmpty() || "0".equals(r.get("type")) || r.get("type").equals(text(bill, "type")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(bill, "id"));
                row.put("title", text(bill, "title"));
                row.put("subTitle", text(bill, "sub_title"));
                row.put("createdAt", date(bill));
                row.put("inOut", number(bill, "in_out").intValue());
                row.put("fee", text(bill, "fee"));
                rows.add(row);
                if (number(bill, "in_out").intValue() == 1) {
                    in = in.add(decimal(text(bill, "fee")));
                } else {
                    out = out.add(decimal(text(bill, "fee")));
                }
            }
            Map<String, Object> result = page(rows, r.getInt("page", 1));
            result.put("inFee", money(in));
            result.put("outFee", money(out));
            return result;
        });
        server.route("api/balance/billDetail", r -> {
            JsonObject bill = own(server, "bills", r.user(), r.get("id"), "账单不存在");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("title", (number(bill, "in_out").intValue() == 1 ? "+" : "-") + text(bill, "fee"));
            List<Map<String, String>> lines = new ArrayList<>();
            String[][] fixed = {{"类型", text(bill, "title")}, {"说明", text(bill, "sub_title")}, {"时间", date(bill)}};
            for (String[] line : fixed) {
                lines.add(line(line[0], line[1]));
            }
            if (bill.has("detail")) {
                for (JsonElement e : bill.getAsJsonArray("detail")) {
                    lines.add(line(text(e.getAsJsonObject(), "txt"), text(e.getAsJsonObject(), "val")));
                }
            }
            detail.put("list", lines);
            return detail;
        });
        server.route("api/subsidy/bill", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            java.math.BigDecimal in = java.math.BigDecimal.ZERO;
            java.math.BigDecimal out = java.math.BigDecimal.ZERO;
            List<JsonObject> logs = mine(server, "subsidy_logs", r.user());
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i);
                if (!date(log).startsWith(monthOf(r.get("date")))
                        || !(r.get("type").isEmpty() || "0".equals(r.get("type")) || r.get("type").equals(text(log, "type")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", text(log, "title"));
                row.put("subTitle", text(log, "sub_title"));
                row.put("createdAt", date(log));
                row.put("inOut", text(log, "in_out"));
                row.put("fee", text(log, "fee"));
                rows.add(row);
                if ("1".equals(text(log, "in_out"))) {
                    in = in.add(decimal(text(log, "fee")));
                } else {
                    out = out.add(decimal(text(log, "fee")));
                }
            }
            Map<String, Object> result = page(rows, r.getInt("page", 1));
            result.put("inFee", money(in));
            result.put("outFee", money(out));
            return result;
        });
    }

    private static java.math.BigDecimal waitSettleTotal(ShopServer server, JsonObject user, String tab) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JsonObject item : mine(server, "wait_settles", user)) {
            if (tab == null || tab.equals(text(item, "tab"))) {
                total = total.add(decimal(text(item, "fee")));
            }
        }
        return total;
    }

    /** Adds a line to the account's bills. */
    private static void bill(ShopServer server, JsonObject user, int type, String title, String subTitle, int inOut,
                             java.math.BigDecimal fee, String label, String value) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", server.newId());
        bill.addProperty("user_id", text(user, "id"));
        bill.addProperty("type", type);
        bill.addProperty("title", title);
        bill.addProperty("sub_title", subTitle);
        bill.addProperty("created_at", now());
        bill.addProperty("in_out", inOut);
        bill.addProperty("fee", money(fee));
        JsonArray detail = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("txt", label);
        line.addProperty("val", value);
        detail.add(line);
        bill.add("detail", detail);
        server.list("bills").add(bill);
    }

    private static Map<String, String> line(String txt, String val) {
        Map<String, String> line = new LinkedHashMap<>();
        line.put("txt", txt);
        line.put("val", val);
        return line;
    }

    /** "2026-05" of "2026-05-01"; the current month when empty. */
    private static String monthOf(String date) {
        return date.length() >= 7 ? date.substring(0, 7) : today().substring(0, 7);
    }

    // ==================== withdrawal accounts ====================

    private static void registerCashAccounts(ShopServer server) {
        server.route("api/balance/accounts", r -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", cashAccounts(server, r.user()));
            return result;
        });
        server.route("api/balance/addAccount", r -> {
            JsonObject user = r.user();
            int type = r.getInt("type", 0);
            int same = 0;
            for (JsonObject account : mine(server, "cash_accounts", user)) {
                same += number(account, "type").intValue() == type ? 1 : 0;
            }
            if (type == 1 && same >= 1) {
                return ShopServer.fail("最多只能添加1个支付宝账户");
            }
            if (type == 2 && same >= 3) {
                return ShopServer.fail("最多只能添加3个银行卡账户");
            }
            if (type != 1 && type != 2 || r.get("trueName").trim().isEmpty() || r.get("account").trim().isEmpty()
                    || type == 2 && r.get("bankId").isEmpty()) {
                return ShopServer.fail("请填写完整的账户信息");
            }
            JsonObject ext = new JsonObject();
            ext.addProperty("accountVal", r.get("account").trim());
            if (type == 2) {
                ext.addProperty("id", r.get("bankId"));
            }
            ext.addProperty("trueName", r.get("trueName").trim());
            JsonObject account = new JsonObject();
            account.addProperty("id", server.newId());
            account.addProperty("user_id", text(user, "id"));
            account.addProperty("type", type);
            account.addProperty("ext", ext.toString());
            server.list("cash_accounts").add(account);
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", text(account, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "添加成功", result);
        });
        server.route("api/balance/delAccount", r -> {
            server.list("cash_accounts").remove(own(server, "cash_accounts", r.user(), r.get("id"), "账户不存在"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
    }

    private static List<Map<String, Object>> cashAccounts(ShopServer server, JsonObject user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject account : mine(server, "cash_accounts", user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", text(account, "id"));
            row.put("type", number(account, "type").intValue());
            row.put("ext", text(account, "ext"));
            rows.add(row);
        }
        return rows;
    }

    // ==================== pay password and safe phone ====================

    private static void registerPasswords(ShopServer server) {
        server.route("api/balance/checkPayPwd", r -> {
            JsonObject user = r.user();
            if (text(user, "pay_password").isEmpty() || !text(user, "pay_password").equals(r.get("password"))) {
                return ShopServer.fail("支付密码错误");
            }
            // The check lets the next change of the pay password or the safe phone through.
            user.addProperty("pay_verified", 1);
            return new ShopServer.Reply(ShopServer.SUCCESS, "验证成功", "");
        });
        server.route("api/balance/checkSendPay", r -> {
            JsonObject user = r.user();
            if (!r.get("mobile").equals(text(user, "safe_phone"))) {
                return ShopServer.fail("请使用安全手机");
            }
            LoginRoutes.checkCode(server, r.get("mobile"), r.get("code"));
            server.smsCodes.remove(r.get("mobile"));
            user.addProperty("pay_verified", 1);
            return new ShopServer.Reply(ShopServer.SUCCESS, "验证成功", "");
        });
        server.route("api/balance/savePayPwd", r -> {
            JsonObject user = r.user();
            verified(user);
            payPassword(r.get("password"), r.get("repassword"));
            user.addProperty("pay_password", r.get("password"));
            user.remove("pay_verified");
            return new ShopServer.Reply(ShopServer.SUCCESS, "支付密码设置成功", "");
        });
        server.route("api/balance/savePhone", r -> {
            JsonObject user = r.user();
            verified(user);
            LoginRoutes.checkCode(server, r.get("mobile"), r.get("code"));
            server.smsCodes.remove(r.get("mobile"));
            user.addProperty("safe_phone", r.get("mobile"));
            user.remove("pay_verified");
            return new ShopServer.Reply(ShopServer.SUCCESS, "安全手机修改成功", "");
        });
        server.route("api/balance/saveBalancePay", r -> {
            JsonObject user = r.user();
            if (!text(user, "password").equals(r.get("loginpwd"))) {
                return ShopServer.fail("登录密码错误");
            }
            LoginRoutes.checkCode(server, r.get("mobile"), r.get("code"));
            payPassword(r.get("password"), r.get("repassword"));
            server.smsCodes.remove(r.get("mobile"));
            user.addProperty("pay_password", r.get("password"));
            user.addProperty("safe_phone", r.get("mobile"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "支付密码设置成功", "");
        });
    }

    private static void verified(JsonObject user) {
        if (number(user, "pay_verified").intValue() != 1) {
            throw ShopServer.fail("请先验证身份");
        }
    }

    private static void payPassword(String password, String again) {
        if (!password.matches("\\d{6}")) {
            throw ShopServer.fail("支付密码为6位数字");
        }
        if (!password.equals(again)) {
            throw ShopServer.fail("两次输入的密码不一致");
        }
    }

    // ==================== members and guides ====================

    private static void registerMembers(ShopServer server) {
        server.route("api/user/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject member : mine(server, "members", r.user())) {
                if ("guide".equals(r.get("tab")) && number(member, "state").intValue() != 2) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", text(member, "id"));
                row.put("nickname", text(member, "nickname"));
                row.put("mobile", text(member, "mobile"));
                row.put("ordersFee", text(member, "orders_fee"));
                row.put("ordersTotal", text(member, "orders_total"));
                row.put("identity", identity(member));
                rows.add(row);
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/user/detail", r -> {
            JsonObject member = own(server, "members", r.user(), r.get("id"), "会员不存在");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", text(member, "id"));
            detail.put("nickname", text(member, "nickname"));
            detail.put("account", text(member, "mobile"));
            detail.put("createdAt", text(member, "created_at"));
            detail.put("num", text(member, "orders_total"));
            detail.put("identity", identity(member));
            return detail;
        });
        server.route("api/user/store", r -> {
            JsonObject member = own(server, "members", r.user(), r.get("id"), "会员不存在");
            if (r.get("newpassword").length() < 6 || !r.get("newpassword").equals(r.get("repassword"))) {
                return ShopServer.fail("密码不能少于6位且两次输入须一致");
            }
            member.addProperty("password", r.get("newpassword"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "密码重置成功", "");
        });
        server.route("api/salesman/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject member : mine(server, "members", r.user())) {
                String kw = r.get("kw").trim();
                if (number(member, "state").intValue() == 2
                        && (text(member, "mobile").contains(kw) || text(member, "nickname").contains(kw))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", number(member, "id").intValue());
                    row.put("contactName", text(member, "nickname"));
                    row.put("mobile", text(member, "mobile"));
                    rows.add(row);
                }
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/salesman/delete", r -> {
            JsonObject guide = own(server, "members", r.user(), r.get("id"), "导购员不存在");
            server.list("members").remove(guide);
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
        server.route("api/user/salesManEdit", r -> {
            JsonObject guide = own(server, "members", r.user(), r.get("id"), "导购员不存在");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("mobile", text(guide, "mobile"));
            detail.put("nickname", text(guide, "nickname"));
            detail.put("status", number(guide, "status").intValue());
            for (String key : new String[]{"province", "city", "district"}) {
                detail.put(key, text(guide, key));
            }
            return detail;
        });
        server.route("api/user/salesManStore", r -> {
            JsonObject user = r.user();
            if (!r.get("mobile").matches("1\\d{10}")) {
                return ShopServer.fail("请输入正确的手机号");
            }
            if (r.get("nickname").length() < 6 || r.get("nickname").length() > 10) {
                return ShopServer.fail("请输入6~10字昵称");
            }
            boolean adding = r.get("id").isEmpty();
            if ((adding || !r.get("newpassword").isEmpty())
                    && (r.get("newpassword").length() < 6 || !r.get("newpassword").equals(r.get("repassword")))) {
                return ShopServer.fail("密码不能少于6位且两次输入须一致");
            }
            JsonObject guide;
            if (adding) {
                guide = new JsonObject();
                guide.addProperty("id", server.newId());
                guide.addProperty("user_id", text(user, "id"));
                guide.addProperty("state", 2);
                guide.addProperty("created_at", now());
                guide.addProperty("orders_fee", "0.00");
                guide.addProperty("orders_total", "0");
                server.list("members").add(guide);
            } else {
                guide = own(server, "members", user, r.get("id"), "导购员不存在");
            }
            for (String key : new String[]{"mobile", "nickname", "province", "city", "district", "address"}) {
                guide.addProperty(key, r.get(key));
            }
            guide.addProperty("status", r.getInt("status", 1));
            if (!r.get("newpassword").isEmpty()) {
                guide.addProperty("password", r.get("newpassword"));
            }
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", text(guide, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "保存成功", result);
        });
    }

    private static Map<String, Integer> identity(JsonObject member) {
        Map<String, Integer> identity = new LinkedHashMap<>();
        identity.put("state", number(member, "state").intValue());
        return identity;
    }

    // ==================== distributors ====================

    private static void registerDistributors(ShopServer server) {
        server.route("api/user/distributorRate", r -> {
            r.user();
            Map<String, String> range = new LinkedHashMap<>();
            range.put("min", "5");
            range.put("max", "30");
            return range;
        });
        server.route("api/distributor/list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String kw = r.get("kw").trim();
            for (JsonObject distributor : mine(server, "distributors", r.user())) {
                if (text(distributor, "mobile").contains(kw) || text(distributor, "store_name").contains(kw)) {
                    rows.add(distributorRow(server, distributor));
                }
            }
            return page(rows, r.getInt("page", 1));
        });
        server.route("api/distributor/detail", r -> {
            JsonObject distributor = own(server, "distributors", r.user(), r.get("id"), "分销商不存在");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", number(distributor, "id").intValue());
            detail.put("mobile", text(distributor, "mobile"));
            detail.put("contactName", text(distributor, "contact_name"));
            detail.put("dayOrdersTotal", text(distributor, "day_orders_total"));
            detail.put("dayOrdersFee", text(distributor, "day_orders_fee"));
            detail.put("OrdersTotal", text(distributor, "orders_total"));
            detail.put("OrdersFee", text(distributor, "orders_fee"));
            Map<String, String> balance = new LinkedHashMap<>();
            balance.put("activeFee", money(number(distributor, "balance")));
            balance.put("frozenFee", money(number(distributor, "frozen_fee")));
            balance.put("withdrawdTotalFee", money(number(distributor, "withdrawn_fee")));
            detail.put("balanceAccount", balance);
            return detail;
        });
        server.route("api/distributor/update", r -> {
            JsonObject distributor = own(server, "distributors", r.user(), r.get("id"), "分销商不存在");
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("mobile", text(distributor, "mobile"));
            form.put("contactName", text(distributor, "contact_name"));
            form.put("storeName", text(distributor, "store_name"));
            for (String key : new String[]{"province", "city", "district", "address", "rate"}) {
                form.put(key, text(distributor, key));
            }
            List<Map<String, String>> shopfront = new ArrayList<>();
            Map<String, String> picture = new LinkedHashMap<>();
            picture.put("path", text(distributor, "shopfront"));
            picture.put("url", fileUrl(server, text(distributor, "shopfront")));
            shopfront.add(picture);
            form.put("shopfront", shopfront);
            form.put("status", number(distributor, "status").intValue());
            return form;
        });
        server.route("api/distributor/store", r -> {
            JsonObject user = r.user();
            if (!r.get("mobile").matches("1\\d{10}")) {
                return ShopServer.fail("请输入正确的手机号");
            }
            boolean adding = r.get("id").isEmpty();
            if ((adding || !r.get("password").isEmpty())
                    && (r.get("password").length() < 6 || !r.get("password").equals(r.get("repassword")))) {
                return ShopServer.fail("密码不能少于6位且两次输入须一致");
            }
            int rate = r.getInt("rate", -1);
            if (rate < 5 || rate > 30) {
                return ShopServer.fail("加价比例应在5-30之间");
            }
            if (r.get("shopfront").isEmpty() || regionName(server, r.get("province"), r.get("city"), r.get("district")).isEmpty()) {
                return ShopServer.fail("请填写完整的店铺信息");
            }
            JsonObject distributor;
            if (adding) {
                distributor = new JsonObject();
                distributor.addProperty("id", server.newId());
                distributor.addProperty("user_id", text(user, "id"));
                server.list("distributors").add(distributor);
            } else {
                distributor = own(server, "distributors", user, r.get("id"), "分销商不存在");
            }
            distributor.addProperty("mobile", r.get("mobile"));
            distributor.addProperty("contact_name", r.get("contactName"));
            distributor.addProperty("store_name", r.get("storeName"));
            for (String key : new String[]{"province", "city", "district", "address", "rate", "shopfront"}) {
                distributor.addProperty(key, r.get(key));
            }
            distributor.addProperty("status", r.getInt("status", 1));
            if (!r.get("password").isEmpty()) {
                distributor.addProperty("password", r.get("password"));
            }
            Map<String, String> result = new LinkedHashMap<>();
            result.put("id", text(distributor, "id"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "保存成功", result);
        });
        server.route("api/distributor/delete", r -> {
            server.list("distributors").remove(own(server, "distributors", r.user(), r.get("id"), "分销商不存在"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "删除成功", "");
        });
    }

    private static Map<String, Object> distributorRow(ShopServer server, JsonObject distributor) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", text(distributor, "id"));
        row.put("avatar", fileUrl(server, text(distributor, "shopfront")));
        row.put("contactName", text(distributor, "contact_name"));
        row.put("storeName", text(distributor, "store_name"));
        row.put("mobile", text(distributor, "mobile"));
        return row;
    }

    /** What the server holds in a field of one of an account's entries (members...). */
    public static String entryField(ShopServer server, String section, String id, String field) {
        synchronized (server) {
            JsonObject entry = server.find(section, "id", id);
            return entry == null ? null : text(entry, field);
        }
    }

    /**
     * Adds copies of an entry (an address, a coupon...) under new ids, the field of each numbered
     * 1, 2...: a list longer than a page.
     */
    public static void copies(ShopServer server, String section, String id, String field, int count) {
        synchronized (server) {
            JsonObject entry = server.find(section, "id", id);
            for (int i = 1; i <= count; i++) {
                JsonObject copy = entry.deepCopy();
                copy.addProperty("id", server.newId());
                copy.addProperty(field, text(entry, field) + i);
                server.list(section).add(copy);
            }
        }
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

    /** The entry's time; a seeded "{month}" stands for the current month. */
    static String date(JsonObject o) {
        return text(o, "created_at").replace("{month}", today().substring(0, 7));
    }

    static Number number(JsonObject o, String field) {
        try {
            return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsBigDecimal() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static java.math.BigDecimal decimal(String value) {
        try {
            return new java.math.BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return java.math.BigDecimal.ZERO;
        }
    }

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static String today() {
        return java.time.LocalDate.now().toString();
    }
}
