/*
 * Converts the region bean list (provinces holding cities holding counties) into the picker
 * library's Province, City and County entities on a background thread, then shows a bottom address
 * picker on the UI thread. The strings passed to execute preselect a province, city and county.
 * The caller builds the task with an Activity and the beans and sets the hide flags and callback
 * before execute. buildProvinceList stores the preselection in fields that showPicker later reads.
 * The callback receives the picker's linkage events, or onAddressInitFailed when no provinces were
 * built.
 */
package cn.net.calridor.dlfstore.views;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;
import cn.addapp.pickers.picker.AddressPicker;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 * 
 */
public class AddressPickTask extends AsyncTask {
    private Activity activity;
    private Callback callback;
    private List<CityListBean.RegionsBean> beans;
    /**
     * The selection strings are written by buildProvinceList in the background and read by
     * showPicker after it; any level not supplied stays empty.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    /**
     * The hide flags are read only in showPicker, so they must be set before the task reaches
     * onPostExecute.
     */
    private boolean hideProvince = false;
    private boolean hideCounty = false;

	@Override
	protected Object doInBackground(Object[] params) {
		// Arrays.copyOf with String[].class throws ArrayStoreException if any argument is not a
		// String. With no arguments the array is empty, so no preselection is stored.
		return buildProvinceList(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object o) {
		// The cast holds because doInBackground always returns the ArrayList built by
		// buildProvinceList.
		showPicker((ArrayList<Province>) o);
	}

    public AddressPickTask(Activity activity, List<CityListBean.RegionsBean> beans) {
        this.activity = activity;
        this.beans = beans;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 初始化任务
     */
    @Override
    protected void onPreExecute() { }

    /**
     * 构建省市县集合
     * 
     * @return items
     */
    protected ArrayList<Province> buildProvinceList(String... selectedItems) {
        if (selectedItems != null) {
            // The argument count picks how many levels to preselect: ("A", "B") sets province A
            // and city B and leaves the county empty. More than three arguments hit the default
            // case and set nothing.
            switch (selectedItems.length) {
                case 1:
                    selectedProvince = selectedItems[0];
                    break;
                case 2:
                    selectedProvince = selectedItems[0];
                    selectedCity = selectedItems[1];
                    break;
                case 3:
                    selectedProvince = selectedItems[0];
                    selectedCity = selectedItems[1];
                    selectedCounty = selectedItems[2];
                    break;
                default:
                    break;
            }
        }

        ArrayList<Province> provinces = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            Province province = new Province();
            province.setAreaId(beans.get(i).getAreaId());
            province.setAreaName(beans.get(i).getAreaName());
            // A province with a null or empty city list is still added, but setCities is never
            // called for it.
            if (beans.get(i).getCities() != null && beans.get(i).getCities().size() > 0) {
                List<City> cityList = new ArrayList<>();
                for (int j = 0; j < beans.get(i).getCities().size(); j++) {
                    City city = new City();
                    city.setAreaId(beans.get(i).getCities().get(j).getAreaId());
                    city.setAreaName(beans.get(i).getCities().get(j).getAreaName());
                    cityList.add(city);

                    // A city with no counties is likewise kept without calling setCounties.
                    if (beans.get(i).getCities().get(j).getCounties() != null && beans.get(i).getCities().get(j).getCounties().size() > 0) {
                        List<County> countyList = new ArrayList<>();
                        for (int g = 0; g < beans.get(i).getCities().get(j).getCounties().size(); g++) {
                            County county = new County();
                            county.setAreaId(beans.get(i).getCities().get(j).getCounties().get(g).getAreaId());
                            county.setAreaName(beans.get(i).getCities().get(j).getCounties().get(g).getAreaName());
                            countyList.add(county);
                        }
                        city.setCounties(countyList);
                    }
                }
                province.setCities(cityList);
            }

            provinces.add(province);
        }
        return provinces;
    }

    /**
     * 选择地址
     *
     */
    protected void showPicker(ArrayList<Province>provinces) {
        // An empty list (for example, from empty beans) skips the picker. The callback must
        // already be set, because this branch calls it directly.
        if (provinces.size() > 0) {
            AddressPicker picker = new AddressPicker(activity, provinces);
            picker.setHideProvince(hideProvince);
            picker.setHideCounty(hideCounty);
            picker.setWheelModeEnable(true);
            picker.setGravity(Gravity.BOTTOM);
            picker.setTopLineColor(0xffeed268);
            picker.setTitleTextColor(0xffeed268);
            picker.setCancelTextColor(0xff999999);
            picker.setSubmitTextColor(0xffeed268);
            picker.setSelectedTextColor(0xff333333);
            picker.setUnSelectedTextColor(0xff999999);
            picker.setBackgroundColor(Color.WHITE);
            picker.setCanLoop(false);
            LineConfig config = new LineConfig();
            config.setColor(0xffeed268);
            picker.setLineConfig(config);
            // The column weights sum to 1: two columns split one third and two thirds when
            // counties are hidden, otherwise 0.25, 0.375 and 0.375.
            if (hideCounty) {
                picker.setColumnWeight(1/3f, 2/3f);
            } else {
                picker.setColumnWeight(0.25f,3 / 8f, 3 / 8f);
            }
            picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
            // Callback extends OnLinkageListener, so the chosen address is delivered through the
            // inherited listener methods.
            picker.setOnLinkageListener(callback);
            picker.show();
        } else {
            callback.onAddressInitFailed();
        }
    }

    /**
     * Adds a failure hook to the picker's linkage listener for the case where there are no
     * provinces to show.
     */
    public interface Callback extends OnLinkageListener{
        void onAddressInitFailed();
    }

}
