/*
 * STAND-IN for the fleet's backend (the JSON:API server the app calls on the hosts written into its
 * URLs; stubs/hosts points them all at this machine). An HTTPS server on port 443 of loopback in
 * the app's own JVM, with in-memory state seeded from stubs/data/*.json (all but leancloud.json).
 * Every reply is computed from the request and that state. See stubs/README.md.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** What a route answers: a status and a JSON body. */
    public static final class Reply {
        final int status;
        final Object body;
        final String contentType;

        Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public interface Route {
        Reply handle(Request request) throws Exception;
    }

    private static HttpsServer server;
    /** The state: collections of JSON objects by name ("users", "sendOrders", ...). */
    public static JSONObject db;
    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static final List<String> log = new ArrayList<>();

    private Backend() {
    }

    /** Starts the server once per JVM and (re)seeds the state; every test class calls it. */
    public static synchronized void start() throws Exception {
        reset();
        if (server != null) {
            return;
        }
        Routes.register();
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(new File(System.getProperty("tls.dir", "target/tls"), "server.jks"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // the loopback address the JVM's hosts file gives the app's hosts
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("api.fleetapp.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", Backend::serve);
        server.start();
    }

    /** Seeds the state anew from stubs/data. */
    public static synchronized void reset() throws IOException {
        db = new JSONObject();
        File[] files = new File(System.getProperty("stubs.dir", "stubs"), "data").listFiles();
        for (File file : files) {
            if (file.getName().endsWith(".json") && !file.getName().equals("leancloud.json")) {
                db.putAll(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            }
        }
        synchronized (log) {
            log.clear();
        }
    }

    static void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** "METHOD /path" of each request served, oldest first. */
    public static List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static JSONArray table(String name) {
        JSONArray rows = db.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            db.put(name, rows);
        }
        return rows;
    }

    public static JSONObject find(String table, String id) {
        for (Object row : table(table)) {
            if (String.valueOf(((JSONObject) row).get("id")).equals(id)) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    static Reply ok(Object data) {
        JSONObject body = new JSONObject(true);
        body.put("type", "success");
        body.put("data", data);
        return new Reply(200, body, "application/vnd.api+json");
    }

    static Reply error(int status, String message) {
        JSONObject body = new JSONObject(true);
        body.put("type", "error");
        body.put("message", message);
        return new Reply(status, body, "application/vnd.api+json");
    }

    static Reply file(byte[] data, String contentType) {
        return new Reply(200, data, contentType);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange, readAll(exchange.getRequestBody()));
            synchronized (log) {
                log.add(request.method + " " + request.path);
            }
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, e.toString());
        }
        byte[] out = reply.body instanceof byte[] ? (byte[]) reply.body
                : JSON.toJSONString(reply.body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static Reply dispatch(Request request) throws Exception {
        // literal paths first, so "/x/search" is not taken for "/x/{id}"
        for (boolean literal : new boolean[]{true, false}) {
            for (Map.Entry<String, Route> entry : routes.entrySet()) {
                String[] key = entry.getKey().split(" ", 2);
                if (key[1].contains("{") != literal && key[0].equals(request.method) && request.matches(key[1])) {
                    synchronized (Backend.class) {
                        return entry.getValue().handle(request);
                    }
                }
            }
        }
        return error(404, "没有这个接口: " + request.method + " " + request.path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
