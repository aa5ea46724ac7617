/*
 * Builds the store's home screen: a banner, an icon row, a header module row, activity zones, a
 * category grid, a shop row, topics and a group-buy list, each list shown by a RecyclerView whose
 * BaseQuickAdapter is built over a list field. initView binds the views, registers on the EventBus
 * and wires every adapter, starting from an empty list. The presenter then fetches data on
 * visibility, pull-to-refresh, reload or a RefreshGroup event, and answers through the
 * IHomeFragment setters, which replace adapter contents and show or hide sections. Click handlers
 * index the same list fields to pick a target screen, and some first check a stored login flag.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.HomeCategoryRecommendAdapter;
import cn.net.calridor.dlfstore.adapter.HomeConvertShopsAdapter;
import cn.net.calridor.dlfstore.adapter.HomeGroupInfoAdapter;
import cn.net.calridor.dlfstore.adapter.HomeIconAdapter;
import cn.net.calridor.dlfstore.adapter.HomeRecommendAdapter;
import cn.net.calridor.dlfstore.adapter.HomeSelectedActivitiesAdapter;
import cn.net.calridor.dlfstore.adapter.HomeTopicAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.MvpFragment;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.modle.GradeVersionBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;
import cn.net.calridor.dlfstore.mvp.persenter.HomeFragmentPersenter;
import cn.net.calridor.dlfstore.mvp.view.IHomeFragment;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreDetailActivity;
import cn.net.calridor.dlfstore.ui.setting.IntegralStrategyActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.shop.ClassifyActivity;
import cn.net.calridor.dlfstore.ui.shop.GroupActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SearchActivity;
import cn.net.calridor.dlfstore.ui.shop.SelectedActivity;
import cn.net.calridor.dlfstore.ui.user_mine.NoticeCenterActivity;
import cn.net.calridor.dlfstore.ui.user_mine.SignInActivity;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.apputil.GetAPPInfoUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.dialog.RXPermissionsUtils;
import cn.net.calridor.dlfstore.views.glide.GlideImageLoader;
import cn.net.calridor.dlfstore.views.widget.MyScrollview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of HomeFragmentPersenter through IHomeFragment, and as the LoadingLayout
 * reload listener so that the retry action on the loading, error and empty states reaches
 * onReload.
 */
public class HomeFragment extends MvpFragment<HomeFragmentPersenter> implements IHomeFragment,  LoadingLayout.OnReloadListener {

    @BindView(R.id.rvRecommend)
    RecyclerView mRvRecommend;
    @BindView(R.id.home_search)
    TextView mHomeSearch;
    @BindView(R.id.mysv)
    MyScrollview mMysv;
    /**
     * Preference store, set in initView; the click handlers read the login flag from it at click
     * time, so a login made after the view was built is picked up.
     */
    private SharedPreferencesHelper mHelper;
    /**
     * Kept so that onDestroyView can release the ButterKnife bindings made in initView.
     */
    Unbinder unbinder;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.home_bar)
    RelativeLayout mHomeBar;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.home_scan)
    ImageView mHomeScan;
    @BindView(R.id.homeListAssemble)
    RecyclerView mHomeListAssemble;
    @BindView(R.id.homeIconRecommend)
    RecyclerView mHomeIconRecommend;
    @BindView(R.id.homeSelectedActivities)
    RecyclerView mHomeSelectedActivities;
    @BindView(R.id.homeCategroyRecommend)
    RecyclerView mHomeCategroyRecommend;
    @BindView(R.id.homeCooperativeBusiness)
    RecyclerView mHomeCooperativeBusiness;
    @BindView(R.id.homeCooperativeBusinessMore)
    TextView mHomeCooperativeBusinessMore;
    @BindView(R.id.homeQualityRecommendation)
    RecyclerView mHomeQualityRecommendation;
    @BindView(R.id.flMessage)
    FrameLayout mFlMessage;
    @BindView(R.id.flAssemble)
    FrameLayout mFlAssemble;
    @BindView(R.id.tvMessageNumber)
    TextView mTvMessageNumber;
    @BindView(R.id.item_countdown)
    CountDownView mItemCountdown;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.llHomeSelectedActivities)
    LinearLayout mLlHomeSelectedActivities;

    /**
     * Each list below is created in initRecycler and handed to its adapter at construction. Click
     * handlers index these lists by row position, so positions match the shown rows only while the
     * adapter keeps filling the same list.
     */
    private List<HomeBean.HomeTopic> mHomeTopics;//首页话题数据
    private List<CategoryListBean.CategoryChildBean.ChildCategoryBean> mChildCategoryBeans;//首页品类数据
    private List<HomeBean.OperationModulesBean> mOperationModulesOfHeadBeans;//首页轮播专用模块数据
    private List<HomeBean.ShopsBean> mShopsBeans;//首页商圈数据
    private List<HomeBean.OperationModulesBean> mOperationModulesBeans;//首页专区数据
    private List<GroupInfoListBean.GroupInfoBean> mGroupInfoBeans;//首页潮流卖场数据
    private List<HomeBean.HomeIcon> mHomeIcons;//首页icon数据,推荐内容数据
    private HomeRecommendAdapter mHomeRecommendAdapter;//首页轮播专用适配器
    private HomeConvertShopsAdapter mHomeConvertShopsAdapter;//首页商圈适配器
    private HomeGroupInfoAdapter mHomeGroupInfoAdapter;//首页潮流卖场适配器
    private HomeTopicAdapter mHomeTopicAdapter;//首页话题适配器
    private HomeCategoryRecommendAdapter mHomeCategoryRecommendAdapter;//首页品类适配器
    private HomeSelectedActivitiesAdapter mHomeSelectedActivitiesAdapter;//首页专区适配器
    private HomeIconAdapter mHomeIconAdapter;//首页icon适配器

    /**
     * Delegates to newPresenter, which builds the presenter with this view and mContext.
     */
    @Override
    protected HomeFragmentPersenter createPresenter() {
        return newPresenter();
    }

    public static HomeFragment newInstance() {
        HomeFragment mainFragment = new HomeFragment();
        return mainFragment;
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        EventBus.getDefault().register(this);
        initActionBar();
        initRecycler();
    }

    /**
     * Undoes both steps of initView. EventBus rejects a second register of the same subscriber, so
     * a view that is rebuilt without this unregister would fail in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the two colour resources used by the pull-to-refresh header.
     */
    @Override
    public void initActionBar() {
        mSmartRefresh.setPrimaryColorsId(R.color.color_ffffff, R.color.color_FFD943);
    }

    /**
     * 数据初始化
     */
    private void initRecycler() {

        //重新加载监听
        mLoadingLayout.setOnReloadListener(this);

        mMysv.smoothScrollBy(0, 0);
        mSmartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefresh.setEnableLoadmoreWhenContentNotFull(true);
        // A pull reloads all home data. The spinner keeps running until the presenter calls
        // refreshAndLoadFinish.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getHomeData();
            }
        });

        //ICON图标
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHomeIconRecommend.setLayoutManager(linearLayoutManager);
        mHomeIcons = new ArrayList<>();
        mHomeIconAdapter = new HomeIconAdapter(R.layout.item_home_recommend, mHomeIcons);
        mHomeIconRecommend.setAdapter(mHomeIconAdapter);
        // Chooses the screen by icon type. Type 1 opens SelectedActivity with the icon id. Type 6
        // parses the operation module id and is skipped when that id is empty; for example "12"
        // opens module 12. Type 2 opens the store list. Types 3 and 4 send a logged-out user to
        // login; otherwise 3 opens sign-in and 4 asks for a token. Any other type shows a toast.
        mHomeIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                boolean islogin = mHelper.getBooleanValue("Simone_dlf_storelogin");
                if (mHomeIcons.get(position).getType() == 1 || mHomeIcons.get(position).getType() == 6) {
                    if (mHomeIcons.get(position).getType() == 1) {
                        SelectedActivity.openAct(mContext, mHomeIcons.get(position).getId(), true, true);
                    } else {
                        if (!TextUtils.isEmpty(mHomeIcons.get(position).getOperationModuleId())) {
                            SelectedActivity.openAct(mContext, Integer.parseInt(mHomeIcons.get(position).getOperationModuleId()));
                        }
                    }
                } else if (mHomeIcons.get(position).getType() == 2) {
                    TeamStoreActivity.openAct(mContext);
                } else if (mHomeIcons.get(position).getType() == 3 || mHomeIcons.get(position).getType() == 4) {
                    if (!islogin) {
                        LoginCodeActivity.openAct(mContext);
                    } else {
                        if (mHomeIcons.get(position).getType() == 3) {
                            SignInActivity.openAct(mContext);
                            MobclickAgent.onEvent(mContext, "eventID_sign", "首页每日签到");

                        } else {
                            // The token arrives asynchronously in checkTokenSuccess, which opens
                            // the web page. Nothing opens here.
                            presenter.checkTokenData();
                            MobclickAgent.onEvent(mContext, "eventID_lottery", "首页点我抽奖");
                        }
                    }
                } else {
                    showToast("未定义类型！");
                }
            }
        });

        //活动专区
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(mContext);
        linearLayoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        mHomeSelectedActivities.setLayoutManager(linearLayoutManager6);
        mOperationModulesBeans = new ArrayList<>();
        mHomeSelectedActivitiesAdapter = new HomeSelectedActivitiesAdapter(R.layout.item_home_selected_activities_info, mOperationModulesBeans);
        // Rows fade in as they are first shown.
        mHomeSelectedActivitiesAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mHomeSelectedActivities.setAdapter(mHomeSelectedActivitiesAdapter);
        // Opens SelectedActivity for the tapped zone's module id.
        mHomeSelectedActivitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = mOperationModulesBeans.get(position).getId();
                SelectedActivity.openAct(mContext, (int) id);
            }
        });

        //品类推荐
        mHomeCategroyRecommend.setHasFixedSize(true);
        // Four columns, so 10 categories fill 3 rows (4, 4 and 2).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mHomeCategroyRecommend.setLayoutManager(gridLayoutManager);
        mHomeCategroyRecommend.setNestedScrollingEnabled(false);//禁止滑动
        mChildCategoryBeans = new ArrayList<>();
        mHomeCategoryRecommendAdapter = new HomeCategoryRecommendAdapter(R.layout.item_home_category, mChildCategoryBeans);
        mHomeCategroyRecommend.setAdapter(mHomeCategoryRecommendAdapter);
        // Opens the category screen with both the id and the name of the tapped child category.
        mHomeCategoryRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassifyActivity.openAct(mContext, mChildCategoryBeans.get(position).getId(), mChildCategoryBeans.get(position).getName());
            }
        });

        //轮播图专用模块
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvRecommend.setLayoutManager(linearLayoutManager1);
        mOperationModulesOfHeadBeans = new ArrayList<>();
        // Reuses the same item layout as the icon row.
        mHomeRecommendAdapter = new HomeRecommendAdapter(R.layout.item_home_recommend, mOperationModulesOfHeadBeans);
        mRvRecommend.setAdapter(mHomeRecommendAdapter);
        // Opens SelectedActivity for the tapped header module's id.
        mHomeRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int id = mOperationModulesOfHeadBeans.get(position).getId();
                SelectedActivity.openAct(mContext, (int) id);
            }
        });

        //商圈
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHomeCooperativeBusiness.setLayoutManager(linearLayoutManager2);
        mShopsBeans = new ArrayList<>();
        mHomeConvertShopsAdapter = new HomeConvertShopsAdapter(R.layout.item_home_cooperative_business_info, mShopsBeans);
        mHomeCooperativeBusiness.setAdapter(mHomeConvertShopsAdapter);
        // Opens the detail screen of the tapped store by its shop id.
        mHomeConvertShopsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamStoreDetailActivity.openAct(mContext, mShopsBeans.get(position).getShopId());
            }
        });

        //话题
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        mHomeQualityRecommendation.setLayoutManager(linearLayoutManager3);
        mHomeTopics = new ArrayList<>();
        // Topics get an adapter and a fade-in animation but no click listener.
        mHomeTopicAdapter = new HomeTopicAdapter(R.layout.item_home_quality_recommendation, mHomeTopics);
        mHomeTopicAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mHomeQualityRecommendation.setAdapter(mHomeTopicAdapter);

        //潮流卖场
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(mContext);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        mHomeListAssemble.setLayoutManager(linearLayoutManager4);
        mGroupInfoBeans = new ArrayList<>();
        mHomeGroupInfoAdapter = new HomeGroupInfoAdapter(R.layout.item_home_assemble_list_info, mGroupInfoBeans);
        mHomeGroupInfoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mHomeListAssemble.setAdapter(mHomeGroupInfoAdapter);
        // The adapter reports taps on a row's buy control through GroupClick, not through the item
        // click listener. When the row has spec params, the first spec's id is parsed to int and
        // passed with the goods id. For example, spec id "305" opens the product with spec 305.
        // Otherwise only the goods id is passed.
        mHomeGroupInfoAdapter.setGroupClick(new HomeGroupInfoAdapter.GroupClick() {
            @Override
            public void buy(int position) {
                if (mGroupInfoBeans.get(position).getSpecParamList() != null && mGroupInfoBeans.get(position).getSpecParamList().size() > 0) {
                    ProductDetailActivity.openActivity(mContext, mGroupInfoBeans.get(position).getGoodsId(), Integer.parseInt(mGroupInfoBeans.get(position).getSpecParamList().get(0).getSpecParamId()));
                } else {
                    ProductDetailActivity.openActivity(mContext, mGroupInfoBeans.get(position).getGoodsId());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Each time the fragment becomes visible, it refetches the whole page and the user messages.
     * The message fetch passes true here, while the RefreshNotice handler passes false.
     */
    @Override
    protected void onVisible() {
        presenter.getHomeData();
        presenter.getUserMessage(true);
    }

    /**
     * Retry from the LoadingLayout refetches only the home data, not the messages.
     */
    @Override
    public void onReload(View v) {
        presenter.getHomeData();
    }

    /**
     * Reads the login flag once per tap. Scan and messages send a logged-out user to login first.
     * Search and the two "more" entries work without login.
     */
    @OnClick({R.id.home_search, R.id.home_scan, R.id.homeCooperativeBusinessMore, R.id.flAssemble, R.id.flMessage})
    public void onViewClicked(View view) {
        //是否登陆
        boolean islogin = mHelper.getBooleanValue("Simone_dlf_storelogin");
        switch (view.getId()) {
            case R.id.home_search://搜索框
                // Passes the search box's current text, which setSearchKey may have filled, as the
                // initial query.
                SearchActivity.openAct(mContext, mHomeSearch.getText().toString().trim());
                break;
            case R.id.home_scan://扫一扫
                if (!islogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    // The camera permission request is made only for a logged-in user.
                    RXPermissionsUtils.requestPermissionsCamera(mContext);
                    MobclickAgent.onEvent(mContext, "eventID_scan", "首页扫一扫");
                }
                break;
            case R.id.homeCooperativeBusinessMore://合作商更多
                TeamStoreActivity.openAct(mContext);
                break;
            case R.id.flAssemble://潮流卖场
                GroupActivity.openAct(mContext);
                break;
            case R.id.flMessage://消息通知
                if (!islogin) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    NoticeCenterActivity.openAct(mContext);
                }
                break;
        }
    }

    /**
     * An empty or null key is ignored, so the box keeps its earlier text.
     */
    @Override
    public void setSearchKey(String data) {
        if (!TextUtils.isEmpty(data)) {
            mHomeSearch.setText("" + data);
        }
    }

    /**
     * Appends the token as-is to a fixed address and opens the result in WebActivity. This serves
     * both the lottery icon and turntable banner links.
     */
    @Override
    public void checkTokenSuccess(String token) {//抽奖
        WebActivity.openAct(mContext, "https://app.shop.example" + token);
    }

    /**
     * Sets the unread badge from the new-message count. Then, for every message record whose extra
     * data has biz type POP_UP_ADVERTISING, it opens an advertisement popup anchored to mLl; two
     * matching records open two popups.
     */
    @Override
    public void setNotice(UserMessageBean userMessageBean) {//显示消息通知及广告通知
        MessageNumberView.getNumber(userMessageBean.getNewCount(), mTvMessageNumber);
        if (userMessageBean.getMessageRecords().size() > 0) {
            for (UserMessageBean.ListBean listBean : userMessageBean.getMessageRecords()) {
                if (listBean.getExtraData() != null && listBean.getExtraData().getBizType().equals("POP_UP_ADVERTISING")) {
                    PopupView.popupWindowAdvertisement(mContext, mLl, listBean.getExtraData());
                }
            }
        }
    }

    /**
     * Each of these setters replaces the whole content of one adapter with the presenter's list.
     */
    @Override
    public void setCategory(List<CategoryListBean.CategoryChildBean.ChildCategoryBean> data) {
        mHomeCategoryRecommendAdapter.replaceData(data);
    }

    @Override
    public void setOperationModulesOfHeadData(List<HomeBean.OperationModulesBean> data) {
        mHomeRecommendAdapter.replaceData(data);
    }

    @Override
    public void setHomeIconsData(List<HomeBean.HomeIcon> data) {
        mHomeIconAdapter.replaceData(data);
    }

    @Override
    public void setConvertShopsData(List<HomeBean.ShopsBean> data) {
        mHomeConvertShopsAdapter.replaceData(data);
    }

    /**
     * A null or empty list hides the whole zone section and leaves the adapter's earlier rows in
     * place. A non-empty list shows the section and replaces its rows.
     */
    @Override
    public void setOperationModulesData(List<HomeBean.OperationModulesBean> data) {
        if (data != null && data.size() > 0) {
            mLlHomeSelectedActivities.setVisibility(View.VISIBLE);
            mHomeSelectedActivitiesAdapter.replaceData(data);
        } else {
            mLlHomeSelectedActivities.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHomeTopicData(List<HomeBean.HomeTopic> data) {
        mHomeTopicAdapter.replaceData(data);
    }

    /**
     * Sizes the banner through DensityUtil with factor 2.0, then builds image addresses by
     * prefixing each ad's image path with Constants.PIC_URL. Every call sets the loader, images,
     * timing and click listener again, then calls start.
     */
    @Override
    public void setBannerData(final List<HomeBean.AdListBean> adList) {
        DensityUtil.bannerHeight(mContext, mBanner, 2.0F);
        //设置图片集合
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            String image = adList.get(i).getImage();
            images.add(Constants.PIC_URL + image);
        }
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        mBanner.setImageLoader(glideImageLoader);
        mBanner.setImages(images);
        //是否自动轮播
        mBanner.isAutoPlay(true);
        // Only the first ad with a non-empty duration sets the delay. For example, durations "",
        // "3000", "5000" give 3000. If none has one, the banner keeps its existing delay.
        for (int i = 0; i < adList.size(); i++) {
            if (!TextUtils.isEmpty(adList.get(i).getDurationTime())) {
                mBanner.setDelayTime(Integer.parseInt(adList.get(i).getDurationTime()));
                break;
            }
        }
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        // The listener captures this call's adList, so a position always indexes the list from the
        // latest call. Choose 0 opens product detail, 2 opens a module and 3 opens the points
        // strategy. Every other value follows the ad's link.
        mBanner.setOnBannerListener(new OnBannerListener() {//设置Banner点击事件
            @Override
            public void OnBannerClick(int position) {
                //点击广告图片跳转
                if (adList.get(position).getChoose() == 0) {//商品详情页
                    if (TextUtils.isEmpty(adList.get(position).getGoodsId())) {
                        showToast("商品id 为空");
                    } else {
                        // The goods id is a string here and is parsed before the call.
                        ProductDetailActivity.openActivity(mContext, Integer.parseInt(adList.get(position).getGoodsId()));
                    }
                } else if (adList.get(position).getChoose() == 2) {//二级页面
                    if (TextUtils.isEmpty(adList.get(position).getOperationModuleId())) {
                        showToast("模块id 为空");
                    } else {
                        SelectedActivity.openAct(mContext, Integer.parseInt(adList.get(position).getOperationModuleId()));
                    }
                } else if (adList.get(position).getChoose() == 3) {//积分说明
                    IntegralStrategyActivity.openAct(mContext);
                } else {
                    String link = adList.get(position).getLink();
                    if (TextUtils.isEmpty(link)) {
                        showToast("链接为空");
                    } else if (link.contains("/app/v2/turntable")) {
                        boolean islogin = mHelper.getBooleanValue("Simone_dlf_storelogin");
                        if (!islogin) {
                            LoginCodeActivity.openAct(mContext);
                        } else {
                            presenter.checkTokenData();
                        }
                    } else {
                        WebActivity.openAct(mContext, link);
                    }
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    /**
     * Replaces the group-buy rows, then on the UI thread shows the group-buy entry only when the
     * list has items. The countdown is taken from the first item's end time, and it starts only
     * when TimeUtils.convertTime gives a positive value, so a past end time leaves the countdown
     * as it was.
     */
    @Override
    public void setGroupInfo(final List<GroupInfoListBean.GroupInfoBean> groupInfoBeans) {
        mHomeGroupInfoAdapter.replaceData(groupInfoBeans);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (groupInfoBeans != null && groupInfoBeans.size() > 0) {
                    mFlAssemble.setVisibility(View.VISIBLE);
                    if (TimeUtils.convertTime(groupInfoBeans.get(0).getEndTime()) > 0) {
                        mItemCountdown.setTextTime(TimeUtils.convertTime(groupInfoBeans.get(0).getEndTime()));
                        mItemCountdown.start(mContext, 1);
                    }
                } else {
                    mFlAssemble.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Only state 1 triggers a refetch, after a 500 ms delay posted on mLl; other states are
     * ignored.
     */
    @Subscribe
    public void onEvent(RefreshGroup refreshGroup) {
        if (refreshGroup.getState() == 1) {
            mLl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getHomeData();
                }
            }, 500);
        }
    }

    /**
     * When isRefush is set, the messages are refetched, which also updates the badge through
     * setNotice. Otherwise the event's own count is written straight to the badge without a
     * request.
     */
    @Subscribe
    public void onEvent(RefreshNotice refreshNotice) {
        if (refreshNotice.isRefush()) {
            presenter.getUserMessage(false);
        } else {
            MessageNumberView.getNumber(refreshNotice.getNewCount(), mTvMessageNumber);
        }
    }

    /**
     * Passes this fragment as the view and mContext as the context.
     */
    protected HomeFragmentPersenter newPresenter() {
        return new HomeFragmentPersenter(this, mContext);
    }

    /**
     * Shows the update popup only when the server's build number is higher than the installed
     * version code. For example, build 12 against installed 10 shows it, and 10 against 10 does
     * not. The force flag is passed on to the popup.
     */
    @Override
    public void setVersionInfo(GradeVersionBean.AndroidBean androidBean) {
        if (androidBean != null && androidBean.getBuild() > GetAPPInfoUtils.getVersionCode(mContext)) {
            PopupView.popupWindowVersionUpdate(mContext, mLl, androidBean.getVersion() + "", androidBean.getDesc(), androidBean.isForceUpgrade());
        }
    }

    /**
     * These status methods map presenter states onto the LoadingLayout's Loading, Success, Empty,
     * Error and No_Network states. showInfoError changes nothing.
     */
    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);

    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showInfoError(String errorInfo) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String errorMsg) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    /**
     * Finishes the refresh only while one is running, so the presenter can call this after any
     * load, including ones not started by a pull.
     */
    @Override
    public void refreshAndLoadFinish() {
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
    }

    /**
     * Banner auto-play runs only between onStart and onStop, so it is paused while the fragment is
     * not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        mBanner.stopAutoPlay();
    }

    /**
     * The page-start call here and the page-end call in onPause bracket the time the home screen
     * is tracked by the analytics SDK.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("homeScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("homeScreen");
    }
}
