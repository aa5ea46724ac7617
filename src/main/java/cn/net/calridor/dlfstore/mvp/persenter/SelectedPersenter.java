/*
 * Loads a paged detail list for an operation module or a home icon, and the cart count, for a
 * selected-goods screen. getOperationModuleDetailData requests page mPage + 1 when loading more
 * and page 1 otherwise. Its success callback replaces mPage with the server's page number.
 * onComplete always ends the view's refresh or load state. getCartCount calls the server only when
 * a token is stored.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.CartCountBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.SelectedBean;
import cn.net.calridor.dlfstore.mvp.view.ISelectedAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class SelectedPersenter extends SharePersenter<ISelectedAct> {
    ISelectedAct view;
    /**
     * Server page number from the last successful response. A refresh does not reset it here; it
     * is overwritten when the page-1 response arrives.
     */
    private int mPage = 1;
    SharedPreferencesHelper helper;

    public SelectedPersenter(ISelectedAct view, Context context) {
        super(view, context);
        this.view = view;
        helper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    public void getOperationModuleDetailData(final Boolean isLoad, int operationId, boolean isHomeDesignertag) {
        //加载; true加载,false刷新
        int page = 1;
        if (isLoad) {
            page = mPage + 1;

        }

        BaseObserver observer = new BaseObserver<SelectedBean>(context, mvpView, !isLoad) {
            @Override
            public void onResponseCodeSuccess(SelectedBean bean) {
                // 刷新成功之后 更新page
                mPage = bean.getPageNum();
                //服务端已经返回不可以继续加载的页码
                int pages = bean.getPages();
                // Title, image and colour are pushed whenever the list object exists; goods and
                // the load-all state are pushed only when its goods list is also non-null.
                // Example: getPages 4 and getPageNum 4 give loadAll(true).
                if (bean.getList() != null) {
                    view.setTitleData(bean.getList().getName(), bean.getList().getId());
                    List<HomeBean.ConvertGoodsListBean> goods = bean.getList().getOperationGoods();
                    if (goods != null) {
                        view.setRecyclerData(goods, isLoad);
                        view.loadAll(pages <= mPage);
                    }
                    view.setImageAndColorData(bean.getList().getImage(), bean.getList().getColor());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

                view.refreshAndLoadFinish();
            }
        };
        // The flag only chooses the endpoint; both are called with 2, the page and operationId.
        if (isHomeDesignertag) {
            addObserver(apiService.homeiconDetailMethod(2, page, operationId), observer);
        } else {

            addObserver(apiService.operationModuleDetailMethod(2, page, operationId), observer);
        }

    }


    // 获取购物车数量
    public void getCartCount() {
        String token = helper.getStringValue("Simone_dlf_storetoken");

        // Without a token no request is made, and the view's count is left as it is.
        if (!TextUtils.isEmpty(token)) {
            BaseObserver observer = new BaseObserver<CartCountBean>(context, mvpView, false, 2) {
                @Override
                public void onResponseCodeSuccess(CartCountBean bean) {
                    view.getCarNumber(bean.getCount());
                }
            };
            addObserver(apiService.cartCountMethod(token), observer);
        }
    }


}
