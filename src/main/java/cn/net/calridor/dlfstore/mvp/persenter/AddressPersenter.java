/*
 * Lists a user's addresses, sets one as the default and deletes one, each time sending the stored
 * login token. The list position passed in is handed back to the view on success, so the view can
 * update that row without reloading the list.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.view.IAddressAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import java.util.List;

public class AddressPersenter extends BasePresenter<IAddressAct> {
  private final SharedPreferencesHelper mHelper =
      SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

  public AddressPersenter(IAddressAct view, Context c) {
    super(view, c);
  }

  @Override
  public void getData() {

  }

  /**
   * isLoading decides whether the progress indicator is shown, so a pull-to-refresh can reload
   * quietly.
   */
  public void userAddress(boolean isLoading) {
    final String token = mHelper.getStringValue("Simone_dlf_storetoken");
    BaseObserver<AddressBean> baseObserver = new BaseObserver<AddressBean>(context, mvpView, isLoading) {

      @Override
      public void onResponseCodeSuccess(final AddressBean addressBean) {

        mvpView.setInfo(addressBean.getAddressList());
      }

      // super.onComplete runs first to keep the base behavior. Then the view is told to end its
      // refresh or load-more state once the stream completes.
      @Override
      public void onComplete() {
        super.onComplete();
        mvpView.refreshAndLoadFinish();
      }
    };

    addObserver(apiService.userAddressListMethod(2, token), baseObserver);
  }

  /**
   * Looks up the address id at the given position before the request is sent. A position outside
   * the list throws IndexOutOfBoundsException, and no request is made.
   */
  public void setDefault(List<AddressBean.AddressListBean> mAddressList, final int position) {

    final int addressId = mAddressList.get(position).getId();
    final String token = mHelper.getStringValue("Simone_dlf_storetoken");

    BaseObserver<HttpResponse> baseObserver =
        new BaseObserver<HttpResponse>(context, mvpView, true) {

          @Override
          public void onResponseCodeSuccess(HttpResponse response) {
            // The view is told only the position; its list is not reloaded.
            mvpView.setDefault(position);
          }
        };

    addObserver(apiService.userAddressSetDefaultMethod(token, addressId), baseObserver);
  }

  /**
   * Unlike setDefault, this takes the address id directly; position is used only for the view
   * callback.
   */
  public void deleteData(int userAddressId, final int position) {
    final String token = mHelper.getStringValue("Simone_dlf_storetoken");

    BaseObserver<HttpResponse> baseObserver =
        new BaseObserver<HttpResponse>(context, mvpView, true) {

          @Override
          public void onResponseCodeSuccess(HttpResponse response) {
            mvpView.delete(position);
          }
        };

    addObserver(apiService.userAddressDeleteMethod(token, userAddressId), baseObserver);
  }
}
