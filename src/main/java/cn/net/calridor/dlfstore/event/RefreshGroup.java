/*
 * Immutable event carrying one int, fixed at construction and read through getState.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 拼团倒计时结束，state 为开始倒计时的页面编号（CountDownView.start 的 groupId）
 */
public class RefreshGroup {

    private int state;

    public RefreshGroup(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
