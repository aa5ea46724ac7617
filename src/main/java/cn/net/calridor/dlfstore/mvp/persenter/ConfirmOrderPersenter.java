/*
 * Drives an order confirmation screen: it finds the default delivery address, places an order for
 * one item or from the shopping cart, and looks up freight. Both order paths read the stored token
 * and send the order request. On success they hand the returned price, points and freight to
 * choosePayType, inherited from PayPersenter, with a flag that is true when the price is zero or
 * less. Freight is requested separately, and the value is passed to the view as returned.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopFreightBean;
import cn.net.calridor.dlfstore.mvp.view.IConfirmOrderAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class ConfirmOrderPersenter extends PayPersenter<IConfirmOrderAct> {
    private final SharedPreferencesHelper mHelper;
    IConfirmOrderAct confirmOrderView;

    public ConfirmOrderPersenter(IConfirmOrderAct baseView, Context context) {
        super(baseView, context);
        confirmOrderView = baseView;
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }


    @Override
    public void getData() {

    }

    /**
     * 获取默认地址
     */
    public void getAddressData() {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<AddressBean> baseObservable = new BaseObserver<AddressBean>(context, mvpView, true) {
            // Held by the observer, and a new observer is built on each call, so a default found
            // by an earlier call does not carry into a later one.
            private AddressBean.AddressListBean mListBean;

            @Override
            public void onResponseCodeSuccess(AddressBean bean) {
                //判断是否有默认地址
                if (bean.getAddressList() != null && bean.getAddressList().size() > 0) {
                    for (int i = 0; i < bean.getAddressList().size(); i++) {
                        // Picks the first entry with isDefault equal to 1 and stops, so later
                        // entries marked default are ignored.
                        if (bean.getAddressList().get(i).getIsDefault() == 1) {
                            mListBean = bean.getAddressList().get(i);
                            break;
                        }
                    }
                    if (mListBean != null) {
                        confirmOrderView.setAddressInfo(true, mListBean);
                    } else {
                        confirmOrderView.setAddressInfo(false, null);
                    }
                } else {
                    confirmOrderView.setAddressInfo(false, null);
                }

            }
        };
        addObserver(apiService.userAddressListMethod(2, token), baseObservable);
    }

    /**
     * 提交订单
     */
    public void commitOrder(int goodId, int buyNum, int addressId, String buyMsg, final Activity activity,
                            final LinearLayout layout, boolean hasStander, int standId, int saleId,
                            int couponID, String type, String invoiceContent) {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");

        BaseObserver<PayResultBean> baseObservable = new BaseObserver<PayResultBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(PayResultBean o) {

                // The fourth choosePayType argument is false only when the price is above zero,
                // e.g. price 0 passes true and price 12.5 passes false.
                if (o.getPrice() > 0) {
                    choosePayType(activity, layout, o, false, o.getDpoint(), o.getPrice(), o.getFreight());
                } else {
                    choosePayType(activity, layout, o, true, o.getDpoint(), o.getPrice(), o.getFreight());
                }

            }
        };
        // There are three request shapes. With a standard and standId 1, saleId is left out. With
        // a standard and any other standId, saleId is sent. Without a standard, neither saleId nor
        // couponID is sent.
        if (hasStander) {
            if (standId == 1) {
                addObserver(apiService.conformOrderMethod(2,
                        token, goodId, buyNum, addressId, buyMsg, couponID, type, invoiceContent), baseObservable);
            } else {
                addObserver(apiService.conformOrderMethod(2,
                        token, goodId, buyNum, addressId, buyMsg, saleId, couponID, type, invoiceContent), baseObservable);
            }
        } else {
            addObserver(apiService.conformOrderMethod(2,
                    token, goodId, buyNum, addressId, buyMsg, type, invoiceContent), baseObservable);
        }
    }

    /**
     * 购物车提交订单
     */
    public void commitOrderForShopCar(int cartId, String addressId, String buyMsg,
                                      final Activity activity,
                                      final LinearLayout layout,
                                      String couponType, String invoiceContent) {
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<PayResultBean> baseObservable = new BaseObserver<PayResultBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(PayResultBean o) {
                // Same price rule as commitOrder: only a price above zero passes false to
                // choosePayType.
                if (o.getPrice() > 0) {
                    choosePayType(activity, layout, o, false, o.getDpoint(), o.getPrice(), o.getFreight());
                } else {
                    choosePayType(activity, layout, o, true, o.getDpoint(), o.getPrice(), o.getFreight());
                }

            }
        };
        // The cart id is the only item reference sent; there is no goods id or quantity on this
        // path.
        addObserver(apiService.myShopCartSubminOrder(2,
                token, cartId, addressId, buyMsg, couponType, invoiceContent), baseObservable);
    }

    /**
     * 获取运费
     */
    public void getInquireFreight(boolean fromCar, String addressId, int cartId) {
        BaseObserver<ShopFreightBean> baseObservable = new BaseObserver<ShopFreightBean>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(ShopFreightBean bean) {
                // freight is read straight from the response bean's field and passed to the view
                // as it is.
                confirmOrderView.getFreight(bean.freight);
            }
        };
        // Only the cart path sends cartId; otherwise cartId is ignored and only the address id is
        // sent.
        if (fromCar) {
            addObserver(apiService.inquireFreightMethod(addressId, cartId), baseObservable);
        } else {
            addObserver(apiService.inquireFreightMethod(addressId), baseObservable);
        }
    }

}
