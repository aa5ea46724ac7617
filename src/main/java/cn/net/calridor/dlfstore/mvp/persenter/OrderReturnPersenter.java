/*
 * Loads the paged refund-order list for the return view. It follows the same paging rule as the
 * order list. A refresh resets mPage and asks for page 1, while load-more asks for mPage+1. mPage
 * is replaced with the server's pageNum only when a page actually arrives. onComplete always ends
 * the view's refresh or load state, whether or not data came back.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;
import cn.net.calridor.dlfstore.mvp.view.IOrderReturnAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class OrderReturnPersenter extends BasePresenter<IOrderReturnAct> {


    private final SharedPreferencesHelper mHelper;
    /**
     * Fixed page size of 10 entries per request.
     */
    private final int SIZE = 10;
    private int mPage = 1;
    private String mToken;

    public OrderReturnPersenter(IOrderReturnAct orderReturnAct, Context context) {
        super(orderReturnAct, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {
    }

    public void getOrderData(final boolean isLoadMore) {
        mToken = mHelper.getStringValue("Simone_dlf_storetoken");
        // Example: after page 1 of 4, load-more requests page 2. A reply with pageNum 2 sets mPage
        // to 2 and loadAll(false).
        int page = 1;
        if (isLoadMore) {
            page = mPage + 1;
        } else {
            mPage = 1;
        }
        BaseObserver<OrderReturnBean> observer = new BaseObserver<OrderReturnBean>(context, mvpView, !isLoadMore) {
            @Override
            public void onResponseCodeSuccess(OrderReturnBean orderBean) {
                // Requires both the bean and its result list; otherwise the page counter and the
                // view stay as they were.
                if (orderBean != null && orderBean.getResult() != null) {
                    List<OrderReturnInfoBean> orderInfoBeen = orderBean.getResult();
                    int pages = orderBean.getPages();
                    mPage = orderBean.getPageNum();
                    mvpView.loadAll(pages <= mPage ? true : false);
                    mvpView.setInfo(orderInfoBeen,isLoadMore);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }

        };
        // Queued with the constant 2, the token, the page and the size, in that argument order.
        addObserver(apiService.refundOrderMethod(2, mToken,page,SIZE), observer);
    }
}
