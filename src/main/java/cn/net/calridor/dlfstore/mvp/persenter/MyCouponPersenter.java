/*
 * Pages through the user's coupons of a given type, ten per page, and also requests a coupon
 * refund and the refund count. mPage holds the last page number the server reported, so a
 * load-more call asks for the page after it, while a refresh resets it to 1. Each method re-reads
 * the token from preferences into mToken just before its own request.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;
import cn.net.calridor.dlfstore.mvp.view.IMyCouponAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class MyCouponPersenter extends BasePresenter<IMyCouponAct> {


    /**
     * Changed only by a refresh, which resets it to 1, and by successful responses, never by the
     * load-more request itself.
     */
    private int mPage = 1;
    private final SharedPreferencesHelper mHelper;
    private String  mToken;
    public MyCouponPersenter(IMyCouponAct mvpView, Context context) {
        super(mvpView, context);
        mHelper=SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }

    @Override
    public void getData() {

    }
    /**
     * 优惠券
     */
    public void getCouponOwnerData( int type,boolean rn){
        mToken=mHelper.getStringValue("Simone_dlf_storetoken");
        int pageNum;
        // With rn true this is a load-more: after page 2 it requests page 3. With rn false it is a
        // refresh that requests page 1. The observer also receives !rn, so refresh and load-more
        // configure it differently.
        if (rn){
            pageNum=mPage+1;
        }else {
            mPage=1;
            pageNum=1;
        }


        BaseObserver<MyCouponBean>  observer=new BaseObserver<MyCouponBean>(context,mvpView,!rn) {
            @Override
            public void onResponseCodeSuccess(MyCouponBean myCouponBean) {
                if (myCouponBean!=null){

                    int pages=myCouponBean.getPages();
                    // mPage takes the page number the server reports, not the one requested. With
                    // pages = 3 and pageNum = 3, pages <= mPage holds and loadAll(true) tells the
                    // view that no more pages remain.
                    mPage=myCouponBean.getPageNum();
                    // A null list skips both loadAll and setInfo, so the view then hears only
                    // refreshAndLoadFinish from onComplete.
                    if (myCouponBean.getList()!=null){
                        List<MyCouponBean.ListBean>  list=myCouponBean.getList();
                        mvpView.loadAll(pages<=mPage);
                        ((IMyCouponAct)mvpView).setInfo(list,rn);
                    }

                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                mvpView.refreshAndLoadFinish();
            }
        };
        // Sends the fixed first argument 2, the coupon type, the computed page number and a page
        // size of 10.
        addObserver(apiService.couponOwnerMethod(2,mToken,type,
                pageNum, 10), observer);

    }

    /**
     * 退款
     * @param id
     */
    public  void   getCouponBackData(int id){
        mToken=mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<HttpResponse>  observer=new BaseObserver<HttpResponse>(context,mvpView,true) {
            @Override
            public void onResponseCodeSuccess(HttpResponse res) {
             mvpView.backCouponSuccess();
            }
        };
        addObserver(apiService.couponRefundMethod(mToken,id), observer);
    }

    /**
     * 退款
     * @param position
     */
    public  void   getCouponBackCountData(int position){
        mToken=mHelper.getStringValue("Simone_dlf_storetoken");
        BaseObserver<CouponConvertBean>  observer=new BaseObserver<CouponConvertBean>(context,mvpView,true) {
            @Override
            public void onResponseCodeSuccess(CouponConvertBean couponConvertBean) {
                mvpView.backCouponCount(position,couponConvertBean.getCount());
            }


        };
        addObserver(apiService.couponRefundCountMethod(mToken), observer);
    }
}
