/*
 * Serves a filtered goods list screen with paging and a cart count. getHomeShopData sends
 * category, sort, brand, name, price and attribute filters with a page number and the page size
 * SIZE. It then stores the page the server reports in mPage, so the next call can continue from
 * that page. getCartCount reads the stored login token and asks for the cart count only when a
 * token exists.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.CartCountBean;
import cn.net.calridor.dlfstore.mvp.modle.CategoryByIdBean;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.mvp.view.IClassifyAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class ClassifyPersenter extends ShopScreenPersenter<IClassifyAct> {
    /**
     * Page size sent with every list request: ten items per page.
     */
    public static final int SIZE = 10;

    /**
     * Last page number reported by the server, starting at 1; the next getHomeShopData call reads
     * it to pick the page after it.
     */
    private int mPage = 1;
    SharedPreferencesHelper preferences;
    IClassifyAct classifyView;

    public ClassifyPersenter(IClassifyAct baseView, Context context) {
        super(baseView, context);
        classifyView = baseView;
        preferences = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }


    @Override
    public void getData() {

    }

    //筛选
    public void getHomeShopData(final Boolean isRefresh, int cid, int sort, int brand
            , String infoName, String priceMin, String priceMax, String attrValue) {
        // With isRefresh true the request asks for the page after the last one loaded, e.g. mPage
        // 3 gives 4; with false it asks for page 1. This local shadows the field, and the field
        // changes only when a response arrives.
        int mPage = (isRefresh) ? this.mPage + 1 : 1;

        BaseObserver<CategoryByIdBean> categoryByIdBeanBaseObservable =
                new BaseObserver<CategoryByIdBean>(context, mvpView, !isRefresh) {
                    @Override
                    public void onResponseCodeSuccess(CategoryByIdBean categoryByIdBean) {
                        // Takes the page number from the response rather than the one requested,
                        // so mPage follows what the server returned.
                        ClassifyPersenter.this.mPage = categoryByIdBean.getGoodsList().getPage();
                        int totalPage = categoryByIdBean.getGoodsList().getTotalPage();
                        List<SearchBean.ListBean> list = categoryByIdBean.getGoodsList().getList();
                        if (list != null) {
                            classifyView.setRecyclerData(list, isRefresh);
                            // Reports everything loaded once the current page reaches the total,
                            // e.g. page 4 of 4 gives true and page 3 of 4 gives false. When the
                            // list is null, neither the data nor this flag is reported.
                            classifyView.loadAll(ClassifyPersenter.this.mPage >= totalPage);
                        }
                    }

                    /**
                     * 请求完成
                     */
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        classifyView.refreshAndLoadFinish();
                    }
                };
        addObserver(apiService.indexCategoryChildMethod(2, mPage,
                SIZE, cid, sort, brand, infoName, priceMin, priceMax, attrValue), categoryByIdBeanBaseObservable);
    }

    /**
     * 获取购物车商品条数
     */
    public void getCartCount() {
        String token = preferences.getStringValue("Simone_dlf_storetoken");
        // Without a stored token no request is made, and the view's cart number stays as it was.
        if (!TextUtils.isEmpty(token)) {
            BaseObserver<CartCountBean> cartCountBeanBaseObservable =
                    new BaseObserver<CartCountBean>(context, mvpView, false, 2) {
                        @Override
                        public void onResponseCodeSuccess(CartCountBean cartCountBean) {
                            classifyView.getCarNumber(cartCountBean.getCount());
                        }
                    };
            addObserver(apiService.cartCountMethod(token), cartCountBeanBaseObservable);
        }
    }
}
