/*
 * View callbacks that each take one result bean: an UploadImgbean, an AppleRefundBean or an
 * OrderReturnReason. Unlike the one in ICommentAct, commentSuccess here carries data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.AppleRefundBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnReason;
import cn.net.calridor.dlfstore.mvp.modle.UploadImgbean;

public interface IApplicationReturnAct extends BaseView {

    void updataSuccess(UploadImgbean uploadImgbean);

    void commentSuccess(AppleRefundBean appleRefundBean);

    void returnReason(OrderReturnReason orderReturnReason);

}
