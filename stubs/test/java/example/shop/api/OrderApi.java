/*
 * Part of the shop server's stand-in (see ShopServer): cart, freight, orders, group buys, payment, comments,
 * returns and logistics.
 *
 * The shop's own steps happen by themselves, shopDelay after the user's step (read lazily at every call of this
 * module): a paid order ships (a group order once its group is complete); a refund application is accepted (money
 * only: refunded at once; goods and money: the shop asks for the parcel); a returned parcel is received and the
 * refund made. Refunds give the points back. A group that is not complete at its end fails and its buyers are
 * refunded; an order left unpaid for payMinutes is closed. WeChat and Alipay payments are billing: startpay hands
 * out their parameters, but only a points payment (order/dpointpay) ever pays an order; test code may give the
 * billing's notice of a money payment (billingPaid). Seed orderCarts puts lines in test users' carts.
 */
package example.shop.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class OrderApi {

    /** One line of a user's cart. */
    static class CartLine {
        int id;
        Store.User user;
        int specId;
        int number;
        long time;
    }

    /** One order (one parcel). */
    static class Order {
        int id;
        Store.User user;
        String number;
        /** 0 to pay, 1 to ship, 2 to receive, 4 to comment, 5 done, -1 refunded, -2 closed; shown as 3 while a refund is open. */
        int status;
        final List<Item> items = new ArrayList<>();
        int freight;
        int refundedFreight;
        long createdAt;
        long paidAt;
        /** From when the shop ships it: paid, or its group complete. */
        long readyAt;
        long shippedAt;
        long receivedAt;
        String logisticsNumber;
        String logisticsCode;
        String logisName;
        /** The address as it was when ordering (AddressBean.AddressListBean fields). */
        Map<String, Object> address;
        String remark;
        String fullName;
        String identityNumber;
        Group group;
    }

    /** One spec bought in an order, as it was when bought. */
    static class Item {
        int id;
        Order order;
        int specId;
        int goodsId;
        String goodsName;
        String image;
        String firstSpecName;
        String secondSpecName;
        /** Cents and hundredths of points, for one piece. */
        int price;
        int dpoint;
        int num;
    }

    /** One group of a group-buy offer, opened by its first buyer. */
    static class Group {
        int id;
        int offerId;
        int goodsId;
        int specId;
        int userNum;
        long endTime;
        /** 0 waiting for the opener's payment, 1 forming, 2 complete, 3 failed. */
        int status;
        /** The opener's order first. */
        final List<Order> orders = new ArrayList<>();
    }

    /** One refund application. */
    static class Refund {
        int id;
        String number;
        Order order;
        final Map<Item, Integer> lines = new LinkedHashMap<>();
        /** 1 money only, 2 goods and money. */
        int returnType;
        String reason;
        String cause;
        String image;
        int freight;
        /** -3 waiting for the shop, -5 accepted (the parcel to send), -6 parcel sent, -1 refunded. */
        int status;
        /** 0 open, 1 cancelled by the user, 2 refused, 3 refunded. */
        int cancelStatus;
        long createdAt;
        long updatedAt;
        long refundedAt;
        long sentAt;
        String logisticsNumber;
        String logisticsName;
    }

    /** One comment on a product. */
    static class Comment {
        int goodsId;
        Store.User user;
        String nickname;
        String content;
        String images;
        String reply;
        long time;
    }

    private final ShopServer server;
    private final Store store;
    /** How long after the user's step the shop takes its own (ships, accepts a refund, receives a parcel). */
    public long shopDelay;
    private final long payMillis;
    private final List<CartLine> cart = new ArrayList<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Refund> refunds = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Random random = new Random();
    private KeyPair aliKeys;

    OrderApi(ShopServer server) {
        this.server = server;
        this.store = server.store;
        shopDelay = rule("shopDelaySeconds", 60) * 1000L;
        payMillis = rule("payMinutes", 30) * 60000L;
        JsonElement seeded = store.seed("orderComments");
        if (seeded != null) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Comment c = new Comment();
                c.goodsId = o.get("goodsId").getAsInt();
                c.nickname = text(o, "nickname");
                c.content = text(o, "content");
                c.images = text(o, "images").isEmpty() ? null : text(o, "images");
                c.reply = text(o, "returnContext");
                c.time = parse(text(o, "createdAt"));
                comments.add(c);
            }
        }
        // 测试用户购物车里已有的商品（下架的成为失效商品），按种子顺序由新到旧
        long cartSeeded = store.now();
        for (JsonElement e : seedArray("orderCarts")) {
            JsonObject o = e.getAsJsonObject();
            CartLine line = new CartLine();
            line.id = store.nextId();
            line.user = store.userOf(text(o, "phone"), true);
            line.specId = o.get("specParamId").getAsInt();
            line.number = o.get("number").getAsInt();
            line.time = cartSeeded - cart.size();
            cart.add(line);
        }

        // 购物车
        server.route("user/cart/add", this::cartAdd);
        server.route("user/cart/update", this::cartUpdate);
        server.route("user/cart/delete", req -> {
            cart.remove(lineOf(req.user(), req.num("cartId")));
            return null;
        });
        server.route("user/cart/deleteInVaild", req -> {
            Store.User user = req.user();
            for (CartLine line : new ArrayList<>(cart)) {
                if (line.user == user && !valid(specOrNull(line.specId))) {
                    cart.remove(line);
                }
            }
            return null;
        });
        server.route("user/cart/list", this::cartList);
        server.route("user/cart/count", req -> {
            Store.User user = req.user();
            int count = 0;
            for (CartLine line : cart) {
                if (line.user == user && valid(specOrNull(line.specId))) {
                    count++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", count);
            return data;
        });
        server.route("order/inquireFreight", this::inquireFreight);

        // 下单与支付
        server.route("order/insert", this::insert);
        server.route("order/cartunifyorder", this::cartOrder);
        server.route("order/startpay", req -> {
            Store.User user = req.user();
            tick();
            Order o = orderOf(user, req.num("orderId"));
            if (o.status != 0) {
                throw ApiException.bad("订单已支付或已关闭");
            }
            if (o.group != null) {
                checkJoinable(o.group, o);
            }
            return payResult(o);
        });
        server.route("order/dpointpay", this::pointsPay);
        server.route("order/closeorder", req -> {
            Store.User user = req.user();
            tick();
            Order o = orderOf(user, req.num("orderId"));
            if (o.status != 0) {
                throw ApiException.bad("订单已支付或已关闭，不能取消");
            }
            close(o);
            return null;
        });
        server.route("order/successorder", req -> {
            Store.User user = req.user();
            tick();
            Order o = orderOf(user, req.num("orderId"));
            if (shownStatus(o) != 2) {
                throw ApiException.bad("订单状态已变更");
            }
            o.status = 4;
            o.receivedAt = store.now();
            return null;
        });

        // 订单查询
        server.route("order/allorder", req -> {
            Store.User user = req.user();
            tick();
            boolean all = !req.has("status") || req.num("status", 200) == 200;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : newestFirst(user)) {
                if (all || shownStatus(o) == req.num("status", 200)) {
                    list.add(orderJson(o));
                }
            }
            return page(list, req.num("pageNum", 1), req.num("pageSize", 10), "result", false);
        });
        server.route("order/searchorder", req -> {
            Store.User user = req.user();
            tick();
            String key = req.str("keyWord", "").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : newestFirst(user)) {
                boolean hit = o.number.contains(key);
                for (Item it : o.items) {
                    hit = hit || it.goodsName != null && it.goodsName.contains(key);
                }
                if (hit) {
                    list.add(orderJson(o));
                }
            }
            return page(list, req.num("pageNum", 1), req.num("pageSize", 10), "result", false);
        });
        server.route("order/byorderid", req -> {
            Store.User user = req.user();
            tick();
            Order o = orderOf(user, req.num("orderId"));
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("name", o.address.get("name"));
            delivery.put("phone", o.address.get("phone"));
            delivery.put("province", o.address.get("province"));
            delivery.put("city", o.address.get("city"));
            delivery.put("county", o.address.get("county"));
            delivery.put("addressDetail", o.address.get("detail"));
            delivery.put("updatedAt", o.shippedAt > 0 ? Store.format(o.shippedAt) : null);
            delivery.put("logisticsNumber", o.logisticsNumber);
            delivery.put("logisticsId", o.logisticsCode);
            delivery.put("logisName", o.logisName);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderItem", orderJson(o));
            data.put("orderDelivery", delivery);
            return data;
        });

        // 拼团
        server.route("group/personalDetail", this::groupDetail);
        server.route("group/findGrouping", this::findGrouping);

        // 评价与图片
        server.route("comments", this::comment);
        server.route("comments/bygoods", req -> {
            int goodsId = req.num("goodsId");
            List<Comment> found = new ArrayList<>();
            for (Comment c : comments) {
                if (c.goodsId == goodsId) {
                    found.add(c);
                }
            }
            found.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Comment c : found) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("nickname", c.user != null ? c.user.nickname : c.nickname);
                m.put("createdAt", Store.format(c.time));
                m.put("content", c.content);
                m.put("returnContext", c.reply);
                m.put("images", c.images);
                list.add(m);
            }
            return page(list, req.num("pageNum", 1), req.num("pageSize", 10), "list", false);
        });
        server.route("global/upload/oss", req -> {
            List<String> paths = new ArrayList<>();
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date(store.now()));
            for (Req.Part part : req.files.values()) {
                String name = part.fileName == null ? "" : part.fileName;
                String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
                String path = "upload/" + day + "/" + store.nextId() + ext;
                store.uploads.put("/" + path, part.bytes);
                paths.add(path);
            }
            if (paths.isEmpty()) {
                throw ApiException.bad("请选择要上传的图片");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("file", paths);
            return data;
        });

        // 退款退货
        server.route("order/returnReason", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("returnReason", seedArray("orderReturnReasons"));
            return data;
        });
        server.route("order/applyforrefundorder", this::applyRefund);
        server.route("order/refundorder", this::refundOrder);
        server.route("order/cancelRefund", req -> {
            Store.User user = req.user();
            tick();
            Refund r = refundOf(user, req.num("refundId"));
            if (r.cancelStatus != 0) {
                throw ApiException.bad("退款申请已处理，不能撤销");
            }
            r.cancelStatus = 1;
            r.updatedAt = store.now();
            resume(r.order, r.updatedAt);
            return null;
        });
        server.route("order/finllinrefundorder", req -> {
            Store.User user = req.user();
            tick();
            Refund r = refundOf(user, req.num("refundId"));
            if (r.cancelStatus != 0 || r.status != -5) {
                throw ApiException.bad("当前状态不能填写退货信息");
            }
            String no = req.str("logNumber", "").trim();
            if (no.isEmpty()) {
                throw ApiException.bad("请填写快递单号");
            }
            JsonObject company = company(req.num("logisticsId", 0));
            if (company == null) {
                throw ApiException.bad("请选择快递公司");
            }
            r.status = -6;
            r.logisticsNumber = no;
            r.logisticsName = text(company, "name");
            r.sentAt = store.now();
            r.updatedAt = r.sentAt;
            return null;
        });

        // 物流
        server.route("global/getlogistics", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seedArray("orderLogistics")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getAsJsonObject().get("id").getAsInt());
                m.put("name", text(e.getAsJsonObject(), "name"));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logistics", list);
            return data;
        });
        server.route("global/selectlogistics", this::trace);
    }

    /** How many of the user's orders are in this state: 0 to pay, 1 to ship, 2 to receive, 4 to comment; 5 open returns. */
    public int count(Store.User user, int status) {
        tick();
        int count = 0;
        if (status == 5) {
            for (Refund r : refunds.values()) {
                if (r.order.user == user && r.cancelStatus == 0) {
                    count++;
                }
            }
            return count;
        }
        for (Order o : orders.values()) {
            if (o.user == user && shownStatus(o) == status) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- 购物车

    private Object cartAdd(Req req) throws ApiException {
        Store.User user = req.user();
        int number = req.num("number");
        if (number <= 0) {
            throw ApiException.bad("数量有误");
        }
        CatalogApi.Spec spec = server.catalog.spec(req.num("specParamId"));
        if (!spec.onShelf) {
            throw new ApiException("0015", "商品已下架");
        }
        CartLine line = null;
        for (CartLine l : cart) {
            if (l.user == user && l.specId == spec.id) {
                line = l;
            }
        }
        int total = number + (line == null ? 0 : line.number);
        if (total > spec.stock) {
            throw new ApiException("0020", "库存不足");
        }
        if (line == null) {
            line = new CartLine();
            line.id = store.nextId();
            line.user = user;
            line.specId = spec.id;
            cart.add(line);
        }
        line.number = total;
        line.time = store.now();
        return null;
    }

    private Object cartUpdate(Req req) throws ApiException {
        CartLine line = lineOf(req.user(), req.num("cartId"));
        int number = req.num("number");
        if (number <= 0) {
            throw ApiException.bad("数量有误");
        }
        CatalogApi.Spec spec = server.catalog.spec(line.specId);
        if (!spec.onShelf) {
            throw new ApiException("0015", "商品已下架");
        }
        if (number > spec.stock) {
            throw new ApiException("0020", "库存不足");
        }
        line.number = number;
        return null;
    }

    /** Valid lines (on the shelf, in stock) and invalid ones, newest first; type 1 pages the valid ones, -1 the invalid. */
    private Object cartList(Req req) throws ApiException {
        Store.User user = req.user();
        int rows = Math.max(1, req.num("rows", 10));
        int page = Math.max(1, req.num("page", 1));
        boolean validPaged = req.num("type", 1) != -1;
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : cart) {
            if (line.user == user) {
                lines.add(line);
            }
        }
        lines.sort((a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : Integer.compare(b.id, a.id));
        List<Map<String, Object>> valid = new ArrayList<>();
        List<Map<String, Object>> invalid = new ArrayList<>();
        for (CartLine line : lines) {
            CatalogApi.Spec spec = specOrNull(line.specId);
            if (spec == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cartId", line.id);
            m.put("goodsId", spec.goodsId);
            m.put("specParamId", spec.id);
            m.put("goodName", spec.goodsName);
            m.put("image", spec.image);
            m.put("firstSpecName", spec.firstSpecName);
            m.put("secondSpecName", spec.secondSpecName);
            m.put("price", spec.price);
            m.put("dpoint", String.valueOf(spec.dpoint));
            m.put("number", line.number);
            m.put("stock", spec.stock);
            m.put("isCrossBorder", spec.crossBorder ? "1" : "0");
            m.put("status", 0);
            (valid(spec) ? valid : invalid).add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cartList", page(valid, validPaged ? page : 1, rows, "list", true));
        data.put("inVaildList", page(invalid, validPaged ? 1 : page, rows, "list", true));
        return data;
    }

    private CartLine lineOf(Store.User user, int cartId) throws ApiException {
        for (CartLine line : cart) {
            if (line.id == cartId && line.user == user) {
                return line;
            }
        }
        throw ApiException.bad("购物车中没有该商品");
    }

    private static boolean valid(CatalogApi.Spec spec) {
        return spec != null && spec.onShelf && spec.stock > 0;
    }

    // ---------------------------------------------------------------- 运费

    /** specNumStr "specId:num,specId:num,"; with userAddressId the address's province counts. */
    private Object inquireFreight(Req req) throws ApiException {
        List<CatalogApi.Spec> specs = new ArrayList<>();
        for (String part : req.str("specNumStr", "").split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    specs.add(server.catalog.spec(Integer.parseInt(part.split(":")[0].trim())));
                } catch (NumberFormatException e) {
                    throw ApiException.bad("参数错误：specNumStr");
                }
            }
        }
        Map<String, Object> address = null;
        if (req.has("userAddressId")) {
            int id = req.num("userAddressId", 0);
            for (Store.User user : store.usersByPhone.values()) {
                address = address == null ? server.account.address(user, id) : address;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("freight", freight(specs, address));
        return data;
    }

    /** One parcel: the highest freight of its specs, plus the remote surcharge for remote provinces; free stays free. */
    private int freight(List<CatalogApi.Spec> specs, Map<String, Object> address) {
        int freight = 0;
        for (CatalogApi.Spec spec : specs) {
            freight = Math.max(freight, spec.freight);
        }
        if (freight > 0 && address != null) {
            for (JsonElement province : rules().has("remoteProvinces") ? rules().getAsJsonArray("remoteProvinces") : new JsonArray()) {
                if (province.getAsString().equals(address.get("province"))) {
                    freight += rule("remoteFreight", 0);
                }
            }
        }
        return freight;
    }

    // ---------------------------------------------------------------- 下单

    /** From a product: normal, opening a group (groupBuyingId) or joining one (groupId). */
    private Object insert(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        Map<String, Object> address = addressOf(user, req.num("userAddressId"));
        int num = req.num("num");
        if (num <= 0) {
            throw ApiException.bad("数量有误");
        }
        CatalogApi.Spec spec = server.catalog.spec(req.num("specParamId"));
        checkCrossBorder(Collections.singletonList(spec), req);
        Group group = null;
        int groupId = req.num("groupId", 0);
        int offerId = req.num("groupBuyingId", 0);
        if (groupId > 0) {
            group = groups.get(groupId);
            if (group == null) {
                throw ApiException.bad("该团不存在");
            }
            if (group.status == 0) {
                throw ApiException.bad("团长尚未付款，暂不能参团");
            }
            if (group.status != 1 || paid(group) >= group.userNum) {
                throw ApiException.bad("该团已结束，请重新开团");
            }
            for (Order o : group.orders) {
                if (o.user == user && o.status != -2) {
                    throw ApiException.bad("您已参加过该团");
                }
            }
            offerId = group.offerId;
        }
        int price = spec.price;
        int dpoint = spec.dpoint;
        CatalogApi.GroupBuy offer = null;
        if (offerId > 0) {
            offer = server.catalog.groupBuy(offerId);
            if (!offer.specPrices.containsKey(spec.id)) {
                throw ApiException.bad("该规格不参加拼团");
            }
            if (!offer.open(store.now())) {
                throw ApiException.bad("拼团活动已结束");
            }
            // 拼团只用现金，不用积分
            price = offer.specPrices.get(spec.id);
            dpoint = 0;
        }
        server.catalog.takeStock(spec.id, num);
        Order o = newOrder(user, address, req);
        addItem(o, spec, num, price, dpoint);
        o.freight = freight(Collections.singletonList(spec), address);
        if (offer != null) {
            if (group == null) {
                group = new Group();
                group.id = store.nextId();
                group.offerId = offerId;
                group.goodsId = spec.goodsId;
                group.specId = spec.id;
                group.userNum = offer.userNum;
                group.endTime = Math.min(offer.endTime, o.createdAt + offer.hours * 3600000L);
                groups.put(group.id, group);
            }
            group.orders.add(o);
            o.group = group;
        }
        orders.put(o.id, o);
        return payResult(o);
    }

    /** From cart lines: cartId "id,id,"; the lines leave the cart. */
    private Object cartOrder(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        Map<String, Object> address = addressOf(user, req.num("userAddressId"));
        List<CartLine> lines = new ArrayList<>();
        List<CatalogApi.Spec> specs = new ArrayList<>();
        for (String part : req.str("cartId", "").split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    CartLine line = lineOf(user, Integer.parseInt(part.trim()));
                    lines.add(line);
                    specs.add(server.catalog.spec(line.specId));
                } catch (NumberFormatException e) {
                    throw ApiException.bad("参数错误：cartId");
                }
            }
        }
        if (lines.isEmpty()) {
            throw ApiException.bad("请选择要结算的商品");
        }
        checkCrossBorder(specs, req);
        for (int i = 0; i < lines.size(); i++) {
            try {
                server.catalog.takeStock(specs.get(i).id, lines.get(i).number);
            } catch (ApiException e) {
                for (int j = 0; j < i; j++) {
                    giveBack(specs.get(j).id, lines.get(j).number);
                }
                throw e;
            }
        }
        Order o = newOrder(user, address, req);
        for (int i = 0; i < lines.size(); i++) {
            addItem(o, specs.get(i), lines.get(i).number, specs.get(i).price, specs.get(i).dpoint);
        }
        o.freight = freight(specs, address);
        orders.put(o.id, o);
        cart.removeAll(lines);
        return payResult(o);
    }

    private void checkCrossBorder(List<CatalogApi.Spec> specs, Req req) throws ApiException {
        for (CatalogApi.Spec spec : specs) {
            if (spec.crossBorder && (req.str("fullName", "").trim().isEmpty() || req.str("identityNumber", "").trim().isEmpty())) {
                throw new ApiException("0056", "跨境商品需填写收货人真实姓名及身份证号");
            }
        }
    }

    private Map<String, Object> addressOf(Store.User user, int id) throws ApiException {
        Map<String, Object> address = server.account.address(user, id);
        if (address == null) {
            throw ApiException.bad("请选择收货地址");
        }
        return new LinkedHashMap<>(address);
    }

    private Order newOrder(Store.User user, Map<String, Object> address, Req req) {
        Order o = new Order();
        o.id = store.nextId();
        o.user = user;
        o.createdAt = store.now();
        o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createdAt)) + o.id;
        o.address = address;
        o.remark = req.str("remark", "");
        o.fullName = req.str("fullName", "");
        o.identityNumber = req.str("identityNumber", "");
        return o;
    }

    private void addItem(Order o, CatalogApi.Spec spec, int num, int price, int dpoint) {
        Item it = new Item();
        it.id = store.nextId();
        it.order = o;
        it.specId = spec.id;
        it.goodsId = spec.goodsId;
        it.goodsName = spec.goodsName;
        it.image = spec.image;
        it.firstSpecName = spec.firstSpecName;
        it.secondSpecName = spec.secondSpecName;
        it.price = price;
        it.dpoint = dpoint;
        it.num = num;
        o.items.add(it);
    }

    // ---------------------------------------------------------------- 支付

    /** PayResultBean: what is to pay, and the WeChat/Alipay parameters when money is to pay (price with freight). */
    private Map<String, Object> payResult(Order o) {
        int price = price(o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderId", o.id);
        data.put("groupOrderId", o.group == null ? 0 : o.group.id);
        data.put("price", price);
        data.put("dpoint", String.valueOf(dpoint(o)));
        data.put("freight", o.freight);
        data.put("wxPay", price > 0 ? wxPay(o, price) : null);
        data.put("aliPay", price > 0 ? aliPay(o, price) : null);
        return data;
    }

    /** WeChat's app payment parameters, signed as WeChat signs them (MD5 over the sorted fields and the key). */
    private Map<String, Object> wxPay(Order o, int price) {
        JsonObject pay = seedObject("orderPay");
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("appid", text(pay, "wxAppId"));
        fields.put("partnerid", text(pay, "wxPartnerId"));
        // WeChat hands out prepayid from its unified-order call; this stub builds it locally from
        // the day and time, a random 10-character nonce and the price in cents, so it is never one
        // that WeChat issued or will recognise.
        fields.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date(store.now())) + nonce(10) + price);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", nonce(32));
        fields.put("timestamp", String.valueOf(store.now() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(text(pay, "wxKey"));
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("appid", fields.get("appid"));
        param.put("partnerid", fields.get("partnerid"));
        param.put("prepayid", fields.get("prepayid"));
        param.put("noncestr", fields.get("noncestr"));
        param.put("timestamp", fields.get("timestamp"));
        param.put("sign", md5(text.toString()).toUpperCase());
        Map<String, Object> wx = new LinkedHashMap<>();
        wx.put("wxPayParam", param);
        return wx;
    }

    /** Alipay's order string for PayTask.payV2, signed RSA2 (with this server's own key). */
    private Map<String, Object> aliPay(Order o, int price) {
        JsonObject pay = seedObject("orderPay");
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", o.number);
        biz.addProperty("total_amount", BigDecimal.valueOf(price).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString());
        biz.addProperty("subject", o.items.get(0).goodsName);
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        biz.addProperty("timeout_express", rule("payMinutes", 30) + "m");
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("app_id", text(pay, "aliAppId"));
        fields.put("biz_content", biz.toString());
        fields.put("charset", "utf-8");
        fields.put("format", "JSON");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("notify_url", text(pay, "aliNotifyUrl"));
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", Store.format(store.now()));
        fields.put("version", "1.0");
        StringBuilder content = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                content.append(content.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            if (aliKeys == null) {
                // Alipay checks an app's RSA2 sign against the public key registered for that app.
                // This key pair is made in memory on the first call and kept only for this
                // instance, so the sign matches no registered key and Alipay would reject it.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                aliKeys = generator.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(aliKeys.getPrivate());
            signature.update(content.toString().getBytes(StandardCharsets.UTF_8));
            encoded.append("sign=").append(URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8"));
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> ali = new LinkedHashMap<>();
        ali.put("appPay", encoded.toString());
        return ali;
    }

    /** Points payment of an order with nothing to pay in money: books the points, the order waits to ship. */
    private Object pointsPay(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        Order o = orderOf(user, req.num("orderId"));
        if (o.status != 0) {
            throw ApiException.bad("订单已支付或已关闭");
        }
        if (price(o) > 0) {
            throw ApiException.bad("该订单需使用微信或支付宝支付");
        }
        pay(o);
        return null;
    }

    /**
     * The billing's notice (WeChat's or Alipay's notify_url) that the user's latest order awaiting payment was paid in
     * money. The billing never pays here, so only test code gives this notice, standing in for it.
     */
    public void billingPaid(Store.User user) throws ApiException {
        synchronized (store) {
            tick();
            for (Order o : newestFirst(user)) {
                if (o.status == 0) {
                    pay(o);
                    return;
                }
            }
            throw ApiException.bad("没有待付款的订单");
        }
    }

    /** The order is paid: books its points, it waits to ship (a group order, for its group to complete). */
    private void pay(Order o) throws ApiException {
        Store.User user = o.user;
        Group g = o.group;
        if (g != null) {
            checkJoinable(g, o);
        }
        long now = store.now();
        Store.Points line = dpoint(o) > 0 ? store.addPoints(user, -dpoint(o), "pay", "订单支付：" + o.number, o.id) : null;
        o.status = 1;
        o.paidAt = now;
        if (line != null) {
            // 积分明细里的订单信息
            Map<String, Object> pay = new LinkedHashMap<>();
            pay.put("totalDpoint", String.valueOf(dpoint(o)));
            pay.put("totalMoney", price(o));
            pay.put("payType", 0);
            pay.put("payPlatform", 1);
            pay.put("payWay", 0);
            pay.put("freight", o.freight);
            pay.put("updatedAt", Store.format(o.createdAt));
            server.account.describe(line, "order", pay);
            server.account.describe(line, "orderSplitSuppliers", Collections.singletonList(orderJson(o)));
        }
        if (g == null) {
            o.readyAt = now;
        } else {
            g.status = 1;
            if (paid(g) >= g.userNum) {
                // 成团：团中已付款的一起发货，未付款的关闭
                g.status = 2;
                CatalogApi.GroupBuy offer = offer(g.offerId);
                if (offer != null) {
                    offer.succNumber++;
                }
                for (Order member : g.orders) {
                    if (member.status == 0) {
                        close(member);
                    } else if (member.status == 1) {
                        member.readyAt = now;
                    }
                }
            }
        }
    }

    private void checkJoinable(Group g, Order o) throws ApiException {
        if (g.status == 0 && g.orders.get(0) != o) {
            throw ApiException.bad("团长尚未付款，暂不能参团");
        }
        if (g.status == 3 || g.status == 2) {
            throw ApiException.bad("该团已结束，请重新开团");
        }
        if (g.status == 1 && paid(g) >= g.userNum) {
            throw ApiException.bad("该团已满员，请重新开团");
        }
    }

    // ---------------------------------------------------------------- 订单

    private Order orderOf(Store.User user, int id) throws ApiException {
        Order o = orders.get(id);
        if (o == null || o.user != user) {
            throw ApiException.bad("订单不存在");
        }
        return o;
    }

    private List<Order> newestFirst(Store.User user) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.user == user) {
                list.add(0, o);
            }
        }
        return list;
    }

    /** Money of the order in cents, freight included. */
    private static int price(Order o) {
        int price = o.freight;
        for (Item it : o.items) {
            price += it.price * it.num;
        }
        return price;
    }

    private static int dpoint(Order o) {
        int dpoint = 0;
        for (Item it : o.items) {
            dpoint += it.dpoint * it.num;
        }
        return dpoint;
    }

    private int shownStatus(Order o) {
        for (Refund r : refunds.values()) {
            if (r.order == o && r.cancelStatus == 0) {
                return 3;
            }
        }
        return o.status;
    }

    /** Closes an unpaid order and gives its stock back; a group whose opener never paid fails. */
    private void close(Order o) {
        o.status = -2;
        for (Item it : o.items) {
            giveBack(it.specId, it.num);
        }
        if (o.group != null && o.group.status == 0 && o.group.orders.get(0) == o) {
            o.group.status = 3;
        }
    }

    private void ship(Order o, long time) {
        JsonArray companies = seedArray("orderLogistics");
        JsonObject company = companies.get(o.id % companies.size()).getAsJsonObject();
        o.status = 2;
        o.shippedAt = time;
        o.logisticsCode = text(company, "code");
        o.logisName = text(company, "name");
        o.logisticsNumber = o.logisticsCode + new SimpleDateFormat("yyMMdd").format(new Date(time)) + String.format("%06d", o.id % 1000000);
    }

    /** An order that waited for an open refund ships shopDelay after the refund is settled. */
    private void resume(Order o, long time) {
        if (o.status == 1 && o.readyAt > 0) {
            o.readyAt = time;
        }
    }

    private Map<String, Object> orderJson(Order o) {
        int number = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Item it : o.items) {
            items.add(itemJson(it, it.num));
            number += it.num;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("orderNumber", o.number);
        m.put("status", shownStatus(o));
        m.put("items", items);
        m.put("number", number);
        m.put("price", price(o));
        m.put("dpoint", String.valueOf(dpoint(o)));
        m.put("freight", o.freight);
        m.put("refundedFreight", o.refundedFreight);
        m.put("createdAt", Store.format(o.createdAt));
        m.put("paidAt", o.paidAt > 0 ? Store.format(o.paidAt) : null);
        m.put("logisticsNumber", o.logisticsNumber);
        m.put("logisticsId", o.logisticsCode);
        m.put("logisName", o.logisName);
        m.put("groupOrderInfo", o.group == null ? new ArrayList<>() : Collections.singletonList(groupInfo(o.group, false)));
        return m;
    }

    /** OrderShopItemBean; goodsNum as given (an order's number, or a refund's). */
    private Map<String, Object> itemJson(Item it, int goodsNum) {
        int refunded = 0;
        String refundStatus = "0";
        for (Refund r : refunds.values()) {
            Integer n = r.lines.get(it);
            if (n != null && r.cancelStatus == 0) {
                refunded += n;
                refundStatus = "1";
            } else if (n != null && r.cancelStatus == 3) {
                refunded += n;
                refundStatus = "1".equals(refundStatus) ? refundStatus : "2";
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", it.id);
        m.put("splitId", it.order.id);
        m.put("goodsId", it.goodsId);
        m.put("goodsName", it.goodsName);
        m.put("goodsImage", it.image);
        m.put("specParamName", it.firstSpecName);
        m.put("specParamNameTwo", it.secondSpecName);
        m.put("goodsPrice", it.price);
        m.put("goodsDpoint", String.valueOf(it.dpoint));
        m.put("goodsNum", goodsNum);
        m.put("refundNumber", refunded);
        m.put("refundStatus", refundStatus);
        return m;
    }

    // ---------------------------------------------------------------- 拼团

    /** GroupOrderBean: the group's product and its members. */
    private Object groupDetail(Req req) throws ApiException {
        tick();
        Group g = groups.get(req.num("id"));
        if (g == null) {
            throw ApiException.bad("该团不存在");
        }
        Item first = g.orders.get(0).items.get(0);
        CatalogApi.Spec spec = specOrNull(g.specId);
        Integer groupPrice = offer(g.offerId) == null ? null : offer(g.offerId).specPrices.get(g.specId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goodsParamId", String.valueOf(g.specId));
        item.put("goodsName", first.goodsName);
        item.put("goodsImage", first.image);
        item.put("goodsPrice", groupPrice != null ? groupPrice : first.price);
        item.put("price", spec != null ? spec.price : first.price);
        item.put("userNum", g.userNum);
        item.put("alreadyJoinNumber", paid(g));
        item.put("endTime", Store.format(g.endTime));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsId", g.goodsId);
        data.put("goodName", first.goodsName);
        data.put("items", Collections.singletonList(item));
        data.put("groupOrderInfo", Collections.singletonList(groupInfo(g, true)));
        return data;
    }

    /** FindGroupingBean: the product's groups still forming, the nearest to complete first. */
    private Object findGrouping(Req req) throws ApiException {
        tick();
        int goodsId = req.num("goodsId");
        int participants = 0;
        List<Group> open = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.goodsId == goodsId && (g.status == 1 || g.status == 2)) {
                participants += paid(g);
                if (g.status == 1) {
                    open.add(g);
                }
            }
        }
        open.sort((a, b) -> a.userNum - paid(a) != b.userNum - paid(b) ? (a.userNum - paid(a)) - (b.userNum - paid(b)) : Long.compare(a.endTime, b.endTime));
        List<Map<String, Object>> grouping = new ArrayList<>();
        for (Group g : open) {
            grouping.add(groupInfo(g, true));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("participateCount", participants);
        data.put("grouping", grouping);
        return data;
    }

    /** GroupOrderInfoBean (FindGroupingBean.GroupingBean has the same fields but status); members when asked. */
    private Map<String, Object> groupInfo(Group g, boolean members) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.id);
        m.put("status", g.status == 0 ? 1 : g.status);
        m.put("userNum", g.userNum);
        m.put("alreadyJoinNumber", paid(g));
        m.put("endTime", Store.format(g.endTime));
        if (members) {
            List<Order> paidOrders = new ArrayList<>();
            for (Order o : g.orders) {
                if (o.paidAt > 0) {
                    paidOrders.add(o);
                }
            }
            paidOrders.sort((a, b) -> Long.compare(a.paidAt, b.paidAt));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Order o : paidOrders) {
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("headImg", o.user.headImg);
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("userId", String.valueOf(o.user.id));
                member.put("flag", o == g.orders.get(0) ? 1 : 0);
                member.put("user", user);
                list.add(member);
            }
            m.put("groupOrderItem", list);
        }
        return m;
    }

    /** Buyers who paid (the group's size so far). */
    private static int paid(Group g) {
        int n = 0;
        for (Order o : g.orders) {
            if (o.paidAt > 0) {
                n++;
            }
        }
        return n;
    }

    /** A group that did not complete in time fails: unpaid orders close, paid ones are refunded in full. */
    private void failGroup(Group g, long time) {
        g.status = 3;
        for (Order o : g.orders) {
            if (o.status == 0) {
                close(o);
            } else if (o.status == 1 && o.paidAt > 0) {
                Refund r = newRefund(o, 1, "拼团失败，系统自动退款", time);
                for (Item it : o.items) {
                    r.lines.put(it, it.num);
                }
                r.freight = o.freight - o.refundedFreight;
                completeRefund(r, time);
            }
        }
    }

    /** The group-buy offer of this id, or null. */
    private CatalogApi.GroupBuy offer(int id) {
        try {
            return server.catalog.groupBuy(id);
        } catch (ApiException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- 评价

    /** Comments an order "to comment": one comment per product in it; the order is done. */
    private Object comment(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        Order o = orderOf(user, req.num("splitOrderId"));
        if (shownStatus(o) != 4) {
            throw ApiException.bad("该订单不能评价");
        }
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiException.bad("请填写评价内容");
        }
        List<Integer> done = new ArrayList<>();
        for (Item it : o.items) {
            if (!done.contains(it.goodsId)) {
                done.add(it.goodsId);
                Comment c = new Comment();
                c.goodsId = it.goodsId;
                c.user = user;
                c.content = content;
                c.images = paths(req.str("image", "")).isEmpty() ? null : paths(req.str("image", ""));
                c.time = store.now();
                comments.add(c);
            }
        }
        o.status = 5;
        return null;
    }

    /** "a,b," → "a,b" (empty when none). */
    private static String paths(String list) {
        StringBuilder out = new StringBuilder();
        for (String path : list.split(",")) {
            if (!path.trim().isEmpty()) {
                out.append(out.length() > 0 ? "," : "").append(path.trim());
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- 退款退货

    /** splitStr "orderItemId:num,": items of one order; returnType 1 money only, 2 goods and money. */
    private Object applyRefund(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        int type = req.num("returnType");
        if (type != 1 && type != 2) {
            throw ApiException.bad("参数错误：returnType");
        }
        Map<Item, Integer> lines = new LinkedHashMap<>();
        Order o = null;
        for (String part : req.str("splitStr", "").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            Item item = null;
            int n;
            try {
                int itemId = Integer.parseInt(part.split(":")[0].trim());
                n = Integer.parseInt(part.split(":")[1].trim());
                for (Order each : orders.values()) {
                    for (Item it : each.items) {
                        item = it.id == itemId && each.user == user ? it : item;
                    }
                }
            } catch (RuntimeException e) {
                throw ApiException.bad("参数错误：splitStr");
            }
            if (item == null || o != null && item.order != o) {
                throw ApiException.bad("退款商品有误");
            }
            o = item.order;
            int refunded = 0;
            for (Refund r : refunds.values()) {
                Integer m = r.lines.get(item);
                refunded += m != null && (r.cancelStatus == 0 || r.cancelStatus == 3) ? m : 0;
            }
            if (n <= 0 || n > item.num - refunded) {
                throw ApiException.bad("退款数量有误");
            }
            lines.put(item, n);
        }
        if (o == null) {
            throw ApiException.bad("请选择退款商品");
        }
        if (o.status != 1 && o.status != 2 && o.status != 4) {
            throw ApiException.bad("该订单不能申请退款");
        }
        if (o.group != null && o.group.status != 2) {
            throw ApiException.bad("拼团成功后才能申请退款");
        }
        if (type == 2 && o.shippedAt == 0) {
            throw ApiException.bad("商品尚未发货，请申请仅退款");
        }
        String reason = null;
        for (JsonElement e : seedArray("orderReturnReasons")) {
            if (e.getAsJsonObject().get("returnReasonId").getAsInt() == req.num("returnReasonId", 0)) {
                reason = text(e.getAsJsonObject(), "returnReason");
            }
        }
        if (reason == null) {
            throw ApiException.bad("请选择退款原因");
        }
        int freightLeft = o.freight - o.refundedFreight;
        for (Refund r : refunds.values()) {
            freightLeft -= r.order == o && r.cancelStatus == 0 ? r.freight : 0;
        }
        Refund r = newRefund(o, type, reason, store.now());
        r.lines.putAll(lines);
        r.cause = req.str("cause", "");
        r.image = paths(req.str("image", ""));
        r.freight = Math.max(0, Math.min(req.num("userApplyFreight", 0), freightLeft));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("refundId", r.id);
        return data;
    }

    private Refund newRefund(Order o, int type, String reason, long time) {
        Refund r = new Refund();
        r.id = store.nextId();
        r.number = "TK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time)) + r.id;
        r.order = o;
        r.returnType = type;
        r.reason = reason;
        r.cause = "";
        r.image = "";
        r.status = -3;
        r.createdAt = time;
        r.updatedAt = time;
        refunds.put(r.id, r);
        return r;
    }

    /** The refund is made: points back, goods back to stock when returned or never shipped, order refunded when nothing is left. */
    private void completeRefund(Refund r, long time) {
        Order o = r.order;
        r.status = -1;
        r.cancelStatus = 3;
        r.refundedAt = time;
        r.updatedAt = time;
        o.refundedFreight += r.freight;
        int dpoint = 0;
        for (Map.Entry<Item, Integer> line : r.lines.entrySet()) {
            dpoint += line.getKey().dpoint * line.getValue();
            if (r.returnType == 2 || o.shippedAt == 0) {
                giveBack(line.getKey().specId, line.getValue());
            }
        }
        if (dpoint > 0) {
            try {
                Store.Points line = store.addPoints(o.user, dpoint, "refund", "订单退款：" + r.number, r.id);
                Map<String, Object> refund = refundJson(r);
                refund.put("payWay", 0);
                server.account.describe(line, "refundOrders", Collections.singletonList(refund));
            } catch (ApiException e) {
                throw new IllegalStateException(e);
            }
        }
        boolean left = false;
        for (Item it : o.items) {
            int refunded = 0;
            for (Refund each : refunds.values()) {
                Integer n = each.lines.get(it);
                refunded += n != null && each.cancelStatus == 3 ? n : 0;
            }
            left = left || refunded < it.num;
        }
        if (!left) {
            o.status = -1;
        } else {
            resume(o, time);
        }
    }

    /** All overloads: a page (pageNum), one refund (refundId[, refundNo]), or an order item's refund (refundId = its order, orderItemId). */
    private Object refundOrder(Req req) throws ApiException {
        Store.User user = req.user();
        tick();
        List<Map<String, Object>> list = new ArrayList<>();
        if (req.has("pageNum")) {
            List<Refund> mine = new ArrayList<>();
            for (Refund r : refunds.values()) {
                if (r.order.user == user) {
                    mine.add(0, r);
                }
            }
            for (Refund r : mine) {
                list.add(refundJson(r));
            }
            return page(list, req.num("pageNum", 1), req.num("pageSize", 10), "result", false);
        }
        int refundId = req.num("refundId");
        if (req.has("orderItemId")) {
            Refund found = null;
            for (Refund r : refunds.values()) {
                boolean hasItem = false;
                for (Item it : r.lines.keySet()) {
                    hasItem = hasItem || it.id == req.num("orderItemId", 0);
                }
                if (r.order.user == user && hasItem && (r.order.id == refundId || r.id == refundId)) {
                    found = r;
                }
            }
            if (found != null) {
                list.add(refundJson(found));
            }
        } else {
            Refund r = refunds.get(refundId);
            if (r == null && req.has("refundNo")) {
                for (Refund each : refunds.values()) {
                    r = each.number.equals(req.str("refundNo")) ? each : r;
                }
            }
            if (r != null && r.order.user == user) {
                list.add(refundJson(r));
            }
        }
        return page(list, 1, Math.max(1, list.size()), "result", false);
    }

    private Refund refundOf(Store.User user, int id) throws ApiException {
        Refund r = refunds.get(id);
        if (r == null || r.order.user != user) {
            throw ApiException.bad("退款申请不存在");
        }
        return r;
    }

    private Map<String, Object> refundJson(Refund r) {
        List<Map<String, Object>> shops = new ArrayList<>();
        int price = 0;
        int dpoint = 0;
        for (Map.Entry<Item, Integer> line : r.lines.entrySet()) {
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("number", r.number);
            shop.put("orderNumber", r.order.number);
            shop.put("items", itemJson(line.getKey(), line.getValue()));
            shops.add(shop);
            price += line.getKey().price * line.getValue();
            dpoint += line.getKey().dpoint * line.getValue();
        }
        boolean done = r.cancelStatus == 3;
        JsonObject back = seedObject("orderReturnAddress");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("splitIds", r.id);
        m.put("refunds", shops);
        m.put("status", r.status);
        m.put("cancelStatus", r.cancelStatus);
        m.put("returnType", String.valueOf(r.returnType));
        m.put("returnReason", r.reason);
        m.put("cause", r.cause);
        m.put("image", r.image);
        m.put("createdAt", Store.format(r.createdAt));
        m.put("updatedAt", Store.format(r.updatedAt));
        m.put("refundDate", done ? Store.format(r.refundedAt) : null);
        m.put("connectPerson", r.returnType == 2 ? text(back, "connectPerson") : null);
        m.put("phone", r.returnType == 2 ? text(back, "phone") : null);
        m.put("address", r.returnType == 2 ? text(back, "address") : null);
        m.put("logisticsNumber", r.logisticsNumber);
        m.put("logisticsName", r.logisticsName);
        m.put("refundDpoint", String.valueOf(dpoint));
        m.put("refundPrice", price);
        m.put("refundedDpoint", String.valueOf(done ? dpoint : 0));
        m.put("refundedPrice", done ? price : 0);
        m.put("userApplyFreight", r.freight);
        m.put("returnFreight", done ? r.freight : 0);
        return m;
    }

    // ---------------------------------------------------------------- 物流

    /** WlBean of the order shipped with this number (expCode) and company code (logisticId), from its shipping time. */
    private Object trace(Req req) {
        tick();
        String number = req.str("expCode", "");
        Order o = null;
        for (Order each : orders.values()) {
            o = number.equals(each.logisticsNumber) && (!req.has("logisticId") || req.str("logisticId").equals(each.logisticsCode)) ? each : o;
        }
        List<Map<String, Object>> traces = new ArrayList<>();
        String state = "0";
        if (o != null) {
            long now = store.now();
            String from = text(rules(), "warehouseCity");
            String to = String.valueOf(o.address.get("city"));
            for (JsonElement e : seedArray("orderTraces")) {
                JsonObject step = e.getAsJsonObject();
                long time = o.shippedAt + step.get("minutes").getAsLong() * 60000L;
                if (time <= now && (o.receivedAt == 0 || time < o.receivedAt)) {
                    traces.add(traceStep(time, text(step, "text"), from, to, o.logisName));
                    state = text(step, "state");
                }
            }
            if (o.receivedAt > 0) {
                traces.add(traceStep(o.receivedAt, text(rules(), "signedText"), from, to, o.logisName));
                state = "3";
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("EBusinessID", text(rules(), "traceClientId"));
        data.put("ShipperCode", req.str("logisticId", ""));
        data.put("LogisticCode", number);
        data.put("Success", o != null);
        data.put("State", state);
        data.put("Traces", traces);
        return data;
    }

    private static Map<String, Object> traceStep(long time, String text, String from, String to, String company) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("AcceptTime", Store.format(time));
        m.put("AcceptStation", text.replace("{from}", from).replace("{to}", to).replace("{company}", company));
        return m;
    }

    private JsonObject company(int id) {
        for (JsonElement e : seedArray("orderLogistics")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- 店铺自己的处理

    /** Takes the shop's steps that are due (see the top of this file). */
    private void tick() {
        long now = store.now();
        for (Refund r : new ArrayList<>(refunds.values())) {
            if (r.cancelStatus == 0 && r.status == -3 && now >= r.createdAt + shopDelay) {
                if (r.returnType == 1) {
                    completeRefund(r, r.createdAt + shopDelay);
                } else {
                    r.status = -5;
                    r.updatedAt = r.createdAt + shopDelay;
                }
            } else if (r.cancelStatus == 0 && r.status == -6 && now >= r.sentAt + shopDelay) {
                completeRefund(r, r.sentAt + shopDelay);
            }
        }
        for (Group g : groups.values()) {
            if ((g.status == 0 || g.status == 1) && now >= g.endTime) {
                failGroup(g, g.endTime);
            }
        }
        for (Order o : orders.values()) {
            if (o.status == 0 && now >= o.createdAt + payMillis) {
                close(o);
            } else if (o.status == 1 && o.readyAt > 0 && shownStatus(o) == 1 && now >= o.readyAt + shopDelay) {
                ship(o, o.readyAt + shopDelay);
            }
        }
    }

    // ---------------------------------------------------------------- 工具

    private CatalogApi.Spec specOrNull(int id) {
        try {
            return server.catalog.spec(id);
        } catch (ApiException e) {
            return null;
        }
    }

    private void giveBack(int specId, int n) {
        try {
            server.catalog.takeStock(specId, -n);
        } catch (ApiException e) {
            // 规格已删除，无处归还
        }
    }

    /** One page of a list: pageNum, pages (and total), the items under listKey. */
    private static Map<String, Object> page(List<?> all, int pageNum, int pageSize, String listKey, boolean total) {
        pageNum = Math.max(1, pageNum);
        pageSize = Math.max(1, pageSize);
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", pageNum);
        m.put("pages", (all.size() + pageSize - 1) / pageSize);
        if (total) {
            m.put("total", all.size());
        }
        m.put(listKey, new ArrayList<>(all.subList(from, to)));
        return m;
    }

    private JsonObject rules() {
        return seedObject("orderRules");
    }

    private int rule(String name, int otherwise) {
        return rules().has(name) ? rules().get(name).getAsInt() : otherwise;
    }

    private JsonObject seedObject(String name) {
        JsonElement e = store.seed(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private JsonArray seedArray(String name) {
        JsonElement e = store.seed(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** "yyyy-MM-dd HH:mm:ss" → millis (0 when absent or unreadable). */
    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private String nonce(int length) {
        StringBuilder out = new StringBuilder();
        while (out.length() < length) {
            out.append("0123456789abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(36)));
        }
        return out.toString();
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
