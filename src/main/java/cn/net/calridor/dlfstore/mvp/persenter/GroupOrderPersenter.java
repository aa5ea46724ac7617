/*
 * Supplies a group-buy order screen with two independent loads: the details of one group by its
 * id, and a goods detail record. The goods record's detail, spec and spec parameters go to
 * setInfo. The isGroupGoods flag is never sent to the server; the observer captures it and hands
 * it back to the view with the result.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;
import cn.net.calridor.dlfstore.mvp.view.IGroupOrderAct;

public class GroupOrderPersenter extends SharePersenter<IGroupOrderAct> {

    IGroupOrderAct groupOrderView;

    public GroupOrderPersenter(IGroupOrderAct baseView, Context context) {
        super(baseView, context);
        groupOrderView=baseView;
    }


    @Override
    public void getData() {

    }

    /**
     * 拼团下单列表
     */
    public void groupPersonDetail(int groupInfoId){
        // Built with the two-argument BaseObserver constructor, unlike getDetailData, which passes
        // true as a third argument.
        BaseObserver<GroupOrderBean> baseObservable = new BaseObserver<GroupOrderBean>(context, mvpView) {
            @Override
            public void onResponseCodeSuccess(GroupOrderBean bean) {
                groupOrderView.getGroupInfo(bean);
            }

        };
        addObserver(apiService.groupPersonDetailMethod(2,groupInfoId), baseObservable);
    }

    /**
     * 获取详情数据
     */
    public void getDetailData(int goodsId, final boolean isGroupGoods) {

        BaseObserver<ShopDetailBean> baseObservable = new BaseObserver<ShopDetailBean>(context, mvpView, true) {
            @Override
            public void onResponseCodeSuccess(ShopDetailBean mShopDetailBean) {
                groupOrderView.setInfo(mShopDetailBean.getGoodsDetail(), mShopDetailBean.getSpec(),
                        mShopDetailBean.getGoodsSpecParam(), isGroupGoods);

            }
        };
        // Only goodsId identifies the goods here; isGroupGoods affects nothing but the value
        // handed to setInfo.
        addObserver(apiService.shopDetailMethod(3, goodsId), baseObservable);
    }
}
