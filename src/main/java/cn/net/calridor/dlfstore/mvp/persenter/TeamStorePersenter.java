/*
 * Pages through the list of cooperating shops, searching either by text or by barcode. getListData
 * chooses the page to request from mPage, and the success callback sets mPage to the page number
 * the server reports and then tells the view whether more pages remain. refreshAndLoadFinish is
 * called in onComplete so the view can stop its refresh or load-more state.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.mvp.view.ITeamStoreAct;

import java.util.List;

public class TeamStorePersenter extends BasePresenter<ITeamStoreAct> {

    private static final int pageSize = 10;
    private int mPage = 1;

    public TeamStorePersenter(ITeamStoreAct mvpView, Context context) {
        super(mvpView, context);
    }

    @Override
    public void getData() {

    }

    /**
     * A refresh requests page 1 and a load-more requests mPage + 1. For example, with mPage 2 the
     * next load-more requests page 3, and if the server then reports 3 pages, isLoadAll receives
     * true.
     */
    public void getListData(final boolean isLoadMore, String str, String area, boolean isCode, String lat_lng) {
        int start_page = 1;
        if (isLoadMore)
            start_page = mPage + 1;
        BaseObserver<MyCoopShopBean> mBaseObserver = new BaseObserver<MyCoopShopBean>(context, mvpView, !isLoadMore) {
            @Override
            public void onResponseCodeSuccess(MyCoopShopBean result) {
                List<MyCoopShopBean.ListBean> resultTeamStores = result.getList();
                int pages = result.getPages();
                int pageNum = result.getPageNum();
                mPage = pageNum;
                mvpView.setInfo(resultTeamStores, isLoadMore);
                mvpView.isLoadAll(pages > mPage ? false : true);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };
        if (isCode) {//根据条型码
            addObserver(apiService.coopShopCodeMethod(start_page, pageSize, str, area, lat_lng), mBaseObserver);
        } else {
            addObserver(apiService.coopShopMethod(start_page, pageSize, str, area, lat_lng), mBaseObserver);
        }
    }
}
