/*
 * Part of the shop server's stand-in (see ShopServer): accounts, SMS codes, member centre, points, sign-in,
 * messages and addresses.
 */
package example.shop.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccountApi {

    /** One delivery address of a user (AddressBean.AddressListBean). */
    static class Address {
        int id;
        int userId;
        String name;
        String phone;
        String province;
        String city;
        String county;
        String detail;
        String cityCode;
        /** 1 默认地址，0 非默认 */
        int isDefault;
    }

    /** One message to one user (a message record of UserMessageBean). */
    static class Message {
        int id;
        int userId;
        String title;
        String content;
        /** NEW 未读，READ 已读，DELETED 已删除 */
        String status = "NEW";
        long time;
        /** 弹框广告等附加数据，可为空 */
        JsonElement extraData;
        /** 已在首页弹过 */
        boolean alerted;
    }

    /** Lines per page of the points ledger and of the message records. */
    private static final int PAGE_SIZE = 10;

    private final ShopServer server;
    private final Store store;
    private final Gson gson = new Gson();
    /** Users without a phone number (WeChat / QQ logins that have not bound one yet). */
    private final List<Store.User> phoneless = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    /** Times of each user's daily sign-ins, by user id. */
    private final Map<Integer, List<Long>> signIns = new LinkedHashMap<>();
    /** What other modules added to a ledger line for its detail screen (see describe), by line id. */
    private final Map<Integer, JsonObject> lineDetails = new LinkedHashMap<>();
    /** Feedback received (user/feedBack), oldest first. */
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();

    AccountApi(ShopServer server) {
        this.server = server;
        this.store = server.store;
        // 短信、登录、注册、密码
        server.route("global/sendSMS", this::sendSms);
        server.route("global/verifyCode", req -> {
            String phone = phone(req.str("phone"));
            if (!store.useSmsCode(phone, req.str("code"))) {
                throw ApiException.bad("验证码错误或已失效");
            }
            return null;
        });
        server.route("user/register", this::register);
        server.route("user/login", this::login);
        server.route("user/logout", req -> {
            Store.User user = store.userByToken(req.str("token"));
            if (user != null) {
                store.logout(user);
            }
            return null;
        });
        server.route("global/tokenGetUser", req -> userBean(req.user()));
        server.route("v2/turntable/token", this::checkToken);
        server.route("user/setPassword", this::setPassword);
        server.route("user/changePassword", this::changePassword);
        server.route("user/forgetPassword", this::forgetPassword);
        server.route("user/updatePhone", this::updatePhone);
        // 会员中心、个人资料
        server.route("myindex", req -> memberCenter(req.user()));
        server.route("user/updateUserInfo", this::updateUserInfo);
        server.route("user/feedBack", this::feedBack);
        // 消息
        server.route("center/getUserMessage", this::userMessages);
        server.route("center/opsUserMessage", this::opsUserMessage);
        // 签到、积分
        server.route("user/signin/list", this::signInList);
        server.route("user/signin", this::signIn);
        server.route("user/dpoint/selectall/limit", this::ledgerPage);
        server.route("user/dpoint/incomedetail", req -> lineDetail(req, true));
        server.route("user/dpoint/outcomedetail", req -> lineDetail(req, false));
        server.route("myindex/allOfflineOrder", this::offlineOrders);
        // 收货地址
        server.route("userAddress/list", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("addressList", addressList(req.user()));
            return data;
        });
        server.route("userAddress/byid", req -> addressMap(ownAddress(req.user(), req.num("id"))));
        server.route("userAddress/insert", this::insertAddress);
        server.route("userAddress/updateAddress", this::updateAddress);
        server.route("userAddress/setDefault", req -> {
            Address address = ownAddress(req.user(), req.num("id"));
            makeDefault(address);
            return null;
        });
        server.route("userAddress/delete", this::deleteAddress);
    }

    // ------------------------------------------------------------------ for other modules

    /** The user's address of this id with the fields of AddressBean.AddressListBean, or null. */
    public Map<String, Object> address(Store.User user, int id) {
        for (Address address : addresses) {
            if (address.id == id && address.userId == user.id) {
                return addressMap(address);
            }
        }
        return null;
    }

    /** Sends the user a message (shown in the message centre as new). */
    public void notify(Store.User user, String title, String content) {
        Message message = new Message();
        message.id = store.nextId();
        message.userId = user.id;
        message.title = title;
        message.content = content;
        message.time = store.now();
        messages.add(message);
    }

    /**
     * Adds what the detail screen of a ledger line shows, as a field of InComeDetailBean: "order" (PayOrderBean) and
     * "orderSplitSuppliers" (OrderInfoBean list) for "pay", "refundOrders" for "refund", "offlineOrderDto" for
     * "coupon" (also the row of the offline exchange records). Lines without it are answered from the line alone.
     */
    public void describe(Store.Points line, String field, Object value) {
        JsonObject details = lineDetails.get(line.id);
        if (details == null) {
            details = new JsonObject();
            lineDetails.put(line.id, details);
        }
        details.add(field, gson.toJsonTree(value));
    }

    // ------------------------------------------------------------------ SMS, login, register, passwords

    /** lateCode: 1 注册，2 找回/修改密码，3 验证码登录，5 绑定/更换手机号（新号码）。 */
    private Object sendSms(Req req) throws ApiException {
        String phone = phone(req.str("phone"));
        int lateCode = req.num("lateCode");
        boolean known = store.userOf(phone, false) != null;
        switch (lateCode) {
            case 1:
            case 5:
                if (known) {
                    throw ApiException.bad("该手机号已注册");
                }
                break;
            case 2:
            case 3:
                if (!known) {
                    throw ApiException.bad("该手机号未注册");
                }
                break;
            default:
                throw ApiException.bad("短信类型错误");
        }
        store.newSmsCode(phone);
        return null;
    }

    private Object register(Req req) throws ApiException {
        String phone = phone(req.str("phone"));
        if (store.userOf(phone, false) != null) {
            throw ApiException.bad("该手机号已注册");
        }
        if (!store.useSmsCode(phone, req.str("code"))) {
            throw ApiException.bad("验证码错误或已失效");
        }
        Store.User user = store.userOf(phone, true);
        welcome(user);
        store.login(user);
        return loginUser(user);
    }

    /** loginChannel: LOGIN_BY_USERNAME_PWD, LOGIN_BY_MOBILE, LOGIN_BY_AUTHENTICATION, LOGIN_BY_WECHAT, LOGIN_BY_QQ. */
    private Object login(Req req) throws ApiException {
        String channel = req.str("loginChannel", "");
        Store.User user;
        switch (channel) {
            case "LOGIN_BY_USERNAME_PWD": {
                user = knownUser(phone(req.str("phone")));
                if (user.password == null || user.password.isEmpty()) {
                    throw ApiException.bad("尚未设置登录密码，请使用验证码登录");
                }
                // 登录页发送的是密码的 MD5
                if (!user.password.equalsIgnoreCase(req.str("password", ""))) {
                    throw ApiException.bad("密码错误");
                }
                break;
            }
            case "LOGIN_BY_MOBILE": {
                String phone = phone(req.str("phone"));
                user = knownUser(phone);
                if (!store.useSmsCode(phone, req.str("smscode"))) {
                    throw ApiException.bad("验证码错误或已失效");
                }
                break;
            }
            case "LOGIN_BY_AUTHENTICATION": {
                String phone = req.str("phone", "").trim();
                user = phone.matches("1\\d{10}") ? store.userOf(phone, false) : null;
                if (user == null) {
                    throw new ApiException("0019", "该手机号未注册，请使用验证码登录");
                }
                break;
            }
            case "LOGIN_BY_WECHAT":
                user = socialUser(req, req.str("wxOpenid"), true);
                break;
            case "LOGIN_BY_QQ":
                user = socialUser(req, req.str("qqOpenid"), false);
                break;
            default:
                throw ApiException.bad("不支持的登录方式");
        }
        store.login(user);
        return userBean(user);
    }

    /** The user of this WeChat / QQ openid; made (with the nickname and head picture sent) on the first login. */
    private Store.User socialUser(Req req, String openid, boolean wechat) throws ApiException {
        if (openid == null || openid.trim().isEmpty()) {
            throw ApiException.bad("授权信息缺失");
        }
        List<Store.User> all = new ArrayList<>(store.usersByPhone.values());
        all.addAll(phoneless);
        for (Store.User user : all) {
            if (openid.equals(wechat ? user.wxOpenid : user.qqOpenid)) {
                return user;
            }
        }
        Store.User user = new Store.User();
        user.id = store.nextId();
        user.phone = "";
        String nickname = req.str("nickname", "").trim();
        user.nickname = nickname.isEmpty() ? (wechat ? "微信用户" : "QQ用户") : nickname;
        user.headImg = req.str("headImg", "");
        user.createdAt = Store.format(store.now());
        if (wechat) {
            user.wxOpenid = openid;
        } else {
            user.qqOpenid = openid;
        }
        phoneless.add(user);
        welcome(user);
        return user;
    }

    /** A new user's welcome message and register bonus. */
    private void welcome(Store.User user) throws ApiException {
        JsonObject welcome = seedObject("accountWelcome");
        Message message = new Message();
        message.id = store.nextId();
        message.userId = user.id;
        message.title = welcome.get("title").getAsString();
        message.content = welcome.get("content").getAsString();
        message.extraData = welcome.get("extraData");
        message.time = store.now();
        messages.add(message);
        JsonObject bonus = seedObject("accountRegisterBonus");
        long dpoint = bonus.get("dpoint").getAsLong();
        if (dpoint > 0) {
            store.addPoints(user, dpoint, "register", bonus.get("detail").getAsString(), user.id);
        }
    }

    private Object checkToken(Req req) throws ApiException {
        Store.User user = req.user();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("nextUrl", seedObject("accountLottery").get("path").getAsString() + "?token=" + user.token);
        return data;
    }

    /** The first password after registering (sent in plain text; kept as MD5, as the password login sends it). */
    private Object setPassword(Req req) throws ApiException {
        Store.User user = req.user();
        if (user.password != null && !user.password.isEmpty()) {
            throw ApiException.bad("已设置过登录密码");
        }
        user.password = md5(password(req.str("password")));
        return loginUser(user);
    }

    private Object changePassword(Req req) throws ApiException {
        Store.User user = req.user();
        if (user.password == null || user.password.isEmpty()) {
            throw ApiException.bad("尚未设置登录密码，请通过忘记密码设置");
        }
        if (!user.password.equalsIgnoreCase(md5(req.str("password", "")))) {
            throw ApiException.bad("原密码错误");
        }
        String newPassword = md5(password(req.str("newPassword")));
        if (newPassword.equalsIgnoreCase(user.password)) {
            throw ApiException.bad("新密码不能与原密码相同");
        }
        user.password = newPassword;
        store.login(user);
        return loginUser(user);
    }

    private Object forgetPassword(Req req) throws ApiException {
        String phone = phone(req.str("phone"));
        Store.User user = knownUser(phone);
        if (!store.useSmsCode(phone, req.str("code"))) {
            throw ApiException.bad("验证码错误或已失效");
        }
        user.password = md5(password(req.str("newPassword")));
        store.login(user);
        return loginUser(user);
    }

    /** Binds or changes the phone; the code was sent to the new number (lateCode 5). */
    private Object updatePhone(Req req) throws ApiException {
        Store.User user = req.user();
        String phone = phone(req.str("newphone"));
        if (phone.equals(user.phone)) {
            throw ApiException.bad("新手机号与当前手机号相同");
        }
        if (store.userOf(phone, false) != null) {
            throw ApiException.bad("该手机号已注册");
        }
        if (!store.useSmsCode(phone, req.str("code"))) {
            throw ApiException.bad("验证码错误或已失效");
        }
        if (user.phone != null && !user.phone.isEmpty()) {
            store.usersByPhone.remove(user.phone);
        }
        phoneless.remove(user);
        user.phone = phone;
        store.usersByPhone.put(phone, user);
        return loginUser(user);
    }

    // ------------------------------------------------------------------ member centre, profile, feedback

    private Map<String, Object> memberCenter(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wfk", server.order.count(user, 0));
        data.put("dfh", server.order.count(user, 1));
        data.put("dsh", server.order.count(user, 2));
        data.put("dpj", server.order.count(user, 4));
        data.put("th", server.order.count(user, 5));
        data.put("dpoint", String.valueOf(user.dpoint));
        data.put("newNotice", newCount(user));
        data.put("token", loginUser(user));
        return data;
    }

    /** A new nickname (form), or a new head picture (multipart: token + file). */
    private Object updateUserInfo(Req req) throws ApiException {
        Store.User user = req.user();
        Req.Part file = req.files.get("file");
        if (file != null) {
            if (file.bytes.length == 0) {
                throw ApiException.bad("请选择图片");
            }
            String name = file.fileName == null ? "" : file.fileName;
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(name.toLowerCase())) {
                ext = "jpg";
            }
            String path = "upload/head/" + user.id + "_" + store.nextId() + "." + ext;
            store.uploads.put("/" + path, file.bytes);
            user.headImg = path;
        } else if (req.has("nickname")) {
            String nickname = req.str("nickname").trim();
            if (nickname.isEmpty()) {
                throw ApiException.bad("昵称不能为空");
            }
            if (nickname.length() > 16) {
                throw ApiException.bad("昵称不能超过16个字");
            }
            user.nickname = nickname;
        } else {
            throw ApiException.bad("没有要修改的资料");
        }
        return memberCenter(user);
    }

    /** Feedback, with or without a login: phone (contact), feekbackContent, type. */
    private Object feedBack(Req req) throws ApiException {
        Store.User user = store.userByToken(req.str("token"));
        String phone = req.str("phone", "").trim();
        String content = req.str("feekbackContent", "").trim();
        if (phone.isEmpty() && content.isEmpty()) {
            throw ApiException.bad("请填写反馈内容");
        }
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("id", store.nextId());
        feedback.put("userId", user == null ? null : user.id);
        feedback.put("phone", phone);
        feedback.put("content", content);
        feedback.put("type", req.str("type", ""));
        feedback.put("createdAt", Store.format(store.now()));
        feedbacks.add(feedback);
        return null;
    }

    // ------------------------------------------------------------------ messages

    /**
     * Page pageNo of the user's messages (messageRecords, newest first) with the shop's notices (list) on page 1.
     * indexAlert (home page): the pop-up messages not yet shown instead, each once.
     */
    private Object userMessages(Req req) throws ApiException {
        Store.User user = req.user();
        int pageNo = Math.max(1, req.num("pageNo", 1));
        boolean indexAlert = "true".equalsIgnoreCase(req.str("indexAlert", "false"));
        List<Message> own = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message message = messages.get(i);
            if (message.userId == user.id && !"DELETED".equals(message.status)) {
                own.add(message);
            }
        }
        List<Object> records = new ArrayList<>();
        List<Object> notices = new ArrayList<>();
        if (indexAlert) {
            for (Message message : own) {
                if (message.extraData != null && message.extraData.isJsonObject() && !message.alerted) {
                    message.alerted = true;
                    records.add(messageMap(message));
                }
            }
        } else {
            for (int i = (pageNo - 1) * PAGE_SIZE; i < own.size() && i < pageNo * PAGE_SIZE; i++) {
                records.add(messageMap(own.get(i)));
            }
            JsonElement seed = store.seed("accountNotices");
            if (pageNo == 1 && seed != null) {
                for (JsonElement element : seed.getAsJsonArray()) {
                    JsonObject notice = element.getAsJsonObject().deepCopy();
                    notice.addProperty("stateList", 1);
                    notice.addProperty("msgStatus", "READ");
                    notices.add(notice);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", pageNo);
        data.put("newCount", newCount(user));
        data.put("list", notices);
        data.put("messageRecords", records);
        return data;
    }

    /** msgStatus READ / DELETED for ids ("1001,1002"), or for all of them with ids "-1". */
    private Object opsUserMessage(Req req) throws ApiException {
        Store.User user = req.user();
        String status = req.str("msgStatus", "");
        if (!status.equals("READ") && !status.equals("DELETED")) {
            throw ApiException.bad("操作类型错误");
        }
        String ids = req.str("ids", "").trim();
        List<Message> targets = new ArrayList<>();
        if (ids.equals("-1")) {
            for (Message message : messages) {
                if (message.userId == user.id && !"DELETED".equals(message.status)) {
                    targets.add(message);
                }
            }
        } else {
            for (String id : ids.split(",")) {
                Message found = null;
                for (Message message : messages) {
                    if (message.userId == user.id && String.valueOf(message.id).equals(id.trim())
                            && !"DELETED".equals(message.status)) {
                        found = message;
                    }
                }
                if (found == null) {
                    throw ApiException.bad("消息不存在");
                }
                targets.add(found);
            }
        }
        for (Message message : targets) {
            message.status = status;
        }
        return null;
    }

    private int newCount(Store.User user) {
        int count = 0;
        for (Message message : messages) {
            if (message.userId == user.id && "NEW".equals(message.status)) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> messageMap(Message message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", message.id);
        map.put("stateList", 2);
        map.put("title", message.title);
        map.put("content", message.content);
        map.put("msgStatus", message.status);
        map.put("createDate", Store.format(message.time));
        map.put("createdAt", Store.format(message.time));
        map.put("extraData", message.extraData);
        return map;
    }

    // ------------------------------------------------------------------ sign-in

    private Object signInList(Req req) throws ApiException {
        Store.User user = req.user();
        JsonObject rules = seedObject("accountSignIn");
        List<Object> signInList = new ArrayList<>();
        boolean today = false;
        for (long time : signInsOf(user)) {
            if (month(time).equals(month(store.now()))) {
                Map<String, Object> sign = new LinkedHashMap<>();
                sign.put("signDate", Store.format(time));
                signInList.add(sign);
            }
            today |= day(time).equals(day(store.now()));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", signInList.size());
        data.put("isSignIn", today ? 1 : 0);
        data.put("dpoint", String.valueOf(user.dpoint));
        data.put("signRule", rules.get("rules"));
        data.put("signInList", signInList);
        return data;
    }

    /** Once a day: the day's points, plus a chest's points when this month's count reaches a rule's day. */
    private Object signIn(Req req) throws ApiException {
        Store.User user = req.user();
        List<Long> times = signInsOf(user);
        long now = store.now();
        int count = 0;
        for (long time : times) {
            if (day(time).equals(day(now))) {
                throw ApiException.bad("今天已经签到过了");
            }
            if (month(time).equals(month(now))) {
                count++;
            }
        }
        times.add(now);
        count++;
        int signInId = store.nextId();
        JsonObject rules = seedObject("accountSignIn");
        int dayDpoint = rules.get("dayDpoint").getAsInt();
        store.addPoints(user, dayDpoint, "signin", "每日签到", signInId);
        int continuousDpoint = 0;
        for (JsonElement rule : rules.getAsJsonArray("rules")) {
            if (rule.getAsJsonObject().get("day").getAsInt() == count) {
                continuousDpoint = rule.getAsJsonObject().get("number").getAsInt();
                store.addPoints(user, continuousDpoint, "signin", "本月累计签到" + count + "天开宝箱", signInId);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dayDpoint", dayDpoint);
        data.put("continuousDpoint", continuousDpoint);
        return data;
    }

    private List<Long> signInsOf(Store.User user) {
        List<Long> times = signIns.get(user.id);
        if (times == null) {
            times = new ArrayList<>();
            signIns.put(user.id, times);
        }
        return times;
    }

    // ------------------------------------------------------------------ points ledger

    /** The user's ledger, newest first, PAGE_SIZE lines a page, grouped by month; year + month filter one month. */
    private Object ledgerPage(Req req) throws ApiException {
        Store.User user = req.user();
        int pageNum = Math.max(1, req.num("pageNum", 1));
        String filter = req.has("year") && req.has("month")
                ? String.format("%04d-%02d", req.num("year"), req.num("month")) : null;
        List<Store.Points> lines = new ArrayList<>();
        for (int i = store.ledger.size() - 1; i >= 0; i--) {
            Store.Points line = store.ledger.get(i);
            if (line.userId == user.id && (filter == null || month(line.time).equals(filter))) {
                lines.add(line);
            }
        }
        List<Object> groups = new ArrayList<>();
        Map<String, Object> group = null;
        String groupMonth = null;
        for (int i = (pageNum - 1) * PAGE_SIZE; i < lines.size() && i < pageNum * PAGE_SIZE; i++) {
            Store.Points line = lines.get(i);
            String lineMonth = month(line.time);
            if (group == null || !lineMonth.equals(groupMonth)) {
                groupMonth = lineMonth;
                group = monthGroup(user, lineMonth);
                groups.add(group);
            }
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) group.get("list");
            list.add(ledgerLine(line));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (lines.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        data.put("pageNum", pageNum);
        data.put("userDpointCount", groups);
        return data;
    }

    /** A month's header: the month's whole income and outcome (the app merges a month split over pages by them). */
    private Map<String, Object> monthGroup(Store.User user, String month) {
        long income = 0;
        long outcome = 0;
        for (Store.Points line : store.ledger) {
            if (line.userId == user.id && month(line.time).equals(month)) {
                if (line.amount >= 0) {
                    income += line.amount;
                } else {
                    outcome -= line.amount;
                }
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("year", Integer.parseInt(month.substring(0, 4)));
        group.put("month", Integer.parseInt(month.substring(5, 7)));
        group.put("income", String.valueOf(income));
        group.put("outcome", String.valueOf(outcome));
        group.put("list", new ArrayList<>());
        return group;
    }

    /**
     * One line as TransactionBean...ListBean. type picks the detail screen (income: 1 订单退款, 2 平台调整;
     * outcome: 0 订单支出, 1 平台调整, 2 线下兑换), source the name (income: 4 注册奖励, 5 签到奖励, 8 订单退款,
     * 10 商户优惠券退回; outcome: 1 订单支出, 3 线下兑换).
     */
    private Map<String, Object> ledgerLine(Store.Points line) {
        int type;
        String source;
        if (line.amount >= 0) {
            switch (String.valueOf(line.kind)) {
                case "refund": type = 1; source = "8"; break;
                case "signin": type = 2; source = "5"; break;
                case "register": type = 2; source = "4"; break;
                case "coupon_refund": type = 2; source = "10"; break;
                default: type = 2; source = "0"; break;
            }
        } else {
            switch (String.valueOf(line.kind)) {
                case "pay": type = 0; source = "1"; break;
                case "coupon": type = 2; source = "3"; break;
                default: type = 1; source = "0"; break;
            }
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", line.id);
        map.put("state", line.amount >= 0 ? 1 : -1);
        map.put("type", type);
        map.put("source", source);
        map.put("number", Math.abs(line.amount));
        map.put("detail", line.detail);
        map.put("updatedAt", Store.format(line.time));
        return map;
    }

    /** InComeDetailBean of one ledger line of the user: what describe added, else what the line itself tells. */
    private Object lineDetail(Req req, boolean income) throws ApiException {
        Store.User user = req.user();
        int id = req.num("id");
        Store.Points line = null;
        for (Store.Points points : store.ledger) {
            if (points.id == id && points.userId == user.id && (points.amount >= 0) == income) {
                line = points;
            }
        }
        if (line == null) {
            throw ApiException.bad("交易记录不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("detail", line.detail);
        detail.put("number", Math.abs(line.amount));
        detail.put("createdAt", Store.format(line.time));
        data.put("detail", detail);
        if ("pay".equals(line.kind)) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("totalDpoint", String.valueOf(-line.amount));
            order.put("totalMoney", 0);
            order.put("payType", 0);
            order.put("payPlatform", 1);
            order.put("payWay", 0);
            order.put("freight", 0);
            order.put("updatedAt", Store.format(line.time));
            data.put("order", order);
            data.put("orderSplitSuppliers", new ArrayList<>());
        } else if ("refund".equals(line.kind)) {
            Map<String, Object> refund = new LinkedHashMap<>();
            refund.put("payWay", 0);
            refund.put("refundedDpoint", String.valueOf(line.amount));
            refund.put("refundedPrice", 0);
            refund.put("returnFreight", 0);
            refund.put("refundDate", Store.format(line.time));
            refund.put("returnReason", "");
            refund.put("cause", "");
            Map<String, Object> refunded = new LinkedHashMap<>();
            refunded.put("number", String.valueOf(line.refId));
            refunded.put("orderNumber", "");
            refunded.put("items", item(line.detail, line.amount));
            List<Object> refunds = new ArrayList<>();
            refunds.add(refunded);
            refund.put("refunds", refunds);
            List<Object> refundOrders = new ArrayList<>();
            refundOrders.add(refund);
            data.put("refundOrders", refundOrders);
        } else if ("coupon".equals(line.kind)) {
            data.put("offlineOrderDto", offlineOrder(line));
        }
        JsonObject described = lineDetails.get(line.id);
        if (described != null) {
            for (Map.Entry<String, JsonElement> entry : described.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }

    /** The user's offline exchanges (ledger kind "coupon"), newest first, as RecordExchangeBean. */
    private Object offlineOrders(Req req) throws ApiException {
        Store.User user = req.user();
        int pageNum = Math.max(1, req.num("pageNum", 1));
        int pageSize = Math.max(1, req.num("pageSize", PAGE_SIZE));
        List<Store.Points> lines = new ArrayList<>();
        for (int i = store.ledger.size() - 1; i >= 0; i--) {
            Store.Points line = store.ledger.get(i);
            if (line.userId == user.id && "coupon".equals(line.kind)) {
                lines.add(line);
            }
        }
        List<Object> list = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < lines.size() && i < pageNum * pageSize; i++) {
            JsonObject order = offlineOrder(lines.get(i));
            int goodsNum = 0;
            for (JsonElement item : order.getAsJsonArray("orderItems")) {
                JsonElement number = item.getAsJsonObject().get("goodsNum");
                goodsNum += number == null || number.isJsonNull() ? 0 : number.getAsInt();
            }
            order.addProperty("goodsNum", goodsNum);
            list.add(order);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", (lines.size() + pageSize - 1) / pageSize);
        data.put("pageNum", pageNum);
        data.put("list", list);
        return data;
    }

    /** The offline exchange of a "coupon" line: as described by its module, else the line's text as shop and goods. */
    private JsonObject offlineOrder(Store.Points line) {
        JsonObject described = lineDetails.get(line.id);
        if (described != null && described.has("offlineOrderDto") && described.get("offlineOrderDto").isJsonObject()) {
            JsonObject order = described.getAsJsonObject("offlineOrderDto").deepCopy();
            if (!order.has("orderItems") || !order.get("orderItems").isJsonArray()) {
                order.add("orderItems", new JsonArray());
            }
            return order;
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("shopName", line.detail);
        order.put("dpoint", String.valueOf(-line.amount));
        order.put("createdAt", Store.format(line.time));
        List<Object> items = new ArrayList<>();
        items.add(item(line.detail, -line.amount));
        order.put("orderItems", items);
        return gson.toJsonTree(order).getAsJsonObject();
    }

    /** One goods row (OrderShopItemBean) named by a ledger line's text. */
    private static Map<String, Object> item(String name, long dpoint) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goodsName", name);
        item.put("goodsImage", "");
        item.put("specParamName", "");
        item.put("specParamNameTwo", "");
        item.put("goodsPrice", 0);
        item.put("goodsDpoint", String.valueOf(dpoint));
        item.put("goodsNum", 1);
        return item;
    }

    // ------------------------------------------------------------------ addresses

    /** The user's addresses, the default first, then the newest first. */
    private List<Object> addressList(Store.User user) {
        List<Object> list = new ArrayList<>();
        for (int i = addresses.size() - 1; i >= 0; i--) {
            Address address = addresses.get(i);
            if (address.userId == user.id) {
                list.add(address.isDefault == 1 ? 0 : list.size(), addressMap(address));
            }
        }
        return list;
    }

    private Object insertAddress(Req req) throws ApiException {
        Store.User user = req.user();
        Address address = new Address();
        address.id = store.nextId();
        address.userId = user.id;
        fill(address, req);
        addresses.add(address);
        // 第一个地址（或没有默认地址时）自动设为默认
        if (req.num("isDefault", 0) == 1 || defaultAddress(user) == null) {
            makeDefault(address);
        }
        return null;
    }

    private Object updateAddress(Req req) throws ApiException {
        Store.User user = req.user();
        Address address = ownAddress(user, req.num("id"));
        fill(address, req);
        if (req.num("isDefault", address.isDefault) == 1) {
            makeDefault(address);
        } else {
            address.isDefault = 0;
        }
        return null;
    }

    private Object deleteAddress(Req req) throws ApiException {
        Store.User user = req.user();
        Address address = ownAddress(user, req.num("id"));
        addresses.remove(address);
        if (address.isDefault == 1) {
            for (int i = addresses.size() - 1; i >= 0; i--) {
                if (addresses.get(i).userId == user.id) {
                    makeDefault(addresses.get(i));
                    break;
                }
            }
        }
        return null;
    }

    private void fill(Address address, Req req) throws ApiException {
        String name = req.str("name", "").trim();
        String detail = req.str("detail", "").trim();
        String province = req.str("province", "").trim();
        String city = req.str("city", "").trim();
        if (name.isEmpty()) {
            throw ApiException.bad("请输入收货人姓名");
        }
        if (province.isEmpty() || city.isEmpty()) {
            throw ApiException.bad("请选择省市区");
        }
        if (detail.isEmpty()) {
            throw ApiException.bad("请输入详细地址");
        }
        address.name = name;
        address.phone = phone(req.str("phone"));
        address.province = province;
        address.city = city;
        address.county = req.str("county", "").trim();
        address.detail = detail;
        address.cityCode = req.str("cityCode", "");
    }

    private void makeDefault(Address address) {
        for (Address other : addresses) {
            if (other.userId == address.userId) {
                other.isDefault = other == address ? 1 : 0;
            }
        }
    }

    private Address defaultAddress(Store.User user) {
        for (Address address : addresses) {
            if (address.userId == user.id && address.isDefault == 1) {
                return address;
            }
        }
        return null;
    }

    private Address ownAddress(Store.User user, int id) throws ApiException {
        for (Address address : addresses) {
            if (address.id == id && address.userId == user.id) {
                return address;
            }
        }
        throw ApiException.bad("收货地址不存在");
    }

    private static Map<String, Object> addressMap(Address address) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", address.id);
        map.put("name", address.name);
        map.put("phone", address.phone);
        map.put("province", address.province);
        map.put("city", address.city);
        map.put("county", address.county);
        map.put("detail", address.detail);
        map.put("cityCode", address.cityCode);
        map.put("isDefault", address.isDefault);
        return map;
    }

    // ------------------------------------------------------------------ helpers

    /** UserBean: the points and the user. */
    private Map<String, Object> userBean(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dpoint", String.valueOf(user.dpoint));
        data.put("loginUser", loginUser(user));
        return data;
    }

    /** LoginUserBean. */
    private static Map<String, Object> loginUser(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("id", String.valueOf(user.id));
        data.put("phone", user.phone == null ? "" : user.phone);
        data.put("nickname", user.nickname);
        data.put("headImg", user.headImg == null ? "" : user.headImg);
        data.put("createdAt", user.createdAt);
        return data;
    }

    private Store.User knownUser(String phone) throws ApiException {
        Store.User user = store.userOf(phone, false);
        if (user == null) {
            throw ApiException.bad("该手机号未注册");
        }
        return user;
    }

    private static String phone(String phone) throws ApiException {
        if (phone == null || !phone.trim().matches("1\\d{10}")) {
            throw ApiException.bad("手机号码格式错误");
        }
        return phone.trim();
    }

    /** A new password as sent (plain text): 6 to 20 characters, as the app checks it. */
    private static String password(String password) throws ApiException {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw ApiException.bad("密码长度为6-20位");
        }
        return password;
    }

    /** Lower-case hex MD5, as MD5Util makes it on the password login. */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject seedObject(String name) {
        return store.seed(name).getAsJsonObject();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    private static String month(long time) {
        return new SimpleDateFormat("yyyy-MM").format(new Date(time));
    }
}
