/*
 * Carries one int state, which the only constructor requires and setState can change later.
 */
package cn.net.calridor.dlfstore.event;

public class ToFragment {

    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ToFragment(int state) {
        this.state = state;
    }
}
