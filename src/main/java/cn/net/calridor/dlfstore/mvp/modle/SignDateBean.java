/*
 * One cell of the sign-in calendar. Its day number is fixed at construction, and its signed-in
 * flag can later be changed through setStatus.
 */
package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 签到日历中的一天
 */
public class SignDateBean {
    /*
    day	日期，0 为月初前的空白格
    status	当天是否已签到
    */
    private int day;
    private boolean status;

    public SignDateBean(int day, boolean status) {
        this.day = day;
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
