/*
 * Holds a shopping-cart response as two pages of the same shape: one for entries that can still be
 * bought and one for entries that no longer can. Each page carries its paging counters and a list
 * of cart entries. Each entry carries product, spec, price and point data plus three values that
 * can be changed in place: quantity, validity status and the selected flag. Only those three have
 * setters, so every other value stays exactly as received.
 */
package cn.net.calridor.dlfstore.mvp.modle;

import java.util.List;

/**
 * 购物车：有效商品与失效商品分页列表
 */
public class MyShopCarBean {
    /*
     * cartList	有效商品(分页)
     * inVaildList	失效商品(分页)
     * */
    private CartListBean cartList;
    /**
     * Uses the same CartListBean type as cartList, so the paging and entry rules below apply
     * equally to the invalid list.
     */
    private CartListBean inVaildList;

    public CartListBean getCartList() {
        return cartList;
    }

    public CartListBean getInVaildList() {
        return inVaildList;
    }

    public static class CartListBean {
        /*
         * pageNum	当前页
         * pages	总页数
         * total	总条数
         * list	购物车商品
         * */
        private int pageNum;
        private int pages;
        /**
         * total counts entries across all pages, so it can be larger than the size of list on any
         * one page.
         */
        private int total;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPages() {
            return pages;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /*
             * cartId	购物车id
             * goodsId	商品id
             * specParamId	规格参数id
             * goodName	商品名称
             * image	商品图片
             * firstSpecName	规格一
             * secondSpecName	规格二
             * price	价格(分)
             * dpoint	积分
             * number	数量
             * stock	库存
             * isCrossBorder	是否跨境商品 1是
             * status	0有效 1失效(客户端设置)
             * select	是否选中(客户端)
             * */
            private int cartId;
            private int goodsId;
            private int specParamId;
            private String goodName;
            private String image;
            private String firstSpecName;
            private String secondSpecName;
            /**
             * price is an int in fen, so 1999 means 19.99 yuan; price times number is computed in
             * int unless widened, and 1999 times 3 gives 5997 fen.
             */
            private int price;
            /**
             * dpoint is text rather than a number, so it has to be parsed before any arithmetic.
             */
            private String dpoint;
            private int number;
            private int stock;
            /**
             * isCrossBorder is a String, so the yes case is the text "1" and is compared with
             * equals rather than ==.
             */
            private String isCrossBorder;
            private int status;
            private boolean select;

            public int getCartId() {
                return cartId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public int getSpecParamId() {
                return specParamId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getImage() {
                return image;
            }

            public String getFirstSpecName() {
                return firstSpecName;
            }

            public String getSecondSpecName() {
                return secondSpecName;
            }

            public int getPrice() {
                return price;
            }

            public String getDpoint() {
                return dpoint;
            }

            public int getNumber() {
                return number;
            }

            /**
             * setNumber only stores the value; nothing here checks it against stock or against
             * zero.
             */
            public void setNumber(int number) {
                this.number = number;
            }

            public int getStock() {
                return stock;
            }

            public String getIsCrossBorder() {
                return isCrossBorder;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Setting status to 1 marks an entry invalid without moving it between cartList and
             * inVaildList.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
