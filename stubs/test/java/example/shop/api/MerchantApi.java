/*
 * Part of the shop server's stand-in (see ShopServer): partner stores, their coupons, partner applications.
 * Stores, their goods and coupons come from the seed section "merchantShops" of shop-data.json; a store's city is
 * the one of its areaId in "catalogRegions". Coupons are bought with points (ledger kind "coupon") and may be
 * returned a few times a day ("merchantRules".refundsPerDay, ledger kind "coupon_refund").
 */
package example.shop.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MerchantApi {

    /* ---------- seed shapes ---------- */

    private static class Shop {
        int id;
        String name;
        List<String> images = new ArrayList<>();
        String content;
        String address;
        /** County (or city) of GB/T 2260, as in catalogRegions. */
        String areaId;
        String latitude;
        String longitude;
        /** Average spend per person, in yuan. */
        int consumption;
        String goodsShelfUrl;
        List<Goods> goods = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
    }

    private static class Goods {
        String name;
        /** Points price in hundredths. */
        int dpoint;
        String image;
    }

    private static class Coupon {
        int id;
        String name;
        String rule;
        String details;
        /** Points price in hundredths. */
        int dpoint;
        int stock;
        /** Days a bought coupon stays valid. */
        int validity;
        transient Shop shop;
    }

    private static class Rules {
        int refundsPerDay = 3;
    }

    /** One coupon a user holds. */
    private static class Record {
        int id;
        int userId;
        Coupon coupon;
        String couponCode;
        /** 0 bought with points, 1 gifted by the shop, 2 from the platform. */
        int classification;
        /** 0 unused, 1 used, 2 returned, 3 expired. */
        int status;
        /** Points paid, in hundredths. */
        int dpoint;
        long createdAt;
        long expiryTime;
        /** When it was used or returned (createdAt until then). */
        long updatedAt;
    }

    private static final int PAGE_SIZE = 10;

    private final ShopServer server;
    private final Store store;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Rules rules;
    private final List<Shop> shops;
    private final Map<Integer, Coupon> coupons = new LinkedHashMap<>();
    /** City code and name of each county and city of catalogRegions, by areaId. */
    private final Map<String, String[]> cities = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    /** Applications to become a partner store (type "shop") or supplier (type "supplier"), oldest first. */
    public final List<Map<String, Object>> applications = new ArrayList<>();

    MerchantApi(ShopServer server) {
        this.server = server;
        this.store = server.store;
        JsonElement seedRules = store.seed("merchantRules");
        rules = seedRules == null ? new Rules() : gson.fromJson(seedRules, Rules.class);
        JsonElement seedShops = store.seed("merchantShops");
        shops = seedShops == null ? new ArrayList<Shop>() : new ArrayList<>(Arrays.asList(gson.fromJson(seedShops, Shop[].class)));
        for (Shop shop : shops) {
            for (Coupon coupon : shop.coupons) {
                coupon.shop = shop;
                coupons.put(coupon.id, coupon);
            }
        }
        JsonElement regions = store.seed("catalogRegions");
        if (regions != null) {
            for (JsonElement province : regions.getAsJsonArray()) {
                for (JsonElement c : province.getAsJsonObject().getAsJsonArray("cities")) {
                    String[] city = {c.getAsJsonObject().get("areaId").getAsString(), c.getAsJsonObject().get("areaName").getAsString()};
                    cities.put(city[0], city);
                    if (c.getAsJsonObject().has("counties")) {
                        for (JsonElement county : c.getAsJsonObject().getAsJsonArray("counties")) {
                            cities.put(county.getAsJsonObject().get("areaId").getAsString(), city);
                        }
                    }
                }
            }
        }

        server.route("shops", this::shopList);
        server.route("shops/byid", this::shopDetail);
        server.route("shops/coupon/detail", this::couponDetail);
        server.route("shops/coupon/convert", this::convert);
        server.route("shops/coupon/user/owner", this::ownCoupons);
        server.route("shops/coupon/refund/count", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", refundsLeft(req.user()));
            return data;
        });
        server.route("shops/coupon/refund", this::refund);
        server.route("partner/shops", req -> apply(req, "shop"));
        server.route("partner/suppliers", req -> apply(req, "supplier"));
    }

    /* ---------- for the other modules and the tests ---------- */

    /** The shop's counter checks a coupon off by its code (status 1); false when no unused coupon has that code. */
    public boolean redeem(String couponCode) {
        synchronized (store) {
            return redeemed(couponCode);
        }
    }

    private boolean redeemed(String couponCode) {
        for (Record record : records) {
            if (record.couponCode.equals(couponCode) && status(record) == 0) {
                record.status = 1;
                record.updatedAt = store.now();
                return true;
            }
        }
        return false;
    }

    /* ---------- stores ---------- */

    /**
     * MyCoopShopBean: the stores of a city (cityCode, a province, city or county code; or cityName as the location
     * gives it, "深圳市"), nearest first with the distance in metres when lng/lat are sent, else in seed order.
     */
    private Object shopList(Req req) {
        List<Shop> found = new ArrayList<>();
        String cityCode = req.str("cityCode", "").trim();
        String cityName = req.str("cityName", "").trim();
        if (!cityCode.isEmpty()) {
            String prefix = cityCode;
            while (prefix.length() > 2 && prefix.endsWith("00")) {
                prefix = prefix.substring(0, prefix.length() - 2);
            }
            for (Shop shop : shops) {
                if (shop.areaId.startsWith(prefix)) {
                    found.add(shop);
                }
            }
        } else if (!cityName.isEmpty()) {
            for (Shop shop : shops) {
                String[] city = cities.get(shop.areaId);
                if (city != null && cityName(city[1]).equals(cityName(cityName))) {
                    found.add(shop);
                }
            }
        } else {
            found.addAll(shops);
        }
        Double lng = coordinate(req.str("lng"));
        Double lat = coordinate(req.str("lat"));
        Map<Shop, Long> distances = new LinkedHashMap<>();
        if (lng != null && lat != null) {
            for (Shop shop : found) {
                Double shopLng = coordinate(shop.longitude);
                Double shopLat = coordinate(shop.latitude);
                if (shopLng != null && shopLat != null) {
                    distances.put(shop, Math.round(distance(lng, lat, shopLng, shopLat)));
                }
            }
            found.sort(Comparator.comparingLong(shop -> distances.containsKey(shop) ? distances.get(shop) : Long.MAX_VALUE));
        }
        int pageNum = Math.max(1, req.num("pageNum", 1));
        int pageSize = Math.max(1, req.num("pageSize", PAGE_SIZE));
        List<Object> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < found.size() && i < pageNum * pageSize; i++) {
            Shop shop = found.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", shop.id);
            m.put("name", shop.name);
            m.put("images", shop.images.isEmpty() ? "" : shop.images.get(0));
            m.put("consumption", String.valueOf(shop.consumption));
            m.put("goodsNum", String.valueOf(shop.goods.size()));
            m.put("couponNum", couponNum(shop));
            m.put("distance", distances.containsKey(shop) ? String.valueOf(distances.get(shop)) : null);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (found.size() + pageSize - 1) / pageSize);
        data.put("pageNum", pageNum);
        data.put("list", list);
        return data;
    }

    /** HomeBean.ShopsBean of every store, for the home page's partner row. */
    public List<Object> homeShops() {
        List<Object> list = new ArrayList<>();
        for (Shop shop : shops) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shopId", shop.id);
            m.put("shopName", shop.name);
            m.put("images", shop.images.isEmpty() ? "" : shop.images.get(0));
            m.put("couponNum", couponNum(shop));
            list.add(m);
        }
        return list;
    }

    /** Coupons of the store still on sale. */
    private static int couponNum(Shop shop) {
        int couponNum = 0;
        for (Coupon coupon : shop.coupons) {
            if (coupon.stock > 0) {
                couponNum++;
            }
        }
        return couponNum;
    }

    /** "深圳市" and "深圳" name one city. */
    private static String cityName(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static Double coordinate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(s.trim());
            return Double.isNaN(value) || value == 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Metres between two points, as the app's CalculatingDistance counts them. */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat1 - radLat2;
        double dLng = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
        return s * 6378137.0;
    }

    /** CoopDetailResultBean: the store, its goods for points, all its coupons (sold out ones too) and its shelf. */
    private Object shopDetail(Req req) throws ApiException {
        Shop shop = shop(req.num("id"));
        Map<String, Object> shops = new LinkedHashMap<>();
        shops.put("id", shop.id);
        shops.put("name", shop.name);
        shops.put("images", String.join(",", shop.images));
        shops.put("content", shop.content);
        shops.put("address", shop.address);
        shops.put("latitude", shop.latitude);
        shops.put("longitude", shop.longitude);
        shops.put("consumption", shop.consumption);
        List<Object> goods = new ArrayList<>();
        for (Goods g : shop.goods) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsName", g.name);
            m.put("dpoint", String.valueOf(g.dpoint));
            m.put("images", g.image);
            goods.add(m);
        }
        List<Object> shopsCoupons = new ArrayList<>();
        for (Coupon coupon : shop.coupons) {
            shopsCoupons.add(couponMap(coupon));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shops", shops);
        data.put("goods", goods);
        data.put("shopsCoupons", shopsCoupons);
        data.put("goodsShelfUrl", shop.goodsShelfUrl);
        return data;
    }

    private Shop shop(int id) throws ApiException {
        for (Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        throw ApiException.bad("商户不存在");
    }

    /** ShopsCouponsBean (also CouponConvertBean.ShopsCouponBean). */
    private static Map<String, Object> couponMap(Coupon coupon) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", coupon.id);
        m.put("shopId", coupon.shop.id);
        m.put("shopName", coupon.shop.name);
        m.put("name", coupon.name);
        m.put("image", coupon.shop.images.isEmpty() ? "" : coupon.shop.images.get(0));
        m.put("dpoint", String.valueOf(coupon.dpoint));
        m.put("stock", coupon.stock);
        m.put("rule", coupon.rule);
        m.put("details", coupon.details);
        m.put("validity", String.valueOf(coupon.validity));
        return m;
    }

    /* ---------- coupons ---------- */

    private Coupon coupon(int id) throws ApiException {
        Coupon coupon = coupons.get(id);
        if (coupon == null) {
            throw ApiException.bad("优惠券不存在");
        }
        return coupon;
    }

    /** CouponDetailBean: the coupon and the user's points. */
    private Object couponDetail(Req req) throws ApiException {
        Store.User user = req.user();
        Coupon coupon = coupon(req.num("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userDpoint", String.valueOf(user.dpoint));
        data.put("shopsCoupon", couponMap(coupon));
        return data;
    }

    /** Exchanges one coupon for points (type 1): "0020" sold out, "0003" not enough points. CouponConvertBean. */
    private Object convert(Req req) throws ApiException {
        Store.User user = req.user();
        Coupon coupon = coupon(req.num("id"));
        if (req.num("type", 1) != 1) {
            throw ApiException.bad("不支持的兑换方式");
        }
        Record record = hand(user, coupon, 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("couponCode", record.couponCode);
        data.put("shopsCoupon", couponMap(coupon));
        data.put("count", refundsLeft(user));
        return data;
    }

    /**
     * Hands the user a coupon of the shops' stock: bought with points (classification 0; "0020" sold out, "0003"
     * not enough points) or gifted by its shop (1). Tests use it to give a user coupons; returns the code.
     */
    public String give(Store.User user, int couponId, int classification) throws ApiException {
        synchronized (store) {
            return hand(user, coupon(couponId), classification).couponCode;
        }
    }

    private Record hand(Store.User user, Coupon coupon, int classification) throws ApiException {
        if (coupon.stock <= 0) {
            throw new ApiException("0020", "优惠券已兑完");
        }
        int dpoint = classification == 0 ? coupon.dpoint : 0;
        if (user.dpoint < dpoint) {
            throw new ApiException("0003", "积分不足，无法兑换该优惠券");
        }
        Record record = new Record();
        record.id = store.nextId();
        record.userId = user.id;
        record.coupon = coupon;
        record.couponCode = newCode();
        record.classification = classification;
        record.status = 0;
        record.dpoint = dpoint;
        record.createdAt = store.now();
        record.updatedAt = record.createdAt;
        record.expiryTime = expiry(record.createdAt, coupon.validity);
        if (dpoint > 0) {
            Store.Points line = store.addPoints(user, -dpoint, "coupon",
                    "兑换优惠券：" + coupon.shop.name + " " + coupon.name, record.id);
            server.account.describe(line, "offlineOrderDto", offlineOrder(record, line));
        }
        coupon.stock--;
        records.add(record);
        return record;
    }

    /** The exchange as the offline exchange records and the ledger detail show it (RecordExchangeBean.ListBean). */
    private Map<String, Object> offlineOrder(Record record, Store.Points line) {
        Coupon coupon = record.coupon;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goodsName", coupon.name);
        item.put("goodsImage", coupon.shop.images.isEmpty() ? "" : coupon.shop.images.get(0));
        item.put("specParamName", "优惠券");
        item.put("specParamNameTwo", "有效期" + coupon.validity + "天");
        item.put("goodsPrice", 0);
        item.put("goodsDpoint", String.valueOf(record.dpoint));
        item.put("goodsNum", 1);
        List<Object> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("shopName", coupon.shop.name);
        order.put("dpoint", String.valueOf(record.dpoint));
        order.put("createdAt", Store.format(line.time));
        order.put("orderItems", items);
        return order;
    }

    /** A twelve-digit code no other coupon has. */
    private String newCode() {
        while (true) {
            String code = String.format("%06d%06d", random.nextInt(1000000), random.nextInt(1000000));
            boolean used = false;
            for (Record record : records) {
                used |= record.couponCode.equals(code);
            }
            if (!used && code.charAt(0) != '0') {
                return code;
            }
        }
    }

    /** The end (23:59:59) of the day validity days after the purchase. */
    private static long expiry(long time, int validity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_MONTH, validity);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The record's status; an unused coupon past its expiry time becomes expired (3). */
    private int status(Record record) {
        if (record.status == 0 && store.now() > record.expiryTime) {
            record.status = 3;
            record.updatedAt = record.expiryTime;
        }
        return record.status;
    }

    /**
     * MyCouponBean: the user's coupons of one status, newest first, grouped per shop within a page of pageSize
     * coupons (a shop's coupons stay together, so a group split over two pages is merged by the app). apiVersion 1
     * (older apps) knows only bought coupons; 2 and up also gifted and platform ones.
     */
    private Object ownCoupons(Req req) throws ApiException {
        Store.User user = req.user();
        int status = req.num("status", 0);
        int apiVersion = req.num("apiVersion", 1);
        List<Record> own = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            if (record.userId == user.id && status(record) == status && (apiVersion >= 2 || record.classification == 0)) {
                own.add(record);
            }
        }
        // 按商户聚在一起：最近有券的商户在前，商户内新券在前
        List<Integer> shopOrder = new ArrayList<>();
        for (Record record : own) {
            if (!shopOrder.contains(record.coupon.shop.id)) {
                shopOrder.add(record.coupon.shop.id);
            }
        }
        own.sort(Comparator.comparingInt(record -> shopOrder.indexOf(record.coupon.shop.id)));
        int pageNum = Math.max(1, req.num("pageNum", 1));
        int pageSize = Math.max(1, req.num("pageSize", PAGE_SIZE));
        Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>();
        for (int i = (pageNum - 1) * pageSize; i < own.size() && i < pageNum * pageSize; i++) {
            Record record = own.get(i);
            Shop shop = record.coupon.shop;
            Map<String, Object> group = groups.get(shop.id);
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("shopId", shop.id);
                group.put("shopName", shop.name);
                group.put("shopsCouponRecordDtos", new ArrayList<>());
                groups.put(shop.id, group);
            }
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) group.get("shopsCouponRecordDtos");
            list.add(recordMap(record));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (own.size() + pageSize - 1) / pageSize);
        data.put("pageNum", pageNum);
        data.put("list", new ArrayList<>(groups.values()));
        return data;
    }

    /** MyCouponBean.ListBean.ShopsCouponRecordDtosBean */
    private Map<String, Object> recordMap(Record record) {
        Coupon coupon = record.coupon;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shopCouponRecordId", record.id);
        m.put("classification", record.classification);
        m.put("status", status(record));
        m.put("name", coupon.name);
        m.put("image", coupon.shop.images.isEmpty() ? "" : coupon.shop.images.get(0));
        m.put("rule", coupon.rule);
        m.put("details", coupon.details);
        m.put("couponCode", record.couponCode);
        m.put("expiryTime", Store.format(record.expiryTime));
        m.put("createdAt", Store.format(record.createdAt));
        m.put("updatedAt", Store.format(record.updatedAt));
        return m;
    }

    /** Returns left today: the daily limit less the coupons the user returned today. */
    private int refundsLeft(Store.User user) {
        String today = day(store.now());
        int used = 0;
        for (Record record : records) {
            if (record.userId == user.id && record.status == 2 && day(record.updatedAt).equals(today)) {
                used++;
            }
        }
        return Math.max(0, rules.refundsPerDay - used);
    }

    /** Returns an unused bought coupon: status 2, its points back, its stock back to the shop. */
    private Object refund(Req req) throws ApiException {
        Store.User user = req.user();
        int id = req.num("shopCouponRecordId");
        Record record = null;
        for (Record r : records) {
            if (r.id == id && r.userId == user.id) {
                record = r;
            }
        }
        if (record == null) {
            throw ApiException.bad("优惠券不存在");
        }
        if (record.classification != 0) {
            throw ApiException.bad("赠送的优惠券不能退回");
        }
        switch (status(record)) {
            case 1:
                throw ApiException.bad("优惠券已使用，不能退回");
            case 2:
                throw ApiException.bad("优惠券已退回");
            case 3:
                throw ApiException.bad("优惠券已过期，不能退回");
            default:
                break;
        }
        if (refundsLeft(user) <= 0) {
            throw ApiException.bad("今日已无退回次数");
        }
        if (record.dpoint > 0) {
            store.addPoints(user, record.dpoint, "coupon_refund",
                    "退回优惠券：" + record.coupon.shop.name + " " + record.coupon.name, record.id);
        }
        record.status = 2;
        record.updatedAt = store.now();
        record.coupon.stock++;
        return null;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /* ---------- partner applications ---------- */

    /** A store or supplier asks to become a partner: linkman, linkphone, name (store / company), address, remark. */
    private Object apply(Req req, String type) throws ApiException {
        String linkman = req.str("linkman", "").trim();
        String linkphone = req.str("linkphone", "").trim();
        String name = req.str("name", "").trim();
        String address = req.str("address", "").trim();
        String remark = req.str("remark", "").trim();
        if (name.isEmpty()) {
            throw ApiException.bad("shop".equals(type) ? "请填写合作店面" : "请填写合作公司");
        }
        if (linkman.isEmpty()) {
            throw ApiException.bad("请填写联系人");
        }
        if (linkphone.isEmpty()) {
            throw ApiException.bad("请填写联系电话");
        }
        if (!linkphone.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) {
            throw ApiException.bad("联系电话格式错误");
        }
        if (address.isEmpty()) {
            throw ApiException.bad("请填写联系地址");
        }
        if (name.length() > 50 || linkman.length() > 50 || address.length() > 100 || remark.length() > 500) {
            throw ApiException.bad("填写的内容过长");
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("id", store.nextId());
        application.put("type", type);
        application.put("name", name);
        application.put("linkman", linkman);
        application.put("linkphone", linkphone);
        application.put("address", address);
        application.put("remark", remark);
        application.put("createdAt", Store.format(store.now()));
        applications.add(application);
        return null;
    }
}
