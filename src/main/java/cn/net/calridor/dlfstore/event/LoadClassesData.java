/*
 * Marker type with no fields, so an instance carries meaning only through its class.
 */
package cn.net.calridor.dlfstore.event;

/**
 * 分类
 * 加载完成
 */
public class LoadClassesData {


    public LoadClassesData() {
    }

}
