/*
 * Callbacks a presenter can call on this screen: it takes regions from CityListBean and a single
 * entry from AddressBean, plus a back signal with no data.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;

import java.util.List;

/**
 * 添加/编辑收货地址
 */

public interface IAddAndEditAddressAct extends BaseView {
    void back();

    void setRegionsInfo(List<CityListBean.RegionsBean> regionsList);

    void setInfo(AddressBean.AddressListBean address);
}
