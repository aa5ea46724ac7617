/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/**
 * Function: 个人信息
 */
public class RefreshPersonInfo {
    public RefreshPersonInfo() {
    }
}
