/*
 * Drives a shopping cart list that holds valid and invalid items, and offers delete, quantity
 * change and clear calls. getMyShopCar asks for either the valid or the invalid list, with a page
 * chosen from mPage. It merges the response into one list and hands it to the view with both
 * totals. mPage then holds the page the server returned, so the next load continues from it. The
 * other three methods each send one request and, on success, echo their arguments back to the
 * view. Every method reads the token from preferences on each call.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.MyShopCarBean;
import cn.net.calridor.dlfstore.mvp.view.IShopCarFragment;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopCarFragmentPersenter extends BasePresenter<IShopCarFragment> {
    private static final int PAGESIZE = 10;
    /**
     * Page of whichever list, valid or invalid, was loaded last; both modes share this one value.
     */
    private int mPage = 1;

    public ShopCarFragmentPersenter(IShopCarFragment shopCarFragment, Context context) {
        super(shopCarFragment, context);
    }

    @Override
    public void getData() {

    }

    /**
     * A refresh requests page 1, a normal load requests mPage + 1, and a load with isLoadAll
     * always requests page 2. showType is passed to BaseObserver as its fourth argument.
     */
    public void getMyShopCar(boolean isLoad, final boolean isValid, boolean isLoadAll, final int showType) {

        //加载还是刷新
        int page = 1;
        if (isLoad) {
            //全部加载
            if (isLoadAll) {
                page = 2;
            } else {
                //普通的加载
                page = mPage + 1;
            }

        }
        // The order value sent to the server selects the list: 1 for valid items and -1 for
        // invalid ones.
        int order1 = isValid ? 1 : -1;
        String token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storetoken");
        BaseObserver observer = new BaseObserver<MyShopCarBean>(context, mvpView, !isLoad, showType) {
            @Override
            public void onResponseCodeSuccess(MyShopCarBean bean) {

                List<MyShopCarBean.CartListBean.ListBean> allData = new ArrayList<>();
                // These local page and totalPage values shadow the outer ones and come from the
                // list that matches isValid.
                int page = 1;
                //服务端已经返回不可以继续加载的页码
                int totalPage = 1;
                if (isValid) {

                    //有效购物车数据
                    allData.addAll(bean.getCartList().getList());
                    //判断有效车数据是否已经全部加载完,是否有失效数据,显示失效数据中的第一页,追加到列表的后端
                    if (bean.getCartList().getPageNum() == bean.getCartList().getPages() || (bean.getCartList().getPages() == 0)) {
                        if ((bean.getInVaildList().getList() != null) && (bean.getInVaildList().getList().size() > 0)) {
                            for (int i = 0; i < bean.getInVaildList().getList().size(); i++) {
                                MyShopCarBean.CartListBean.ListBean listBean = bean.getInVaildList().getList().get(i);
                                //是否有效
                                listBean.setStatus(1);
                                allData.add(listBean);
                            }
                        }
                    }
                    page = bean.getCartList().getPageNum();
                    totalPage = bean.getCartList().getPages();

                } else {
                    //失效购物车数据
                    page = bean.getInVaildList().getPageNum();
                    totalPage = bean.getInVaildList().getPages();
                    // In invalid mode, items are added only when the invalid list has more than
                    // one page. With one page or none, setInfo receives an empty list.
                    if (totalPage > 1) {
                        if ((bean.getInVaildList().getList() != null) && (bean.getInVaildList().getList().size() > 0)) {
                            for (int i = 0; i < bean.getInVaildList().getList().size(); i++) {
                                MyShopCarBean.CartListBean.ListBean listBean = bean.getInVaildList().getList().get(i);
                                //是否有效
                                listBean.setStatus(1);
                                allData.add(listBean);
                            }
                        }
                    }
                }
                //刷新成功之后 更新page
                mPage = page;

                // Both totals come from the same response, whichever list was requested.
                mvpView.setInfo(allData, isLoad, bean.getCartList().getTotal(), bean.getInVaildList().getTotal(), isValid);

                //是否加载全部 是否加载完成
                mvpView.isLoadAll(isValid, totalPage <= mPage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };

        // Requests 10 items per page, with the page and order value chosen above.
        addObserver(apiService.carListMethod(token, 10, page, order1), observer);
    }


    /**
     * isDlt goes to the server. position is not sent; on success it is passed to deleteSuccess so
     * the view knows which row to remove.
     */
    public void deleteData(final int isDlt, final int position) {
        String token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storetoken");
        BaseObserver observer = new BaseObserver<HttpResponse>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.deleteSuccess(position);

            }
        };
        addObserver(apiService.deleteShopCarMethod(token, isDlt), observer);
    }

    /**
     * isDlt and number go to the server. On success, number and position are echoed to
     * updateNumberSuccess so the view can update that row.
     */
    public void updateShopCat(final int isDlt, final int number, final int position) {
        String token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storetoken");
        BaseObserver observer = new BaseObserver<HttpResponse>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.updateNumberSuccess(number, position);

            }
        };
        addObserver(apiService.updateShopCatMethod(token, isDlt, number), observer);
    }

    /**
     * Sends only the token, and the view's emptySuccess runs on success.
     */
    public void deleteValidCart() {
        String token = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storetoken");
        BaseObserver observer = new BaseObserver<HttpResponse>(context, mvpView, false) {
            @Override
            public void onResponseCodeSuccess(HttpResponse bean) {
                mvpView.emptySuccess();

            }
        };
        addObserver(apiService.deleteValidCartMethod(token), observer);
    }
}
