/*
 * Stand-in for addappcn's android-pickers OnLinkageListener: the address chosen in an AddressPicker (county is null
 * when the county column is hidden or the city has none).
 */
package cn.addapp.pickers.listeners;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public interface OnLinkageListener {
    void onAddressPicked(Province province, City city, County county);
}
