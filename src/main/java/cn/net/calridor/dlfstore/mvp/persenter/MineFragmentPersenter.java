/*
 * Loads member-center data with the stored token, refreshes the cached profile fields when the
 * response carries a user object, and passes the whole bean to the view's setInfo. getData sends
 * the request; the overridden onComplete then tells the view its refresh or load has finished.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.modle.MemberCenterBean;
import cn.net.calridor.dlfstore.mvp.view.IMinefragment;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

public class MineFragmentPersenter extends CheckTokenPersenter<IMinefragment> {
  private IMinefragment  mIMinefragment;
  private final SharedPreferencesHelper mHelper;
  public MineFragmentPersenter(IMinefragment mvpView, Context context) {
    super(mvpView, context);
    mIMinefragment = mvpView;
    mHelper=SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
  }

  @Override
  public void getData() {
      // The token is read with no emptiness check, so the request goes out even when nothing is
      // stored.
      String  token=mHelper.getStringValue("Simone_dlf_storetoken");

      BaseObserver<MemberCenterBean> observer=new BaseObserver<MemberCenterBean>(context,mvpView,true,1) {
          @Override
          public void onResponseCodeSuccess(MemberCenterBean memberCenterBean) {
              // The profile lives in the nested getToken() object. When that object is null the
              // cached fields keep their old values, but setInfo still runs. Unlike login, this
              // path rewrites neither the login flag nor the creation time.
              if (memberCenterBean.getToken()!=null){
                  mHelper.putStringValue( "Simone_dlf_storehead_img",memberCenterBean.getToken().getHeadImg());
                  mHelper.putStringValue("Simone_dlf_storephone",memberCenterBean.getToken().getPhone());
                  mHelper.putStringValue( "Simone_dlf_storenick_name",memberCenterBean.getToken().getNickname());
                  mHelper.putStringValue( "Simone_dlf_storetoken", memberCenterBean.getToken().getToken());
                  mHelper.putStringValue("Simone_dlf_storescore",memberCenterBean.getDpoint());
                  mHelper.putStringValue("Simone_dlf_storeid",memberCenterBean.getToken().getId());

              }

              mIMinefragment.setInfo(memberCenterBean);
          }

          @Override
          public void onComplete() {
              // The base completion handling runs before the view is told that refreshing or
              // loading has finished.
              super.onComplete();
              mIMinefragment.refreshAndLoadFinish();

          }
      };
      addObserver(apiService.memberCenter(token), observer);
  }


}
