/*
 * Pairs one coupon's details with the current user's dpoint balance; the balance is kept as a
 * String, not a number.
 */
package cn.net.calridor.dlfstore.mvp.modle;

public class CouponDetailBean {
    /*返回参	说明
	shopsCoupon	优惠券详情
	userDpoint	当前用户盯粉币*/

    private String userDpoint;
    /**
     * The nested coupon object stays null until it is set.
     */
    private ShopsCouponsBean shopsCoupon;

    public String getUserDpoint() {
        return userDpoint;
    }

    public void setUserDpoint(String userDpoint) {
        this.userDpoint = userDpoint;
    }

    public ShopsCouponsBean getShopsCoupon() {
        return shopsCoupon;
    }

    public void setShopsCoupon(ShopsCouponsBean shopsCoupon) {
        this.shopsCoupon = shopsCoupon;
    }
}
