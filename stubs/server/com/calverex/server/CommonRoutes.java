package com.calverex.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in server's answers to the common paths: SMS codes and uploads.
 */
final class CommonRoutes {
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
    }
}
