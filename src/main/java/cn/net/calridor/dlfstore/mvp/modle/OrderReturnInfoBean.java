/*
 * Describes one refund or return request: the affected item lines, two separate status codes, the
 * request type, the reason and proof images, return shipping details, and paired requested and
 * refunded amounts. Point amounts are text, while money and freight amounts are int fen. Unlike
 * the OrderReturnShopBean entries inside it, this class is not Serializable.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 一次退款/退货申请
 */
public class OrderReturnInfoBean {
    /*
     * splitIds	退款表id
     * refunds	退款商品
     * status	状态 -1已退款 -3待处理 -4已拒绝 -5同意退货(待填写快递) -6已退货(待商家确认)
     * cancelStatus	1已取消 2已拒绝 3已退款
     * returnType	1仅退款 2退货退款
     * returnReason	退款原因
     * cause	退款说明
     * image	凭证图片(逗号分隔)
     * createdAt	申请时间
     * updatedAt	更新时间
     * refundDate	退款时间
     * connectPerson	退货联系人
     * phone	退货联系电话
     * address	退货地址
     * logisticsNumber	退货快递单号
     * logisticsName	退货快递公司
     * refundDpoint	申请退积分
     * refundPrice	申请退金额(分)
     * refundedDpoint	已退积分
     * refundedPrice	已退金额(分)
     * userApplyFreight	申请退运费(分)
     * returnFreight	已退运费(分)
     * */
    private int splitIds;
    private List<OrderReturnShopBean> refunds;
    /**
     * All status codes are negative, and -1 means refunded just as it does in
     * OrderInfoBean.status; cancelStatus uses 1 to 3 separately, so a request's state is judged
     * from the pair.
     */
    private int status;
    private int cancelStatus;
    /**
     * returnType is a String, so it is compared as the text "1" or "2" with equals, not as an int.
     */
    private String returnType;
    private String returnReason;
    private String cause;
    /**
     * image packs several image addresses into one comma-separated string; splitting "a.jpg,b.jpg"
     * on the comma gives two entries.
     */
    private String image;
    private String createdAt;
    private String updatedAt;
    private String refundDate;
    private String connectPerson;
    private String phone;
    private String address;
    private String logisticsNumber;
    private String logisticsName;
    private String refundDpoint;
    /**
     * Requested and refunded amounts are kept apart: a request for 5000 fen can show refundedPrice
     * 0 until the refund is made. Freight follows the same pattern with userApplyFreight and
     * returnFreight.
     */
    private int refundPrice;
    private String refundedDpoint;
    private int refundedPrice;
    private int userApplyFreight;
    private int returnFreight;

    public int getSplitIds() {
        return splitIds;
    }

    public List<OrderReturnShopBean> getRefunds() {
        return refunds;
    }

    public int getStatus() {
        return status;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public String getCause() {
        return cause;
    }

    public String getImage() {
        return image;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getRefundDate() {
        return refundDate;
    }

    public String getConnectPerson() {
        return connectPerson;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getRefundDpoint() {
        return refundDpoint;
    }

    public int getRefundPrice() {
        return refundPrice;
    }

    public String getRefundedDpoint() {
        return refundedDpoint;
    }

    public int getRefundedPrice() {
        return refundedPrice;
    }

    public int getUserApplyFreight() {
        return userApplyFreight;
    }

    public int getReturnFreight() {
        return returnFreight;
    }
}
