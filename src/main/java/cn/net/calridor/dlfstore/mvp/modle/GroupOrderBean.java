/*
 * Gson model for a group-buy detail: the goods, its purchasable items and the groups formed for
 * it. ItemsBean adds setters for userNum, alreadyJoinNumber and endTime, which are marked as taken
 * from the group info, so these values can be copied in from a GroupOrderInfoBean after parsing.
 * GroupOrderInfoBean lists member slots as GroupOrderItemBean, which FindGroupingBean also uses.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 拼团详情(参团人员及商品)
 */
public class GroupOrderBean {
    /*
     * goodsId	商品id
     * goodName	商品名称
     * items	拼团商品
     * groupOrderInfo	团信息
     * */
    private int goodsId;
    /**
     * The key here is goodName, while ItemsBean uses goodsName. Gson matches field names exactly,
     * so renaming either field breaks parsing.
     */
    private String goodName;
    private List<ItemsBean> items;
    private List<GroupOrderInfoBean> groupOrderInfo;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodName() {
        return goodName;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<GroupOrderInfoBean> getGroupOrderInfo() {
        return groupOrderInfo;
    }

    public static class ItemsBean {
        /*
         * goodsParamId	规格参数id(多个以逗号分隔)
         * goodsName	商品名称
         * goodsImage	商品图片
         * goodsPrice	拼团价(分)
         * price	原价(分)
         * userNum	成团人数(取自团信息)
         * alreadyJoinNumber	已参团人数(取自团信息)
         * endTime	截团时间(取自团信息)
         * */
        private String goodsParamId;
        private String goodsName;
        private String goodsImage;
        /**
         * goodsPrice is the group price and price is the original price, both in fen; for example,
         * 5990 and 7990 give a saving of 20.00 yuan.
         */
        private int goodsPrice;
        private int price;
        private int userNum;
        private int alreadyJoinNumber;
        private String endTime;

        /**
         * The value may hold several ids joined by commas, such as "3,7", so split on commas
         * before using single ids.
         */
        public String getGoodsParamId() {
            return goodsParamId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public int getPrice() {
            return price;
        }

        public int getUserNum() {
            return userNum;
        }

        /**
         * Until these setters copy in the group values, the three fields read 0, 0 and null.
         */
        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getAlreadyJoinNumber() {
            return alreadyJoinNumber;
        }

        public void setAlreadyJoinNumber(int alreadyJoinNumber) {
            this.alreadyJoinNumber = alreadyJoinNumber;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    public static class GroupOrderInfoBean {
        /*
         * id	团id
         * status	1拼团中 2已成团 3拼团失败
         * userNum	成团人数
         * alreadyJoinNumber	已参团人数
         * endTime	截团时间
         * groupOrderItem	参团人员
         * */
        private int id;
        private int status;
        private int userNum;
        private int alreadyJoinNumber;
        private String endTime;
        private List<GroupOrderItemBean> groupOrderItem;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getAlreadyJoinNumber() {
            return alreadyJoinNumber;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<GroupOrderItemBean> getGroupOrderItem() {
            return groupOrderItem;
        }

        public static class GroupOrderItemBean {
            /*
             * userId	参团用户id
             * flag	1为团长(首拼)
             * user	参团用户(头像)
             * 空对象表示尚未有人参团的空位
             * */
            private String userId;
            /**
             * flag 1 marks the leader; any other value, including the 0 of an empty slot, is not
             * the leader.
             */
            private int flag;
            /**
             * For an empty slot every field keeps its default: userId and user are null and flag
             * is 0. Check user for null before reading headImg.
             */
            private UserBean user;

            public String getUserId() {
                return userId;
            }

            public int getFlag() {
                return flag;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                /**
                 * headImg : 头像
                 */
                private String headImg;

                public String getHeadImg() {
                    return headImg;
                }
            }
        }
    }
}
