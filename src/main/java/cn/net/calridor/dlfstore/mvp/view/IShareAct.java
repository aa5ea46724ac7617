/*
 * setShareResults passes a string; IGroupAct, IGroupOrderAct, IProductDetailAct and ISelectedAct
 * extend this interface.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

/**
 * 需要分享的view
 */

public interface IShareAct extends BaseView {
    void setShareResults(String result);
}
