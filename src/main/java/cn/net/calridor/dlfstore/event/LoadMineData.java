/*
 * Wraps one boolean flag that can be set through a constructor or through setFail.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 加载数据
 * 加载完成
 */
public class LoadMineData {
    /**
     * Starts true, so new LoadMineData() reports isFail() true unless false is passed in.
     */
    boolean fail = true;

    public LoadMineData() {
    }

    public LoadMineData(boolean fail) {
        this.fail = fail;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }
}
