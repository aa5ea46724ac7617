/*
 * Part of the shop server's stand-in (see ShopServer): one request, its query, form and multipart fields.
 */
package example.shop.api;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** A file part of a multipart request. */
    public static class Part {
        public final String fileName;
        public final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final ShopServer server;
    /** The path below /app/, e.g. "user/login". */
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> files = new LinkedHashMap<>();

    Req(ShopServer server, String path, String query, String contentType, byte[] body) {
        this.server = server;
        this.path = path;
        parseForm(query);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9), body);
        }
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The field, or null when absent. */
    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String otherwise) {
        String value = params.get(name);
        return value == null ? otherwise : value;
    }

    /** The field as a number, or otherwise when absent or empty. */
    public int num(String name, int otherwise) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return otherwise;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The field as a number; "0002" when absent or not a number. */
    public int num(String name) throws ApiException {
        String value = params.get(name);
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            throw ApiException.bad("参数错误：" + name);
        }
    }

    /** The user of the token field; "0001" when it is missing or unknown. */
    public Store.User user() throws ApiException {
        Store.User user = server.store.userByToken(str("token"));
        if (user == null) {
            throw ApiException.notLoggedIn();
        }
        return user;
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            byte[] part = Arrays.copyOfRange(body, partStart, next - 2);
            int headerEnd = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd >= 0) {
                String headers = new String(part, 0, headerEnd, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(part, headerEnd + 4, part.length);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (name != null && fileName != null) {
                    files.put(name + (files.containsKey(name) ? files.size() : ""), new Part(fileName, content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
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
