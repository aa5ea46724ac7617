/*
 * Pairs a spec parameter id, sent as a String, with that spec's group-buy price in cents.
 */
package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 拼团活动中的规格及拼团价
 */
public class SpecParamList {
    /*
     * specParamId	规格参数id
     * specPrice	该规格的拼团价(分)
     * */
    private String specParamId;
    private int specPrice;

    public String getSpecParamId() {
        return specParamId;
    }

    public int getSpecPrice() {
        return specPrice;
    }
}
