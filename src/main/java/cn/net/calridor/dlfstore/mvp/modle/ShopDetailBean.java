/*
 * Carries everything a goods detail page needs: the goods info, the spec names with their
 * choosable values, and one price and stock row for each spec combination. A selected first value,
 * and second value if any, is matched against name and nameTwo in goodsSpecParam to find the
 * price, stock and points to show. Server fields have getters only. The selection flag and the
 * group-buy fields on each spec row also have setters, so the client can change them after the
 * data arrives.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 商品详情
 */
public class ShopDetailBean {
    /*
     * goodsDetail	商品信息
     * spec	规格名称及可选值
     * goodsSpecParam	规格参数(每种规格组合的价格库存)
     * */
    private GoodsDetailBean goodsDetail;
    private SpecBean spec;
    /**
     * With first values red and blue and second values S and M, up to four entries exist, each
     * naming one combination.
     */
    private List<GoodsSpecParamBean> goodsSpecParam;

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public SpecBean getSpec() {
        return spec;
    }

    public List<GoodsSpecParamBean> getGoodsSpecParam() {
        return goodsSpecParam;
    }

    public static class GoodsDetailBean {
        /*
         * id	商品id
         * title	商品名称
         * images	商品图片(逗号分隔)
         * goodsDesc	图文详情(html)
         * status	1上架 2下架 其他已删除
         * salesVolume	已售数量
         * isCrossBorder	是否跨境商品
         * groupInfo	拼团信息
         * */
        private int id;
        private String title;
        private String images;
        private String goodsDesc;
        private int status;
        private int salesVolume;
        /**
         * This is text rather than a boolean, so callers compare its value instead of testing it
         * as true or false.
         */
        private String isCrossBorder;
        private List<GroupInfoListBean.GroupInfoBean> groupInfo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImages() {
            return images;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public int getStatus() {
            return status;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public String getIsCrossBorder() {
            return isCrossBorder;
        }

        public List<GroupInfoListBean.GroupInfoBean> getGroupInfo() {
            return groupInfo;
        }
    }

    public static class SpecBean {
        /*
         * firstSpec	第一种规格(如颜色)
         * secondSpec	第二种规格(如尺码),可为空
         * */
        private SpecNameBean firstSpec;
        /**
         * This may be null for goods with only one spec dimension, so check it before reading name
         * or param.
         */
        private SpecNameBean secondSpec;

        public SpecNameBean getFirstSpec() {
            return firstSpec;
        }

        public SpecNameBean getSecondSpec() {
            return secondSpec;
        }

        public static class SpecNameBean {
            /*
             * name	规格名称
             * param	可选值
             * */
            private String name;
            private List<String> param;

            public String getName() {
                return name;
            }

            public List<String> getParam() {
                return param;
            }
        }
    }

    /**
     * Server-supplied fields are read-only. isActive and the group fields have setters because the
     * client rewrites them when a spec is picked and when group-buy data is merged in.
     */
    public static class GoodsSpecParamBean {
        /*
         * id	规格参数id
         * name	第一规格值
         * nameTwo	第二规格值(可为空)
         * specName	第一规格名称
         * specNames	第二规格名称
         * images	规格图片
         * status	1上架
         * stock	库存
         * price	价格(分)
         * dpoint	积分
         * isActive	0选中(默认规格) 1未选中,选择规格时客户端改写
         * 以下为客户端合并拼团信息后使用:
         * group	是否拼团规格
         * endTime	截团时间
         * groupPrice	拼团价(分)
         * succNumber	已成团数
         * userNum	成团人数
         * groupBuyingId	拼团活动id
         * */
        private int id;
        private String name;
        private String nameTwo;
        private String specName;
        private String specNames;
        private String images;
        private int status;
        private int stock;
        private int price;
        private String dpoint;
        /**
         * Here 0 means selected and 1 means not selected, the reverse of a usual on/off flag.
         */
        private int isActive;
        /**
         * These stay at false, null and 0 until the group setters run, so a spec without group-buy
         * keeps group false and groupPrice 0.
         */
        private boolean group;
        private String endTime;
        /**
         * The group price is in cents, like price, so 2990 stands for 29.90.
         */
        private int groupPrice;
        private int succNumber;
        private int userNum;
        private int groupBuyingId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNameTwo() {
            return nameTwo;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecNames() {
            return specNames;
        }

        public String getImages() {
            return images;
        }

        public int getStatus() {
            return status;
        }

        public int getStock() {
            return stock;
        }

        public int getPrice() {
            return price;
        }

        public String getDpoint() {
            return dpoint;
        }

        public int getIsActive() {
            return isActive;
        }

        public void setIsActive(int isActive) {
            this.isActive = isActive;
        }

        public boolean isGroup() {
            return group;
        }

        public void setGroup(boolean group) {
            this.group = group;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(int groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setSuccNumber(int succNumber) {
            this.succNumber = succNumber;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }
    }
}
