/*
 * Gson model for a goods item's open groups plus the total number of participants. Each group's
 * member slots reuse GroupOrderBean's member item type, so one slot renderer can serve both
 * models.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 商品正在进行的拼团
 */
public class FindGroupingBean {
    /*
     * participateCount	参与拼团总人数
     * grouping	正在拼的团
     * */
    private int participateCount;
    private List<GroupingBean> grouping;

    public int getParticipateCount() {
        return participateCount;
    }

    public List<GroupingBean> getGrouping() {
        return grouping;
    }

    public static class GroupingBean {
        /*
         * id	团id
         * userNum	成团人数
         * alreadyJoinNumber	已参团人数
         * endTime	截团时间
         * groupOrderItem	参团人员
         * */
        private int id;
        /**
         * userNum minus alreadyJoinNumber gives the open seats; for example, 3 and 1 leave 2.
         */
        private int userNum;
        private int alreadyJoinNumber;
        /**
         * endTime is a string, so any countdown has to parse it first.
         */
        private String endTime;
        private List<GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean> groupOrderItem;

        public int getId() {
            return id;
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

        public List<GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean> getGroupOrderItem() {
            return groupOrderItem;
        }
    }
}
