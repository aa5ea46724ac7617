package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

public class SignInInfoBean {
    /*
    count	[int] 本月累计签到天数
    isSignIn	[int] 今天是否已签到 1 已签到
    dpoint	[string] 当前积分
    signRule	[list] 累计签到开宝箱规则
    signInList	[list] 本月签到记录
    */
    private int count;
    private int isSignIn;
    private String dpoint;
    private List<SignRuleBean> signRule;
    private List<SignInListBean> signInList;

    public int getCount() {
        return count;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public String getDpoint() {
        return dpoint;
    }

    public List<SignRuleBean> getSignRule() {
        return signRule;
    }

    public List<SignInListBean> getSignInList() {
        return signInList;
    }

    public static class SignRuleBean {
        /*
        day	[int] 累计签到天数
        number	[int] 可获得的积分
        */
        private int day;
        private int number;

        public int getDay() {
            return day;
        }

        public int getNumber() {
            return number;
        }
    }

    public static class SignInListBean {
        /*
        signDate	[string] 签到时间 yyyy-MM-dd HH:mm:ss
        */
        private String signDate;

        public String getSignDate() {
            return signDate;
        }
    }
}
