/*
 * Handles a return or refund request for an order: it loads the list of return reasons, uploads
 * picture files and submits the refund. Each request reports back to its own view callback:
 * returnReason, updataSuccess or commentSuccess. Only the submit step sends the stored login
 * token.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.content.Context;
import android.text.TextUtils;

import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BaseObserver;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.modle.AppleRefundBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnReason;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;
import cn.net.calridor.dlfstore.mvp.view.IApplicationReturnAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;

import java.io.File;
import java.util.List;

public class ApplicationReturnPersenter extends BasePresenter<IApplicationReturnAct> {
  private final SharedPreferencesHelper mHelper =
      SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());

  public ApplicationReturnPersenter(IApplicationReturnAct view, Context c) {
    super(view, c);
  }

  @Override
  public void getData() {

  }

  public void returnReason() {
    BaseObserver<OrderReturnReason> baseObserver =
        new BaseObserver<OrderReturnReason>(context, mvpView, true) {
          @Override
          public void onResponseCodeSuccess(OrderReturnReason data) {
            mvpView.returnReason(data);
          }
        };
    addObserver(apiService.returnReasonMethod(), baseObserver);
  }

  /**
   * Sends the files as multipart parts named "file", with no progress indicator, and passes the
   * upload result to updataSuccess.
   */
  public void commitPic(List<File> files) {
    BaseObserver<UploadImgbean> baseObserver =
        new BaseObserver<UploadImgbean>(context, mvpView, false) {

          @Override
          public void onResponseCodeSuccess(UploadImgbean data) {
            mvpView.updataSuccess(data);
          }
        };
    addObserver(apiService.uploadOSSMethod(MyUtils.getRequestBodyParts("file", files)), baseObserver);
  }

  /**
   * Submits the refund with the stored token and passes the returned refund bean to
   * commentSuccess.
   */
  public void commentContent(String description, String pic, String contentTxt, int refundWay,
      int refundReason, int orderId) {
    String token = mHelper.getStringValue("Simone_dlf_storetoken");
    BaseObserver<AppleRefundBean> baseObserver =
        new BaseObserver<AppleRefundBean>(context, mvpView, true) {
          @Override
          public void onResponseCodeSuccess(AppleRefundBean data) {
            mvpView.commentSuccess(data);
          }
        };
    // TextUtils.isEmpty is true for both null and "". In that case the overload without the pic
    // argument is used; otherwise pic is sent between description and contentTxt.
    if (TextUtils.isEmpty(pic)) {
      addObserver(apiService.refundOrderMethod(3, token, description, contentTxt,
          refundWay, refundReason, orderId), baseObserver);
    } else {
      addObserver(apiService.refundOrderMethod(3, token, description, pic,
          contentTxt, refundWay, refundReason, orderId), baseObserver);
    }
  }
}
