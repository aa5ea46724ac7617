/*
 * Gson model for the whole home page: the search hint, the ad carousel, the icon row, operation
 * modules, recommended categories, partner shops and topics. Modules and topics share
 * ConvertGoodsListBean for their goods, and goods entries can carry group-buy campaigns typed from
 * GroupInfoListBean. The categories reuse CategoryListBean's leaf type. Lists are returned as
 * parsed, so any of them may be null when its key is missing.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 首页数据
 */
public class HomeBean {
    /*
     * searchwords	搜索框热词
     * adList	轮播广告
     * homeIcon	图标
     * operationModules	运营模块(活动专区)
     * categoryList	品类推荐
     * shops	合作商户
     * homeTopic	话题
     * */
    private String searchwords;
    private List<AdListBean> adList;
    private List<HomeIcon> homeIcon;
    private List<OperationModulesBean> operationModules;
    /**
     * Uses the same leaf type as the category tree, so id, pic and recommendPic parse the same way
     * in both places.
     */
    private List<CategoryListBean.CategoryChildBean.ChildCategoryBean> categoryList;
    private List<ShopsBean> shops;
    private List<HomeTopic> homeTopic;

    public String getSearchwords() {
        return searchwords;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public List<HomeIcon> getHomeIcon() {
        return homeIcon;
    }

    public List<OperationModulesBean> getOperationModules() {
        return operationModules;
    }

    public List<CategoryListBean.CategoryChildBean.ChildCategoryBean> getCategoryList() {
        return categoryList;
    }

    public List<ShopsBean> getShops() {
        return shops;
    }

    public List<HomeTopic> getHomeTopic() {
        return homeTopic;
    }

    public static class AdListBean {
        /*
         * image	广告图片
         * durationTime	轮播间隔(毫秒)
         * choose	跳转类型 0商品详情 2二级页面 3积分说明 其他链接
         * goodsId	商品id
         * operationModuleId	运营模块id
         * link	链接
         * */
        private String image;
        /**
         * A string holding milliseconds, such as "3000" for three seconds, which must be parsed
         * before use as a delay.
         */
        private String durationTime;
        private int choose;
        private String goodsId;
        /**
         * operationModuleId is a string here and in HomeIcon, while OperationModulesBean.id is an
         * int. Matching one to a module needs a conversion such as Integer.parseInt.
         */
        private String operationModuleId;
        /**
         * Which of goodsId, operationModuleId or link matters depends on choose, and the others
         * may be null.
         */
        private String link;

        public String getImage() {
            return image;
        }

        public String getDurationTime() {
            return durationTime;
        }

        public int getChoose() {
            return choose;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getOperationModuleId() {
            return operationModuleId;
        }

        public String getLink() {
            return link;
        }
    }

    public static class HomeIcon {
        /*
         * id	图标id
         * type	类型 1精选(已兑) 2合作商户 3每日签到 4抽奖 6运营模块
         * operationModuleId	运营模块id
         * showImage	图标图片
         * */
        private int id;
        private int type;
        /**
         * Relevant only when type points to a module; for other types it may be null.
         */
        private String operationModuleId;
        private String showImage;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getOperationModuleId() {
            return operationModuleId;
        }

        public String getShowImage() {
            return showImage;
        }
    }

    public static class OperationModulesBean {
        /*
         * id	模块id
         * mainImg	轮播专用图片
         * image	模块图片
         * showMore	是否显示"更多" 1显示
         * operationGoods	模块商品
         * */
        private int id;
        private String mainImg;
        private String image;
        /**
         * An int rather than a boolean: 1 means show, and a missing field parses as 0.
         */
        private int showMore;
        private List<ConvertGoodsListBean> operationGoods;

        public int getId() {
            return id;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getImage() {
            return image;
        }

        public int getShowMore() {
            return showMore;
        }

        public List<ConvertGoodsListBean> getOperationGoods() {
            return operationGoods;
        }
    }

    public static class ShopsBean {
        /*
         * shopId	商户id
         * shopName	商户名称
         * images	商户图片
         * couponNum	优惠券数量
         * */
        private int shopId;
        private String shopName;
        private String images;
        /**
         * Reads as 0 when absent.
         */
        private int couponNum;

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getImages() {
            return images;
        }

        public int getCouponNum() {
            return couponNum;
        }
    }

    public static class HomeTopic {
        /*
         * name	话题名称
         * secondName	副标题
         * operationGoods	话题商品
         * */
        private String name;
        private String secondName;
        /**
         * Topics carry goods in the same type as modules, so one item renderer can serve both.
         */
        private List<ConvertGoodsListBean> operationGoods;

        public String getName() {
            return name;
        }

        public String getSecondName() {
            return secondName;
        }

        public List<ConvertGoodsListBean> getOperationGoods() {
            return operationGoods;
        }
    }

    public static class ConvertGoodsListBean {
        /*
         * goodsId	商品id(0表示"更多")
         * title	商品名称
         * dpoint	积分
         * price	价格(分)
         * showImage	商品图片
         * salesVolume	已兑数量
         * groupInfo	拼团信息
         * */
        private int goodsId;
        private String title;
        /**
         * Points arrive as a string, while price is an int in fen, so the two are read and
         * formatted differently.
         */
        private String dpoint;
        private int price;
        private String showImage;
        private int salesVolume;
        /**
         * May be null or empty; each entry is a full campaign record from GroupInfoListBean.
         */
        private List<GroupInfoListBean.GroupInfoBean> groupInfo;

        /**
         * A goodsId of 0 marks the "more" placeholder rather than a real goods item, so test for 0
         * before using it as a goods id.
         */
        public int getGoodsId() {
            return goodsId;
        }

        /**
         * The setter lets code build such a placeholder, for example a new entry with goodsId set
         * to 0.
         */
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public String getDpoint() {
            return dpoint;
        }

        public int getPrice() {
            return price;
        }

        public String getShowImage() {
            return showImage;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public List<GroupInfoListBean.GroupInfoBean> getGroupInfo() {
            return groupInfo;
        }
    }
}
