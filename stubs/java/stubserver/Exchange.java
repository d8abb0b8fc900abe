// Stub server (stand-in for the app's backend, which cannot be had): one request as a route sees it.
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the stub server: its path parameters, query, form / multipart / JSON body and the
 * signed-in user named by its "Authorization: Bearer &lt;token&gt;" header (or session cookie).
 */
public final class Exchange {

    private final StubServer server;
    private final HttpExchange http;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private JsonNode json = NullNode.getInstance();

    Exchange(StubServer server, HttpExchange http, Map<String, String> pathParams) throws IOException {
        this.server = server;
        this.http = http;
        this.pathParams = pathParams;
        this.query = parseForm(http.getRequestURI().getRawQuery());
        byte[] body = readAll(http.getRequestBody());
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type, body);
        } else if (body.length > 0 && (type.contains("json") || body[0] == '{' || body[0] == '[')) {
            json = StubServer.MAPPER.readTree(body);
            if (json.isObject()) {
                Iterator<Map.Entry<String, JsonNode>> it = json.fields();
                while (it.hasNext()) {
                    Map.Entry<String, JsonNode> e = it.next();
                    fields.put(e.getKey(), StubServer.MAPPER.convertValue(e.getValue(), Object.class));
                }
            }
        }
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** A {name} segment of the route's path. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** A query parameter (the last one when repeated), or null. */
    public String query(String name) {
        return query.get(name);
    }

    /** A query parameter as a number, or the default when absent or not a number. */
    public long queryLong(String name, long defaultValue) {
        try {
            return Long.parseLong(query.get(name));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** A path, query, form, multipart or JSON-body field as text, or null. */
    public String param(String name) {
        if (pathParams.containsKey(name)) {
            return pathParams.get(name);
        }
        Object value = fields.get(name);
        if (value != null) {
            return String.valueOf(value);
        }
        return query.get(name);
    }

    /** The body's fields (form, multipart text parts or the JSON object), in a new map. */
    public Map<String, Object> fields() {
        return new LinkedHashMap<>(fields);
    }

    /** A multipart part's bytes (with or without a file name), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** The JSON body (NullNode when there is none). */
    public JsonNode json() {
        return json;
    }

    /**
     * The access token of an "Authorization: Bearer ..." header, else of the session cookie the
     * older sign-in sets ({@link #SESSION_COOKIE}), or null.
     */
    public String token() {
        String auth = header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return auth.substring("Bearer ".length()).trim();
        }
        String cookies = header("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && !pair[1].isEmpty()) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The cookie that carries the session of the older sign-in calls, which save no token. */
    public static final String SESSION_COOKIE = "session";

    /** Sets (or, with null, clears) the session cookie on the answer. */
    public void setSessionCookie(String token) {
        http.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + (token == null ? "" : token)
                + "; Path=/" + (token == null ? "; Max-Age=0" : ""));
    }

    /** The signed-in user's record (table "users"), or null without a valid token. */
    public Map<String, Object> user() {
        String token = token();
        String userId = token == null ? null : server.store.sessions.get(token);
        return userId == null ? null : server.store.table("users").get(userId);
    }

    /** The signed-in user's record; answers 401 when there is none. */
    public Map<String, Object> requireUser() {
        Map<String, Object> user = user();
        if (user == null) {
            throw new StubServer.Fail(401, "sign in first");
        }
        return user;
    }

    /** The signed-in user's id; answers 401 when there is none. */
    public String userId() {
        return String.valueOf(requireUser().get("id"));
    }

    /** The signed-in user's id, or null when nobody is signed in (a public list's viewer). */
    public String viewerId() {
        Map<String, Object> user = user();
        return user == null ? null : String.valueOf(user.get("id"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(key), decode(value));
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private void parseMultipart(String type, byte[] body) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = type.substring(at + "boundary=".length()).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        // ISO-8859-1 maps every byte to one char, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd < 0 ? start : headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            String name = attribute(headers, "name");
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            if (name != null) {
                files.put(name, content);
                if (attribute(headers, "filename") == null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }
}
