/*
 * Shows a pull-to-refresh list of cooperating shops for one city, choosing between a city the user
 * picked and the city found by device location, both read from shared preferences. On create it
 * binds views and registers for EventBus events. It then either resolves the city at once, if an
 * earlier location succeeded, or asks for location permission and starts locating. The
 * LocationData and RefreshShopData events, pull refresh and the error-layout reload all re-enter
 * setLocationText, which updates the city label and asks the presenter for shop data. The
 * presenter answers through setInfo, isLoadAll, refreshAndLoadFinish and the show* state
 * callbacks. The right-hand label's text also acts as state: getLoadData compares it with the
 * stored names to choose which query to send.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.TeamStoreAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LocationData;
import cn.net.calridor.dlfstore.event.RefreshShopData;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.mvp.persenter.TeamStorePersenter;
import cn.net.calridor.dlfstore.mvp.view.ITeamStoreAct;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.views.cityselect.CityPickerActivity;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.RXPermissionsUtils;
import cn.net.calridor.dlfstore.views.manager.MyDecoration;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamStoreActivity extends MvpActivity implements ITeamStoreAct, LoadingLayout.OnReloadListener {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rightText)
    TextView mRightText;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.llLocation)
    LinearLayout mLlLocation;
    /**
     * Created when the field is initialised, using the application context; onStop and the
     * LocationData handler stop it, and onDestroy destroys it.
     */
    public AMapLocationClient mLocationClient = new AMapLocationClient(DingLFApplication.getInstance());
    public AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Reloaded from preferences by getSharedPreferences before each decision; a non-empty
     * chooseCityName means a picked city, which takes priority over locationCity for the label.
     */
    String chooseCityName, chooseCityCode, locationCity;
    SharedPreferencesHelper preferencesHelper;
    boolean locationSuccess;
    private List<MyCoopShopBean.ListBean> mItemsBeans;
    private TeamStoreAdapter mTeamStoreAdapter;
    /**
     * Refreshed from preferences and passed with every list request.
     */
    private String mLatitude, mLongitude;
    /**
     * Kept as a field so setInfo can close the prompt once data arrives for either choice.
     */
    Dialog switchDialog;

    /**
     * Delegates to createPresenter, which builds a new TeamStorePersenter bound to this view on
     * each call.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    public static void openAct(Context context) {
        Intent intent = new Intent(context, TeamStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_strom);
        ButterKnife.bind(this);
        // Registered before initActionBar may start locating, so the LocationData event produced
        // by that request can be delivered here; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initActionBar();
        initRecycler();
    }

    private void initRecycler() {
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setEnableRefresh(true);
        mLoadingLayout.setOnReloadListener(this);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull refresh reloads the first page (isLoadData false) and skips the
                // city-mismatch prompt (isFirst false).
                setLocationText(false, false);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the filter passes, the next page is appended; otherwise the load-more
                // spinner is closed at once so it does not stay open.
                if (ClickFilter.filter()) {
                    getLoadData(true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(mLayoutManager);
        // The item click reads shops from this list by position, so it must remain the adapter's
        // data list.
        mItemsBeans = new ArrayList<>();
        mTeamStoreAdapter = new TeamStoreAdapter(R.layout.item_teamstore, mItemsBeans, mLongitude, mLatitude);
        mTeamStoreAdapter.openLoadAnimation(1);
        mRecycler.setAdapter(mTeamStoreAdapter);
        View view = getLayoutInflater().inflate(R.layout.view_shop_empty, null);
        mTeamStoreAdapter.setEmptyView(view);
        mRecycler.addItemDecoration(new MyDecoration(mActivity, 1));//添加分割线
        mTeamStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped shop's id and its distance.
                TeamStoreDetailActivity.openAct(mActivity, mItemsBeans.get(position).getId(),
                        mItemsBeans.get(position).getDistance());
            }
        });
    }

    protected TeamStorePersenter createPresenter() {
        return new TeamStorePersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("合作商户");
        preferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication
                .getInstance());
        // True means an earlier location succeeded, so the city is resolved now with the mismatch
        // check; otherwise permission is requested and locating starts, and its result comes back
        // later as a LocationData event.
        locationSuccess = preferencesHelper.getBooleanValue("Simone_dlf_storelocation_success");
        if (locationSuccess) {
            setLocationText(true, false);
        } else {
            RXPermissionsUtils.requestPermissionsLocation(mActivity, mLocationClient, mLocationOption);
        }
    }

    private void getSharedPreferences() {
        locationSuccess = preferencesHelper.getBooleanValue("Simone_dlf_storelocation_success");
        chooseCityName = preferencesHelper.getStringValue("Simone_dlf_storechoose_city_name");
        chooseCityCode = preferencesHelper.getStringValue("Simone_dlf_storechoose_city_code");
        locationCity = preferencesHelper.getStringValue("Simone_dlf_storelocation_city");
        mLongitude = preferencesHelper.getStringValue("Simone_dlf_storelongitude");
        mLatitude = preferencesHelper.getStringValue("Simone_dlf_storelatitude");
    }

    /**
     * isFirst picks getCheck, which may show the switch prompt, over a direct getLoadData;
     * isLoadData true appends the next page instead of replacing the list. With no successful
     * location and no picked city, no request is made: the label becomes a highlighted city-switch
     * prompt, the arrow icon hides, the location hint shows and any open spinner is closed.
     */
    private void setLocationText(boolean isFirst, boolean isLoadData) {//判断定位状态
        getSharedPreferences();
        if (!locationSuccess && TextUtils.isEmpty(chooseCityName)) {
            mRightText.setTextColor(getResources().getColor(R.color.color_FFD943));
            mRightText.setText("切换城市");
            mRightIcon.setVisibility(View.GONE);
            mLlLocation.setVisibility(View.VISIBLE);
            refreshAndLoadFinish();
        } else {
            mRightText.setTextColor(getResources().getColor(R.color.color_333333));
            mRightIcon.setVisibility(View.VISIBLE);
            mLlLocation.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(chooseCityName)) {
                mRightText.setText(chooseCityName);

            } else {
                mRightText.setText(locationCity);
            }
            if (isFirst) {
                getCheck(isLoadData);
            } else {
                getLoadData(isLoadData);
            }
        }
    }

    private void getCheck(boolean isLoadData) {
        // The prompt appears only when location succeeded, both names are non-empty and they
        // differ; for example, located "A" and picked "B" shows it, while equal names or a failed
        // location load directly. The first listener keeps the picked city and queries by its code
        // with the flag true; the second clears the picked city and queries by the located city
        // name.
        if (locationSuccess && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(chooseCityName) && !locationCity.equals(chooseCityName)) {
            switchDialog = DialogView.getAlertDialogColor(mActivity, "提示", locationCity, chooseCityName, "取消", "切换",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((TeamStorePersenter) presenter).getListData(isLoadData, mLongitude, mLatitude, true, chooseCityCode);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing both keys makes later getSharedPreferences calls treat the
                            // located city as current, so getLoadData matches the label to
                            // locationCity.
                            preferencesHelper.putStringValue("Simone_dlf_storechoose_city_name", "");
                            preferencesHelper.putStringValue("Simone_dlf_storechoose_city_code", "");
                            ((TeamStorePersenter) presenter).getListData(isLoadData, mLongitude, mLatitude, false, locationCity);
                            mRightText.setText(locationCity);
                        }
                    });
            switchDialog.show();
        } else {
            getLoadData(isLoadData);
        }
    }

    /**
     * The label text picks the query: if it equals chooseCityName, the request uses the city code
     * with the flag true; if it equals locationCity, it uses the city name with the flag false.
     * The picked city is checked first, so when both names are equal the code query wins. If the
     * text matches neither, no request is sent.
     */
    private void getLoadData(boolean isLoadData) {
        getSharedPreferences();
        String rightCity = mRightText.getText().toString().trim();
        if (rightCity.equals(chooseCityName)) {
            ((TeamStorePersenter) presenter).getListData(isLoadData, mLongitude, mLatitude, true, chooseCityCode);
        } else if (rightCity.equals(locationCity)) {
            ((TeamStorePersenter) presenter).getListData(isLoadData, mLongitude, mLatitude, false, locationCity);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showContent() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showInfoError(String s) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String errorMsg) {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onReload(View v) {
        setLocationText(false, false);
    }

    @OnClick({R.id.leftIcon, R.id.rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rightText:
                // Only opens the city picker; this method does not reload the list.
                startActivity(new Intent(this, CityPickerActivity.class));
                break;
        }
    }

    @Override
    public void refreshAndLoadFinish() {
        // finishRefresh runs only while refreshing, but finishLoadmore is always called, so one
        // callback ends either kind of spinner.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void setInfo(List<MyCoopShopBean.ListBean> beans, boolean isLoadData) {
        // Any result closes the switch prompt, whichever listener sent the request.
        if (switchDialog != null && switchDialog.isShowing()) {
            switchDialog.dismiss();
        }
        // The location flag is read again so each shop is marked with the current location state
        // before it is shown.
        locationSuccess = preferencesHelper.getBooleanValue("Simone_dlf_storelocation_success");
        for (MyCoopShopBean.ListBean bean : beans) {
            bean.setLocation(locationSuccess);
        }
        // true appends a further page and false replaces the list with the first page.
        if (isLoadData) {
            mTeamStoreAdapter.addData(beans);
        } else {
            mTeamStoreAdapter.replaceData(beans);
        }
    }

    @Override
    public void isLoadAll(boolean b) {
        // Passing true turns off further load-more once the presenter reports that every page is
        // loaded.
        mSmartRefresh.setLoadmoreFinished(b);
    }

    @Subscribe
    public void onEvent(LocationData event) {
        // A new location result takes the first-time path, mismatch check included, and then stops
        // location updates.
        setLocationText(true, false);
        if (mLocationClient != null) mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
    }

    @Subscribe
    public void onEvent(RefreshShopData event) {
        // A shop-refresh event reloads the first page without the mismatch check.
        setLocationText(false, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        if (mLocationClient != null) mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null)
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
    }
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause for session analytics.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
