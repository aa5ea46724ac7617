/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/** 
 * Function: 地址管理
 */
public class RefreshAddress {

    public RefreshAddress() {
    }
}
