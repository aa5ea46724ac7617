/*
 * Backs a city picker with three server calls: nearby shops for a chosen city, the full region
 * list, and a region search by keyword. Results go to the view's setInfo or setRegionsInfo. A
 * boolean passed to setRegionsInfo tells search results (true) apart from the full list (false).
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.mvp.view.ICityPickerAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class CityPickerPersenter extends BasePresenter<ICityPickerAct> {
  /**
   * This helper is package-private and not final, unlike the other presenters' mHelper fields.
   */
  SharedPreferencesHelper prefsHelper =
      SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

  public CityPickerPersenter(ICityPickerAct view, Context c) {
    super(view, c);
  }

  @Override
  public void getData() {

  }

  /**
   * Reads the stored longitude and latitude strings and requests shops for the given city.
   * Province is not sent; it is only handed back to the view with the list.
   */
  public void getListData(final String province, final String city) {
    String longitude = prefsHelper.getStringValue("Simone_dlf_storelongitude");
    String latitude = prefsHelper.getStringValue("Simone_dlf_storelatitude");
    BaseObserver<MyCoopShopBean> baseObserver =
        new BaseObserver<MyCoopShopBean>(context, mvpView) {

          @Override
          public void onResponseCodeSuccess(MyCoopShopBean data) {
            List<MyCoopShopBean.ListBean> list = data.getList();
            mvpView.setInfo(list, province, city);
          }

        };
    addObserver(apiService.coopShopMethod(longitude, latitude, city), baseObserver);
  }

  /**
   * isShowProgress decides whether the progress indicator is shown while the full region list
   * loads.
   */
  public void globalRegionsData(boolean isShowProgress) {

    BaseObserver<CityListBean> baseObserver =
        new BaseObserver<CityListBean>(context, mvpView, isShowProgress) {
          @Override
          public void onResponseCodeSuccess(final CityListBean data) {
            mvpView.setRegionsInfo(data, false);
          }
        };

    addObserver(apiService.globalRegionsMethod(1), baseObserver);
  }

  /**
   * Searches regions by keyword with the three-argument request, without a progress indicator, and
   * marks the result as a search result.
   */
  public void globalRegionsKeyWordData(String keyword) {

    BaseObserver<CityListBean> baseObserver =
        new BaseObserver<CityListBean>(context, mvpView) {
          @Override
          public void onResponseCodeSuccess(final CityListBean data) {
            mvpView.setRegionsInfo(data, true);
          }
        };

    addObserver(apiService.globalRegionsMethod(1, keyword, 2), baseObserver);
  }
}
