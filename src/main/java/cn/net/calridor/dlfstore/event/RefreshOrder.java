/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/** 
 * Function: 订单列表刷新
 */
public class RefreshOrder {

    public RefreshOrder() {
    }
}
