/*
 * Carries a count and a boolean flag. The only constructor requires both, and setters can change
 * either one afterwards.
 */
package cn.net.calridor.dlfstore.event;

public class RefreshNotice {

    /**
     * No range check, so any int, including zero or a negative number, is stored as given.
     */
    private int newCount;

    public RefreshNotice(int newCount, boolean isRefush) {
        this.newCount = newCount;
        this.isRefush = isRefush;
    }

    private boolean isRefush;

    public boolean isRefush() {
        return isRefush;
    }

    public void setRefush(boolean refush) {
        isRefush = refush;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }
}
