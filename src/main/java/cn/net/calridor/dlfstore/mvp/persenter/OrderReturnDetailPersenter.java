/*
 * Loads one order by id and hands the view only the items that still have units left to return.
 * Each remaining item's goods count is reduced by what was already refunded. The view also
 * receives the order status, the freight and the refunded freight. The id is given through the
 * getData(int) overload; the inherited no-argument getData does nothing.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.OrderById;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.view.IOrderReturnDetailAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnDetailPersenter extends BasePresenter<IOrderReturnDetailAct> {


    private final SharedPreferencesHelper mHelper;

    public OrderReturnDetailPersenter(IOrderReturnDetailAct returnDetailAct, Context context) {
        super(returnDetailAct, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * The token is read at call time, and the request is queued with the constant 2 and the order
     * id.
     */
    public void getData(int orderId){
        String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<OrderById> observer = new BaseObserver<OrderById>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(OrderById orderShopBean) {
                // Each item's goodsNum is lowered in place by its refundNumber. For example, 3
                // bought and 1 refunded keeps the item with goodsNum 2, while 2 bought and 2
                // refunded drops the item.
                List<OrderShopItemBean> orderShopItemBeen = new ArrayList<>();
                for (OrderShopItemBean entity : orderShopBean.getOrderItem().getItems()) {
                    if ((entity.getGoodsNum() - entity.getRefundNumber()) > 0) {
                        entity.setGoodsNum(entity.getGoodsNum() - entity.getRefundNumber());
                        orderShopItemBeen.add(entity);
                    }
                }
                // The list may be empty when everything was refunded; the view is still called
                // with it.
                mvpView.setOrderInfo(orderShopItemBeen, orderShopBean.getOrderItem().getStatus(),orderShopBean.getOrderItem().getFreight(),orderShopBean.getOrderItem().getRefundedFreight());

            }

        };
        addObserver(apiService.byOrderIdMethod(2, token, orderId), observer);
    }
}
