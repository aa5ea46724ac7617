/*
 * Loads, creates and updates a user's shipping address, and loads region data for the address
 * form. Each address call first reads the stored login token from shared preferences under a fixed
 * key and sends it with the request. Results go back to the view: setInfo for one address, back
 * after a save succeeds, and setRegionsInfo for regions.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.view.IAddAndEditAddressAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class AddAndEditAddressPersenter extends BasePresenter<IAddAndEditAddressAct> {
  /**
   * One preferences helper, obtained from the application instance, is shared by every method in
   * this presenter.
   */
  private final SharedPreferencesHelper mHelper =
      SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

  public AddAndEditAddressPersenter(IAddAndEditAddressAct view, Context c) {
    super(view, c);
  }

  @Override
  public void getData() {

  }

  /**
   * Fetches one address by id without a progress indicator and passes it to setInfo.
   */
  public void userAddressByid(int addressId) {
    // The token is read on each call, so a token stored later is picked up.
    final String token = mHelper.getStringValue("Simone_dlf_storetoken");

    BaseObserver<AddressBean.AddressListBean> baseObserver =
        new BaseObserver<AddressBean.AddressListBean>(context, mvpView, false) {

          @Override
          public void onResponseCodeSuccess(AddressBean.AddressListBean addressListBean) {
            mvpView.setInfo(addressListBean);
          }

        };

    addObserver(apiService.userAddressByidMethod(2, token, addressId), baseObserver);

  }

  /**
   * Saves the form as a new address or as an update, depending on actType.
   */
  public void saveData(String actType, String consignee, String phone, String province, String city,
      String district, String address, String idCard, int type, int addressId) {
    final String token = mHelper.getStringValue("Simone_dlf_storetoken");
    BaseObserver<HttpResponse> baseObserver = new BaseObserver<HttpResponse>(context, mvpView, true) {

      @Override
      public void onResponseCodeSuccess(HttpResponse response) {
        mvpView.back();
      }

    };
    // Only the exact string "add" inserts; any other value updates the address with addressId.
    // Insert ignores addressId. A null actType throws a NullPointerException before any request is
    // sent.
    if (actType.equals("add")) {
      addObserver(apiService.userAddressInsertMethod(2, token, consignee, phone, province, city, district,
          address, idCard, type), baseObserver);
    } else {
      addObserver(apiService.userAddressUpdateAddressMethod(2, token, consignee, phone, province, city,
          district, address, idCard, type, addressId), baseObserver);
    }
  }

  //获取城市数据
  public void globalRegionsData() {

    BaseObserver<CityListBean> baseObserver =
        new BaseObserver<CityListBean>(context, mvpView, true) {
          @Override
          public void onResponseCodeSuccess(final CityListBean data) {
            // Only the regions list is passed on; the rest of the CityListBean is dropped.
            mvpView.setRegionsInfo(data.getRegions());
          }
        };

    addObserver(apiService.globalRegionsMethod(1), baseObserver);
  }
}
