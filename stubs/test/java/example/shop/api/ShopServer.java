/*
 * Stand-in for the shop's server (https://api.shop.example/app/), which can't be had here: an HTTP server on
 * 127.0.0.1 with an ephemeral port that answers every call of retrofit/ApiStores in the envelope that HttpResponse
 * reads ({"code","message","data"}), from an in-memory store seeded by shop-data.json. Every other path is a
 * picture: an uploaded file, or one plain placeholder image. start() points the app at it through the system
 * property dlfstore.server (see retrofit/Constants).
 */
package example.shop.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class ShopServer {

    public static final String PROPERTY = "dlfstore.server";

    /** One call: the request in, the data of a successful answer out (or an ApiException). */
    public interface Api {
        Object handle(Req req) throws ApiException;
    }

    private static ShopServer sServer;

    public final Store store;
    public final AccountApi account;
    public final CatalogApi catalog;
    public final OrderApi order;
    public final MerchantApi merchant;
    private final Map<String, Api> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final byte[] placeholder;

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized ShopServer start() {
        if (sServer == null) {
            try {
                sServer = new ShopServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PROPERTY, sServer.url());
        }
        return sServer;
    }

    public static synchronized ShopServer get() {
        return start();
    }

    private ShopServer() throws IOException {
        store = new Store();
        account = new AccountApi(this);
        catalog = new CatalogApi(this);
        order = new OrderApi(this);
        merchant = new MerchantApi(this);
        placeholder = placeholderPng();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a call under its path below /app/, e.g. "user/login". */
    void route(String path, Api api) {
        if (routes.put(path, api) != null) {
            throw new IllegalStateException("two answers for " + path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/app/")) {
                Req req = new Req(this, path.substring(5), exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                Map<String, Object> envelope = new LinkedHashMap<>();
                Api api = routes.get(req.path);
                synchronized (store) {
                    if (api == null) {
                        envelope.put("code", "0404");
                        envelope.put("message", "接口不存在：" + req.path);
                    } else {
                        try {
                            Object data = api.handle(req);
                            envelope.put("code", "0000");
                            envelope.put("message", "成功");
                            envelope.put("data", data == null ? new LinkedHashMap<>() : data);
                        } catch (ApiException e) {
                            envelope.put("code", e.code);
                            envelope.put("message", e.getMessage());
                        }
                    }
                }
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = store.uploads.get(path);
                send(exchange, 200, file != null ? "application/octet-stream" : "image/png", file != null ? file : placeholder);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] placeholderPng() throws IOException {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE0E0E0));
        g.fillRect(0, 0, 200, 200);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
