/*
 * Shows a city picker. onCreate binds the views, sets up the title bar, search box and letter
 * sidebar, then asks the presenter for region data. The presenter answers through setRegionsInfo:
 * with isRegions true it shows a flat list of search results, otherwise an alphabetical list
 * headed by hot cities. Typing in the search box calls the presenter again, and tapping a city
 * asks it for that city's shop list. setInfo then either saves the choice and closes, or shows a
 * notice. The loading dialog is created in showLoading and dismissed by the other show callbacks.
 */
package cn.net.calridor.dlfstore.views.cityselect;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshShopData;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.mvp.persenter.CityPickerPersenter;
import cn.net.calridor.dlfstore.mvp.view.ICityPickerAct;
import cn.net.calridor.dlfstore.utils.apputil.HideKeyBroadUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.views.cityselect.adapter.CityListAdapter;
import cn.net.calridor.dlfstore.views.cityselect.adapter.ResultListAdapter;
import cn.net.calridor.dlfstore.views.cityselect.bean.City;
import cn.net.calridor.dlfstore.views.cityselect.util.PinyinUtils;
import cn.net.calridor.dlfstore.views.cityselect.widget.SideLetterBar;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 城市选择页面
 */
public class CityPickerActivity extends MvpActivity implements ICityPickerAct {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.listview_all_city)
    ListView mListviewAllCity;
    @BindView(R.id.tv_letter_overlay)
    TextView mTvLetterOverlay;
    @BindView(R.id.side_letter_bar)
    SideLetterBar mSideLetterBar;
    @BindView(R.id.imgLocation)
    ImageView mImgLocation;
    @BindView(R.id.imgAddress)
    TextView mImgAddress;
    @BindView(R.id.searchTxt)
    EditText mSearchTxt;

    /**
     * Adapter for the grouped alphabetical list; the sidebar listener turns letters into list
     * positions through it.
     */
    private CityListAdapter mCityAdapter;
    /**
     * Latest sorted city list, replaced on every setRegionsInfo call.
     */
    ArrayList<City> cityList;
    private ResultListAdapter mResultListAdapter;
    /**
     * A new dialog is created on every showLoading, and the dismiss callbacks act on the most
     * recent one.
     */
    private LoadingDialog mLoadingDialog;
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Kept in a field so the dialog's own button listener can dismiss it.
     */
    Dialog alertDialog;

    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cp_activity_city_list);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it reads and changes the bound title, address
        // and search views.
        initActionBar();
        initSideLetterBar();
        ((CityPickerPersenter) presenter).globalRegionsData(true);
    }

    @Override
    protected CityPickerPersenter createPresenter() {
        return new CityPickerPersenter(this, mActivity);
    }

    /**
     * 初始化右边字母导航栏
     */
    protected void initSideLetterBar() {
        mSideLetterBar.setOverlay(mTvLetterOverlay);
        mSideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Asks mCityAdapter for the row of the touched letter and scrolls the list so that
                // row is shown.
                if (mCityAdapter == null) {
                    return;
                }
                int position = mCityAdapter.getLetterPosition(letter);
                mListviewAllCity.setSelection(position);
            }
        });
    }

    @Override
    public void setRegionsInfo(CityListBean cityModels, boolean isRegions) {
        // The HashSet drops cities that City's equality treats as the same, and it keeps no
        // defined order, which is why the list is sorted below.
        HashSet citysFinal = new HashSet();
        // true reads the keyword search results; false flattens the cities of every region into
        // one collection.
        if (isRegions) {
            for (CityListBean.PopularCitiesBean popularCities : cityModels.getSearchResult()) {
                citysFinal.add(new City(popularCities.getAreaId(), popularCities.getAreaName(),
                        PinyinUtils.getPinYin(popularCities.getAreaName()),
                        popularCities.getLat(), popularCities.getLng()));
            }
        } else {
            for (CityListBean.RegionsBean regionsBean : cityModels.getRegions()) {
                for (CityListBean.RegionsBean.CitiesBean popularCities : regionsBean.getCities()) {
                    citysFinal.add(new City(popularCities.getAreaId(), popularCities.getAreaName(),
                            PinyinUtils.getPinYin(popularCities.getAreaName()),
                            popularCities.getLat(), popularCities.getLng()));
                }
            }
        }
        // Copying into a list makes it sortable; the comparator orders by the pinyin from
        // PinyinUtils using String.compareTo, so "beijing" sorts before "shanghai", and the
        // comparison is case-sensitive.
        cityList = new ArrayList<>(citysFinal);
        //首先排序（以城市名称的拼音为基准）
        Collections.sort(cityList, new Comparator<City>() {
            @Override
            public int compare(City o1, City o2) {
                String str1 = o1.getPinyin();
                String str2 = o2.getPinyin();
                return str1.compareTo(str2);
            }
        });
        if (isRegions) {
            // Search results use ResultListAdapter with a plain item click listener, which passes
            // the tapped city's name and id to the presenter.
            mResultListAdapter = new ResultListAdapter(this, cityList);
            mListviewAllCity.setAdapter(mResultListAdapter);
            //搜索结果点击城市
            mListviewAllCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ((CityPickerPersenter) presenter).getListData(mResultListAdapter.getItem(position).getAreaName(),
                            mResultListAdapter.getItem(position).getAreaId());
                }
            });
        } else {
            //这里要筛选出两个数组来，热门一个，普通处理
            List<City> hotcityList = new ArrayList();
            // Hot cities keep the response order and are neither sorted nor deduplicated.
            for (CityListBean.PopularCitiesBean popularCities : cityModels.getPopularCities()) {
                hotcityList.add(new City(popularCities.getAreaId(), popularCities.getAreaName(),
                        PinyinUtils.getPinYin(popularCities.getAreaName()),
                        popularCities.getLat(), popularCities.getLng()));
            }

            mCityAdapter = new CityListAdapter(this);
            mListviewAllCity.setAdapter(mCityAdapter);
            // setData takes the sorted full list and the hot list; clicks come back through
            // OnCityClickListener, not through the ListView's item listener.
            mCityAdapter.setData(cityList, hotcityList);
            mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
                @Override
                public void onCityClick(String name, String areaid) {
                    ((CityPickerPersenter) presenter).getListData(name, areaid);
                }
            });
        }
    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        // The back arrow closes the picker without saving a choice.
        finish();
    }

    @Override
    public void initActionBar() {
        mTitle.setText("选择城市");
        mLeftIcon.setVisibility(View.VISIBLE);

        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        // These keys are also written by setInfo below when a choice is committed.
        boolean isLocationSuccess = sharedPreferencesHelper.getBooleanValue("Simone_dlf_storelocation_success");
        //选择的城市
        String chooseAddress = sharedPreferencesHelper.getStringValue("Simone_dlf_storechoose_city_name");
        //定位的城市
        String locnAddress = sharedPreferencesHelper.getStringValue("Simone_dlf_storelocation_city");

        // The label prefers a previously chosen city, then the located city. "定位失败" appears only
        // when location failed and nothing was chosen; for example, if location failed but a city
        // was chosen earlier, that city is shown.
        if (!isLocationSuccess && TextUtils.isEmpty(chooseAddress)) {
            mImgAddress.setText("定位失败");
        } else {
            if (!TextUtils.isEmpty(chooseAddress)) {
                mImgAddress.setText(chooseAddress);
            } else {
                mImgAddress.setText(locnAddress);
            }
        }
        // Starts with the keyboard hidden and no cursor visible.
        HideKeyBroadUtils.HideSoftInput(mActivity, mSearchTxt.getWindowToken());
        mSearchTxt.setCursorVisible(false);
        mSearchTxt.addTextChangedListener(new TextWatcher() {

            // Runs on every keystroke. An empty box reloads the full list with false, hides the
            // keyboard and makes the back icon focusable; any other text is sent as a new keyword
            // request.
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //联想
                if (TextUtils.isEmpty(s)) {
                    ((CityPickerPersenter) presenter).globalRegionsData(false);
                    HideKeyBroadUtils.HideSoftInput(mActivity, mSearchTxt.getWindowToken());
                    mLeftIcon.setFocusableInTouchMode(true);
                    mLeftIcon.setFocusable(true);

                } else {
                    if (!TextUtils.isEmpty(mSearchTxt.getText().toString())) {
                        String content = mSearchTxt.getText().toString();
                        //通知接口联想
                        ((CityPickerPersenter) presenter).globalRegionsKeyWordData(content);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog rather than reusing the previous one.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        // All the dismiss callbacks check isShowing first, so repeated calls do no harm.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void setInfo(List<MyCoopShopBean.ListBean> list, String areaName, String areaCode) {
        // A non-empty list commits the choice: the name and code are saved, RefreshShopData is
        // posted so subscribers reload, and the picker closes.
        if (list!=null&&list.size()!=0){
            sharedPreferencesHelper.putStringValue("Simone_dlf_storechoose_city_name", areaName);
            sharedPreferencesHelper.putStringValue("Simone_dlf_storechoose_city_code", areaCode);
            EventBus.getDefault().post(new RefreshShopData());
            finish();
        }else {
            // A null or empty list keeps the picker open and shows a one-button notice that names
            // the city.
            alertDialog=DialogView.getAlertOneDialog(mActivity, "提示", "当前选择城市(" + areaName + "）无商户入驻", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }
}
