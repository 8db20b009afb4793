// Stand-in for the app's backend: an HTTP + JSON server on 127.0.0.1 whose routes are the paths
// that com.belsavel.app.api.ApiService declares. State lives in memory (State), seeded from
// seed.json. Every reply is the envelope that the app reads: "b"/"a" (code and message, checked by
// GsonResponseBodyConverter), "errcode"/"errmsg"/"data" (BaseModel), "code" (the beans that read
// the envelope themselves: UpdateEntity, MyCouponsCountBean). Code 0 is success; a missing
// or unknown login token is HTTP 401.
package com.belsavel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One route: answers the request with the reply's data, or throws Fail. */
    public interface Route {
        Object handle(Request request);
    }

    /** A refused request: the code and message that the app shows. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Query, form and top-level JSON body parameters by name, the JSON body and the token. */
    public static class Request {
        public final Map<String, String> params = new HashMap<>();
        public JsonElement body;
        public String token;

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        public int getInt(String name) {
            String value = get(name);
            return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
        }
    }

    private static StandInServer shared;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public volatile State state;
    private volatile UploadRoutes uploads;
    private volatile WebRoutes web;

    public StandInServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** The server that tests and the start share, on a free loopback port; started on first use. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.url());
    }

    /** Forgets every change: the state as seed.json gives it, and its routes. */
    public synchronized void reset() {
        state = State.seeded();
        routes.clear();
        new AccountRoutes(state).register(this);
        new HomeRoutes(state).register(this);
        new MerchantRoutes(state).register(this);
        new CartRoutes(state).register(this);
        (uploads = new UploadRoutes(state)).register(this);
        new OrderRoutes(state).register(this);
        new PayRoutes(state).register(this);
        new AddressRoutes(state).register(this);
        new GoodsRoutes(state).register(this);
        new CouponRoutes(state).register(this);
        new SignInRoutes(state).register(this);
        web = new WebRoutes(state);
    }

    /** The base address for Retrofit, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        if (uploads.serve(exchange, path) || web.serve(exchange, path)) return;
        int status = 200;
        JsonObject reply;
        try {
            Route route;
            State current;
            synchronized (this) {
                route = routes.get(path);
                current = state;
            }
            if (route == null) {
                throw new Fail(404, "接口不存在");
            }
            Request request = read(exchange);
            reply = envelope(0, "操作成功");
            synchronized (current) {
                reply.add("data", GSON.toJsonTree(route.handle(request)));
            }
        } catch (Fail fail) {
            status = fail.code == 401 || fail.code == 404 ? fail.code : 200;
            reply = envelope(fail.code, fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(500, "服务器错误");
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("b", code);
        reply.addProperty("a", message);
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", message);
        reply.addProperty("code", code);
        return reply;
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // the app sends "Bearer <token>" once logged in, and its client credentials before
        request.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        String body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json") && !body.isEmpty()) {
            request.body = new JsonParser().parse(body);
            if (request.body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.body.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        request.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } else {
            parseForm(body, request.params);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
