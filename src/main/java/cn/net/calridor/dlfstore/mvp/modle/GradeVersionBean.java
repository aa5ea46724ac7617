/*
 * Upgrade check response with one nested block holding a build number, a version name, a list of
 * change notes and a force flag.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 版本升级信息
 */
public class GradeVersionBean {

    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public static class AndroidBean {
        /*
         * build	版本号(versionCode)
         * version	版本名称
         * desc	更新说明
         * forceUpgrade	是否强制升级
         * */
        private int build;
        private String version;
        private List<String> desc;
        private boolean forceUpgrade;

        /**
         * An int build can be compared directly with the installed version code. A missing field
         * reads as 0.
         */
        public int getBuild() {
            return build;
        }

        public String getVersion() {
            return version;
        }

        public List<String> getDesc() {
            return desc;
        }

        public boolean isForceUpgrade() {
            return forceUpgrade;
        }
    }
}
