/*
 * Fetches the member's exchange records page by page, ten per page, and feeds them to the view
 * together with a flag for whether all pages are loaded.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;
import cn.net.calridor.dlfstore.mvp.view.IRecordExchangeAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

/**
 * 兑换记录的数据获取接口
 */
public class RecordExchangePersenter extends BasePresenter<IRecordExchangeAct> {
    private int mPage = 1;
    private final static int SIZE = 10;
    private String mToken;
    private final SharedPreferencesHelper mHelper;

    public RecordExchangePersenter(IRecordExchangeAct view, Context context) {
        super(view, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication
                .getInstance());;
    }

    @Override
    public void getData() {

    }

    /**
     * 获取全部记录从网络
     */
    public void getAllOfflineOrderData(final boolean loadMore) {
        mToken = mHelper.getStringValue(SharedPreferencesHelper.storetoken);
        int page = 1;
        if (loadMore) {
            page = mPage + 1;
        } else {
            // A refresh resets mPage to 1 before the request. A load-more asks for mPage + 1 and
            // leaves mPage unchanged until the server answers.
            mPage = 1;
        }

        // The third argument flips with loadMore, so refresh and load-more requests build their
        // observer differently.
        BaseObserver<RecordExchangeBean> observer = new BaseObserver<RecordExchangeBean>(context, mvpView, !loadMore) {
            @Override
            public void onResponseCodeSuccess(RecordExchangeBean bean) {
                if (null != bean) {
                    int pages = bean.getPages();
                    // mPage follows the server's pageNum; for example, pageNum 2 of pages 2 leads
                    // to loadAll(true).
                    mPage = bean.getPageNum();

                    // With a null bean or list, neither loadAll nor setInfo is called; only
                    // refreshAndLoadFinish in onComplete reaches the view.
                    if (null != bean.getList()) {
                        List<RecordExchangeBean.ListBean> list = bean.getList();
                        mvpView.loadAll(pages <= mPage);
                        mvpView.setInfo(list, loadMore);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };

        addObserver(apiService.allOfflineOrderMethod(mToken, page, SIZE), observer);
    }
}
