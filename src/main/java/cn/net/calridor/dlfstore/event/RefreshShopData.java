/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

public class RefreshShopData {

    public RefreshShopData() {
    }
}
