/*
 * Stand-in for the shop server, which can't be had: a small in-memory server on this machine,
 * seeded from stubs/server/shop.json, answering the app's form POSTs with {status, msg, result}.
 * Each part of the app has its routes in a class of its own here.
 */
package com.calverex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class ShopServer {
    public static final int SUCCESS = 200;
    public static final int SESSION_OVER = 301;
    public static final int PARAM_ERROR = 303;
    public static final int ERROR = 400;

    private static ShopServer instance;
    static final Gson gson = new Gson();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    /** The state: the seed file's sections, changed by the requests. */
    JsonObject data;
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int inFlight;
    private long lastDone;
    private int nextId = 1000;

    /** A route answers a request with a result (sent with status 200) or a Reply. */
    public interface Route {
        Object handle(Request request);
    }

    /** A whole answer; thrown, it ends the request at once. */
    public static final class Reply extends RuntimeException {
        final int status;
        final Object result;

        public Reply(int status, String msg, Object result) {
            super(msg);
            this.status = status;
            this.result = result;
        }
    }

    public static Reply fail(String msg) {
        return new Reply(ERROR, msg, null);
    }

    public final class Request {
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> parts = new HashMap<>();
        final String token;

        Request(String token) {
            this.token = token;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in account; no token, or a stale one, ends the session. */
        public JsonObject user() {
            String id = token == null ? null : tokens.get(token);
            if (id == null) {
                throw new Reply(SESSION_OVER, "登录已过期，请重新登录", null);
            }
            return find("accounts", "id", id);
        }
    }

    private ShopServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        LoginRoutes.register(this);
        GoodsRoutes.register(this);
        PayRoutes.register(this);
        OrderRoutes.register(this);
        PersonRoutes.register(this);
        CommonRoutes.register(this);
    }

    /** Starts the server once in this process, on a free port, with its seed data. */
    public static synchronized ShopServer start() {
        try {
            if (instance == null) {
                instance = new ShopServer();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        instance.reset();
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets every change: the data is read again from the seed file. */
    public synchronized void reset() {
        try {
            data = new JsonObject();
            try (java.util.stream.Stream<java.nio.file.Path> seeds = Files.list(Paths.get("stubs/server"))) {
                for (java.nio.file.Path seed : (Iterable<java.nio.file.Path>) seeds.sorted()::iterator) {
                    if (seed.getFileName().toString().matches("shop.*\\.json")) {
                        JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                                .getAsJsonObject().entrySet().forEach(e -> {
                                    // A section that several files seed holds the entries of all of them.
                                    if (data.has(e.getKey()) && e.getValue().isJsonArray()) {
                                        data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                                    } else {
                                        data.add(e.getKey(), e.getValue());
                                    }
                                });
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        smsCodes.clear();
        files.clear();
        CommonRoutes.hostPictures(this);
    }

    /** True while a request is being answered or was answered in the last 100 ms. */
    public synchronized boolean busy() {
        return inFlight > 0 || System.currentTimeMillis() - lastDone < 100;
    }

    /** The last SMS code "sent" to the phone: what the user would read on it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A session token for the account, as its log in would give. */
    public synchronized String loginToken(String account) {
        return issueToken(find("accounts", "account", account).get("id").getAsString());
    }

    void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    synchronized String newId() {
        return String.valueOf(nextId++);
    }

    String issueToken(String accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, accountId);
        return token;
    }

    JsonArray list(String section) {
        if (!data.has(section)) {
            data.add(section, new JsonArray());
        }
        return data.getAsJsonArray(section);
    }

    /** The first object of a section whose field has the value, or null. */
    JsonObject find(String section, String field, String value) {
        for (JsonElement e : list(section)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A field of an entry as text; "" where the entry or the field is missing or null. */
    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    /** An amount of money as text, with two decimals. */
    static String money(Number value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Saves a file and gives the address it is served back from. */
    String store(byte[] content, String name) {
        String key = newId() + "-" + name.replaceAll("[^A-Za-z0-9._]", "");
        files.put(key, content);
        return url() + "files/" + key;
    }

    private void serve(HttpExchange exchange) throws IOException {
        synchronized (this) {
            inFlight++;
        }
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                sendFile(exchange, path.substring(6).replaceAll("!.*$", ""));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestHeaders().getFirst("token"));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                readParts(request, body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                readForm(request.params, new String(body, StandardCharsets.UTF_8));
                readForm(request.params, exchange.getRequestURI().getRawQuery());
            }
            JsonObject answer = new JsonObject();
            Route route = routes.get(path);
            try {
                synchronized (this) {
                    if (route == null) {
                        throw new Reply(404, "no such path: " + path, null);
                    }
                    Object result = route.handle(request);
                    throw result instanceof Reply ? (Reply) result : new Reply(SUCCESS, "操作成功", result);
                }
            } catch (Reply reply) {
                answer.addProperty("status", reply.status);
                answer.addProperty("msg", reply.getMessage());
                answer.add("result", gson.toJsonTree(reply.result));
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            synchronized (this) {
                inFlight--;
                lastDone = System.currentTimeMillis();
            }
        }
    }

    private void sendFile(HttpExchange exchange, String key) throws IOException {
        byte[] content;
        synchronized (this) {
            content = files.get(key);
        }
        if (content == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, content, "application/octet-stream");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void readForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become params, file parts are kept as bytes. */
    private static void readParts(Request request, byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                request.parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
