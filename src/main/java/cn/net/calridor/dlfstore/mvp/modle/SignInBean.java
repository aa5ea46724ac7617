/*
 * Holds the dpoint amounts for a sign-in: the daily reward and the reward for signing in on
 * consecutive days. Both are ints that default to 0.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class SignInBean {
    /*
    continuousDpoint	连续签到获得的盯粉币
    dayDpoint	每日签到获得的盯粉币*/
    private int continuousDpoint;
    private int dayDpoint;

    public int getContinuousDpoint() {
        return continuousDpoint;
    }

    public void setContinuousDpoint(int continuousDpoint) {
        this.continuousDpoint = continuousDpoint;
    }

    public int getDayDpoint() {
        return dayDpoint;
    }

    public void setDayDpoint(int dayDpoint) {
        this.dayDpoint = dayDpoint;
    }
}
