/*
 * Loads the paged order list, either for one status tab or for a search term, and feeds each page
 * to the order view. The list and the search keep separate page counters. A refresh resets its
 * counter to 1 and asks for page 1. Load-more asks for counter+1 and changes the counter only when
 * the response arrives, taking the server's pageNum. After every request, success or not,
 * onComplete tells the view to stop its refresh or load animation.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.OrderBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.view.IOrderAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class OrderPersenter extends OrderOperationPersenter<IOrderAct> {


    /**
     * Own helper instance, because the superclass field of the same name is private.
     */
    private final SharedPreferencesHelper mHelper;
    /**
     * Page size used by both the status list and the search requests.
     */
    private final int SIZE = 10;
    private int mPage = 1;
    private int mPageSearch = 1;
    private String mToken;
    /**
     * Kept as IOrderAct because the inherited mvpView is typed IPayAct and lacks loadAll, setInfo
     * and refreshAndLoadFinish.
     */
    IOrderAct orderView;

    public OrderPersenter(IOrderAct orderAct, Context context) {
        super(orderAct, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        orderView = orderAct;

    }

    @Override
    public void getData() {
    }

    /**
     * 根据不同订单页面 获取不同的数据
     */
    public void getOrderData(final int status, final boolean isLoadMore) {
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        // Example: with mPage at 2, load-more requests page 3. If the reply has pageNum 3 and
        // pages 3, mPage becomes 3 and loadAll(true) marks the list as complete.
        int page = 1;
        if (isLoadMore) {
            page = mPage + 1;
        } else {
            mPage = 1;
        }
        // The third argument is true only for a refresh, never for load-more.
        BaseObserver<OrderBean> baseObserver = new BaseObserver<OrderBean>(context, mvpView, !isLoadMore) {
            @Override
            public void onResponseCodeSuccess(OrderBean orderBean) {
                if (orderBean != null) {
                    int pages = orderBean.getPages();
                    mPage = orderBean.getPageNum();
                    // A null result list leaves the view's data and loadAll state as they were,
                    // but onComplete still ends the loading animation.
                    if (orderBean.getResult() != null) {
                        List<OrderInfoBean> orderInfoBeen = orderBean.getResult();
                        // Passes true once the current page has reached or passed the total page
                        // count.
                        orderView.loadAll(pages <= mPage ? true : false);
                        orderView.setInfo(orderInfoBeen, isLoadMore);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Calls the base completion first, then lets the view finish its refresh or
                // load-more state.
                super.onComplete();
                orderView.refreshAndLoadFinish();
            }

        };
        // 200 表示全部订单
        if (status == 200) {
            addObserver(apiService.getOrderMethod(3, mToken, page, SIZE), baseObserver);
        } else {
            // Any status other than 200 is sent to the server as a filter, alongside the same
            // constant 3, page and size.
            addObserver(apiService.getOrderMethod(3, mToken, status, page, SIZE), baseObserver);
        }

    }

    /**
     * 搜索订单数据
     */
    public void SearchOrderData(String content, final boolean isLoadMore) {
        // Uses mPageSearch rather than mPage, so paging through search results leaves the tab
        // list's position untouched.
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        int page = 1;
        if (isLoadMore) {
            page = mPageSearch + 1;
        } else {
            mPageSearch = 1;
        }
        BaseObserver<OrderBean> baseObserver = new BaseObserver<OrderBean>(context, mvpView, !isLoadMore) {
            @Override
            public void onResponseCodeSuccess(OrderBean orderBean) {
                if (orderBean != null) {
                    int pages = orderBean.getPages();
                    mPageSearch = orderBean.getPageNum();
                    if (orderBean.getResult() != null) {
                        List<OrderInfoBean> orderInfoBeen = orderBean.getResult();
                        orderView.loadAll(pages <= mPageSearch ? true : false);
                        orderView.setInfo(orderInfoBeen, isLoadMore);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                orderView.refreshAndLoadFinish();
            }

        };
        // The search text is sent as given, with no trimming or empty check.
        addObserver(apiService.searchOrderMethod(3, page, SIZE, mToken, content), baseObserver);
    }

}
