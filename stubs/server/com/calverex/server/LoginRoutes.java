package com.calverex.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's answers to the login part's paths: log in, register, the store
 * information for audit and the password reset.
 */
public final class LoginRoutes {
    static final String[] PICTURES = {"business_license", "store_shopfront", "store_inside", "contact_identity_front",
            "contact_identity_back", "business_card", "qr_code"};

    private LoginRoutes() {
    }

    static void register(ShopServer server) {
        server.route("api/login/save", r -> {
            JsonObject account = server.find("accounts", "account", r.get("account"));
            if (account == null || !account.get("password").getAsString().equals(r.get("password"))) {
                return ShopServer.fail("账号或密码错误");
            }
            Map<String, Object> result = new HashMap<>();
            result.put("status", account.get("status").getAsInt());
            result.put("token", account.get("status").getAsInt() == 1 ? server.issueToken(account.get("id").getAsString()) : "");
            result.put("distributor_id", account.get("distributor_id").getAsString());
            result.put("province", account.get("province").getAsString());
            result.put("city", account.get("city").getAsString());
            result.put("district", account.get("district").getAsString());
            return result;
        });
        server.route("api/register/save", r -> {
            checkCode(server, r.get("account"), r.get("code"));
            if (server.find("accounts", "account", r.get("account")) != null) {
                return ShopServer.fail("该手机号已注册");
            }
            if (!r.get("password").matches("[\\x21-\\x7e]{6,20}")) {
                return ShopServer.fail("密码须为6-20位字母、数字或符号");
            }
            if (!r.get("password").equals(r.get("repassword"))) {
                return ShopServer.fail("两次密码不一致");
            }
            JsonObject account = new JsonObject();
            String id = server.newId();
            account.addProperty("id", id);
            account.addProperty("account", r.get("account"));
            account.addProperty("mobile", r.get("account"));
            account.addProperty("password", r.get("password"));
            // 3: waiting for the store information to pass the audit.
            account.addProperty("status", 3);
            account.addProperty("distributor_id", id);
            account.addProperty("province", "0");
            account.addProperty("city", "0");
            account.addProperty("district", "0");
            server.list("accounts").add(account);
            Map<String, String> result = new HashMap<>();
            result.put("id", id);
            return result;
        });
        server.route("api/perfect/info", r -> {
            JsonObject store = server.find("stores", "id", r.get("id"));
            if (store == null) {
                store = new JsonObject();
            }
            Map<String, Object> info = new HashMap<>();
            info.put("province", text(store, "store_province_id", "0"));
            info.put("city", text(store, "store_city_id", "0"));
            info.put("district", text(store, "store_district_id", "0"));
            info.put("storeName", text(store, "store_name", ""));
            info.put("contactName", text(store, "contact_name", ""));
            info.put("contactPhone", text(store, "contact_phone", ""));
            info.put("storeSale", text(store, "store_sale", ""));
            info.put("address", text(store, "store_address", ""));
            info.put("message", text(store, "message", ""));
            for (String picture : PICTURES) {
                Map<String, String> upload = new HashMap<>();
                upload.put("path", text(store, picture, ""));
                upload.put("url", upload.get("path").isEmpty() ? "" : server.url() + "files/" + upload.get("path"));
                info.put(camel(picture), upload);
            }
            return info;
        });
        server.route("api/perfect/save", r -> {
            if (server.find("accounts", "id", r.get("id")) == null) {
                return ShopServer.fail("账号不存在");
            }
            JsonObject store = server.find("stores", "id", r.get("id"));
            if (store == null) {
                store = new JsonObject();
                server.list("stores").add(store);
            }
            for (Map.Entry<String, String> field : r.params.entrySet()) {
                store.addProperty(field.getKey(), field.getValue());
            }
            // Sent again, the information waits for a new audit.
            store.addProperty("message", "");
            return "";
        });
        server.route("api/forgot/save", r -> {
            checkCode(server, r.get("mobile"), r.get("code"));
            JsonObject account = server.find("accounts", "mobile", r.get("mobile"));
            if (account == null) {
                return ShopServer.fail("该手机号未注册");
            }
            if (!r.get("password").equals(r.get("repassword"))) {
                return ShopServer.fail("两次密码不一致");
            }
            if (!r.get("password").matches("[\\x21-\\x7e]{6,20}")) {
                return ShopServer.fail("密码须为6-20位字母、数字或符号");
            }
            account.addProperty("password", r.get("password"));
            return new ShopServer.Reply(ShopServer.SUCCESS, "密码修改成功", "");
        });
    }

    /**
     * The audit of an account's store information, as the shop's staff would do it: passed, the
     * account may log in; rejected, the reason shows on the form the next time it is opened.
     */
    public static void audit(ShopServer server, String accountId, boolean passed, String reason) {
        synchronized (server) {
            if (passed) {
                server.find("accounts", "id", accountId).addProperty("status", 1);
            } else {
                server.find("stores", "id", accountId).addProperty("message", reason);
            }
        }
    }

    /** The account registered with this phone, or null. */
    public static String accountId(ShopServer server, String phone) {
        synchronized (server) {
            JsonObject account = server.find("accounts", "account", phone);
            return account == null ? null : account.get("id").getAsString();
        }
    }

    /** What the store information holds for the account (a form field name), or null. */
    public static String storeField(ShopServer server, String accountId, String field) {
        synchronized (server) {
            JsonObject store = server.find("stores", "id", accountId);
            return store == null || !store.has(field) ? null : store.get(field).getAsString();
        }
    }

    /** The SMS code must be the last one sent to the phone. */
    static void checkCode(ShopServer server, String phone, String code) {
        if (code.isEmpty() || !code.equals(server.smsCodes.get(phone))) {
            throw ShopServer.fail("验证码错误");
        }
    }

    private static String text(JsonObject o, String field, String fallback) {
        return o.has(field) ? o.get(field).getAsString() : fallback;
    }

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String word : name.split("_")) {
            out.append(out.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return out.toString();
    }
}
