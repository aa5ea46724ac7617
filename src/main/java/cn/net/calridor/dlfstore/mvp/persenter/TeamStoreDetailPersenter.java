/*
 * Loads a cooperating shop's details and its coupon data for one detail screen. getDetailData
 * sends only the shop id. The two coupon methods also read the stored login token, keep it in the
 * token field and send it with the id. Each success callback forwards the parsed bean to its own
 * view method, and no failure handling is added beyond BaseObserver.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.CoopDetailResultBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponDetailBean;
import cn.net.calridor.dlfstore.mvp.view.ITeamStoreDetailAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class TeamStoreDetailPersenter extends BasePresenter<ITeamStoreDetailAct> {
    private SharedPreferencesHelper mHelper;
    /**
     * Last token read by a coupon method; it is overwritten on every such call.
     */
    String token;

    public TeamStoreDetailPersenter(ITeamStoreDetailAct mvpView, Context context) {
        super(mvpView, context);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }

    /**
     * Needs no token; the shop is looked up by id alone.
     */
    public void getDetailData(int id) {
        BaseObserver<CoopDetailResultBean> mObserver=new BaseObserver<CoopDetailResultBean>(context,mvpView,true){
            @Override
            public void onResponseCodeSuccess(CoopDetailResultBean result) {
                mvpView.setInfo(result);
            }
        };
        addObserver(apiService.shopsByidMethod(id),mObserver);
    }

    public void getCouponDetailData(int id) {
        token=mHelper.getStringValue("Simone_dlf_storetoken");
        // Unlike the other two requests, this observer is built with the two-argument BaseObserver
        // constructor.
        BaseObserver<CouponDetailBean> mObserver=new BaseObserver<CouponDetailBean>(context,mvpView){
            @Override
            public void onResponseCodeSuccess(CouponDetailBean result) {
                mvpView.setCouponDetail(result);
            }
        };
        addObserver(apiService.couponDetailMethod(token,id),mObserver);
    }

    public void getExchangeCouponDetailData(int id) {
        token=mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<CouponConvertBean> mObserver=new BaseObserver<CouponConvertBean>(context,mvpView,true){
            @Override
            public void onResponseCodeSuccess(CouponConvertBean result) {
                mvpView.setExchangeCouponDetail(result);
            }
        };
        addObserver(apiService.couponConvertMethod(token,id,1),mObserver);
    }
}
