/*
 * Loads the points transaction list page by page, optionally filtered by status and item type.
 * mPage holds the page number last reported by the server: a refresh resets it to 1 and requests
 * page 1, and a load-more requests mPage + 1. On success the view gets the page's records and a
 * flag telling whether the last page was reached, and refreshAndLoadFinish is called in
 * onComplete.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.mvp.view.ITransactionDetailsAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;

public class TransactionDetailsPersenter extends BasePresenter<ITransactionDetailsAct> {
    private int mPage = 1;
    private final SharedPreferencesHelper mHelper;

    public TransactionDetailsPersenter(ITransactionDetailsAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void getDpointSelectAllData(int status, int itemType, final boolean isLoadMore) {
        int start_page = 1;
        if (isLoadMore) {
            start_page = mPage + 1;
        } else {
            mPage = 1;
        }
        final String token = mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<TransactionBean> mObserver = new BaseObserver<TransactionBean>(context, mvpView, !isLoadMore) {
            @Override
            public void onResponseCodeSuccess(TransactionBean result) {
                int pages = result.getPages();
                mPage = result.getPageNum();
                try{
                    // A null or empty record list is replaced by an empty list, so setInfo is
                    // called on every successful page, even an empty one.
                    if (result.getUserDpointCount() != null && result.getUserDpointCount().size() > 0){
                        mvpView.setInfo(result.getUserDpointCount(), isLoadMore);
                    }else {
                        mvpView.setInfo(new ArrayList<>(), isLoadMore);
                    }
                    // True once mPage reaches the reported page count, for example pageNum 4 of 4
                    // pages.
                    mvpView.loadAll(pages > mPage ? false : true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };
        // When both filters are 0, the overload without status and item type is used.
        if (status == 0 && itemType == 0) {
            addObserver(apiService.dpointSelectAllMethod(token, start_page), mObserver);
        } else {
            addObserver(apiService.dpointSelectAllMethod(token, status, itemType, start_page), mObserver);
        }
    }
}
