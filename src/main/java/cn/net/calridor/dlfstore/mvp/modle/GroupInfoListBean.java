/*
 * Gson model for the list of group-buy campaigns. Each campaign names its goods and gives the
 * group size, the success count, both prices in fen, an end time and the covered specs. HomeBean's
 * goods entries reuse this campaign type.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 拼团活动列表
 */
public class GroupInfoListBean {

    private List<GroupInfoBean> groupInfo;

    public List<GroupInfoBean> getGroupInfo() {
        return groupInfo;
    }

    public static class GroupInfoBean {
        /*
         * id	拼团活动id
         * goodsId	商品id
         * goodsTitle	商品名称
         * goodsShowImage	商品图片
         * userNum	成团人数
         * succNumber	已成团数
         * groupPrice	拼团价(分)
         * goodsOriginalPrice	原价(分)
         * endTime	活动结束时间
         * specParamList	参与拼团的规格
         * */
        private int id;
        private int goodsId;
        private String goodsTitle;
        private String goodsShowImage;
        private int userNum;
        private int succNumber;
        /**
         * Prices are whole fen; dividing by 100 gives yuan, so 1990 shows as 19.90.
         */
        private int groupPrice;
        private int goodsOriginalPrice;
        private String endTime;
        /**
         * May be null when the key is missing.
         */
        private List<SpecParamList> specParamList;

        public int getId() {
            return id;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getGoodsShowImage() {
            return goodsShowImage;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getSuccNumber() {
            return succNumber;
        }

        public int getGroupPrice() {
            return groupPrice;
        }

        public int getGoodsOriginalPrice() {
            return goodsOriginalPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<SpecParamList> getSpecParamList() {
            return specParamList;
        }
    }
}
