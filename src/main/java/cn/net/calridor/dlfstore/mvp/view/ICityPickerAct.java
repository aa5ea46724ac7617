/*
 * View callbacks taking a CityListBean with an isCity flag, and a list of MyCoopShopBean.ListBean
 * items together with a city name and a region name.
 */
package cn.net.calridor.dlfstore.mvp.view;

import cn.net.calridor.dlfstore.mvp.base.BaseView;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;

import java.util.List;

/**
 * 城市选择
 */

public interface ICityPickerAct extends BaseView {
    void setRegionsInfo(CityListBean cityListBean, boolean isCity);

    void setInfo(List<MyCoopShopBean.ListBean> list, String cityName, String regionName);
}
