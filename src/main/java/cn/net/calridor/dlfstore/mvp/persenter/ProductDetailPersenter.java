/*
 * Drives the product detail screen: it loads the goods detail, open group-buy groups, freight for
 * a chosen spec and the cart count, and it handles adding to the cart and refreshing the member's
 * score. Token-bound calls read the stored token when invoked, and results reach the view through
 * detailView. A successful add to cart chains into getCartCount, so the shown count follows the
 * new cart.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.CartCountBean;
import cn.net.calridor.dlfstore.mvp.modle.FindGroupingBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopFreightBean;
import cn.net.calridor.dlfstore.mvp.modle.UserBean;
import cn.net.calridor.dlfstore.mvp.view.IProductDetailAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.Collections;

public class ProductDetailPersenter extends SharePersenter<IProductDetailAct> {
    SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Holds the same view object the constructor receives; the callbacks call the detail-screen
     * methods through this field.
     */
    IProductDetailAct detailView;

    public ProductDetailPersenter(IProductDetailAct view, Context context) {
        super(view, context);
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        this.detailView = view;
    }

    @Override
    public void getData() {

    }

    /**
     * The position argument is not sent to the server; it is passed back through getScoreSuccess
     * after the refreshed score has been stored.
     */
    public void getUserScore(final int position) {
        String token = sharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<UserBean> observer = new BaseObserver<UserBean>(context, mvpView) {
            @Override
            public void onResponseCodeSuccess(UserBean bean) {
                sharedPreferencesHelper.putStringValue(SharedPreferencesHelper.storescore, bean.getDpoint());
                detailView.getScoreSuccess(position);
            }
        };

        addObserver(apiService.tokenGetUserMethod(token), observer);
    }

    public void getDetailData(int id) {
        BaseObserver<ShopDetailBean> observer = new BaseObserver<ShopDetailBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(ShopDetailBean bean) {
                detailView.setInfo(bean.getGoodsDetail(), bean.getSpec(), bean.getGoodsSpecParam());
            }
        };

        addObserver(apiService.shopDetailMethod(3, id), observer);
    }

    public void getfindGroupingData(int id, final boolean isRefresh) {
        BaseObserver<FindGroupingBean> observer = new BaseObserver<FindGroupingBean>(context, mvpView) {
            @Override
            public void onResponseCodeSuccess(FindGroupingBean bean) {
                if (null != bean.getGrouping() && bean.getGrouping().size() > 0) {
                    for (int i = 0; i < bean.getGrouping().size(); i++) {
                        // Groups whose member list is shorter than userNum are padded with userNum
                        // - alreadyJoinNumber empty item beans. For example, userNum 5 with 2
                        // joined and 2 items gains 3 blanks, giving 5 entries.
                        if (null != bean.getGrouping().get(i).getGroupOrderItem() && bean.getGrouping().get(i).getGroupOrderItem().size() < bean.getGrouping().get(i).getUserNum()) {
                            int userNumber = bean.getGrouping().get(i).getUserNum() - bean.getGrouping().get(i).getAlreadyJoinNumber();
                            for (int m = 0; m < userNumber; m++) {
                                bean.getGrouping().get(i).getGroupOrderItem().add(new GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean());
                            }
                        }
                        if (null != bean.getGrouping().get(i).getGroupOrderItem()) {
                            // Each non-null list is then reversed, so the appended blanks come
                            // first: [a, b, -, -, -] becomes [-, -, -, b, a].
                            Collections.reverse(bean.getGrouping().get(i).getGroupOrderItem());
                        }
                    }

                }
                // This is called even when the grouping list is null or empty; isRefresh is only
                // forwarded.
                detailView.setFindGroupInfo(bean, isRefresh);
            }
        };

        addObserver(apiService.findGroupingMethod(id), observer);
    }

    public void addShopCar(final int goodsNum, String goodsSpecParam) {
        String token = sharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storetoken);
        BaseObserver<HttpResponse> observer = new BaseObserver<HttpResponse>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                detailView.addCarSuccess();
                // Refetches the count after a successful add, so the view receives the new cart
                // total.
                getCartCount();
            }
        };
        addObserver(apiService.addShopCarMethod(token, goodsNum, goodsSpecParam), observer);
    }

    public void getCartCount() {
        String token = sharedPreferencesHelper.getStringValue(SharedPreferencesHelper.storetoken);
        // No request is made without a stored token, so a signed-out user gets no count update.
        if (!TextUtils.isEmpty(token)) {
            BaseObserver<CartCountBean> observer = new BaseObserver<CartCountBean>(context, mvpView, false, 3) {
                @Override
                public void onResponseCodeSuccess(CartCountBean bean) {

                    detailView.getShopNumber(bean.getCount());
                }
            };

            addObserver(apiService.cartCountMethod(token), observer);
        }
    }

    /**
     * Freight depends only on the spec parameter; no token is sent.
     */
    public void getInquireFreight(String goodsSpecParam) {
        BaseObserver<ShopFreightBean> observer = new BaseObserver<ShopFreightBean>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(ShopFreightBean bean) {
                detailView.getFreight(bean.freight);
            }
        };

        addObserver(apiService.inquireFreightMethod(goodsSpecParam), observer);
    }
}
