/*
 * Shows one partner store's details: an image banner, name, address with a distance, spend per
 * person, a collapsible description, a horizontal goods list and a coupon list. On create it binds
 * views, registers with EventBus and either asks the presenter for the store detail at once, if
 * the stored location flag is set, or requests location permission; a later LocationData event
 * then loads the detail and stops location updates. The presenter returns data through setInfo.
 * Tapping a coupon's exchange button fetches coupon detail, which opens a popup; confirming there
 * sends the exchange, and setExchangeCouponDetail reloads the store, closes the popup and opens
 * the success screen.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.TeamStoreDetailAdapter;
import cn.net.calridor.dlfstore.adapter.TeamStoreShopCouponsAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LocationData;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.CoopDetailResultBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponConvertBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopsCouponsBean;
import cn.net.calridor.dlfstore.mvp.persenter.TeamStoreDetailPersenter;
import cn.net.calridor.dlfstore.mvp.view.ITeamStoreDetailAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.shop.SeeImageActivity;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.CalculatingDistance;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.dialog.RXPermissionsUtils;
import cn.net.calridor.dlfstore.views.glide.GlideImageLoader;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeamStoreDetailActivity extends MvpActivity<TeamStoreDetailPersenter> implements ITeamStoreDetailAct {

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.tvGetPoint)
    TextView mTvGetPoint;
    @BindView(R.id.navigation)
    ImageView mNavigation;
    @BindView(R.id.homeList2)
    RecyclerView mHomeList2;
    @BindView(R.id.rvVolume)
    RecyclerView mRvVolume;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.llList2)
    LinearLayout mLlList2;
    @BindView(R.id.llVolume)
    LinearLayout mLlVolume;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.seeGoodsShelves)
    TextView mSeeGoodsShelves;

    /**
     * The distance extra is a metre count as a string; setInfo parses it with Float.parseFloat, so
     * it must be numeric or empty.
     */
    public static void openAct(Context context, int id, String distance) {
        Intent intent = new Intent(context, TeamStoreDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("distance", distance);
        context.startActivity(intent);
    }

    /**
     * Without a distance extra, setInfo works out the distance from the stored coordinates and the
     * shop's own coordinates.
     */
    public static void openAct(Context context, int id) {
        Intent intent = new Intent(context, TeamStoreDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Coordinates of the shop as strings; they stay empty until setInfo fills them, and the
     * navigation click checks for that.
     */
    String latitude = "", longitude = "";
    private TeamStoreShopCouponsAdapter teamStoreShopCouponsAdapter;
    /**
     * Backing list of the coupon adapter; the item click handler reads it by adapter position to
     * find the coupon id or details.
     */
    private List<ShopsCouponsBean> shopsCoupons = new ArrayList<>();
    private String currentAddress;
    /**
     * Collapsed line count for the description; used for its initial height, the "more" toggle and
     * the collapse action.
     */
    private int maxDescripLine = 4;

    @Override
    protected TeamStoreDetailPersenter createPresenter() {
        return new TeamStoreDetailPersenter(this, mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_store_detail);
        ButterKnife.bind(this);
        // Registered so onEvent receives LocationData; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initActionBar();
        initRecycle();
        mSv.smoothScrollTo(0, 0);
    }

    private void initRecycle() {

        // Vertical scrolling is turned off so the coupon list does not scroll by itself inside the
        // outer ScrollView.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvVolume.setLayoutManager(fullyLinearLayoutManager);
        teamStoreShopCouponsAdapter = new TeamStoreShopCouponsAdapter(R.layout.item_shop_coupons, shopsCoupons);
        mRvVolume.setAdapter(teamStoreShopCouponsAdapter);
        teamStoreShopCouponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.exchange:

                        // Asks the presenter for this coupon's detail; the reply arrives in
                        // setCouponDetail, which opens the exchange popup.
                        presenter.getCouponDetailData(shopsCoupons.get(position).getId());

                        break;
                    case R.id.volume:
                        DialogView.getCurrencyDialog(mActivity, shopsCoupons.get(position).getDetails(), 0).show();
                        break;

                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHomeList2.setLayoutManager(linearLayoutManager);
        // The goods list and its adapter are created here, so setInfo relies on onCreate having
        // run initRecycle first.
        mConvertGoodsListBeans = new ArrayList<>();
        mTeamStoreDetailAdapter = new TeamStoreDetailAdapter(R.layout.item_team_store_detail, mConvertGoodsListBeans);
        mHomeList2.setAdapter(mTeamStoreDetailAdapter);
    }

    private TeamStoreDetailAdapter mTeamStoreDetailAdapter;
    private List<CoopDetailResultBean.GoodsBean> mConvertGoodsListBeans;
    private SharedPreferencesHelper mHelper;

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("商户详情");
        // mHelper is only assigned here; onViewClicked and setInfo read it, so initActionBar must
        // run before either.
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        // With the location flag set, the detail loads at once; otherwise permission is requested
        // with the location client and option, and the load waits for a LocationData event.
        if (mHelper.getBooleanValue("Simone_dlf_storelocation_success")) {

            presenter.getDetailData(getIntent().getIntExtra("id", 0));

        } else {
            RXPermissionsUtils.requestPermissionsLocation(mActivity, mLocationClient, mLocationOption);

        }
    }

    @Subscribe
    public void onEvent(LocationData event) {

        // Every LocationData event triggers a fresh detail request, then location is stopped so no
        // more updates arrive.
        presenter.getDetailData(getIntent().getIntExtra("id", 0));
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }


    @Override
    protected void onStop() {


        super.onStop();
        // Location is stopped whenever the screen leaves view, so updates don't keep running in
        // the background.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();

        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            // Releases the location client; the field is set when the activity is constructed, so
            // the null check only guards a failed construction.
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(LoadingLayout.Success);

    }

    /**
     * Left empty, so this kind of error leaves the loading layout in its current state.
     */
    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String msg) {
        mLoadingLayout.setStatus(LoadingLayout.Error);

    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);

    }


    @OnClick({R.id.leftIcon, R.id.tvGetPoint, R.id.navigation, R.id.more, R.id.seeGoodsShelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seeGoodsShelves:
                // Without the login flag the user goes to the login screen and the shelf page is
                // not opened.
                if (!mHelper.getBooleanValue("Simone_dlf_storelogin")) {

                    LoginCodeActivity.openAct(mActivity);
                    return;
                }
                // goodsShelfUrl stays empty until setInfo has stored the value from the detail
                // reply.
                WebActivity.openAct(this,goodsShelfUrl);
                break;
            case R.id.more:
                // Collapsing sets a four-line limit; expanding raises the maximum height to the
                // screen height, so text up to one screen tall shows in full.
                if (open) {
                    mDescribe.setMaxLines(maxDescripLine);
                    mMore.setText("查看更多");
                    open = false;
                } else {
                    mDescribe.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    mMore.setText("收起");
                    open = true;
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.tvGetPoint:
                SeeImageActivity.openAct(mActivity, 1);
                break;
            case R.id.navigation:
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                    // Both strings are parsed with Double.parseDouble, so the shop's coordinates
                    // must be numeric when not empty.
                    PopupView.openMap(mActivity, Double.parseDouble(latitude), Double.parseDouble(longitude), currentAddress, mParentLayout);
                } else {
                    showToast("经纬度为空");
                }
                break;
        }
    }

    /**
     * Set by showPopWindow; setExchangeCouponDetail dismisses it, which assumes a popup was shown
     * first.
     */
    PopupWindow exchangePopup;


    @Override
    public void setInfo(CoopDetailResultBean coopDetailResultBean) {
        // The goods list is used without a null check, so the reply must always carry one; the
        // coupon list may be null.
        goodsShelfUrl=coopDetailResultBean.getGoodsShelfUrl();
        if (coopDetailResultBean.getGoods().size() > 0) {
            // Data is only replaced when non-empty; for an empty list the section is hidden but
            // the adapter keeps its old items.
            mTeamStoreDetailAdapter.replaceData(coopDetailResultBean.getGoods());
            mLlList2.setVisibility(View.VISIBLE);
        } else {
            mLlList2.setVisibility(View.GONE);
        }
        if (coopDetailResultBean.getShopsCoupons() != null && coopDetailResultBean.getShopsCoupons().size() > 0) {
            teamStoreShopCouponsAdapter.replaceData(coopDetailResultBean.getShopsCoupons());
            mLlVolume.setVisibility(View.VISIBLE);
        } else {
            mLlVolume.setVisibility(View.GONE);
        }


        List<String> bannerList;
        // Images are a comma-separated list of relative paths, each prefixed with PIC_URL;
        // "a.jpg,,b.jpg" gives two URLs because empty parts are skipped. A value of only commas
        // splits to zero parts, so the banner is not set at all.
        String images = coopDetailResultBean.getShops().getImages();
        if (images != null && !images.equals("")) {
            String[] split = images.split(",");
            if (split.length > 0) {
                bannerList = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        bannerList.add(Constants.PIC_URL + split[i]);
                    }
                }
                setBannerData(bannerList);
            }
        } else {
            // With no images the banner still gets one empty entry, so it starts with a single
            // page.
            bannerList = new ArrayList<>();
            bannerList.add("");
            setBannerData(bannerList);
        }
        String content = coopDetailResultBean.getShops().getContent();
        mDescribe.setText(content);
        // Fixes the collapsed height to four lines, e.g. a 40 px line height gives 160 px.
        mDescribe.setHeight(mDescribe.getLineHeight() * maxDescripLine);
        // Show the "more" toggle only once the laid-out text exceeds the collapsed line count
        mDescribe.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, since the line count is only known once the text has been
                // laid out.
                mMore.setVisibility(mDescribe.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        this.latitude = coopDetailResultBean.getShops().getLatitude();
        this.longitude = coopDetailResultBean.getShops().getLongitude();
        String name = coopDetailResultBean.getShops().getName();
        mName.setText(name + "");
        this.currentAddress = coopDetailResultBean.getShops().getAddress();

        // Address text has three cases: the distance extra if given, else a distance computed from
        // stored and shop coordinates, else the address alone.
        boolean storelocationSuccess = mHelper.getBooleanValue("Simone_dlf_storelocation_success");
        String storelongitude = mHelper.getStringValue("Simone_dlf_storelongitude");
        String storelatitude = mHelper.getStringValue("Simone_dlf_storelatitude");
        int distance = 0;
        if (storelocationSuccess) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("distance"))) {
                // Above 1000 the value is shown in km with two decimals, e.g. "1500" gives "1.50
                // km"; "800" or exactly "1000" is shown as metres.
                if (Float.parseFloat(getIntent().getStringExtra("distance")) > 1000) {
                    DecimalFormat df = new DecimalFormat("0.00");
                    float f = Float.parseFloat(getIntent().getStringExtra("distance"));
                    String format = df.format(f / 1000);
                    mAddress.setText(Html.fromHtml(currentAddress + "\t" + "<font color='#999999'>|\t" + format + " km</font>"));
                } else {
                    mAddress.setText(Html.fromHtml(currentAddress + "\t" + "<font color='#999999'>|\t" + getIntent().getStringExtra("distance") + " m</font>"));
                }
            } else {
                if (!TextUtils.isEmpty(storelatitude) && !TextUtils.isEmpty(storelongitude)) {
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        // Arguments go longitude then latitude, stored position first and shop
                        // second; the result is cut to an int and treated as metres, e.g. 2468.9
                        // becomes 2468 and shows "2.47 km".
                        distance = (int) CalculatingDistance.getDistance(Double.parseDouble(storelongitude), Double.parseDouble(storelatitude), Double.parseDouble(this.longitude), Double.parseDouble(this.latitude));

                        if (distance > 1000) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            float f = distance;
                            String format = df.format(f / 1000);
                            mAddress.setText(Html.fromHtml(currentAddress + "\t" + "<font color='#999999'>|\t" + format + " km</font>"));
                        } else {
                            mAddress.setText(Html.fromHtml(currentAddress + "\t" + "<font color='#999999'>|\t" + distance + " m</font>"));
                        }
                    } else {
                        mAddress.setText(Html.fromHtml("" + currentAddress));
                    }
                } else {
                    mAddress.setText(Html.fromHtml("" + currentAddress));
                }
            }
        } else {
            mAddress.setText(Html.fromHtml("" + currentAddress));
        }
        int consumption = coopDetailResultBean.getShops().getConsumption();

        mPrice.setText("人均¥" + consumption + "/人");

    }

    @Override
    public void setCouponDetail(CouponDetailBean couponDetailBean) {

        showPopWindow(couponDetailBean);
    }

    @Override
    public void setExchangeCouponDetail(CouponConvertBean convertBean) {
        // Reloads the store detail so the coupon list shows the new state, then closes the popup
        // before opening the success screen.
        presenter.getDetailData(getIntent().getIntExtra("id", 0));
        exchangePopup.dismiss();
        CouponExchangeSuccessActivity.openAct(mActivity, convertBean);
    }

    private boolean open = false;


    @Override
    public void setWindowColor(float alpha) {
    }

    /**
     * Auto-plays with a 3000 ms delay; the banner height is set through DensityUtil with a factor
     * of 1.5 before images are loaded.
     */
    public void setBannerData(List<String> images) {
        DensityUtil.bannerHeight(mActivity, mBanner, 1.5f);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(6);
        mBanner.start();
    }

    public void showPopWindow(CouponDetailBean couponDetailBean) {

        View view = getLayoutInflater().inflate(R.layout.pop_exchange, null);

        // Full-screen and focusable, so touches go to the popup while it is open.
        exchangePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        exchangePopup.setContentView(view);
        ImageView shopImage = (ImageView) view.findViewById(R.id.shopImage);
        TextView remainder = view.findViewById(R.id.remainder);
        TextView shopName = view.findViewById(R.id.shopName);
        TextView couponsName = view.findViewById(R.id.couponsName);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        TextView termOfValidity = view.findViewById(R.id.termOfValidity);
        TextView ensureExchange = view.findViewById(R.id.ensureExchange);
        TextView tvInteger = view.findViewById(R.id.tvInteger);
        ImageLoadManager.Load(mActivity, Constants.PIC_URL + couponDetailBean.getShopsCoupon().getImage(), shopImage);
        shopName.setText(couponDetailBean.getShopsCoupon().getShopName());
        remainder.setText("剩余" + couponDetailBean.getShopsCoupon().getStock() + "张");
        couponsName.setText(couponDetailBean.getShopsCoupon().getName());
        tvRemark.setText(couponDetailBean.getShopsCoupon().getRule());
        termOfValidity.setText("有效期" + couponDetailBean.getShopsCoupon().getValidity() + "天");
        // A cost of "0" skips the balance check and leaves the button in its default state;
        // otherwise both values are parsed as floats and the button is enabled only when the
        // balance covers the cost, e.g. balance 50 and cost 80 disables it.
        if (!couponDetailBean.getShopsCoupon().getDpoint().equals("0")) {
            ensureExchange.setText("使用" + MyUtils.countMoneyStr(couponDetailBean.getShopsCoupon().getDpoint()) + "积分");
            float userdpoint = Float.parseFloat(couponDetailBean.getUserDpoint());

            float dpoint = Float.parseFloat(couponDetailBean.getShopsCoupon().getDpoint());
            if (userdpoint >= dpoint) {
                ensureExchange.setEnabled(true);
                ensureExchange.setClickable(true);
            } else {
                ensureExchange.setEnabled(false);
                ensureExchange.setClickable(false);
            }

        } else {
            // Free coupons show the raw cost value without the money formatting used above.
            ensureExchange.setText("使用" + couponDetailBean.getShopsCoupon().getDpoint() + "积分");
        }
        tvInteger.setText("积分余额：" + MyUtils.countMoneyStr(couponDetailBean.getUserDpoint()));
        ensureExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exchange reply arrives in setExchangeCouponDetail.
                presenter.getExchangeCouponDetailData(couponDetailBean.getShopsCoupon().getId());
            }
        });
        // Tapping the outer area outside the content closes the popup.
        view.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exchangePopup.dismiss();
            }
        });

        // Swallow clicks on the content so they don't reach the dismissing background
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // mRvVolume only supplies the window token; the popup is placed at the bottom of the
        // window.
        exchangePopup.showAtLocation(mRvVolume, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Created when the activity is constructed, from the application instance, so it exists before
     * onCreate passes it to the permission request.
     */
    public AMapLocationClient mLocationClient = new AMapLocationClient(DingLFApplication.getInstance());
    public AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    /**
     * Empty until setInfo stores the shelf URL from the detail reply.
     */
    String goodsShelfUrl="";


    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so analytics sees each visible session of this screen.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);

    }
}
