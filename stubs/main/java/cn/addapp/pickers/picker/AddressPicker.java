/*
 * Stand-in for addappcn's android-pickers AddressPicker: linked province / city / county columns (province or county
 * can be hidden); turning a column refills the ones after it; 确定 calls OnLinkageListener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnLinkageListener;

public class AddressPicker extends WheelPicker {

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] columnWeights = new float[0];
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnLinkageListener onLinkageListener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    /**
     * Hidden: only the cities of the selected (else the first) province are offered.
     */
    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * Hidden: the county given to the listener is null.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    /**
     * Widths of the shown columns, in their order.
     */
    public void setColumnWeight(float... weights) {
        this.columnWeights = weights;
    }

    /**
     * Selects these names when the picker opens (unknown names select the first row).
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.onLinkageListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = makeWheel();
        cityWheel = makeWheel();
        countyWheel = makeWheel();

        List<String> provinceNames = new ArrayList<>();
        for (Province province : provinces) {
            provinceNames.add(province.getAreaName());
        }
        setWheelValues(provinceWheel, provinceNames, Math.max(0, provinceNames.indexOf(selectedProvince)));
        fillCities(selectedCity, selectedCounty);

        int column = 0;
        if (!hideProvince) {
            row.addView(provinceWheel, columnParams(column++));
        }
        row.addView(cityWheel, columnParams(column++));
        if (!hideCounty) {
            row.addView(countyWheel, columnParams(column));
        }

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });
        return row;
    }

    private LinearLayout.LayoutParams columnParams(int column) {
        float weight = column < columnWeights.length ? columnWeights[column] : 1;
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
    }

    private Province currentProvince() {
        return provinces.isEmpty() ? null : provinces.get(clamp(provinceWheel.getValue(), provinces.size()));
    }

    private City currentCity() {
        Province province = currentProvince();
        if (province == null || province.getCities().isEmpty()) {
            return null;
        }
        return province.getCities().get(clamp(cityWheel.getValue(), province.getCities().size()));
    }

    private void fillCities(String cityName, String countyName) {
        List<String> names = new ArrayList<>();
        Province province = currentProvince();
        if (province != null) {
            for (City city : province.getCities()) {
                names.add(city.getAreaName());
            }
        }
        setWheelValues(cityWheel, names, Math.max(0, names.indexOf(cityName)));
        fillCounties(countyName);
    }

    private void fillCounties(String countyName) {
        List<String> names = new ArrayList<>();
        City city = currentCity();
        if (city != null) {
            for (County county : city.getCounties()) {
                names.add(county.getAreaName());
            }
        }
        setWheelValues(countyWheel, names, Math.max(0, names.indexOf(countyName)));
    }

    @Override
    protected void onSubmit() {
        Province province = currentProvince();
        if (province == null || onLinkageListener == null) {
            return;
        }
        City city = currentCity();
        County county = null;
        if (!hideCounty && city != null && !city.getCounties().isEmpty()) {
            county = city.getCounties().get(clamp(countyWheel.getValue(), city.getCounties().size()));
        }
        onLinkageListener.onAddressPicked(province, city, county);
    }
}
