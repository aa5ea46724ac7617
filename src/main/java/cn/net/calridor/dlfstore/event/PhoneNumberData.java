/*
 * Wraps one boolean, isRestart, which must be supplied at construction because there is no
 * no-argument constructor; setRestart can change it later.
 */
package cn.net.calridor.dlfstore.event;

/**
 * Function: 获取通讯录
 */
public class PhoneNumberData {

    public PhoneNumberData(boolean isRestart) {
        this.isRestart = isRestart;
    }

    private boolean isRestart;

    public boolean isRestart() {
        return isRestart;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }
}
