package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class TransactionBean {
    /*
    pages	[int] 总页数
    pageNum	[int] 当前页
    userDpointCount	[list] 按月分组的交易明细
    */
    private int pages;
    private int pageNum;
    private List<UserDpointCountBean> userDpointCount;

    public int getPages() {
        return pages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<UserDpointCountBean> getUserDpointCount() {
        return userDpointCount;
    }

    public static class UserDpointCountBean {
        /*
        year	[int] 年
        month	[int] 月
        income	[string] 当月收入
        outcome	[string] 当月支出
        list	[list] 当月交易
        */
        private int year;
        private int month;
        private String income;
        private String outcome;
        private List<ListBean> list;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public String getIncome() {
            return income;
        }

        public String getOutcome() {
            return outcome;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /*
            id	[int] 交易id
            state	[int] 1 收入，-1 支出
            type	[int] 交易类型
            source	[string] 来源
            number	[int] 积分数
            detail	[string] 说明
            updatedAt	[string] 时间
            */
            private int id;
            private int state;
            private int type;
            private String source;
            private int number;
            private String detail;
            private String updatedAt;

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public int getType() {
                return type;
            }

            public String getSource() {
                return source;
            }

            public int getNumber() {
                return number;
            }

            public String getDetail() {
                return detail;
            }

            public String getUpdatedAt() {
                return updatedAt;
            }
        }
    }
}
