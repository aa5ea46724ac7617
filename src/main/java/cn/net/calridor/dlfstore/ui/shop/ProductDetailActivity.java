/*
 * Shows one product's detail page: an image banner, title, prices and sales, a detail/comment
 * pager, group-buy panels, and a bottom-sheet popup for choosing a spec and quantity before adding
 * to the cart or moving on to order confirmation. Data arrives through the IProductDetailAct
 * callbacks. setInfo merges group-buy data into the spec list and marks one spec active (isActive
 * 0), then setDetailInfo and setNormalOrGroup redraw the page from that list. The spec popup edits
 * the same list and the chooseText1, chooseText2 and chooseSpecId fields, and the page is redrawn
 * from them when the popup closes, so the popup's choice carries over. Purchases go through the
 * presenter's score check, whose answer lands in getScoreSuccess, while EventBus events refresh
 * the cart badge, reload after group changes or mark the product off the shelf.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.CouponCenterShopAdapter;
import cn.net.calridor.dlfstore.adapter.DetailGroupingAdapter;
import cn.net.calridor.dlfstore.adapter.ProductColorAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshDetail;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.event.ShopCarNumber;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;
import cn.net.calridor.dlfstore.mvp.modle.FindGroupingBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopTypeModel;
import cn.net.calridor.dlfstore.mvp.persenter.ProductDetailPersenter;
import cn.net.calridor.dlfstore.mvp.view.IProductDetailAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.fragment.ProductCommentFragment;
import cn.net.calridor.dlfstore.ui.fragment.ProductDetailFragment;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.order.GroupOrderActivity;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.apputil.ToastUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.glide.GlideImageLoader;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;
import cn.net.calridor.dlfstore.views.manager.MyLayoutManager;
import cn.net.calridor.dlfstore.views.widget.MyScrollview;
import cn.net.calridor.dlfstore.views.widget.MySlideView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Started through openActivity. ButterKnife fills the view bindings below in onCreate, so no bound
 * view may be touched before that call.
 */
public class ProductDetailActivity extends MvpActivity implements IProductDetailAct {

    // 规格弹窗的打开方式
    private static final int SHOP_TYPE_CAR = 0;
    /**
     * Popup modes passed to showPopWindow. Cart (0) and buy (1) show one confirm button that runs
     * the presenter's score check with the mode. Chosen (2) shows both the add-to-cart and the buy
     * button.
     */
    private static final int SHOP_TYPE_BUY = 1;
    private static final int SHOP_TYPE_CHOOSED = 2;

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ibopenShopCar)
    ImageView mIbopenShopCar;
    @BindView(R.id.shopNumber)
    TextView mShopNumber;
    @BindView(R.id.openShopCar)
    RelativeLayout mOpenShopCar;
    @BindView(R.id.addShopCar)
    Button mAddShopCar;
    @BindView(R.id.buyNow)
    Button mBuyNow;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cost)
    TextView mCost;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.coupon)
    TextView mCoupon;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.rule)
    TextView mRule;
    @BindView(R.id.chooseType)
    TextView mChooseType;
    @BindView(R.id.mParentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.mysv)
    MyScrollview mMysv;
    @BindView(R.id.numberGroup)
    TextView mNumberGroup;
    @BindView(R.id.seeMoreGroup)
    TextView mSeeMoreGroup;
    @BindView(R.id.llGroupPerson)
    LinearLayout mLlGroupPerson;
    @BindView(R.id.slide)
    MySlideView mSlide;
    @BindView(R.id.rcGrouping)
    RecyclerView mRcGrouping;
    @BindView(R.id.item_countdown)
    CountDownView mItemCountdown;
    @BindView(R.id.llTime)
    LinearLayout mLlTime;
    @BindView(R.id.llCost)
    LinearLayout mLlCost;
    @BindView(R.id.totalCredits)
    TextView mTotalCredits;
    @BindView(R.id.upTxt)
    TextView mUpTxt;
    @BindView(R.id.flRule)
    LinearLayout mFlRule;
    @BindView(R.id.llGroupBG)
    LinearLayout mLlGroupBG;
    /**
     * Spec variants of the product, shared by the page and the popup. After setInfo, the entry
     * with isActive 0 is the current choice, and group-buy fields are filled in for variants that
     * belong to a group deal. Only the contents of this list are replaced; the list object is
     * kept.
     */
    private List<ShopDetailBean.GoodsSpecParamBean> mGoodsSpecParamBeans = new ArrayList<>();
    /**
     * Names and value lists of the first and second spec dimensions, used to build the popup's
     * chip rows and the prompt texts.
     */
    private ShopDetailBean.SpecBean mSpecBeans = new ShopDetailBean.SpecBean();
    /**
     * Detail of the loaded product. setDetailInfo does nothing while it is null, and its id is
     * what the grouping requests send.
     */
    private ShopDetailBean.GoodsDetailBean mGoodsDetailBean = new ShopDetailBean.GoodsDetailBean();
    /**
     * Product id from the launching intent, used for detail reloads, order building and the share
     * link.
     */
    private int mId;
    private LoadingDialog mLoadingDialog;
    /**
     * Pages of the detail/comment pager. They are created in initViewPager and read by the pager
     * adapter and by setDetailInfo.
     */
    Fragment[] fragments;
    /**
     * Id of the variant a purchase will use. A value of 0 means no on-sale, in-stock variant is
     * chosen, and then the popup buttons fall back to checking their own label texts.
     */
    private int chooseSpecId = 0;
    /**
     * Product status copied from the detail. A value of 1 means on sale, 2 shows the off-shelf
     * label, and any other value shows the deleted label.
     */
    private int status = 1;//status等于1  有商品
    /**
     * Mode of the spec popup built last, one of the SHOP_TYPE constants. setPopNormalOrGroup reads
     * it to pick prices and buttons.
     */
    private int popState = 0;
    private DetailGroupingAdapter mDetailGroupingAdapter;
    /**
     * Backing list of the inline grouping list. setFindGroupInfo replaces its data with at most
     * two entries.
     */
    private List<FindGroupingBean.GroupingBean> mGroupingBean;
    /**
     * Spec id preferred by the caller. It is 0 when the extra is absent, which lets setInfo select
     * the first group-buy variant instead.
     */
    private int specId;
    /**
     * Set by setInfo when any group deal covers more than one spec, and passed on whenever a group
     * order is opened. Nothing here sets it back to false.
     */
    boolean hasMultiGroup = false;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to ProductDetailPersenter, so this
        // must keep returning that type.
        return newProductDetailPresenter();
    }

    /**
     * Kept as a separate factory so a subclass can supply its own ProductDetailPersenter.
     */
    protected ProductDetailPersenter newProductDetailPresenter() {
        return new ProductDetailPersenter(this, mActivity);
    }

    /**
     * Starts the page without a preferred spec, so the specParamId extra reads as 0 in
     * getIntentText.
     */
    public static void openActivity(Context context, int id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Starts the page with a preferred spec. setInfo makes that spec active only if it is also
     * part of a group deal.
     */
    public static void openActivity(Context context, int id, int mSpecId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("specParamId", mSpecId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // The bindings must exist before the init calls below use the views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. The subscriber methods rely on the views
        // already being bound.
        EventBus.getDefault().register(this);
        initActionBar();
        // The pager and its fragments are built before the detail request is sent, because
        // setDetailInfo reads fragments[0] when the answer arrives.
        initViewPager();
        getIntentText();
        initRecycler();
    }

    /**
     * Inline list of open groups under the price area. A click joins that group unless the saved
     * user id already appears among its members.
     */
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRcGrouping.setLayoutManager(linearLayoutManager);
        mGroupingBean = new ArrayList<>();
        mDetailGroupingAdapter = new DetailGroupingAdapter(R.layout.item_detail_grouping, mGroupingBean, mActivity);
        mDetailGroupingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRcGrouping.setAdapter(mDetailGroupingAdapter);
        mDetailGroupingAdapter.setGroupClick(new DetailGroupingAdapter.GroupClick() {
            @Override
            public void grouping(int position) {
                // 获取用户ID
                String userId = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storeid");
                boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                // Joining needs both the saved login flag and a non-empty saved user id; otherwise
                // the login screen opens.
                if (loginState && !TextUtils.isEmpty(userId)) {
                    boolean id = false;
                    // Scans every member of the clicked group and compares each one with the saved
                    // user id. Empty member ids never match.
                    for (GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean bean : mGroupingBean.get(position).getGroupOrderItem()) {
                        if (!TextUtils.isEmpty(bean.getUserId()) && bean.getUserId().equals(userId)) {
                            id = true;
                        }
                    }
                    if (id) {
                        showToast("您已参团");
                    } else {
                        if (groupingPopup != null && groupingPopup.isShowing()) {
                            groupingPopup.dismiss();
                        }
                        // An open grouping popup is closed before leaving, so it is not still
                        // showing on return.
                        GroupOrderActivity.openActDetail(mActivity, mGroupingBean.get(position).getId(), hasMultiGroup, true);
                    }
                } else {
                    LoginCodeActivity.openAct(mActivity);
                }
            }
        });

    }

    /**
     * Reads the extras and starts the detail request. The answer comes back through setInfo.
     */
    private void getIntentText() {
        mId = getIntent().getIntExtra("id", 0);
        specId = getIntent().getIntExtra("specParamId", 0);
        ((ProductDetailPersenter) presenter).getDetailData(mId);
    }

    @OnClick({R.id.addShopCar, R.id.buyNow, R.id.openShopCar, R.id.leftIcon, R.id.rightIcon, R.id.chooseType, R.id.rule, R.id.seeMoreGroup, R.id.coupon})
    public void onViewClicked(View view) {
        // Add-to-cart, buy, spec choice and cart each require the saved login flag, or else the
        // login screen opens. The three purchase entries differ only in the popup mode they pass.
        switch (view.getId()) {
            case R.id.addShopCar://加入购物车
                // Proceeds only when ClickFilter.filter() returns true, which drops rapid repeat
                // taps.
                if (ClickFilter.filter()) {
                    boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                    if (loginState) {
                        showPopWindow(SHOP_TYPE_CAR);
                    } else {
                        LoginCodeActivity.openAct(mActivity);
                    }
                }
                break;
            case R.id.buyNow://立即购买
                if (ClickFilter.filter()) {
                    boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                    if (loginState) {
                        showPopWindow(SHOP_TYPE_BUY);
                    } else {
                        LoginCodeActivity.openAct(mActivity);
                    }
                }
                break;
            case R.id.chooseType://选择
                if (ClickFilter.filter()) {
                    boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                    if (loginState) {
                        showPopWindow(SHOP_TYPE_CHOOSED);
                    } else {
                        LoginCodeActivity.openAct(mActivity);
                    }
                }
                break;
            case R.id.openShopCar://购物车
                if (ClickFilter.filter()) {
                    boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                    if (loginState) {
                        ShopCarActivity.openAct(mActivity);
                    } else {
                        LoginCodeActivity.openAct(mActivity);
                    }
                }
                break;
            case R.id.leftIcon://返回
                finish();
                break;
            case R.id.rightIcon://分享
                // Sharing starts only when UMShareAPI reports the SHARE_MEDIA.WEIXIN target as
                // installed; otherwise a toast says it is missing.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    getShare();
                } else {
                    showToast("您还没有安装微信！");
                }
                break;
            case R.id.rule://拼团规则
                SeeImageActivity.openAct(mActivity, 2);
                break;
            // Passing true asks setFindGroupInfo to also open the full grouping popup once the
            // list arrives.
            case R.id.seeMoreGroup://查看更多
                ((ProductDetailPersenter) presenter).getfindGroupingData(mGoodsDetailBean.getId(),true);
                break;
            case R.id.coupon:
                showPopCouponsCenterWindow();
                break;
            default:
                break;
        }
    }

    /***
     * 加载viewPager
     */
    private void initViewPager() {
        // Two pages, matching the two titles in ProductDetailPagerAdapter. Index 0 is the detail
        // page that setDetailInfo refreshes.
        fragments = new Fragment[]{
                ProductDetailFragment.newInstance(),
                ProductCommentFragment.newInstance(),
        };
        ProductDetailPagerAdapter viewPagerAdapter = new ProductDetailPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the detail
        // fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(viewPagerAdapter);
        // The tab labels come from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /***
     * 下架、隐藏按钮
     */
    @Subscribe
    public void onEvent(RefreshDetail refreshDetail) {
        // Status becomes 2 before the branch, so popups built afterwards show the off-shelf
        // buttons until setDetailInfo copies the status from the detail again. When isRefresh is
        // false, the page closes instead.
        status = 2;
        if (refreshDetail.isRefresh()) {
            mBuyNow.setText("已下架");
            mBuyNow.setEnabled(false);
            mBuyNow.setBackgroundColor(getResources().getColor(R.color.color_cdcdcd));
            mOpenShopCar.setVisibility(View.GONE);
            mAddShopCar.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefreshGroup refreshGroup) {
        // State 3 clears the preferred spec and reloads the whole detail after 500 ms, posted on
        // the title view. State 6 only refreshes the grouping list, without opening its popup.
        // Other states are ignored.
        if (refreshGroup.getState() == 3) {
            specId = 0;
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ProductDetailPersenter) presenter).getDetailData(mId);
                }
            }, 500);
        } else if (refreshGroup.getState() == 6) {
            ((ProductDetailPersenter) presenter).getfindGroupingData(mGoodsDetailBean.getId(),false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus keeps no reference to a finished page.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("商品详情");
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(R.mipmap.icon_shop_share);
    }

    @Override
    public void showInfoError(String msg) {
        // Only the code "0020" is reported, with the low-stock toast; other error strings produce
        // nothing.
        if (msg.equals("0020")) {
            ToastUtils.showShort(mActivity, "该规格商品库存不足", 1000);
        }
    }


    @Override
    public void showLoading() {
        // A new dialog is made on each call. The show* methods below dismiss it, so they rely on
        // showLoading having run at least once before them.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Called by the presenter with the loaded detail. The four blocks run on the UI thread in this
     * order, either at once or queued, so the spec list is merged before setDetailInfo draws from
     * it.
     */
    @Override
    public void setInfo(final ShopDetailBean.GoodsDetailBean goodsDetail, final ShopDetailBean.SpecBean specBeans, final List<ShopDetailBean.GoodsSpecParamBean> goodsSpecParamBeans) {

        /**
         * 设置轮播图
         */
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Also records the first banner image as the share thumbnail.
                setBanner(goodsDetail);
            }
        });

        /**
         * 商品规格
         */
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The spec dimension names become the prompts and popup labels. A missing name
                // keeps the previous value, which starts as empty.
                mSpecBeans = specBeans;
                if (specBeans.getFirstSpec() != null) {
                    if (specBeans.getFirstSpec().getName() != null) {
                        chooseType1 = specBeans.getFirstSpec().getName();
                    }
                }
                if (specBeans.getSecondSpec() != null) {
                    if (specBeans.getSecondSpec().getName() != null) {
                        chooseType2 = specBeans.getSecondSpec().getName();
                    }
                }
            }
        });


        /**
         * 拼团信息赋值
         */
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped when the product has no group deals, which leaves each variant's
                // isActive as delivered.
                if (goodsDetail != null && goodsDetail.getGroupInfo() != null && goodsDetail.getGroupInfo().size() > 0) {
                    for (GroupInfoListBean.GroupInfoBean groupInfoBeans : goodsDetail.getGroupInfo()) {
                        for (int i = 0; i < goodsSpecParamBeans.size(); i++) {
                            if (groupInfoBeans.getSpecParamList() != null && groupInfoBeans.getSpecParamList().size() > 0) {
                                // A deal that spans two or more specs sets hasMultiGroup.
                                if (groupInfoBeans.getSpecParamList() != null && groupInfoBeans.getSpecParamList().size() > 1) {
                                    hasMultiGroup = true;
                                }
                                for (int j = 0; j < groupInfoBeans.getSpecParamList().size(); j++) {
                                    // Deal spec ids are strings and are parsed here, so a
                                    // non-numeric one throws. A matching variant takes the deal's
                                    // end time, group price, counts and deal id, and is flagged as
                                    // a group item.
                                    if (goodsSpecParamBeans.get(i).getId() == Integer.parseInt(groupInfoBeans.getSpecParamList().get(j).getSpecParamId())) {
                                        goodsSpecParamBeans.get(i).setEndTime(groupInfoBeans.getEndTime());//截团时间
                                        goodsSpecParamBeans.get(i).setGroupPrice(groupInfoBeans.getSpecParamList().get(j).getSpecPrice());//拼团价格
                                        goodsSpecParamBeans.get(i).setSuccNumber(groupInfoBeans.getSuccNumber());
                                        goodsSpecParamBeans.get(i).setUserNum(groupInfoBeans.getUserNum());//成团人数
                                        goodsSpecParamBeans.get(i).setGroupBuyingId(groupInfoBeans.getId());//拼团ID
                                        goodsSpecParamBeans.get(i).setGroup(true);//true：为拼团商品  false：为普通商品
                                    }
                                }
                            }
                        }
                    }
                    // Without a preferred spec, variants are cleared up to the first group
                    // variant, which becomes active. For example, [normal A, group B, group C]
                    // gives A=1 and B=0, and leaves C as delivered.
                    if (specId <= 0) {
                        for (int i = 0; i < goodsSpecParamBeans.size(); i++) {
                            goodsSpecParamBeans.get(i).setIsActive(1);
                            if (goodsSpecParamBeans.get(i).isGroup()) {
                                goodsSpecParamBeans.get(i).setIsActive(0);
                                break;
                            }
                        }
                    } else {
                        // With a preferred spec, every variant is cleared and only a group variant
                        // with that id becomes active. If none matches, no variant is active.
                        for (int i = 0; i < goodsSpecParamBeans.size(); i++) {
                            goodsSpecParamBeans.get(i).setIsActive(1);
                            if (goodsSpecParamBeans.get(i).isGroup() && specId == goodsSpecParamBeans.get(i).getId()) {
                                goodsSpecParamBeans.get(i).setIsActive(0);
                            }
                        }
                    }
                }
                // The merged variants are copied into the shared list instead of replacing its
                // reference.
                mGoodsSpecParamBeans.clear();
                mGoodsSpecParamBeans.addAll(goodsSpecParamBeans);
            }
        });

        /**
         * 商品详情赋值
         */
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The detail is stored last so setDetailInfo sees the merged spec list.
                mGoodsDetailBean = goodsDetail;
                setDetailInfo();
            }
        });
    }


    @Override
    public void setFindGroupInfo(final FindGroupingBean findGroupingBean, final boolean click) {
        // The list is shown only when the active variant is a group item and at least one open
        // group exists; otherwise the group panel is hidden.
        boolean isGroup = false;
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                if (mGoodsSpecParamBeans.get(i).isGroup()) {
                    isGroup = true;
                    break;
                }
            }
        }
        if (isGroup && findGroupingBean.getGrouping() != null && findGroupingBean.getGrouping().size() > 0) {
            mLlGroupPerson.setVisibility(View.VISIBLE);
            // The header shows the participant count in the highlight colour.
            mSeeMoreGroup.setText(Html.fromHtml("已有<font color= '#ff5310'>" + findGroupingBean.getParticipateCount() + "</font> 人参与拼团"));
            List<FindGroupingBean.GroupingBean> list = new ArrayList<>();
            // The inline list keeps only the first two groups; the full list goes to the popup.
            for (int i = 0; i < findGroupingBean.getGrouping().size(); i++) {
                if (i < 2) {
                    list.add(findGroupingBean.getGrouping().get(i));
                }
            }
            mDetailGroupingAdapter.replaceData(list);
            // Only a request made with click true, from the see-more tap, opens the popup.
            // Refreshes pass false.
            if (click){
                showGroupingPopWindow(findGroupingBean);
            }
        } else {
            mLlGroupPerson.setVisibility(View.GONE);
        }


    }

    @Override
    public void getFreight(int ft) {
        // Zero or negative freight shows free shipping. A positive amount is formatted by
        // MyUtils.countMoney.
        if (ft > 0) {
            mFreight.setText("运费：¥ " + MyUtils.countMoney(ft));
        } else {
            mFreight.setText("运费：免邮");
        }
    }

    /**
     * Redraws the page from mGoodsDetailBean and the shared spec list. It runs after loading and
     * each time the spec popup closes, so the popup's choice appears here.
     */
    private void setDetailInfo() {
        if (mGoodsDetailBean != null) {
            mName.setText(mGoodsDetailBean.getTitle());
            status = mGoodsDetailBean.getStatus();
            // The description and the id go into application-wide fields, which is where the
            // detail fragment picks them up.
            DingLFApplication.mDetailContent = mGoodsDetailBean.getGoodsDesc();
            fragments[0].setUserVisibleHint(fragments[0].getUserVisibleHint());//详情页签可见时载入本商品的图文
            DingLFApplication.mDetailThingId = mGoodsDetailBean.getId();
            // Draws the original price struck through.
            mCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mCost.setTextColor(getResources().getColor(R.color.color_ffffff));
            mNumber.setText("已售" + mGoodsDetailBean.getSalesVolume() + "件");
            mCoupon.setText(Html.fromHtml("优惠券\t\t<font color='#333333'>满100减20; 满200减30; 满300减40; 满400减50;</font>"));
            // The coupon row is filled with fixed text and then hidden.
            mCoupon.setVisibility(View.GONE);

            String paramId = "";    //规格ID
            // Each active variant sends its own freight request, keyed by its id followed by ":1".
            for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
                if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                    paramId = mGoodsSpecParamBeans.get(i).getId() + ":1";
                    ((ProductDetailPersenter) presenter).getInquireFreight(paramId);
                }
            }
            setNormalOrGroup();
        }
    }

    /**
     * The choice texts and typeState are reset first. They are set again only when an active
     * variant is found.
     */
    private void setNormalOrGroup() {
        chooseText1 = "";
        chooseText2 = "";
        typeState = 1;
        // On sale: each active variant picks group or normal styling and prices, and setGroupInfo
        // fills in the rest. With no active variant, the buttons keep their previous colours and
        // texts.
        if (status == 1) {
            mOpenShopCar.setVisibility(View.VISIBLE);
            mAddShopCar.setVisibility(View.VISIBLE);
            mBuyNow.setEnabled(true);
            for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
                if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                    chooseText1 = mGoodsSpecParamBeans.get(i).getName();
                    chooseText2 = mGoodsSpecParamBeans.get(i).getNameTwo();
                    if (mGoodsSpecParamBeans.get(i).isGroup()) {
                        mLlGroupBG.setBackgroundResource(R.mipmap.bg_group_shop_detail);
                        mNumberGroup.setVisibility(View.VISIBLE);
                        mAddShopCar.setBackgroundResource(R.color.color_FFD943);
                        mBuyNow.setBackgroundResource(R.color.color_ff5310);
                        mAddShopCar.setTextColor(getResources().getColor(R.color.color_ffffff));
                        mBuyNow.setTextColor(getResources().getColor(R.color.color_ffffff));
                        mLlTime.setVisibility(View.VISIBLE);
                        mLlCost.setVisibility(View.VISIBLE);
                        mFlRule.setVisibility(View.VISIBLE);
                        mLlGroupPerson.setVisibility(View.VISIBLE);
                        // Group items show a point value of "0" next to the group price.
                        DrawableView.setPointAndMoneyStrColor(mActivity, R.mipmap.icon_lifang_price_36, mTotalCredits, 6, "0", mGoodsSpecParamBeans.get(i).getGroupPrice());
                    } else {
                        mLlGroupBG.setBackgroundResource(R.color.color_ffffff);
                        mNumberGroup.setVisibility(View.GONE);
                        mAddShopCar.setBackgroundResource(R.color.color_ffffff);
                        mBuyNow.setBackgroundResource(R.color.color_FFD943);
                        mAddShopCar.setTextColor(getResources().getColor(R.color.color_333333));
                        mBuyNow.setTextColor(getResources().getColor(R.color.color_333333));
                        mLlTime.setVisibility(View.GONE);
                        mLlCost.setVisibility(View.GONE);
                        mFlRule.setVisibility(View.GONE);
                        mLlGroupPerson.setVisibility(View.GONE);
                        mAddShopCar.setText("加入购物车");
                        mBuyNow.setText("立即购买");
                        DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mTotalCredits, 6, mGoodsSpecParamBeans.get(i).getDpoint(), mGoodsSpecParamBeans.get(i).getPrice());
                    }
                    setGroupInfo(i);
                }
            }
        } else {
            // Not on sale: the purchase buttons are disabled or hidden. The price styling is
            // applied for each variant in turn, so the last variant in the list decides what stays
            // on screen.
            if (status == 2) {
                mBuyNow.setText("已下架");
            } else {
                mBuyNow.setText("已删除");
            }
            mBuyNow.setEnabled(false);
            mBuyNow.setBackgroundColor(getResources().getColor(R.color.color_cdcdcd));
            mOpenShopCar.setVisibility(View.GONE);
            mAddShopCar.setVisibility(View.GONE);
            for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
                if (mGoodsSpecParamBeans.get(i).isGroup()) {
                    mLlGroupBG.setBackgroundResource(R.mipmap.bg_group_shop_detail);
                    mNumberGroup.setVisibility(View.VISIBLE);
                    mNumberGroup.setText(mGoodsSpecParamBeans.get(i).getUserNum() + "人团");
                    if (mGoodsSpecParamBeans.get(i).getPrice() > 0) {
                        mCost.setText("原价 ¥" + MyUtils.countMoney(mGoodsSpecParamBeans.get(i).getPrice()));
                    } else {
                        mCost.setText("原价 ¥ 0.00");
                    }
                    mLlCost.setVisibility(View.VISIBLE);
                    DrawableView.setPointAndMoneyStrColor(mActivity, R.mipmap.icon_lifang_price_36, mTotalCredits, 6, "0", mGoodsSpecParamBeans.get(i).getGroupPrice());
                } else {
                    mLlGroupBG.setBackgroundResource(R.color.color_ffffff);
                    mNumberGroup.setVisibility(View.GONE);
                    mLlCost.setVisibility(View.GONE);
                    DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mTotalCredits, 6, mGoodsSpecParamBeans.get(i).getDpoint(), mGoodsSpecParamBeans.get(i).getPrice());
                }
            }
            // The spec row then shows the choice prompt with the dimension names.
            setChooseTypeText(false, chooseType1, chooseType2);
        }
    }

    /**
     * Fills in the group details of variant i and decides whether it counts as chosen. Only an
     * on-sale variant with stock sets chooseSpecId and typeState 0.
     */
    private void setGroupInfo(int i) {
        // For a group item it also fetches the open groups (without the popup), and it shows the
        // normal price on the cart button and the group price on the buy button.
        if (mGoodsSpecParamBeans.get(i).isGroup()) {
            ((ProductDetailPersenter) presenter).getfindGroupingData(mGoodsDetailBean.getId(),false);
            mNumberGroup.setText(mGoodsSpecParamBeans.get(i).getUserNum() + "人团");
            mAddShopCar.setText("¥ " + MyUtils.countMoney(mGoodsSpecParamBeans.get(i).getPrice()) + "\n加入购物车");
            mBuyNow.setText("¥" + MyUtils.countMoney(mGoodsSpecParamBeans.get(i).getGroupPrice()) + "\n我要开团");
            if (mGoodsSpecParamBeans.get(i).getPrice() > 0) {
                mCost.setText("原价 ¥" + MyUtils.countMoney(mGoodsSpecParamBeans.get(i).getPrice()));
            } else {
                mCost.setText("原价 ¥ 0.00");
            }
            // The countdown runs only while TimeUtils.convertTime gives a positive time for the
            // end time; otherwise the timer row is hidden.
            if (TimeUtils.convertTime(mGoodsSpecParamBeans.get(i).getEndTime()) > 0) {
                mItemCountdown.setTextTime(TimeUtils.convertTime(mGoodsSpecParamBeans.get(i).getEndTime()));
                mItemCountdown.start(mActivity, 3);
                mItemCountdown.initProperty(3);
                mLlTime.setVisibility(View.VISIBLE);
            } else {
                mLlTime.setVisibility(View.GONE);
            }
        }
        // Setting typeState to 0 tells setCheckType to mark the chosen chip as available. An
        // unavailable variant leaves typeState at 1 and shows the prompt text.
        if (mGoodsSpecParamBeans.get(i).getStatus() == 1 && mGoodsSpecParamBeans.get(i).getStock() > 0) {//最后一个选中规格的ID
            chooseSpecId = mGoodsSpecParamBeans.get(i).getId();
            setChooseTypeText(true, chooseText1, chooseText2);
            typeState = 0;
        } else {
            setChooseTypeText(false, chooseType1, chooseType2);
        }
    }

    /**
     * 设置详情顶部banner
     *
     * @param goodsDetail
     */
    private void setBanner(ShopDetailBean.GoodsDetailBean goodsDetail) {
        // Does nothing when the detail or its image string is null.
        if (goodsDetail == null || goodsDetail.getImages() == null) {
            return;
        }

        String images1 = goodsDetail.getImages();

        if ((images1 != null && (!images1.equals("")))) {
            String images = images1;
            // Image names are comma separated and empty pieces are skipped, so "a.jpg,,b.jpg"
            // gives two banner pages, each prefixed with Constants.PIC_URL.
            String[] strs = images.split(",");
            if (strs.length > 0) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < strs.length; i++) {
                    if (!TextUtils.isEmpty(strs[i])) {
                        // The share thumbnail is taken only from the first piece, and only if that
                        // piece is non-empty.
                        if (i == 0) {
                            shareImage = strs[i];
                        }
                        list.add(Constants.PIC_URL + strs[i]);
                    }
                }

                setbanner(list);
            }
        } else {
            // An empty image string still gives the banner one page, with an empty address.
            List<String> list = new ArrayList<>();
            list.add("");
            setbanner(list);
        }
    }

    public void setbanner(List<String> imglist) {
        // Sizes the banner through DensityUtil before any images are set.
        DensityUtil.bannerHeight(mActivity, mBanner, 1);
        GlideImageLoader loader = new GlideImageLoader();
        loader.setLoadfail(R.mipmap.load_error_product_detail);
        mBanner.setImageLoader(loader);
        mBanner.setImages(imglist);
        mBanner.isAutoPlay(true);
        //设置轮播间隔时间
        mBanner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    @Override
    public void addCarSuccess() {
        // Result of a successful cart add. It closes the spec popup, which redraws the page
        // through the popup's dismiss listener.
        specPopup.dismiss();
        ToastUtils.showShort(mActivity, "添加成功", 1000);
    }

    /**
     * 数量刷新
     */
    @Subscribe
    public void CarNumber(ShopCarNumber number) {
        // A cart count pushed over EventBus goes through the same badge logic as the presenter's
        // answer.
        getShopNumber(number.getNumber());
    }

    @Override
    public void getShopNumber(int number) {
        // The badge is hidden for zero or negative counts.
        if (number > 0) {
            mShopNumber.setVisibility(View.VISIBLE);
            mShopNumber.setText(String.valueOf(number));
        } else {
            mShopNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // Banner autoplay runs only while the page is visible; onStop stops it.
        super.onStart();
        //开始轮播
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    /**
     * Serves the fixed fragments array. Pages and titles share indexes, so both arrays must keep
     * the same length.
     */
    public class ProductDetailPagerAdapter extends FragmentPagerAdapter {
        String[] titles = {"详情", "评论"};

        public ProductDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment. FragmentPagerAdapter asks for it only when that page
            // is not already attached.
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    //规格选择
    private String chooseType1 = "";
    /**
     * chooseType1 and chooseType2 hold the names of the two spec dimensions, used in prompt texts
     * and popup labels.
     */
    private String chooseType2 = "";
    /**
     * Chip models for each popup row. A select value of 0 is unchosen, 1 is chosen and available,
     * and 2 is chosen but off sale or out of stock.
     */
    List<ShopTypeModel> firstSpecTypes;
    List<ShopTypeModel> secondSpecTypes;
    /**
     * Adapters over the chip lists, rebuilt with each popup.
     */
    ProductColorAdapter firstSpecAdapter;
    ProductColorAdapter secondSpecAdapter;
    /**
     * Views of the spec popup. They are looked up again each time showPopWindow builds a new
     * popup, so they point at the latest one.
     */
    PopupWindow specPopup;
    TextView popNumber;
    Button popBuyButton;
    Button popAddCarButton;
    ImageView popImage;
    TextView popCredits;
    TextView popStock;
    TextView popType1Label;
    TextView popType2Label;
    TextView popChosenText;
    LinearLayout popType2Layout;
    RecyclerView popColorRecycler;
    RecyclerView popColorRecycler2;
    /**
     * First banner image name, used as the share thumbnail when set.
     */
    private String shareImage;
    /**
     * Chosen values of the first and second spec dimensions. They are matched against variant
     * names to find the active variant.
     */
    private String chooseText1;
    private String chooseText2;
    TextView popGroupNumber;
    TextView popCost;
    RelativeLayout popReduceLayout;
    RelativeLayout popAddLayout;
    private int typeState = 0; //  typeState=0：默认规格可购买  typeState=1：默认规格不可购买

    /***
     * 选择规格
     * @param state 0：加入购物车  1：立即购买  2：选择规格
     */
    private void showPopWindow(final int state) {
        // Builds a fresh full-screen spec popup for the given mode. The layout is inflated anew on
        // each call, so views from earlier popups are not reused.
        View view = getLayoutInflater().inflate(R.layout.pop_product_detaill, null);
        specPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        specPopup.setContentView(view);
        specPopup.setFocusable(true);
        specPopup.setBackgroundDrawable(new BitmapDrawable());
        specPopup.setOutsideTouchable(true);
        popReduceLayout = view.findViewById(R.id.reduceNumber);
        popAddLayout = view.findViewById(R.id.addNumber);
        popNumber = view.findViewById(R.id.number);
        popBuyButton = view.findViewById(R.id.buy);
        popAddCarButton = view.findViewById(R.id.addCar);
        ImageView close = view.findViewById(R.id.close);
        popImage = view.findViewById(R.id.img);
        popCredits = view.findViewById(R.id.credits);
        popStock = view.findViewById(R.id.stock);

        popType1Label = view.findViewById(R.id.type1);
        popType2Label = view.findViewById(R.id.type2);
        popChosenText = view.findViewById(R.id.chooseType);
        popType2Layout = view.findViewById(R.id.llType2);
        popGroupNumber = view.findViewById(R.id.numberGroup);
        popCost = view.findViewById(R.id.cost);
        popCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        popColorRecycler = view.findViewById(R.id.colorRecycler);
        popColorRecycler2 = view.findViewById(R.id.colorRecycler2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specPopup.dismiss();
            }
        });
        // The mode is stored before setPopText, because setPopNormalOrGroup reads it while filling
        // the popup.
        popState = state;
        setPopText();
        // The chips are built after setPopText, so the chosen values it set decide which chip is
        // marked.
        setCheckType();
        popReduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1.
                Integer num = Integer.valueOf(popNumber.getText().toString());
                if (num > 1) {
                    popNumber.setText("" + (num - 1));
                }
            }
        });
        popAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no chosen spec, the click stops on the off-shelf or prompt text that
                // setPopText left in the popup.
                if (chooseSpecId == 0) {
                    String chooseStatus = popStock.getText().toString().trim();
                    if (chooseStatus.equals("库存：已下架")) {
                        showToast("该商品已下架");
                        return;
                    }
                    String chooseText = popChosenText.getText().toString().trim();
                    if (chooseText.contains("请选择")) {
                        showToast("请选择 " + chooseType1 + " " + chooseType2);
                        return;
                    }
                }
                // The quantity rises only while it is below the chosen variant's stock. With stock
                // 3, a count of 3 gives the low-stock toast. When no variant has chooseSpecId,
                // nothing happens.
                Integer num = Integer.valueOf(popNumber.getText().toString());
                for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
                    if (chooseSpecId == mGoodsSpecParamBeans.get(i).getId()) {
                        if (mGoodsSpecParamBeans.get(i).getStatus() != 1) {
                            showToast("该商品已下架");
                            break;
                        } else {
                            if (num >= mGoodsSpecParamBeans.get(i).getStock()) {
                                showToast("库存不足，当前库存为" + mGoodsSpecParamBeans.get(i).getStock());
                                break;
                            } else {
                                popNumber.setText("" + (num + 1));
                            }
                        }
                    }
                }
            }
        });
        popAddCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.filter()) {
                    // Same label checks as the plus button when no spec is chosen.
                    if (chooseSpecId == 0) {
                        String chooseStatus = popStock.getText().toString().trim();
                        if (chooseStatus.equals("库存：已下架")) {
                            showToast("该商品已下架");
                            return;
                        }
                        String chooseText = popChosenText.getText().toString().trim();
                        if (chooseText.contains("请选择")) {
                            showToast("请选择 " + chooseType1 + " " + chooseType2);
                            return;
                        }
                    }
                    // The chosen variant is added directly when the quantity fits its stock,
                    // without the score check that the buy button uses.
                    for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
                        if (chooseSpecId == mGoodsSpecParamBeans.get(i).getId()) {
                            if (Integer.parseInt(popNumber.getText().toString()) <= mGoodsSpecParamBeans.get(i).getStock()) {
                                ((ProductDetailPersenter) presenter).addShopCar(chooseSpecId, popNumber.getText().toString());
                            } else {
                                showToast("库存不足，当前库存为" + mGoodsSpecParamBeans.get(i).getStock());
                            }
                        }
                    }
                }
            }
        });
        popBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.filter()) {
                    // After the same checks, buying first asks the presenter for the user's score
                    // with the popup mode, and getScoreSuccess continues with that mode.
                    if (chooseSpecId == 0) {
                        String chooseStatus = popStock.getText().toString().trim();
                        if (chooseStatus.equals("库存：已下架")) {
                            showToast("该商品已下架");
                            return;
                        }
                        String chooseText = popChosenText.getText().toString().trim();
                        if (chooseText.contains("请选择")) {
                            showToast("请选择 " + chooseType1 + " " + chooseType2);
                            return;
                        }
                    }
                    ((ProductDetailPersenter) presenter).getUserScore(state);
                }
            }
        });
        // The resize mode lets the soft keyboard shrink the popup instead of covering it.
        specPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在底部显示
        specPopup.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
        // Closing the popup by any path redraws the page through setDetailInfo, which also sends a
        // new freight request.
        specPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDetailInfo();
            }
        });
    }

    /**
     * Fills the popup from the active variant: image, stock, quantity and chosen text. It points
     * chooseSpecId at that variant only when it is on sale and has stock.
     */
    private void setPopText() {
        if (!TextUtils.isEmpty(chooseType1)) {
            popType1Label.setText(chooseType1 + "：");
        }
        if (!TextUtils.isEmpty(chooseType2)) {
            popType2Label.setText(chooseType2 + "：");
        }
        // 获取刚进来默认显示的选项
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            // Only active variants are used. If none is active, the popup keeps its layout
            // defaults and chooseSpecId keeps its old value.
            if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                ImageLoadManager.Load(mActivity, Constants.PIC_URL +mGoodsSpecParamBeans.get(i).getImages(), popImage);
                if (mGoodsSpecParamBeans.get(i).getStatus() == 1) {
                    popStock.setText("库存" + mGoodsSpecParamBeans.get(i).getStock() + "件");
                    // The quantity goes back to 1 each time the choice is refreshed.
                    popNumber.setText("1");
                    if (mGoodsSpecParamBeans.get(i).getStock() > 0) {
                        chooseSpecId = mGoodsSpecParamBeans.get(i).getId();
                        chooseText1 = mGoodsSpecParamBeans.get(i).getName();
                        chooseText2 = mGoodsSpecParamBeans.get(i).getNameTwo();
                        if (!TextUtils.isEmpty(chooseText2)) {
                            popChosenText.setText("已选：" + chooseText1 + "/" + chooseText2);
                        } else {
                            popChosenText.setText("已选：" + chooseText1);
                        }
                        setChooseTypeText(true, chooseText1, chooseText2);
                    } else {
                        // An on-sale variant with no stock leaves nothing chosen, so the buttons
                        // show the choice prompt.
                        chooseSpecId = 0;
                        popChosenText.setText("请选择 " + chooseType1 + " " + chooseType2);
                        setChooseTypeText(false, chooseType1, chooseType2);
                    }
                } else {
                    // An off-sale variant sets the exact stock text that the buttons compare
                    // against before reporting the product as off shelf.
                    popStock.setText("库存：已下架");
                    chooseSpecId = 0;
                    popChosenText.setText("请选择 " + chooseType1 + " " + chooseType2);
                    setChooseTypeText(false, chooseType1, chooseType2);
                }
                setPopNormalOrGroup(mGoodsSpecParamBeans.get(i));
            }
        }
    }

    /**
     * Writes the page's spec row as HTML. With isStock true, type1 "Red" and type2 "L" give "已选
     * Red / L", and an empty type2 drops the slash. With false, it prompts with both values
     * separated by a space.
     */
    private void setChooseTypeText(boolean isStock, String type1, String type2) {
        String s = "";
        if (isStock) {
            if (!TextUtils.isEmpty(type2)) {
                s = "已选\t\t<font color='#333333'>" + type1 + " / " + type2 + "</font>";
            } else {
                s = "已选\t\t<font color='#333333'>" + type1 + "</font>";
            }
        } else {
            s = "请选择\t\t<font color='#333333'>" + type1 + " " + type2 + "</font>";
        }
        mChooseType.setText(Html.fromHtml(s));
    }

    /**
     * Sets the popup's price, quantity controls and buttons for one variant, under the current
     * mode and product status.
     */
    private void setPopNormalOrGroup(ShopDetailBean.GoodsSpecParamBean goodsSpecParamBean) {
        // Group prices apply unless the popup was opened for the cart, where the normal price and
        // points are shown.
        if (goodsSpecParamBean.isGroup() && popState != SHOP_TYPE_CAR) {
            popGroupNumber.setVisibility(View.VISIBLE);
            popGroupNumber.setText(goodsSpecParamBean.getUserNum() + "人团");
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_26, popCredits, 3, "0", goodsSpecParamBean.getGroupPrice());
            popCost.setVisibility(View.VISIBLE);
            if (goodsSpecParamBean.getPrice() > 0) {
                popCost.setText("原价 ¥" + MyUtils.countMoney(goodsSpecParamBean.getPrice()));
            } else {
                popCost.setText("原价 ¥ 0.00");
            }
            // The quantity controls are disabled for group purchases, so the quantity stays at the
            // 1 that setPopText set.
            popReduceLayout.setEnabled(false);
            popReduceLayout.setClickable(false);
            popAddLayout.setEnabled(false);
            popAddLayout.setClickable(false);
        } else {
            popCost.setVisibility(View.GONE);
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_26, popCredits, 3, goodsSpecParamBean.getDpoint(), goodsSpecParamBean.getPrice());
            popGroupNumber.setVisibility(View.GONE);
            popReduceLayout.setEnabled(true);
            popReduceLayout.setClickable(true);
            popAddLayout.setEnabled(true);
            popAddLayout.setClickable(true);
        }
        if (status == 1) {
            // Cart and buy modes hide the add-to-cart button and show one confirm button. The
            // chosen mode shows both buttons, with prices on them for group items.
            if (popState != SHOP_TYPE_CAR && popState != SHOP_TYPE_BUY) {
                if (popState == SHOP_TYPE_CHOOSED) {
                    popAddCarButton.setVisibility(View.VISIBLE);
                    if (goodsSpecParamBean.isGroup()) {
                        popAddCarButton.setText("¥ " + MyUtils.countMoney(goodsSpecParamBean.getPrice()) + "\n加入购物车");
                        popAddCarButton.setBackgroundResource(R.color.color_FFD943);
                        popAddCarButton.setTextColor(getResources().getColor(R.color.color_ffffff));
                        popBuyButton.setText("¥" + MyUtils.countMoney(goodsSpecParamBean.getGroupPrice()) + "\n我要开团");
                        popBuyButton.setBackgroundResource(R.color.color_ff5310);
                        popBuyButton.setTextColor(getResources().getColor(R.color.color_ffffff));
                    } else {
                        popAddCarButton.setText("加入购物车");
                        popAddCarButton.setBackgroundResource(R.color.color_ffffff);
                        popAddCarButton.setTextColor(getResources().getColor(R.color.color_333333));
                        popBuyButton.setText("立即购买");
                        popBuyButton.setBackgroundResource(R.color.color_FFD943);
                        popBuyButton.setTextColor(getResources().getColor(R.color.color_333333));
                    }
                }
            } else {
                popAddCarButton.setVisibility(View.GONE);
                popBuyButton.setText("确定");
                popBuyButton.setBackgroundResource(R.color.color_FFD943);
                popBuyButton.setTextColor(getResources().getColor(R.color.color_333333));
            }
        } else {
            // The same status rule as the page: 2 shows off shelf, any other value shows deleted.
            if (status == 2) {
                popBuyButton.setText("已下架");
            } else {
                popBuyButton.setText("已删除");
            }
            popBuyButton.setBackgroundColor(getResources().getColor(R.color.color_cdcdcd));
            popBuyButton.setEnabled(false);
            popAddCarButton.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the chips in one row. The chip whose value equals s gets state num and every other
     * chip gets 0, so an empty s clears the whole row.
     */
    public void getCheckChooseText(String s, int num, List<ShopTypeModel> types, ProductColorAdapter adapter) {
        for (int i = 0; i < types.size(); i++) {
            if (!TextUtils.isEmpty(s) && s.equals(types.get(i).getParam())) {
                types.get(i).setSelect(num);
            } else {
                types.get(i).setSelect(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles a chip click in row type (1 or 2) after the clicked value was stored. It marks both
     * chosen chips, makes the variant that matches the chosen values the only active one, and
     * refreshes the popup through setPopText.
     */
    public void getCheckType(int type) {
        if (!TextUtils.isEmpty(chooseText1)) {
            getCheckChooseText(chooseText1, 1, firstSpecTypes, firstSpecAdapter);
        }
        if (!TextUtils.isEmpty(chooseText2)) {
            getCheckChooseText(chooseText2, 1, secondSpecTypes, secondSpecAdapter);
        }
        // Every variant is deactivated first. A variant with a second value must match both chosen
        // values; one without a second value must match only the first.
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            mGoodsSpecParamBeans.get(i).setIsActive(1);
            if (!TextUtils.isEmpty(mGoodsSpecParamBeans.get(i).getNameTwo())) {
                if (mGoodsSpecParamBeans.get(i).getName().equals(chooseText1) && mGoodsSpecParamBeans.get(i).getNameTwo().equals(chooseText2)) {
                    mGoodsSpecParamBeans.get(i).setIsActive(0);
                    // On an available match, the clicked row is marked 1 again. On a variant that
                    // is off sale or out of stock, both rows are marked 2.
                    if (mGoodsSpecParamBeans.get(i).getStatus() == 1 && mGoodsSpecParamBeans.get(i).getStock() > 0) {
                        if (type == 1) {
                            if (!TextUtils.isEmpty(chooseText1)) {
                                getCheckChooseText(chooseText1, 1, firstSpecTypes, firstSpecAdapter);
                            }
                        } else {
                            if (!TextUtils.isEmpty(chooseText2)) {
                                getCheckChooseText(chooseText2, 1, secondSpecTypes, secondSpecAdapter);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(chooseText1)) {
                            getCheckChooseText(chooseText1, 2, firstSpecTypes, firstSpecAdapter);
                        }
                        if (!TextUtils.isEmpty(chooseText2)) {
                            getCheckChooseText(chooseText2, 2, secondSpecTypes, secondSpecAdapter);
                        }
                    }
                }
            } else {
                // A variant without a second value is matched on the first value alone.
                if (mGoodsSpecParamBeans.get(i).getName().equals(chooseText1)) {
                    mGoodsSpecParamBeans.get(i).setIsActive(0);
                    if (mGoodsSpecParamBeans.get(i).getStatus() == 1 && mGoodsSpecParamBeans.get(i).getStock() > 0) {
                        if (!TextUtils.isEmpty(chooseText1)) {
                            getCheckChooseText(chooseText1, 1, firstSpecTypes, firstSpecAdapter);
                        }
                    } else {
                        if (!TextUtils.isEmpty(chooseText1)) {
                            getCheckChooseText(chooseText1, 2, firstSpecTypes, firstSpecAdapter);
                        }
                    }
                }
            }
        }
        // If no variant matched, setPopText finds nothing active and leaves the popup texts and
        // chooseSpecId unchanged.
        setPopText();
    }

    /**
     * Builds the chip rows from the spec value lists. The value equal to the current choice starts
     * marked 1, or 2 when typeState is 1 because the default variant was not buyable.
     */
    private void setCheckType() {
        firstSpecTypes = new ArrayList<>();
        secondSpecTypes = new ArrayList<>();
        if (mSpecBeans != null && mSpecBeans.getFirstSpec() != null && mSpecBeans.getFirstSpec().getParam() != null && mSpecBeans.getFirstSpec().getParam().size() > 0) {
            for (int i = 0; i < mSpecBeans.getFirstSpec().getParam().size(); i++) {
                if (!TextUtils.isEmpty(chooseText1) && chooseText1.equals(mSpecBeans.getFirstSpec().getParam().get(i))) {
                    if (typeState == 1) {
                        firstSpecTypes.add(new ShopTypeModel(2, mSpecBeans.getFirstSpec().getParam().get(i)));
                    } else {
                        firstSpecTypes.add(new ShopTypeModel(1, mSpecBeans.getFirstSpec().getParam().get(i)));
                    }
                } else {
                    firstSpecTypes.add(new ShopTypeModel(0, mSpecBeans.getFirstSpec().getParam().get(i)));
                }
            }
        }
        if (mSpecBeans != null && mSpecBeans.getSecondSpec() != null && mSpecBeans.getSecondSpec().getParam() != null && mSpecBeans.getSecondSpec().getParam().size() > 0) {
            for (int i = 0; i < mSpecBeans.getSecondSpec().getParam().size(); i++) {
                if (!TextUtils.isEmpty(chooseText2) && chooseText2.equals(mSpecBeans.getSecondSpec().getParam().get(i))) {
                    if (typeState == 1) {
                        secondSpecTypes.add(new ShopTypeModel(2, mSpecBeans.getSecondSpec().getParam().get(i)));
                    } else {
                        secondSpecTypes.add(new ShopTypeModel(1, mSpecBeans.getSecondSpec().getParam().get(i)));
                    }
                } else {
                    secondSpecTypes.add(new ShopTypeModel(0, mSpecBeans.getSecondSpec().getParam().get(i)));
                }
            }
        }

        MyLayoutManager firstSpecLayoutManager = new MyLayoutManager();
        firstSpecLayoutManager.setAutoMeasureEnabled(true);
        popColorRecycler.setLayoutManager(firstSpecLayoutManager);
        firstSpecAdapter = new ProductColorAdapter(R.layout.item_product_detaill_type, firstSpecTypes);
        popColorRecycler.setAdapter(firstSpecAdapter);
        firstSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseText1 = firstSpecTypes.get(position).getParam();
                getCheckType(1);
            }
        });
        // The second row appears only when the second dimension has values; otherwise the row is
        // hidden and no second adapter is built.
        if (mSpecBeans.getSecondSpec() != null && mSpecBeans.getSecondSpec().getParam() != null && mSpecBeans.getSecondSpec().getParam().size() > 0) {
            popType2Layout.setVisibility(View.VISIBLE);
            MyLayoutManager secondSpecLayoutManager = new MyLayoutManager();
            secondSpecLayoutManager.setAutoMeasureEnabled(true);
            popColorRecycler2.setLayoutManager(secondSpecLayoutManager);
            secondSpecAdapter = new ProductColorAdapter(R.layout.item_product_detaill_type, secondSpecTypes);
            popColorRecycler2.setAdapter(secondSpecAdapter);
            secondSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    chooseText2 = secondSpecTypes.get(position).getParam();
                    getCheckType(2);
                }
            });
        } else {
            popType2Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Continues a purchase after the presenter's score check, using the chosen variant and the
     * popup quantity. The type is the mode that was given to getUserScore.
     */
    @Override
    public void getScoreSuccess(int type) {
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            if (chooseSpecId == mGoodsSpecParamBeans.get(i).getId()) {
                // A quantity above stock only shows a toast with the current stock.
                if (Integer.parseInt(popNumber.getText().toString()) <= mGoodsSpecParamBeans.get(i).getStock()) {
                    // Cart mode adds the chosen variant to the cart.
                    if (type == SHOP_TYPE_CAR) {
                        ((ProductDetailPersenter) presenter).addShopCar(chooseSpecId, popNumber.getText().toString());
                    } else {
                        if (!mGoodsSpecParamBeans.get(i).isGroup()) {
                            String score = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storescore");
                            // Normal items cost points, so the saved score is compared with points
                            // times quantity. For example, score 50 with 20 points each and
                            // quantity 3 needs 60, so the popup closes and the credits popup shows
                            // the score. Group items skip this check.
                            if (Float.parseFloat(score) < Float.parseFloat(mGoodsSpecParamBeans.get(i).getDpoint()) * Float.parseFloat(popNumber.getText().toString())) {
                                specPopup.dismiss();
                                PopupView.getCredits(mActivity, mParentLayout, Float.parseFloat(score));
                                return;
                            }
                        }

                        ConformOrderBean conformOrderBean = new ConformOrderBean();
                        // The order is built only while the chosen variant is still the active
                        // one.
                        if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                            conformOrderBean.setTitle(mName.getText().toString().trim());//商品名称
                            conformOrderBean.setName(mGoodsSpecParamBeans.get(i).getName());//选择的规格名称
                            conformOrderBean.setNameTwo(mGoodsSpecParamBeans.get(i).getNameTwo());//选择的规格名称
                            conformOrderBean.setImages(mGoodsSpecParamBeans.get(i).getImages());//图片
                            conformOrderBean.setNumber(Integer.parseInt(popNumber.getText().toString()));//购买数量
                            conformOrderBean.setIsCrossBorder(mGoodsDetailBean.getIsCrossBorder());//是否是跨境商品
                            conformOrderBean.setSpecParamId(mGoodsSpecParamBeans.get(i).getId());//规格参数Id
                            conformOrderBean.setGoodId(mId);//商品ID
                            // Group orders use the group price, no points and the deal id. Normal
                            // orders use the price and points and pass an empty extra list.
                            if (mGoodsSpecParamBeans.get(i).isGroup()) {
                                conformOrderBean.setPrice(mGoodsSpecParamBeans.get(i).getGroupPrice());//拼团，使用拼团单价
                                conformOrderBean.setDpoint("0");//拼团活动不使用积分
                                conformOrderBean.setGroupBuyingId(mGoodsSpecParamBeans.get(i).getGroupBuyingId());//拼团信息ID
                                ConfirmOrderActivity.openAct(mActivity, "detail", conformOrderBean, mGoodsSpecParamBeans.get(i).isGroup(), 1);
                            } else {
                                conformOrderBean.setPrice(mGoodsSpecParamBeans.get(i).getPrice());//非拼团，使用原始价格
                                conformOrderBean.setDpoint(mGoodsSpecParamBeans.get(i).getDpoint());//使用原积分价格
                                List infoList = new ArrayList<>();
                                ConfirmOrderActivity.openAct(mActivity, "detail", conformOrderBean, infoList);
                            }
                        }
                        // The popup closes after the order screen starts, which also redraws the
                        // page.
                        specPopup.dismiss();
                    }
                } else {
                    showToast("库存不足，当前库存为" + mGoodsSpecParamBeans.get(i).getStock());
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results with request code 123 retry sharing; other codes are ignored.
        if (requestCode == 123) {
            getShare();
        }
    }

    /***
     * 分享
     */
    public void getShare() {
        // Builds a web share card for this product with its title, a thumbnail and a fixed
        // description, and hands it to the presenter.
        UMImage image;
        // The first banner image is the thumbnail when known; otherwise the bundled logo is used.
        if (!TextUtils.isEmpty(shareImage)) {
            image = new UMImage(this, Constants.PIC_URL + shareImage);//网络图片
        } else {
            image = new UMImage(this, R.mipmap.icon_logo_delifva);//本地图片
        }
        image.compressFormat = Bitmap.CompressFormat.PNG;
        String url = "https://shop.example/goods-goodsDetail.html?goodsId=" + mId + "&goodsMask=2#";
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(mName.getText().toString());
        umWeb.setThumb(image);
        umWeb.setDescription("我在优品汇发现一款超值的商品，快来瞧一瞧吧!");
        ((ProductDetailPersenter) presenter).setShare(mActivity, umWeb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share library can finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShareResults(String result) {
        showToast(result);
    }


    /**
     * Popup showing the full list of open groups. The inline list's click handler also closes it
     * before opening a group order.
     */
    PopupWindow groupingPopup;

    /**
     * Shows every open group from the given answer in a centred popup, with the same join rules as
     * the inline list.
     */
    private void showGroupingPopWindow(final FindGroupingBean findGroupingBean) {
        View view = getLayoutInflater().inflate(R.layout.pop_detail_grouping, null);
        groupingPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        groupingPopup.setContentView(view);
        groupingPopup.setFocusable(true);
        groupingPopup.setBackgroundDrawable(new BitmapDrawable());
        groupingPopup.setOutsideTouchable(true);
        // Clipping is off, so the popup may extend past the screen edges.
        groupingPopup.setClippingEnabled(false);
        RecyclerView grouping = view.findViewById(R.id.rcGroupingInfo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        grouping.setLayoutManager(linearLayoutManager);
        DetailGroupingAdapter mDetailGroupingAdapter = new DetailGroupingAdapter(R.layout.item_detail_grouping, findGroupingBean.getGrouping(), mActivity);
        mDetailGroupingAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        grouping.setAdapter(mDetailGroupingAdapter);
        mDetailGroupingAdapter.setGroupClick(new DetailGroupingAdapter.GroupClick() {
            @Override
            public void grouping(int position) {
                // 获取用户ID
                String userId = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storeid");
                boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
                if (loginState && !TextUtils.isEmpty(userId)) {
                    boolean id = false;
                    // Membership is checked in the groups handed to this popup, not in
                    // mGroupingBean.
                    for (GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean bean : findGroupingBean.getGrouping().get(position).getGroupOrderItem()) {
                        if (!TextUtils.isEmpty(bean.getUserId()) && bean.getUserId().equals(userId)) {
                            id = true;
                        }
                    }
                    if (id) {
                        showToast("您已参团");
                    } else {
                        if (groupingPopup != null && groupingPopup.isShowing()) {
                            groupingPopup.dismiss();
                        }
                        GroupOrderActivity.openActDetail(mActivity, findGroupingBean.getGrouping().get(position).getId(), hasMultiGroup, true);
                        groupingPopup.dismiss();
                    }
                } else {
                    LoginCodeActivity.openAct(mActivity);
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupingPopup.dismiss();
            }
        });
        // Showing goes through runOnUiThread, which runs at once when the caller is already on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                groupingPopup.showAtLocation(mParentLayout, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Bottom popup listing the coupons from CouponsCenterBean.getList(). A coupon click only shows
     * a toast with its position and flag.
     */
    public void showPopCouponsCenterWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_coupons_product_detail, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);            //设置外边区域可触摸
        popup.setContentView(view);
        RecyclerView grouping = view.findViewById(R.id.rv);
        grouping.setLayoutManager(new LinearLayoutManager(mActivity));
        CouponCenterShopAdapter adapter = new CouponCenterShopAdapter(R.layout.item_coupons_product_detail, CouponsCenterBean.getList());
        grouping.setAdapter(adapter);
        adapter.setCouPonCenterShopClick(new CouponCenterShopAdapter.CouPonCenterShopClick() {
            @Override
            public void operation(int position, boolean isHas) {
                showToast("点击：" + position + isHas);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popup.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is fetched on every resume while logged in, so a cart changed elsewhere
        // shows up on return.
        boolean loginState = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getBooleanValue("Simone_dlf_storelogin");
        if (loginState) {
            ((ProductDetailPersenter) presenter).getCartCount();
        }
        // The MobclickAgent onResume and onPause calls are paired so analytics sessions follow the
        // page's visibility.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
