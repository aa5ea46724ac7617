/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/**
 * Function: 退出账号
 */
public class LoginOut {

    public LoginOut() {
    }
}
