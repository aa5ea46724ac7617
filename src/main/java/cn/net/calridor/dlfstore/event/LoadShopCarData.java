/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 购物车
 * 加载完成
 */
public class LoadShopCarData {


    public LoadShopCarData() {
    }

}
