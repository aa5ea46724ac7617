package cn.net.calridor.dlfstore.mvp.modle;

public class AppleRefundBean {
    public int refundId;//退款表id
    /*
     * refundId	退款表id
     * */
}
