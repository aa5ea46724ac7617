/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/** 
 * Function: 搜索历史
 */
public class RefreshSearchHistory {

    public RefreshSearchHistory() {
    }
}
