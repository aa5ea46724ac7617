/*
 * Holds the courier companies offered for selection. Each company is an id with a display name,
 * read-only.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 可选的快递公司
 */
public class WuliuListBean {
    private List<LogisticsBean> logistics;

    public List<LogisticsBean> getLogistics() {
        return logistics;
    }

    public static class LogisticsBean {
        /*
         * id	快递公司id
         * name	快递公司名称
         * */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
