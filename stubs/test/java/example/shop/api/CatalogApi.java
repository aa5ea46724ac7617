/*
 * Part of the shop server's stand-in (see ShopServer): the catalogue. Home feed (its partner stores from MerchantApi),
 * categories, listings and search, operation modules, topics, product detail with specs and stock, hot words,
 * about-us, the version record, regions and the group-buy offers, all from the seed sections "catalog*" of
 * shop-data.json. Stock and sales change through takeStock (orders), hot words through searches.
 */
package example.shop.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogApi {

    /** One sellable spec of a product, as the other modules need it. */
    public static class Spec {
        public int id;
        public int goodsId;
        public String goodsName;
        public String image;
        public String firstSpecName;
        public String secondSpecName;
        /** Money price in cents. */
        public int price;
        /** Points price in hundredths. */
        public int dpoint;
        public int stock;
        public boolean onShelf;
        /** Cross-border goods need the buyer's name and ID number ("0056"). */
        public boolean crossBorder;
        /** Freight of one order of it, in cents. */
        public int freight;
    }

    /** A group-buy offer: some specs of one product at a group price, for groups of userNum people. */
    public static class GroupBuy {
        public int id;
        public int goodsId;
        /** People needed to form a group. */
        public int userNum;
        /** How long a started group stays open for others to join, in hours. */
        public int hours;
        /** End of the offer (ms). */
        public long endTime;
        /** Groups formed so far (OrderApi counts them up). */
        public int succNumber;
        /** Group price in cents by specParamId. */
        public final Map<Integer, Integer> specPrices = new LinkedHashMap<>();

        public boolean open(long now) {
            return now < endTime;
        }
    }

    /* ---------- seed shapes ---------- */

    private static class Category {
        int id;
        String name;
        List<Child> children = new ArrayList<>();
    }

    private static class Child {
        int id;
        String name;
        String pic;
        String recommendPic;
        /** Shown in the home category grid. */
        boolean recommend;
    }

    private static class Goods {
        int id;
        int categoryId;
        String title;
        String subtitle;
        List<String> images = new ArrayList<>();
        /** Description (HTML, pictures relative to the picture base). */
        String desc;
        /** 1 on sale, 2 off the shelf. */
        int status = 1;
        boolean crossBorder;
        int freight;
        int salesVolume;
        List<String> labels = new ArrayList<>();
        String firstSpec;
        String secondSpec;
        List<Param> specs = new ArrayList<>();
    }

    private static class Param {
        int id;
        String name;
        String nameTwo;
        String image;
        int price;
        int dpoint;
        int stock;
        int status = 1;
        transient Goods goods;
    }

    private static class Module {
        int id;
        String name;
        String image;
        String mainImg;
        String color;
        List<Integer> goods = new ArrayList<>();
    }

    private static class Topic {
        String name;
        String secondName;
        List<Integer> goods = new ArrayList<>();
    }

    private static class Icon {
        int id;
        /** 1 selected goods (own list), 2 partner stores, 3 sign-in, 4 lottery, 6 an operation module. */
        int type;
        String showImage;
        Integer operationModuleId;
        String name;
        String image;
        String color;
        List<Integer> goods = new ArrayList<>();
    }

    private static class Ad {
        String image;
        int durationTime = 3000;
        /** 0 product, 2 operation module, 3 points guide, other a link. */
        int choose;
        Integer goodsId;
        Integer operationModuleId;
        String link;
    }

    private static class HotWord {
        String word;
        int count;
    }

    private static class Province {
        String areaId;
        String areaName;
        List<City> cities = new ArrayList<>();
    }

    private static class City {
        String areaId;
        String areaName;
        String lat;
        String lng;
        String pinyin;
        boolean hot;
        List<County> counties = new ArrayList<>();
    }

    private static class County {
        String areaId;
        String areaName;
    }

    private static class Offer {
        int id;
        int goodsId;
        int userNum;
        int hours;
        /** The offer ends this many days after the server starts. */
        int endDays;
        List<OfferSpec> specs = new ArrayList<>();
    }

    private static class OfferSpec {
        int specParamId;
        int price;
    }

    /** Goods shown per operation module on the home page; more give the "more" cell. */
    private static final int HOME_MODULE_GOODS = 3;
    private static final int HOME_CATEGORIES = 8;
    private static final int HOT_WORDS = 10;
    private static final int MODULE_PAGE_SIZE = 10;

    private final ShopServer server;
    private final Gson gson = new Gson();
    private final List<Category> categories;
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final Map<Integer, Param> params = new LinkedHashMap<>();
    private final List<Module> modules;
    private final List<Topic> topics;
    private final List<Icon> icons;
    private final List<Ad> ads;
    private final List<HotWord> hotWords;
    private final List<Province> regions;
    private final Map<Integer, GroupBuy> groupBuys = new LinkedHashMap<>();
    private final JsonElement aboutUs;
    private final JsonElement versions;

    CatalogApi(ShopServer server) {
        this.server = server;
        Store store = server.store;
        categories = list(store.seed("catalogCategories"), Category[].class);
        for (Goods g : list(store.seed("catalogGoods"), Goods[].class)) {
            goods.put(g.id, g);
            for (Param p : g.specs) {
                p.goods = g;
                params.put(p.id, p);
            }
        }
        modules = list(store.seed("catalogModules"), Module[].class);
        topics = list(store.seed("catalogTopics"), Topic[].class);
        icons = list(store.seed("catalogIcons"), Icon[].class);
        ads = list(store.seed("catalogAds"), Ad[].class);
        hotWords = list(store.seed("catalogHotWords"), HotWord[].class);
        regions = list(store.seed("catalogRegions"), Province[].class);
        for (Offer o : list(store.seed("catalogGroupBuys"), Offer[].class)) {
            GroupBuy g = new GroupBuy();
            g.id = o.id;
            g.goodsId = o.goodsId;
            g.userNum = o.userNum;
            g.hours = o.hours;
            g.endTime = store.now() + o.endDays * 24L * 3600 * 1000;
            for (OfferSpec s : o.specs) {
                g.specPrices.put(s.specParamId, s.price);
            }
            groupBuys.put(g.id, g);
        }
        aboutUs = store.seed("catalogAboutUs");
        versions = store.seed("catalogVersions");

        server.route("index", this::home);
        server.route("index/category/getCategory", this::categories);
        server.route("index/category/child", this::categoryGoods);
        server.route("index/operationModule/detail", this::moduleDetail);
        server.route("index/homeicon/detail", this::iconDetail);
        server.route("index/goods", this::goodsDetail);
        server.route("search", this::search);
        server.route("other/hotwords", req -> hotWordsAnswer());
        server.route("other/aboutUs", req -> aboutUs);
        server.route("center/upgradeVersion", this::version);
        server.route("global/regions", this::regions);
        server.route("group/buyingInfo", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groupInfo", groupInfo(0));
            return data;
        });
    }

    private <T> List<T> list(JsonElement json, Class<T[]> type) {
        return json == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(gson.fromJson(json, type)));
    }

    /* ---------- for the other modules ---------- */

    /** The spec of this id; "0002" when unknown. */
    public Spec spec(int specParamId) throws ApiException {
        Param p = param(specParamId);
        Spec s = new Spec();
        s.id = p.id;
        s.goodsId = p.goods.id;
        s.goodsName = p.goods.title;
        s.image = image(p);
        s.firstSpecName = p.name;
        s.secondSpecName = p.nameTwo;
        s.price = p.price;
        s.dpoint = p.dpoint;
        s.stock = p.stock;
        s.onShelf = onShelf(p);
        s.crossBorder = p.goods.crossBorder;
        s.freight = p.goods.freight;
        return s;
    }

    /** Takes n from the spec's stock (n below 0 gives it back): "0015" off the shelf, "0020" not enough stock. */
    public void takeStock(int specParamId, int n) throws ApiException {
        Param p = param(specParamId);
        if (n > 0) {
            if (!onShelf(p)) {
                throw new ApiException("0015", "商品已下架");
            }
            if (p.stock < n) {
                throw new ApiException("0020", "库存不足，当前库存为" + p.stock);
            }
        }
        p.stock -= n;
        p.goods.salesVolume = Math.max(0, p.goods.salesVolume + n);
    }

    /** The group-buy offer of this id (also after it ended: see GroupBuy.open); "0002" when unknown. */
    public GroupBuy groupBuy(int id) throws ApiException {
        GroupBuy g = groupBuys.get(id);
        if (g == null) {
            throw ApiException.bad("拼团活动不存在");
        }
        return g;
    }

    private Param param(int specParamId) throws ApiException {
        Param p = params.get(specParamId);
        if (p == null) {
            throw ApiException.bad("商品规格不存在");
        }
        return p;
    }

    private static boolean onShelf(Param p) {
        return p.goods.status == 1 && p.status == 1;
    }

    private static String image(Param p) {
        if (p.image != null && !p.image.isEmpty()) {
            return p.image;
        }
        return p.goods.images.isEmpty() ? "" : p.goods.images.get(0);
    }

    /* ---------- home ---------- */

    private Object home(Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        List<HotWord> words = rankedHotWords();
        data.put("searchwords", words.isEmpty() ? "" : words.get(0).word);

        List<Object> adList = new ArrayList<>();
        for (Ad ad : ads) {
            if (ad.choose == 0 && (ad.goodsId == null || !goods.containsKey(ad.goodsId) || goods.get(ad.goodsId).status != 1)) {
                continue;// 下架商品的广告不再展示
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("image", ad.image);
            m.put("durationTime", String.valueOf(ad.durationTime));
            m.put("choose", ad.choose);
            m.put("goodsId", ad.goodsId == null ? null : String.valueOf(ad.goodsId));
            m.put("operationModuleId", ad.operationModuleId == null ? null : String.valueOf(ad.operationModuleId));
            m.put("link", ad.link);
            adList.add(m);
        }
        data.put("adList", adList);

        List<Object> homeIcon = new ArrayList<>();
        for (Icon icon : icons) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", icon.id);
            m.put("type", icon.type);
            m.put("operationModuleId", icon.operationModuleId == null ? null : String.valueOf(icon.operationModuleId));
            m.put("showImage", icon.showImage);
            homeIcon.add(m);
        }
        data.put("homeIcon", homeIcon);

        List<Object> operationModules = new ArrayList<>();
        for (Module module : modules) {
            List<Goods> shown = onShelf(module.goods);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", module.id);
            m.put("mainImg", module.mainImg);
            m.put("image", module.image);
            m.put("showMore", shown.size() > HOME_MODULE_GOODS ? 1 : 0);
            m.put("operationGoods", convertGoods(shown.subList(0, Math.min(HOME_MODULE_GOODS, shown.size()))));
            operationModules.add(m);
        }
        data.put("operationModules", operationModules);

        List<Object> categoryList = new ArrayList<>();
        for (Category c : categories) {
            for (Child child : c.children) {
                if (child.recommend && categoryList.size() < HOME_CATEGORIES) {
                    categoryList.add(child(child));
                }
            }
        }
        data.put("categoryList", categoryList);
        data.put("shops", server.merchant.homeShops());

        List<Object> homeTopic = new ArrayList<>();
        for (Topic topic : topics) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", topic.name);
            m.put("secondName", topic.secondName);
            m.put("operationGoods", convertGoods(onShelf(topic.goods)));
            homeTopic.add(m);
        }
        data.put("homeTopic", homeTopic);
        return data;
    }

    /** HomeBean.ConvertGoodsListBean */
    private Map<String, Object> convertGoods(Goods g) {
        Param p = defaultSpec(g);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("goodsId", g.id);
        m.put("title", g.title);
        m.put("dpoint", String.valueOf(p == null ? 0 : p.dpoint));
        m.put("price", p == null ? 0 : p.price);
        m.put("showImage", g.images.isEmpty() ? "" : g.images.get(0));
        m.put("salesVolume", g.salesVolume);
        m.put("groupInfo", groupInfo(g.id));
        return m;
    }

    private List<Object> convertGoods(List<Goods> shown) {
        List<Object> list = new ArrayList<>();
        for (Goods g : shown) {
            list.add(convertGoods(g));
        }
        return list;
    }

    private List<Goods> onShelf(List<Integer> ids) {
        List<Goods> list = new ArrayList<>();
        for (int id : ids) {
            Goods g = goods.get(id);
            if (g != null && g.status == 1) {
                list.add(g);
            }
        }
        return list;
    }

    /* ---------- categories and listings ---------- */

    private Object categories(Req req) {
        List<Object> categoryChild = new ArrayList<>();
        for (Category c : categories) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", c.name);
            List<Object> children = new ArrayList<>();
            for (Child child : c.children) {
                children.add(child(child));
            }
            m.put("childCategory", children);
            categoryChild.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        List<HotWord> words = rankedHotWords();
        data.put("searchwords", words.isEmpty() ? "" : words.get(0).word);
        data.put("categoryChild", categoryChild);
        return data;
    }

    private static Map<String, Object> child(Child child) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", child.id);
        m.put("name", child.name);
        m.put("pic", child.pic);
        m.put("recommendPic", child.recommendPic);
        return m;
    }

    /** Goods of a category (a top category takes in its children's), filtered, sorted and paged. */
    private Object categoryGoods(Req req) throws ApiException {
        int cId = req.num("cId");
        List<Integer> ids = new ArrayList<>();
        for (Category c : categories) {
            for (Child child : c.children) {
                if (c.id == cId || child.id == cId) {
                    ids.add(child.id);
                }
            }
        }
        if (ids.isEmpty()) {
            throw ApiException.bad("分类不存在");
        }
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.status == 1 && ids.contains(g.categoryId) && inRanges(g, req)) {
                found.add(g);
            }
        }
        sort(found, req.num("type", 3), req.num("order", 0));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsList", page(found, req.num("pageNum", 1), req.num("pageSize", 10), null));
        return data;
    }

    private Object search(Req req) {
        String keyword = req.str("keyword", "").trim();
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.status == 1 && matches(g, keyword) && inRanges(g, req)) {
                found.add(g);
            }
        }
        if (!keyword.isEmpty() && !found.isEmpty()) {
            countSearch(keyword);// 有结果的搜索词计入热词
        }
        sort(found, req.num("type", 3), req.num("order", 0));
        return page(found, req.num("page", 1), req.num("rows", 10), keyword);
    }

    private boolean matches(Goods g, String keyword) {
        if (keyword.isEmpty() || contains(g.title, keyword) || contains(g.subtitle, keyword)) {
            return true;
        }
        for (String label : g.labels) {
            if (contains(label, keyword)) {
                return true;
            }
        }
        for (Category c : categories) {
            for (Child child : c.children) {
                if (child.id == g.categoryId && (contains(child.name, keyword) || contains(c.name, keyword))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    /** dpointStart/dpointEnd (hundredths) and priceStart/priceEnd (cents) on the default spec. */
    private boolean inRanges(Goods g, Req req) {
        Param p = defaultSpec(g);
        long dpoint = p == null ? 0 : p.dpoint;
        long price = p == null ? 0 : p.price;
        return within(dpoint, req.str("dpointStart"), req.str("dpointEnd"))
                && within(price, req.str("priceStart"), req.str("priceEnd"));
    }

    private static boolean within(long value, String start, String end) {
        Long low = number(start);
        Long high = number(end);
        return (low == null || value >= low) && (high == null || value <= high);
    }

    private static Long number(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** type 1 sales, 2 price, 3 composite (seed order); order 1 up, -1 down, 0 none. */
    private void sort(List<Goods> list, int type, int order) {
        if (order == 0 || type == 3) {
            return;
        }
        Comparator<Goods> by;
        if (type == 1) {
            by = Comparator.comparingInt(g -> g.salesVolume);
        } else if (type == 2) {
            by = Comparator.comparingLong(g -> {
                Param p = defaultSpec(g);
                return p == null ? 0L : p.price * 1000000L + p.dpoint;
            });
        } else {
            return;
        }
        list.sort(order > 0 ? by : by.reversed());
    }

    /** SearchBean / CategoryByIdBean.GoodsListBean: page, totalPage, list; the keyword marked with em. */
    private Map<String, Object> page(List<Goods> found, int page, int size, String keyword) {
        page = Math.max(1, page);
        size = size > 0 ? size : 10;
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Goods g = found.get(i);
            Param p = defaultSpec(g);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("title", keyword == null || keyword.isEmpty() ? g.title : mark(g.title, keyword));
            m.put("subtitle", g.subtitle);
            m.put("images", g.images.isEmpty() ? "" : g.images.get(0));
            m.put("dpoint", String.valueOf(p == null ? 0 : p.dpoint));
            m.put("price", p == null ? 0 : p.price);
            m.put("groupInfo", groupInfo(g.id));
            List<Object> labels = new ArrayList<>();
            for (String label : g.labels) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("labelContent", label);
                labels.add(l);
            }
            m.put("goodsLabel", labels);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("page", page);
        data.put("totalPage", (found.size() + size - 1) / size);
        data.put("list", list);
        return data;
    }

    private static String mark(String title, String keyword) {
        int at = title.toLowerCase().indexOf(keyword.toLowerCase());
        if (at < 0) {
            return title;
        }
        return title.substring(0, at) + "<em>" + title.substring(at, at + keyword.length()) + "</em>"
                + title.substring(at + keyword.length());
    }

    /** The spec shown first: of the goods' open group buy if any, else the first one on sale with stock. */
    private Param defaultSpec(Goods g) {
        if (g.specs.isEmpty()) {
            return null;
        }
        for (GroupBuy gb : groupBuys.values()) {
            if (gb.goodsId == g.id && gb.open(server.store.now())) {
                for (Param p : g.specs) {
                    if (gb.specPrices.containsKey(p.id)) {
                        return p;
                    }
                }
            }
        }
        for (Param p : g.specs) {
            if (p.status == 1 && p.stock > 0) {
                return p;
            }
        }
        return g.specs.get(0);
    }

    /* ---------- operation modules and the "selected" icon ---------- */

    private Object moduleDetail(Req req) throws ApiException {
        int id = req.num("id");
        for (Module module : modules) {
            if (module.id == id) {
                return selected(module.id, module.name, module.image, module.color, module.goods, req.num("pageNum", 1));
            }
        }
        throw ApiException.bad("活动不存在");
    }

    private Object iconDetail(Req req) throws ApiException {
        int id = req.num("id");
        for (Icon icon : icons) {
            if (icon.id == id && icon.type == 1) {
                return selected(icon.id, icon.name, icon.image, icon.color, icon.goods, req.num("pageNum", 1));
            }
        }
        throw ApiException.bad("活动不存在");
    }

    /** SelectedBean: pageNum, pages, list {id, name, image, color, operationGoods}. */
    private Map<String, Object> selected(int id, String name, String image, String color, List<Integer> ids, int page) {
        List<Goods> shown = onShelf(ids);
        page = Math.max(1, page);
        List<Object> operationGoods = new ArrayList<>();
        for (int i = (page - 1) * MODULE_PAGE_SIZE; i < Math.min(shown.size(), page * MODULE_PAGE_SIZE); i++) {
            operationGoods.add(convertGoods(shown.get(i)));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("id", id);
        list.put("name", name);
        list.put("image", image);
        list.put("color", color == null ? "" : color);
        list.put("operationGoods", operationGoods);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNum", page);
        data.put("pages", (shown.size() + MODULE_PAGE_SIZE - 1) / MODULE_PAGE_SIZE);
        data.put("list", list);
        return data;
    }

    /* ---------- product detail ---------- */

    private Object goodsDetail(Req req) throws ApiException {
        Goods g = goods.get(req.num("id"));
        if (g == null) {
            throw ApiException.bad("商品不存在");
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", g.id);
        detail.put("title", g.title);
        detail.put("images", String.join(",", g.images));
        detail.put("goodsDesc", g.desc);
        detail.put("status", g.status);
        detail.put("salesVolume", g.salesVolume);
        detail.put("isCrossBorder", g.crossBorder ? "1" : "0");
        detail.put("groupInfo", groupInfo(g.id));

        List<String> firstParams = new ArrayList<>();
        List<String> secondParams = new ArrayList<>();
        for (Param p : g.specs) {
            if (p.name != null && !firstParams.contains(p.name)) {
                firstParams.add(p.name);
            }
            if (p.nameTwo != null && !p.nameTwo.isEmpty() && !secondParams.contains(p.nameTwo)) {
                secondParams.add(p.nameTwo);
            }
        }
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("firstSpec", specName(g.firstSpec, firstParams));
        spec.put("secondSpec", secondParams.isEmpty() ? null : specName(g.secondSpec, secondParams));

        Param active = defaultSpec(g);
        List<Object> specParams = new ArrayList<>();
        for (Param p : g.specs) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            m.put("nameTwo", p.nameTwo);
            m.put("specName", g.firstSpec);
            m.put("specNames", g.secondSpec);
            m.put("images", image(p));
            m.put("status", onShelf(p) ? 1 : 2);
            m.put("stock", p.stock);
            m.put("price", p.price);
            m.put("dpoint", String.valueOf(p.dpoint));
            m.put("isActive", p == active ? 0 : 1);
            specParams.add(m);
        }

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goodsDetail", detail);
        data.put("spec", spec);
        data.put("goodsSpecParam", specParams);
        return data;
    }

    private static Map<String, Object> specName(String name, List<String> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("param", params);
        return m;
    }

    /* ---------- group buys ---------- */

    /** GroupInfoListBean.GroupInfoBean of the open offers, of one goods (or of all goods on sale when 0), ending first first. */
    private List<Object> groupInfo(int goodsId) {
        long now = server.store.now();
        List<GroupBuy> open = new ArrayList<>();
        for (GroupBuy gb : groupBuys.values()) {
            Goods g = goods.get(gb.goodsId);
            if (g != null && gb.open(now) && (goodsId == 0 ? g.status == 1 : g.id == goodsId)) {
                open.add(gb);
            }
        }
        open.sort(Comparator.comparingLong(gb -> gb.endTime));
        List<Object> list = new ArrayList<>();
        for (GroupBuy gb : open) {
            Goods g = goods.get(gb.goodsId);
            int groupPrice = Integer.MAX_VALUE;
            int originalPrice = 0;
            List<Object> specParamList = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : gb.specPrices.entrySet()) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("specParamId", String.valueOf(e.getKey()));
                s.put("specPrice", e.getValue());
                specParamList.add(s);
                if (e.getValue() < groupPrice) {
                    groupPrice = e.getValue();
                    Param p = params.get(e.getKey());
                    originalPrice = p == null ? 0 : p.price;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", gb.id);
            m.put("goodsId", g.id);
            m.put("goodsTitle", g.title);
            m.put("goodsShowImage", g.images.isEmpty() ? "" : g.images.get(0));
            m.put("userNum", gb.userNum);
            m.put("succNumber", gb.succNumber);
            m.put("groupPrice", specParamList.isEmpty() ? 0 : groupPrice);
            m.put("goodsOriginalPrice", originalPrice);
            m.put("endTime", Store.format(gb.endTime));
            m.put("specParamList", specParamList);
            list.add(m);
        }
        return list;
    }

    /* ---------- hot words, about us, version ---------- */

    private void countSearch(String keyword) {
        for (HotWord w : hotWords) {
            if (w.word.equals(keyword)) {
                w.count++;
                return;
            }
        }
        HotWord w = new HotWord();
        w.word = keyword;
        w.count = 1;
        hotWords.add(w);
    }

    /** Most searched first (a stable sort keeps the seed order on ties). */
    private List<HotWord> rankedHotWords() {
        List<HotWord> ranked = new ArrayList<>(hotWords);
        ranked.sort((a, b) -> Integer.compare(b.count, a.count));
        return ranked.subList(0, Math.min(HOT_WORDS, ranked.size()));
    }

    private Object hotWordsAnswer() {
        List<Object> words = new ArrayList<>();
        for (HotWord w : rankedHotWords()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wordContent", w.word);
            words.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("words", words);
        return data;
    }

    /** The version record of the asked system (deviceOS "ANDROID" → key "android"). */
    private Object version(Req req) throws ApiException {
        String os = req.str("deviceOS", "ANDROID").toLowerCase();
        JsonElement record = versions == null || !versions.isJsonObject() ? null : versions.getAsJsonObject().get(os);
        if (record == null) {
            throw ApiException.bad("未知的系统：" + os);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(os, record);
        return data;
    }

    /* ---------- regions ---------- */

    /**
     * Without keyWord: every province with its cities and counties, plus the hot cities. With keyWord: searchResult,
     * the areas of that level (1 province, 2 city, 3 county) whose name holds the keyword (or, for cities, whose
     * pinyin starts with it), with lat/lng of their city.
     */
    private Object regions(Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        if (req.has("keyWord")) {
            String keyWord = req.str("keyWord").trim();
            int level = req.num("level", 2);
            List<Object> result = new ArrayList<>();
            for (Province p : regions) {
                City capital = p.cities.isEmpty() ? null : p.cities.get(0);
                if (level == 1 && contains(p.areaName, keyWord) && capital != null) {
                    result.add(area(p.areaId, p.areaName, capital));
                }
                for (City c : p.cities) {
                    boolean byPinyin = !keyWord.isEmpty() && c.pinyin != null && c.pinyin.startsWith(keyWord.toLowerCase());
                    if (level == 2 && (contains(c.areaName, keyWord) || byPinyin)) {
                        result.add(area(c.areaId, c.areaName, c));
                    }
                    for (County county : c.counties) {
                        if (level == 3 && contains(county.areaName, keyWord)) {
                            result.add(area(county.areaId, county.areaName, c));
                        }
                    }
                }
            }
            data.put("searchResult", result);
            return data;
        }
        List<Object> provinces = new ArrayList<>();
        List<Object> popular = new ArrayList<>();
        for (Province p : regions) {
            List<Object> cities = new ArrayList<>();
            for (City c : p.cities) {
                Map<String, Object> city = area(c.areaId, c.areaName, c);
                List<Object> counties = new ArrayList<>();
                for (County county : c.counties) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("areaId", county.areaId);
                    m.put("areaName", county.areaName);
                    counties.add(m);
                }
                city.put("counties", counties);
                cities.add(city);
                if (c.hot) {
                    popular.add(area(c.areaId, c.areaName, c));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("areaId", p.areaId);
            m.put("areaName", p.areaName);
            m.put("cities", cities);
            provinces.add(m);
        }
        data.put("regions", provinces);
        data.put("popularCities", popular);
        return data;
    }

    private static Map<String, Object> area(String areaId, String areaName, City located) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("areaId", areaId);
        m.put("areaName", areaName);
        m.put("lat", located.lat);
        m.put("lng", located.lng);
        return m;
    }
}
