// Stand-in backend: one HTTP request as a handler of Rest sees it (host, path, query, JSON, form or multipart body).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> query;
    /** Values of the {name} segments of the route's pattern. */
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, List<String>> headers;
    public final byte[] body;
    private JsonObject json;
    private List<Part> parts;

    Request(String method, String host, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return null;
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (an empty object when the body is empty or not a JSON object). */
    public JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = JsonParser.parseString(text());
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /**
     * A named value, looked up in the path's {name} segments, the query, then the body (JSON field,
     * url-encoded form field or multipart text part). Null when absent or JSON null.
     */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        String type = String.valueOf(header("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded") && !text().trim().startsWith("{")) {
            return parseForm(text()).get(name);
        }
        if (type.startsWith("multipart/")) {
            Part p = part(name);
            return p == null || p.filename != null ? null : p.text();
        }
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int intParam(String name, int orElse) {
        String v = param(name);
        try {
            return v == null ? orElse : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    /** The parts of a multipart body. */
    public List<Part> parts() {
        if (parts == null) {
            parts = new ArrayList<>();
            String type = String.valueOf(header("Content-Type"));
            int b = type.indexOf("boundary=");
            if (b >= 0) {
                String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
                String all = new String(body, StandardCharsets.ISO_8859_1);
                for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                    int headEnd = chunk.indexOf("\r\n\r\n");
                    if (headEnd < 0) continue;
                    String head = chunk.substring(0, headEnd);
                    String data = chunk.substring(headEnd + 4);
                    if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                    parts.add(new Part(head, data.getBytes(StandardCharsets.ISO_8859_1)));
                }
            }
        }
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) {
            if (name.equals(p.name)) return p;
        }
        return null;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String head, byte[] data) {
            this.name = attr(head, "name");
            this.filename = attr(head, "filename");
            String ct = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
            }
            this.contentType = ct;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }

        private static String attr(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }
}
