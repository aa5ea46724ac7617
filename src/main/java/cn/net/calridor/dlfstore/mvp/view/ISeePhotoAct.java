/*
 * Declares no methods of its own and only inherits BaseView's contract.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;

public interface ISeePhotoAct extends BaseView{
}
