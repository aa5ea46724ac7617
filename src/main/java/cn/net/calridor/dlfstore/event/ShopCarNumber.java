/*
 * Immutable event carrying one int count, set once in the constructor.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 购物车商品数量变化
 */
public class ShopCarNumber {

    private int number;

    public ShopCarNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
