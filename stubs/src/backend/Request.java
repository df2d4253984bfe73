/*
 * Part of the STAND-IN backend (see Backend.java): one request, its query, JSON or multipart body,
 * the path parameters of the route it matched and the user its token belongs to.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Request {
    public final String method;
    public final String path;
    public final String host;
    /** Query parameters, then the fields of a JSON or multipart body. */
    public final JSONObject params = new JSONObject(true);
    /** Multipart file parts: field name to the bytes and file name. */
    public final Map<String, Part> files = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    private final String authorization;

    public static final class Part {
        public final String fileName;
        public final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    Request(HttpExchange exchange, byte[] body) {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        host = exchange.getRequestHeaders().getFirst("Host");
        authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(Backend.decode(kv[0]), kv.length > 1 ? Backend.decode(kv[1]) : "");
            }
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0 && body[0] == '{') {
            params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        }
    }

    boolean matches(String pattern) {
        String[] want = pattern.split("/");
        String[] have = path.replaceAll("/+$", "").split("/");
        if (want.length != have.length) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                found.put(want[i].substring(1, want[i].length() - 1), Backend.decode(have[i]));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        pathParams.putAll(found);
        return true;
    }

    public String param(String name) {
        Object value = params.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    /** The user whose token the request carries ("Authorization: Bearer <token>"), or null. */
    public JSONObject user() {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring(7);
        for (Object row : Backend.table("users")) {
            if (token.equals(((JSONObject) row).getString("token"))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(name, new Part(fileName, data));
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf("; " + name + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
