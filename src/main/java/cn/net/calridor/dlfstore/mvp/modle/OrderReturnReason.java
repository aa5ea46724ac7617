/*
 * Carries the refund reasons that can be chosen, each with an id, its text and a check flag held
 * only on the client.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 退款原因列表
 */
public class OrderReturnReason {
    private List<ReturnReasonBean> returnReason;

    public List<ReturnReasonBean> getReturnReason() {
        return returnReason;
    }

    public static class ReturnReasonBean {
        /*
         * returnReasonId	原因id
         * returnReason	原因
         * check	是否选中(客户端)
         * */
        private int returnReasonId;
        private String returnReason;
        /**
         * Java starts check as false and only setCheck changes it, so nothing here keeps just one
         * reason checked.
         */
        private boolean check;

        public int getReturnReasonId() {
            return returnReasonId;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
