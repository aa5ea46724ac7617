/*
 * Describes one item line of an order: item, parent-order and product ids, display data, unit
 * price in fen, unit points as text, quantity, refund progress and a client-side selection flag.
 * OrderInfoBean, OrderReturnShopBean and the offline-exchange data of transaction details all hold
 * it, and it is Serializable so they can be serialized together with it.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class OrderShopItemBean implements Serializable {
    /*
     * id	订单商品id
     * splitId	所属订单id
     * goodsId	商品id
     * goodsName	商品名称
     * goodsImage	商品图片
     * specParamName	规格一
     * specParamNameTwo	规格二
     * goodsPrice	单价(分)
     * goodsDpoint	单件积分
     * goodsNum	数量
     * refundNumber	已退数量
     * refundStatus	退款状态 0无 1退款中 2已退款
     * select	是否选中(客户端)
     * */
    private int id;
    private int splitId;
    private int goodsId;
    private String goodsName;
    private String goodsImage;
    private String specParamName;
    private String specParamNameTwo;
    /**
     * goodsPrice is per unit, so a line costs goodsPrice times goodsNum: 1500 fen times 2 gives
     * 3000 fen.
     */
    private int goodsPrice;
    private String goodsDpoint;
    private int goodsNum;
    /**
     * Units still refundable are goodsNum minus refundNumber, so 3 minus 1 gives 2. refundStatus
     * is text and is compared as "0", "1" or "2".
     */
    private int refundNumber;
    private String refundStatus;
    private boolean select;

    public int getId() {
        return id;
    }

    public int getSplitId() {
        return splitId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getSpecParamName() {
        return specParamName;
    }

    public String getSpecParamNameTwo() {
        return specParamNameTwo;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsDpoint() {
        return goodsDpoint;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * Overwrites the received quantity in place, with no check against refundNumber or zero.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getRefundNumber() {
        return refundNumber;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
