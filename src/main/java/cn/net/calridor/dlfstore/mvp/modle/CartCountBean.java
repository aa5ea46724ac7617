/*
 * Gson result holding one count, which reads as 0 when the field is absent.
 */
package cn.net.calridor.dlfstore.mvp.modle;

/**
 * 购物车商品数量
 */
public class CartCountBean {
    /*
     * count	购物车商品条数
     * */
    private int count;

    public int getCount() {
        return count;
    }
}
