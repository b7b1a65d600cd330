/*
 * Part of the backend stand-in (see StubServer): one request's parameters, from the URL query,
 * a urlencoded form body or a multipart body (whose files are kept by the server).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** One uploaded file of a multipart request, already kept by the server under url. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final byte[] content;
        public final String url;

        Upload(String name, String fileName, byte[] content, String url) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
            this.url = url;
        }
    }

    /** Names the app sends for the page number (1 = first page) and the page size. */
    static final String[] PAGE_NAMES = {"pagec", "page", "pageNo", "pageNum", "pageIndex", "currentPage"};
    static final String[] SIZE_NAMES = {"tiaoc", "rows", "pageSize", "size", "pageCount"};

    private final StubServer server;
    private final String endpoint;
    private final String method;
    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Upload>> uploads = new LinkedHashMap<>();

    Request(StubServer server, String endpoint, HttpExchange exchange) throws IOException {
        this.server = server;
        this.endpoint = endpoint;
        this.method = exchange.getRequestMethod();
        this.url = exchange.getRequestURI().toString();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, contentType);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public StubServer server() {
        return server;
    }

    /** The <name> of index_<name>.do. */
    public String endpoint() {
        return endpoint;
    }

    /** "GET" or "POST". */
    public String method() {
        return method;
    }

    /** The full URL as requested. */
    public String url() {
        return url;
    }

    /** The parameter's first value, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter's first value, or fallback when it is missing or empty. */
    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The parameter as a number, or fallback when it is missing or not a number. */
    public long number(String name, long fallback) {
        try {
            return Long.parseLong(param(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Every value sent under the name (empty when none). */
    public List<String> params(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** All parameters, in the order received. */
    public Map<String, List<String>> params() {
        return params;
    }

    /** The files uploaded under the name (empty when none). */
    public List<Upload> files(String name) {
        List<Upload> values = uploads.get(name);
        return values == null ? Collections.<Upload>emptyList() : values;
    }

    /** The first file uploaded under the name, or null. */
    public Upload file(String name) {
        List<Upload> values = files(name);
        return values.isEmpty() ? null : values.get(0);
    }

    /** All uploads, by field name. */
    public Map<String, List<Upload>> files() {
        return uploads;
    }

    /**
     * The rows of the page the request asks for (pagec/page/pageNo/pageNum/pageIndex/currentPage,
     * counted from 1, and tiaoc/rows/pageSize/size/pageCount), as a JSONArray of the same objects.
     * Without a page size every row is returned.
     */
    public JSONArray page(List<JSONObject> rows) {
        long page = firstNumber(PAGE_NAMES, 1);
        long size = firstNumber(SIZE_NAMES, -1);
        JSONArray result = new JSONArray();
        long from = size < 0 ? 0 : Math.max(0, (page - 1) * size);
        long to = size < 0 ? rows.size() : Math.min(rows.size(), from + size);
        for (long i = from; i < to; i++) {
            result.put(rows.get((int) i));
        }
        return result;
    }

    private long firstNumber(String[] names, long fallback) {
        for (String name : names) {
            long value = number(name, Long.MIN_VALUE);
            if (value != Long.MIN_VALUE) {
                return value;
            }
        }
        return fallback;
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
    }

    private void parseForm(String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName == null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String stored = server.store(fileName, content);
                    uploads.computeIfAbsent(name, key -> new ArrayList<>())
                            .add(new Upload(name, fileName, content, stored));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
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
