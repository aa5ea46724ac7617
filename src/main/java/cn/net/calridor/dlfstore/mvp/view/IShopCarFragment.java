/*
 * View callbacks for cart items of type MyShopCarBean.CartListBean.ListBean. setInfo also passes
 * an all-checked flag, a selection count, an int total price and an empty flag, and isLoadAll
 * carries an isEdit flag too.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.MyShopCarBean;

import java.util.List;

/**
 * 购物车
 */

public interface IShopCarFragment extends BaseView {
    void setInfo(List<MyShopCarBean.CartListBean.ListBean> listBeans, boolean isAllChecked, int selectNum, int totalPrice, boolean isEmpty);

    void deleteSuccess(int position );

    void updateNumberSuccess(int position,int number);

    void emptySuccess();

    void refreshAndLoadFinish();

    void isLoadAll(boolean isLoadAll,boolean isEdit);
}
