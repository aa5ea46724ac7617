/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.net.calridor.dlfstore;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.net.calridor.dlfstore.permission.JPUSH_MESSAGE";
  }
}
