/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/**
 * Function: 首页定位，提交订单用户地址
 */
public class LocationData {

    public LocationData() {
    }
}
