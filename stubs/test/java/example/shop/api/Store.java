/*
 * Part of the shop server's stand-in (see ShopServer): the in-memory store that every module shares (users and
 * their tokens, SMS codes, the points ledger, uploaded files) and the seed data read from shop-data.json.
 * Points are kept in hundredths, as the app shows them (MyUtils.countMoneyStr).
 */
package example.shop.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    public static class User {
        public int id;
        public String phone;
        /** As the app sends it (the login screen sends an MD5). */
        public String password = "";
        public String nickname;
        public String headImg = "";
        public String token;
        public String createdAt;
        public String wxOpenid;
        public String qqOpenid;
        /** Points, in hundredths. */
        public long dpoint;
    }

    /** One line of the points ledger. */
    public static class Points {
        public int id;
        public int userId;
        /** Earned when above 0, spent when below. */
        public long amount;
        /** What it was for: "signin", "register", "pay", "refund", "coupon", "coupon_refund". */
        public String kind;
        public String detail;
        /** The order, refund, coupon or sign-in it belongs to. */
        public int refId;
        public long time;
    }

    public final Map<String, User> usersByPhone = new LinkedHashMap<>();
    public final Map<String, User> usersByToken = new LinkedHashMap<>();
    /** The last code "sent" to each phone (global/sendSMS). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<Points> ledger = new ArrayList<>();
    /** Uploaded files by the path under which they are served. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final JsonObject seed;
    private final Random random = new Random();
    private int nextId = 1000;

    Store() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("shop-data.json");
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new id, unique across the store. */
    public int nextId() {
        return nextId++;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : usersByToken.get(token);
    }

    /** The user of this phone, made (registered) when there is none. */
    public User userOf(String phone, boolean create) {
        User user = usersByPhone.get(phone);
        if (user == null && create) {
            user = new User();
            user.id = nextId();
            user.phone = phone;
            user.nickname = phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : phone;
            user.createdAt = format(now());
            usersByPhone.put(phone, user);
        }
        return user;
    }

    /** A new token for the user; the old one stops working. */
    public String login(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        return user.token;
    }

    public void logout(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    /** Makes a new six-digit code for the phone and keeps it where a test or the start can read it. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when code is the last code sent to the phone; a code is good for one use. */
    public boolean useSmsCode(String phone, String code) {
        if (code != null && code.equals(smsCodes.get(phone))) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    /** Books points to the user's ledger; spending more than the balance is "0003". */
    public Points addPoints(User user, long amount, String kind, String detail, int refId) throws ApiException {
        if (amount < 0 && user.dpoint + amount < 0) {
            throw new ApiException("0003", "积分不足");
        }
        user.dpoint += amount;
        Points points = new Points();
        points.id = nextId();
        points.userId = user.id;
        points.amount = amount;
        points.kind = kind;
        points.detail = detail;
        points.refId = refId;
        points.time = now();
        ledger.add(points);
        return points;
    }

    /** The seed section of this name (an object or an array) from shop-data.json. */
    public JsonElement seed(String name) {
        return seed.get(name);
    }
}
