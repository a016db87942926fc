/*
 * Stand-in for the app's backend server (the maker's "newretail" API, reached through the app's
 * HttpApi Retrofit interface), which can't be had here. A plain HTTP server on 127.0.0.1 that
 * answers the app's paths from an in-memory Store seeded by backend-seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every answer is the app's WrapperResponseEntity: {"code":0,"message":...,"data":...,"timestamp":...},
 * code 0 for success. Paths are matched by their tail, so any base path in the app's base URL works.
 * <pre>
 *   BackendServer server = new BackendServer();
 *   int port = server.start(0);          // 0 picks a free port
 *   String baseUrl = server.baseUrl();   // "http://127.0.0.1:" + port + "/"
 *   server.smsCode("13800000000");       // the last code "sent" by SMS to that mobile
 *   server.login("13800000000");         // MemberLoginResponse JSON, as after an SMS login
 *   server.publishVersion("{\"type\":\"apk\",\"versionCode\":308002,...}"); // a new release
 *   server.stop();
 * </pre>
 */
public class BackendServer {

    private static final Gson GSON = new Gson();

    private final Store store = new Store();
    private HttpServer server;
    private ExecutorService executor;
    private boolean verbose;

    /** Binds 127.0.0.1:port (0 picks a free port), starts serving and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app's server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last SMS code sent to a mobile (what the user reads on the phone), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCode(mobile);
        }
    }

    /**
     * Logs a mobile in the way the app does (sendSms, then login with the code sent) and returns
     * the login answer's JSON (MemberLoginResponse), for a test that starts with a logged-in user.
     */
    public String login(String mobile) {
        synchronized (store) {
            JsonObject body = new JsonObject();
            body.addProperty("mobile", mobile);
            store.routes.get("POST newretail/api/sms/sendSms").handle(new Store.Request("POST", "", new LinkedHashMap<>(), body, null));
            body.addProperty("captcha", store.smsCode(mobile));
            return GSON.toJson(store.routes.get("POST newretail/api/mbr/member/login").handle(new Store.Request("POST", "", new LinkedHashMap<>(), body, null)));
        }
    }

    /** Publishes a new app version, as the maker does when a release is out: the JSON of an AppVersionDTO with its "type". */
    public void publishVersion(String versionJson) {
        synchronized (store) {
            store.publishVersion(new JsonParser().parse(versionJson).getAsJsonObject());
        }
    }

    /** Starts the server on the port of the first argument, else -Dbackend.port, else 8080. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("backend.port", "8080"));
        BackendServer server = new BackendServer();
        server.verbose = true;
        server.start(port);
        System.out.println("backend stand-in serving " + server.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            Store.Request request = parse(exchange);
            Store.Handler handler = null;
            String path = request.path;
            while (handler == null) {
                handler = store.routes.get(request.method + " " + path);
                int slash = path.indexOf('/');
                if (handler != null || slash < 0) {
                    break;
                }
                path = path.substring(slash + 1);
            }
            if (verbose) {
                System.out.println(request.method + " /" + request.path + (handler == null ? " (no such path)" : ""));
            }
            if (handler == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("message", "no such path: " + request.path);
            } else {
                Object data;
                synchronized (store) {
                    data = handler.handle(request);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("message", "success");
                envelope.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            }
        } catch (Store.ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 1);
            envelope.addProperty("message", "bad request: " + e);
        }
        envelope.addProperty("timestamp", System.currentTimeMillis());
        byte[] body = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Store.Request parse(HttpExchange exchange) throws IOException {
        Map<String, List<String>> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        // a multipart upload is kept as its text
        JsonElement body = text.isEmpty() ? JsonNull.INSTANCE
                : exchange.getRequestHeaders().getFirst("Content-Type") != null && exchange.getRequestHeaders().getFirst("Content-Type").startsWith("multipart/")
                ? new com.google.gson.JsonPrimitive(text) : new JsonParser().parse(text);
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        return new Store.Request(exchange.getRequestMethod(), path, query, body,
                exchange.getRequestHeaders().getFirst("access-token"));
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }
}
