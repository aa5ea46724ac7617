/*
 * Fetches the shopping-cart item count for the home page and passes it to the view through
 * getCarNumber, but only when a login token is stored. getData is empty, so getCartCount is the
 * only request this presenter sends.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.CartCountBean;
import cn.net.calridor.dlfstore.mvp.view.IHomePageAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class HomePagePersenter  extends BasePresenter<IHomePageAct> {


 /**
  * Read from the application-wide preferences for the token saved by the login presenters under
  * "Simone_dlf_storetoken".
  */
 SharedPreferencesHelper preferencesHelper;

    public HomePagePersenter(IHomePageAct mvpView, Context context) {
        super(mvpView, context);
        preferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
    }
    @Override
    public void getData() {

    }

    public  void  getCartCount(){
        String token= preferencesHelper.getStringValue( "Simone_dlf_storetoken");
        // With no stored token the method returns without a request or a view callback, so the
        // view keeps whatever count it already shows.
        if (!TextUtils.isEmpty(token)){
            BaseObserver<CartCountBean>  observer=new BaseObserver<CartCountBean>(context,mvpView,false,2) {
                @Override
                public void onResponseCodeSuccess(CartCountBean cartCountBean) {
                    mvpView.getCarNumber(cartCountBean.getCount());
                }

            };
            addObserver(apiService.cartCountMethod(token), observer);
        }
    }
}
