/*
 * View callbacks for a list of AddressBean.AddressListBean entries; setDefault and delete name an
 * entry by int position rather than by the bean itself.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;

import java.util.List;

/**
 * 收货地址
 */

public interface IAddressAct extends BaseView {
    void refreshAndLoadFinish();

    void setDefault(int position);

    void delete(int position);

    void setInfo(List<AddressBean.AddressListBean> addressList);
}
