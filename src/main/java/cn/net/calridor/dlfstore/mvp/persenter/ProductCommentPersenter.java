/*
 * Pages through a product's appraisals ten at a time, keeping the last page the server confirmed
 * in mPage.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;
import cn.net.calridor.dlfstore.mvp.view.IProductCommentAct;

public class ProductCommentPersenter extends BasePresenter<IProductCommentAct> {

    private int mPage = 1;
    private static final int pageSize = 10;

    public ProductCommentPersenter(IProductCommentAct view, Context context) {
        super(view, context);
    }

    @Override
    public void getData() {

    }

    public void thingAppraise(final boolean loadMore, int productId) {
        // A refresh asks for page 1 and a load-more asks for mPage + 1. mPage changes only on
        // success, so a failed load-more requests the same page again.
        int page = 1;
        if (loadMore) {
            page = mPage + 1;
        }
        BaseObserver<ShopAppraiseResultBean> observer = new BaseObserver<ShopAppraiseResultBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(ShopAppraiseResultBean bean) {
                int pages = bean.getPages();
                int pageNum = bean.getPageNum();

                mPage = pageNum;
                mvpView.setInfo(loadMore, bean.getList());
                // This is true once the server's page count is no more than the current page; for
                // example, pages 3 with pageNum 3 marks everything loaded.
                mvpView.isLoadAll(pages <= mPage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };

        addObserver(apiService.thingAppraise(page, pageSize, productId), observer);
    }
}
