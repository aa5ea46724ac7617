package cn.net.calridor.dlfstore.mvp.modle;

public class ShopFreightBean {
    /*
     * freight	运费
     * */
    public int freight;//运费
}
