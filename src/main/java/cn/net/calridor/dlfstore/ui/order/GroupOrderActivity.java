/*
 * Shows one group-buy order: it reads the group id and entry flags from the launching Intent, asks
 * the presenter for the group, and fills a vertical list of the group's goods and a horizontal row
 * of member heads, padded with empty seats. When group data arrives in getGroupInfo it also
 * requests the goods detail; setInfo merges the group-buy prices into the spec rows and marks as
 * active (isActive 0) the row that matches the order's items. The main button either shares the
 * group through the social share library or joins it, directly through setGroupTOComfirmOrder or,
 * when several group specs exist, through a spec popup built by showPopWindow, setPopText and
 * setCheckType. The fields chooseText1/2, chooseSpecId, typeState and mGoodsSpecParamBeans carry
 * the choice between these steps, and the popup views must be inflated before setPopText or
 * getCheckType touch them.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.GroupOrderAdapter;
import cn.net.calridor.dlfstore.adapter.GroupOrderPersonAdapter;
import cn.net.calridor.dlfstore.adapter.ProductColorAdapter;
import cn.net.calridor.dlfstore.event.RefreshDetail;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.ShopTypeModel;
import cn.net.calridor.dlfstore.mvp.persenter.GroupOrderPersenter;
import cn.net.calridor.dlfstore.mvp.view.IGroupOrderAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SeeImageActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;
import cn.net.calridor.dlfstore.views.manager.MyLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拼团详情
 */

public class GroupOrderActivity extends MvpActivity<GroupOrderPersenter> implements IGroupOrderAct, LoadingLayout.OnReloadListener {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.item_countdown)
    CountDownView mItemCountdown;
    @BindView(R.id.rule)
    TextView mRule;
    @BindView(R.id.groupState)
    TextView mGroupState;
    @BindView(R.id.tvText)
    TextView mTvText;
    @BindView(R.id.goGroup)
    TextView mGoGroup;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rcPerson)
    RecyclerView mRcPerson;
    @BindView(R.id.goBack)
    TextView mGoBack;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Backing list handed to the goods adapter; getGroupInfo swaps its content through
     * replaceData, and the item click handler reads positions from it.
     */
    private List<GroupOrderBean.ItemsBean> mGroupInfoBeans;
    private GroupOrderAdapter mGroupOrderAdapter;
    private GroupOrderPersonAdapter mGroupOrderPersonAdapter;
    /**
     * Backing list of the member-head adapter: real members first, then one empty bean per open
     * seat.
     */
    private List<GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean> mGroupOrderItemBeans;
    /**
     * Group id from the "id" extra, 0 if absent; reused for reloads and written into the order
     * bean when joining.
     */
    int groupId;
    GroupOrderBean groupOrderBean;
    /**
     * When true, both the back key and the left icon go to the home screen (tab 1) instead of just
     * finishing.
     */
    boolean isPay;
    /**
     * Read from the "isMoreType" extra; when true, joining goes through the spec popup instead of
     * ordering the preselected spec at once.
     */
    boolean hasMultiGroup = false;
    boolean isProduceDetail = false;//是否是从详情页过来
    /**
     * When true, the main button invites friends by sharing instead of joining.
     */
    boolean isMe;

    /**
     * Spec rows of the goods, replaced in place by setInfo; the row with isActive 0 is the current
     * choice, and isGroup marks rows with a group-buy price.
     */
    private List<ShopDetailBean.GoodsSpecParamBean> mGoodsSpecParamBeans = new ArrayList<>();
    /**
     * Spec dimensions with their value lists; setCheckType builds the popup chips from it.
     */
    private ShopDetailBean.SpecBean mSpecBeans = new ShopDetailBean.SpecBean();

    ShopDetailBean.GoodsDetailBean goodsDetail;

    /**
     * Currently chosen first and second spec values, compared with chip params and row names by
     * string equality; empty means nothing chosen.
     */
    private String chooseText1;
    private String chooseText2;
    /**
     * Names of the two spec dimensions, used in the "please choose" prompts; they start empty so a
     * missing dimension adds nothing to the text.
     */
    private String chooseType1 = "";
    private String chooseType2 = "";
    /**
     * Id of the chosen buyable spec row; 0 means none, and setGroupTOComfirmOrder opens an order
     * only for a row whose id equals it.
     */
    private int chooseSpecId = 0;
    /**
     * 0 when the active row is on sale and in stock, 1 otherwise; setCheckType turns it into chip
     * state 1 or 2 for the chosen values.
     */
    private int typeState;
    /**
     * Popup and its views; they stay null until showPopWindow inflates a fresh layout, and each
     * new popup replaces them.
     */
    PopupWindow specPopup;
    TextView popNumber;
    Button popBuyButton;
    Button popAddCarButton;
    TextView popCredits, popStock, popType1Label, popType2Label, popChosenText, popCost, popGroupNumber;
    List<ShopTypeModel> firstSpecTypes;
    List<ShopTypeModel> secondSpecTypes;
    RecyclerView popColorRecycler, popColorRecycler2;
    LinearLayout popType2Layout;
    RelativeLayout popReduceLayout, popAddLayout;
    ImageView popImage;
    ProductColorAdapter firstSpecAdapter, secondSpecAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order);
        // Registers for RefreshGroup events; onDestroy unregisters, so the registration lasts the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        // Views must be bound before initActionBar and initRecycler touch them, so this order
        // cannot change.
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        mGroupInfoBeans = new ArrayList<>();
        mGroupOrderAdapter = new GroupOrderAdapter(R.layout.item_group_order, mGroupInfoBeans);
        mGroupOrderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setAdapter(mGroupOrderAdapter);
        mGroupOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // goodsParamId is a comma-separated id list; only the first id is passed on, so
                // "12,15" opens the detail page on spec 12. The list only gets rows in
                // getGroupInfo after groupOrderBean has been set, so the bean is present when a
                // row is clicked.
                String goodsParamId = mGroupInfoBeans.get(position).getGoodsParamId();

                // Posted before the detail page opens, so subscribers get the refresh first.
                EventBus.getDefault().post(new RefreshDetail());
                if (goodsParamId != null) {
                    String[] split = goodsParamId.split(",");
                    if (split.length > 0) {
                        ProductDetailActivity.openActivity(mActivity, groupOrderBean.getGoodsId(), Integer.parseInt(split[0]));
                    }
                } else {
                    ProductDetailActivity.openActivity(mActivity, groupOrderBean.getGoodsId());
                }

            }
        });

        //开团人列表
        mGroupOrderItemBeans = new ArrayList<>();
        // Horizontal row of member heads, fed from getGroupInfo.
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcPerson.setLayoutManager(manager1);
        mGroupOrderPersonAdapter = new GroupOrderPersonAdapter(R.layout.item_group_head, mGroupOrderItemBeans);
        mGroupOrderPersonAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRcPerson.setAdapter(mGroupOrderPersonAdapter);

    }

    /**
     * Entry for an existing group (own order or after payment); it never sets "isMoreType" or
     * "isProduceDetail", so those flags read false.
     */
    public static void openAct(Context context, int id, boolean isMe, boolean isPay) {
        Intent intent = new Intent(context, GroupOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isPay", isPay);
        intent.putExtra("isMe", isMe);
        context.startActivity(intent);
    }

    //从详情页面过来
    public static void openActDetail(Context context, int id, boolean isMoreType, boolean isProduceDetail) {
        // Entry from the product detail page; "isMe" and "isPay" stay unset, so the button joins
        // and back simply finishes.
        Intent intent = new Intent(context, GroupOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isMoreType", isMoreType);
        intent.putExtra("isProduceDetail", isProduceDetail);
        context.startActivity(intent);
    }

    @Override
    protected GroupOrderPersenter createPresenter() {
        // Built by the base class; initActionBar relies on it being ready by the time onCreate
        // calls it.
        return new GroupOrderPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("拼团详情");
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(R.mipmap.icon_shop_share);
        mLoadingLayout.setOnReloadListener(this);
        // Extras are read here rather than in onCreate because this runs right after binding; the
        // request below starts loading, and its result arrives in getGroupInfo.
        groupId = getIntent().getIntExtra("id", 0);
        isPay = getIntent().getBooleanExtra("isPay", false);
        isMe = getIntent().getBooleanExtra("isMe", false);
        hasMultiGroup = getIntent().getBooleanExtra("isMoreType", false);
        isProduceDetail = getIntent().getBooleanExtra("isProduceDetail", false);
        presenter.groupPersonDetail(groupId);
    }

    @Override
    public void showLoading() {
        // The show* callbacks switch the LoadingLayout between loading, content, empty, error and
        // no-network states; a reload tap from the error view comes back through onReload.
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(LoadingLayout.Success);

    }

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

    @OnClick({R.id.goBack, R.id.rule, R.id.leftIcon, R.id.goGroup, R.id.rightIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goBack:
                // "Go back" always leaves for the home screen tab 1, whatever the entry flags.
                AppManager.goHomeActivity(mActivity, 1);
                break;
            case R.id.rule:
                SeeImageActivity.openAct(mActivity, 2);
                break;
            case R.id.leftIcon:
                // Mirrors onBackPressed so the icon and the system back key behave alike.
                if (isPay) {
                    AppManager.goHomeActivity(mActivity, 1);
                } else {
                    finish();
                }
                break;
            case R.id.goGroup:
                // Own group: share to invite others, which is only tried when the WeChat app is
                // installed, otherwise a toast is shown.
                if (isMe) {
                    if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        getShare();
                    } else {
                        showToast("您还没有安装微信！");
                    }
                } else {
                    if (hasMultiGroup) {
                        // Several group specs: fetch the goods detail again with true so that
                        // setInfo opens the spec popup, since hasMultiGroup is also true on this
                        // path.
                        presenter.getDetailData(groupOrderBean.getGoodsId(), true);
                    } else {
                        // Single spec: order the spec that setNormalOrGroup left in chooseSpecId.
                        setGroupTOComfirmOrder();//去拼团
                    }
                }
                break;
            case R.id.rightIcon:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    getShare();
                } else {
                    showToast("您还没有安装微信！");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isPay) {
            AppManager.goHomeActivity(mActivity, 1);
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefreshGroup refreshGroup) {
        // Only events whose state is 5 reload the group; any other state is ignored.
        if (refreshGroup.getState() == 5) {
            presenter.groupPersonDetail(groupId);
        }
    }


    @Override
    public void getGroupInfo(GroupOrderBean groupInfoBeans) {
        // Stored before the detail request because setInfo reads groupOrderBean.getItems() when it
        // marks the active spec; false means setInfo does not open the popup.
        this.groupOrderBean = groupInfoBeans;
        presenter.getDetailData(groupOrderBean.getGoodsId(), false);
        List<GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean> groupOrderItemBeans = new ArrayList<>();
        // With no items nothing below runs, so the button text, status texts and both lists keep
        // whatever they showed before.
        if (groupInfoBeans.getItems() != null && groupInfoBeans.getItems().size() > 0) {
            if (isMe) {
                mGoGroup.setText("邀请好友参团");
            } else {
                // The join price comes from the first item only, formatted by MyUtils.countMoney.
                mGoGroup.setText("¥ " + MyUtils.countMoney(groupInfoBeans.getItems().get(0).getGoodsPrice()) + "立即参团");
            }

            // Copies size, end time and joined count from the group order info into every item;
            // the inner loop visits every info entry, so with two entries each item ends up with
            // the second one's values.
            for (int i = 0; groupInfoBeans.getGroupOrderInfo() != null && i < groupInfoBeans.getItems().size(); i++) {
                for (GroupOrderBean.GroupOrderInfoBean infoBean : groupInfoBeans.getGroupOrderInfo()) {
                    groupInfoBeans.getItems().get(i).setUserNum(infoBean.getUserNum());
                    groupInfoBeans.getItems().get(i).setEndTime(infoBean.getEndTime());
                    groupInfoBeans.getItems().get(i).setAlreadyJoinNumber(infoBean.getAlreadyJoinNumber());
                }
            }

            // Stays 0 when there is no group order info; none of the status branches match 0, so
            // the status texts are left untouched.
            int groupStatus = 0;
            if (groupInfoBeans.getGroupOrderInfo() != null && groupInfoBeans.getGroupOrderInfo().size() > 0) {
                groupStatus = groupInfoBeans.getGroupOrderInfo().get(0).getStatus();
                // Real members come only from the first group order info entry.
                groupOrderItemBeans.addAll(groupInfoBeans.getGroupOrderInfo().get(0).getGroupOrderItem());
            }
            for (int i = 0; i < groupInfoBeans.getItems().size(); i++) {
                //按还差的人数补空位，用来显示还差几人参团
                for (int j = 0; i == 0 && j < groupInfoBeans.getItems().get(i).getUserNum() - groupInfoBeans.getItems().get(i).getAlreadyJoinNumber(); j++) {
                    groupOrderItemBeans.add(new GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean());
                }
                //拼团中
                if (groupStatus == 1) {
                    // A positive converted end time is taken as time left, which shows the
                    // countdown and keeps the join button; otherwise the group is shown as ended
                    // and failed.
                    long l = TimeUtils.convertTime(groupInfoBeans.getItems().get(i).getEndTime());
                    if (l > 0) {
                        mTvText.setText("还差" + (groupInfoBeans.getItems().get(i).getUserNum() - groupInfoBeans.getItems().get(i).getAlreadyJoinNumber()) + "人成团，剩");
                        mGroupState.setText("拼团中，赶紧邀请好友一起参团");
                        mGoGroup.setVisibility(View.VISIBLE);
                        // This text replaces the one set above, so the "until end" wording is what
                        // shows.
                        mTvText.setText("还差" + (groupInfoBeans.getItems().get(i).getUserNum() - groupInfoBeans.getItems().get(i).getAlreadyJoinNumber()) + "人成团，距结束");
                        mItemCountdown.setTextTime(TimeUtils.convertTime(groupInfoBeans.getItems().get(i).getEndTime()));
                        mItemCountdown.start(mActivity, 5);
                        mItemCountdown.setVisibility(View.VISIBLE);
                    } else {
                        //拼团结束
                        mItemCountdown.setVisibility(View.GONE);
                        mGroupState.setText("拼团结束");
                        mTvText.setText("拼团失败");
                        mGoGroup.setVisibility(View.GONE);
                    }

                } else if (groupStatus == 2) {
                    //拼团成功
                    mGroupState.setText("已成团");
                    mTvText.setText("拼团成功");
                    mItemCountdown.setVisibility(View.GONE);
                    mGoGroup.setVisibility(View.GONE);
                } else if (groupStatus == 3) {
                    //拼团失败
                    mGroupState.setText("拼团结束");
                    mTvText.setText("拼团失败");
                    mGoGroup.setVisibility(View.GONE);
                    mItemCountdown.setVisibility(View.GONE);
                }
            }
            // The loop runs once per item, so with several items the last item's values decide the
            // status texts; both adapters then get their new data at once.
            mGroupOrderAdapter.replaceData(groupInfoBeans.getItems());
            mGroupOrderPersonAdapter.replaceData(groupOrderItemBeans);
        }

    }

    /**
     * Receives the goods detail, spec dimensions and spec rows and applies them in three runnables
     * that run in the order given; the third needs mGoodsSpecParamBeans as the second leaves it.
     */
    @Override
    public void setInfo(final ShopDetailBean.GoodsDetailBean bean, final ShopDetailBean.SpecBean spec, final List<ShopDetailBean.GoodsSpecParamBean> specParams, boolean show) {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSpecBeans = spec;
                // Dimension names are taken only when present, otherwise the prompts keep their
                // earlier value, which starts as "".
                if (spec.getFirstSpec() != null && spec.getFirstSpec().getName() != null) {
                    chooseType1 = spec.getFirstSpec().getName();
                }
                if (spec.getSecondSpec() != null && spec.getSecondSpec().getName() != null) {
                    chooseType2 = spec.getSecondSpec().getName();
                }
            }
        });

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    // For each group-buy entry, every spec row whose id equals one of the entry's
                    // spec-param ids (strings parsed as ints) gets the group price, end time,
                    // sizes and group-buying id and is flagged as a group row; an entry listing
                    // "7" updates the row with id 7.
                    if (bean.getGroupInfo() != null && bean.getGroupInfo().size() > 0) {
                        for (GroupInfoListBean.GroupInfoBean groupInfoBean : bean.getGroupInfo()) {
                            for (int i = 0; i < specParams.size(); i++) {
                                if (groupInfoBean.getSpecParamList() != null && groupInfoBean.getSpecParamList().size() > 0) {
                                    for (int j = 0; j < groupInfoBean.getSpecParamList().size(); j++) {
                                        if (specParams.get(i).getId() == Integer.parseInt(groupInfoBean.getSpecParamList().get(j).getSpecParamId())) {
                                            specParams.get(i).setEndTime(groupInfoBean.getEndTime());
                                            specParams.get(i).setGroupPrice(groupInfoBean.getSpecParamList().get(j).getSpecPrice());
                                            specParams.get(i).setSuccNumber(groupInfoBean.getSuccNumber());
                                            specParams.get(i).setUserNum(groupInfoBean.getUserNum());
                                            specParams.get(i).setGroupBuyingId(groupInfoBean.getId());
                                            specParams.get(i).setGroup(true);
                                        }
                                    }
                                }
                            }
                        }

                        // For each order item, rows are marked inactive one by one until the first
                        // row whose id is in the item's comma list, which is set active and ends
                        // the scan; with rows 5, 7, 9 and an item of "7", row 5 becomes 1, row 7
                        // becomes 0 and row 9 keeps its value.
                        for (int i = 0; i < groupOrderBean.getItems().size(); i++) {
                            for (int j = 0; j < specParams.size(); j++) {
                                specParams.get(j).setIsActive(1);
                                if (groupOrderBean.getItems().get(i).getGoodsParamId() != null && Arrays.asList(groupOrderBean.getItems().get(i).getGoodsParamId().split(",")).contains(String.valueOf(specParams.get(j).getId()))) {
                                    specParams.get(j).setIsActive(0);
                                    break;
                                }
                            }
                        }
                    }
                }
                // Cleared and refilled rather than reassigned, so the list instance held by this
                // class stays the same.
                mGoodsSpecParamBeans.clear();
                mGoodsSpecParamBeans.addAll(specParams);

                // The popup opens only when the caller asked for it and the goods has several
                // group specs, as with a join-button request.
                if (show && hasMultiGroup) {
                    showPopWindow();

                }

            }
        });


        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The detail is stored and the preselection recomputed after the rows are in
                // place, since setNormalOrGroup scans mGoodsSpecParamBeans.
                goodsDetail = bean;
                setNormalOrGroup();
            }
        });
    }

    /**
     * Preselects from the active rows: their names become the choice, and an active row that is on
     * sale (status 1) with stock sets chooseSpecId and typeState 0. With several active rows the
     * last one wins; chooseSpecId is not reset here, so it keeps its earlier value when no active
     * row is buyable.
     */
    private void setNormalOrGroup() {
        chooseText1 = "";
        chooseText2 = "";
        typeState = 1;
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                chooseText1 = mGoodsSpecParamBeans.get(i).getName();
                chooseText2 = mGoodsSpecParamBeans.get(i).getNameTwo();
                if (mGoodsSpecParamBeans.get(i).getStatus() == 1 && mGoodsSpecParamBeans.get(i).getStock() > 0) {
                    chooseSpecId = mGoodsSpecParamBeans.get(i).getId();
                    typeState = 0;
                }
            }
        }
    }

    private void setPopText() {
        // The dimension labels are rewritten from every row, so the last row decides them; the
        // image, stock and choice text come only from the active row. The popup views must exist,
        // so this runs only after showPopWindow has inflated them.
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            popType1Label.setText(mGoodsSpecParamBeans.get(i).getSpecName() + ":");
            if (!TextUtils.isEmpty(mGoodsSpecParamBeans.get(i).getNameTwo())) {
                popType2Label.setText(mGoodsSpecParamBeans.get(i).getSpecNames() + ":");
            }
            if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                ImageLoadManager.Load(mActivity, Constants.PIC_URL + mGoodsSpecParamBeans.get(i).getImages(), popImage);

                // Buyable here means on sale, in stock and a group row; only then is a concrete
                // spec chosen and quantity reset to 1.
                if (mGoodsSpecParamBeans.get(i).getStatus() == 1 && mGoodsSpecParamBeans.get(i).getStock() > 0 && mGoodsSpecParamBeans.get(i).isGroup()) {
                    popStock.setText("库存" + mGoodsSpecParamBeans.get(i).getStock() + "件");
                    popNumber.setText("1");
                    chooseSpecId = mGoodsSpecParamBeans.get(i).getId();
                    chooseText1 = mGoodsSpecParamBeans.get(i).getName();
                    chooseText2 = mGoodsSpecParamBeans.get(i).getNameTwo();
                    if (!TextUtils.isEmpty(chooseText2)) {
                        popChosenText.setText("已选：" + chooseText1 + "/" + chooseText2);
                    } else {
                        popChosenText.setText("已选：" + chooseText1);
                    }
                } else {
                    // No buyable choice: chooseSpecId is cleared, and the stock and prompt texts
                    // set here are the exact strings the buy button checks before refusing to
                    // continue.
                    chooseSpecId = 0;
                    popChosenText.setText("请选择 " + chooseType1 + " " + chooseType2);
                    if (mGoodsSpecParamBeans.get(i).getStatus() != 1) {
                        popStock.setText("库存：已下架");
                    } else {
                        if (!mGoodsSpecParamBeans.get(i).isGroup()) {
                            popChosenText.setText("请选择团购规格 ");
                        }

                    }
                }

                // Prices, quantity controls and the buy button follow the active row.
                setPopNormalOrGroup(mGoodsSpecParamBeans.get(i));
            }
        }
    }

    /**
     * A group row shows the group size, a price with 0 points plus the group price, and the
     * struck-through original price, and locks the quantity buttons because a group order is
     * always for 1 piece; a normal row shows its points and price and unlocks them.
     */
    private void setPopNormalOrGroup(ShopDetailBean.GoodsSpecParamBean goodsSpecParamBean) {
        if (goodsSpecParamBean.isGroup()) {
            popGroupNumber.setVisibility(View.VISIBLE);
            popGroupNumber.setText(goodsSpecParamBean.getUserNum() + "人团");
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_26, popCredits, 3, "0", goodsSpecParamBean.getGroupPrice());
            popCost.setVisibility(View.VISIBLE);
            // A price of 0 or less prints the original price as 0.00.
            if (goodsSpecParamBean.getPrice() > 0) {
                popCost.setText("原价 ¥" + MyUtils.countMoney(goodsSpecParamBean.getPrice()));
            } else {
                popCost.setText("原价 ¥ 0.00");
            }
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
        // Goods status 1 keeps the button as a confirm button; 2 labels it off the shelf and any
        // other value labels it deleted, both with a grey, disabled button. Each popup inflates a
        // new button, so a disabled one does not carry over to the next popup.
        if (goodsDetail.getStatus() == 1) {
            popAddCarButton.setVisibility(View.GONE);
            popBuyButton.setText("确定");
            popBuyButton.setBackgroundResource(R.color.color_FFD943);
            popBuyButton.setTextColor(getResources().getColor(R.color.color_333333));
        } else {
            if ((goodsDetail.getStatus() == 2)) {
                popBuyButton.setText("已下架");
            } else {
                popBuyButton.setText("已删除");
            }
            popBuyButton.setBackgroundColor(getResources().getColor(R.color.color_999999));
            popBuyButton.setEnabled(false);
            popAddCarButton.setVisibility(View.GONE);
        }
    }

    /**
     * 判断可选中项
     */
    public void getCheckChooseText(String chooseText1, int select, List<ShopTypeModel> firstSpecTypes, ProductColorAdapter firstSpecAdapter) {
        // Marks the chip whose param equals the chosen text with the given state and resets every
        // other chip to 0, then redraws; an empty choice resets them all. States are 1 chosen and
        // buyable, 2 chosen but not buyable, 0 not chosen.
        for (int j = 0; j < firstSpecTypes.size(); j++) {
            if (!TextUtils.isEmpty(chooseText1) && chooseText1.equals(firstSpecTypes.get(j).getParam())) {
                firstSpecTypes.get(j).setSelect(select);
            } else {
                firstSpecTypes.get(j).setSelect(0);
            }
        }
        firstSpecAdapter.notifyDataSetChanged();

    }

    /**
     * 选择规格类型
     */
    public void getCheckType(int i) {
        // Called with 1 after a first-row chip tap and 2 after a second-row tap. Both chosen
        // values are first marked as buyable, then the row matching both names (or only the first
        // name when the row has no second name) becomes active; if that row is not buyable both
        // chip rows switch to state 2, so choosing an out-of-stock "Red/L" greys both chips.
        // setPopText then refreshes the popup texts.
        if (!TextUtils.isEmpty(chooseText1)) {
            getCheckChooseText(chooseText1, 1, firstSpecTypes, firstSpecAdapter);
        }
        if (!TextUtils.isEmpty(chooseText2)) {
            getCheckChooseText(chooseText2, 1, secondSpecTypes, secondSpecAdapter);
        }
        for (int j = 0; j < mGoodsSpecParamBeans.size(); j++) {
            // Every row is marked inactive first, so at most the matching rows end up active.
            mGoodsSpecParamBeans.get(j).setIsActive(1);//1 取消选中
            if (!TextUtils.isEmpty(mGoodsSpecParamBeans.get(j).getNameTwo())) {
                if (mGoodsSpecParamBeans.get(j).getName().equals(chooseText1) && mGoodsSpecParamBeans.get(j).getNameTwo().equals(chooseText2)) {
                    mGoodsSpecParamBeans.get(j).setIsActive(0);//选中
                    if (mGoodsSpecParamBeans.get(j).getStatus() == 1 && mGoodsSpecParamBeans.get(j).getStock() > 0 && mGoodsSpecParamBeans.get(j).isGroup()) {
                        if (i == 1) {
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
                if (mGoodsSpecParamBeans.get(j).getName().equals(chooseText1)) {
                    mGoodsSpecParamBeans.get(j).setIsActive(0);
                    if (mGoodsSpecParamBeans.get(j).getStatus() == 1 && mGoodsSpecParamBeans.get(j).getStock() > 0 && mGoodsSpecParamBeans.get(j).isGroup()) {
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
        setPopText();
    }

    /**
     * 弹框中的规格类型选择
     */
    private void setCheckType() {
        //1 选中且可购买  2 选中但不可购买  0 未选中
        firstSpecTypes = new ArrayList<>();
        secondSpecTypes = new ArrayList<>();
        // Each first-dimension value becomes a chip: the chosen one gets 2 when typeState is 1 and
        // 1 otherwise, and the rest get 0. With typeState 0 and choice "Red" among "Red" and
        // "Blue", Red is 1 and Blue is 0.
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

        MyLayoutManager manager = new MyLayoutManager();
        // Auto-measure lets the chip list size itself to its content inside the popup.
        manager.setAutoMeasureEnabled(true);
        popColorRecycler.setLayoutManager(manager);
        firstSpecAdapter = new ProductColorAdapter(R.layout.item_product_detaill_type, firstSpecTypes);
        popColorRecycler.setAdapter(firstSpecAdapter);
        firstSpecAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only stores the value; getCheckType(1) recomputes the active row and the
                // chip states.
                chooseText1 = firstSpecTypes.get(position).getParam();
                getCheckType(1);
            }
        });

        // The second chip row is shown only when the second dimension has values; otherwise it is
        // hidden and no second adapter is built.
        if (mSpecBeans.getSecondSpec() != null && mSpecBeans.getSecondSpec().getParam() != null && mSpecBeans.getSecondSpec().getParam().size() > 0) {
            popType2Layout.setVisibility(View.VISIBLE);
            MyLayoutManager manager1 = new MyLayoutManager();
            manager1.setAutoMeasureEnabled(true);
            popColorRecycler2.setLayoutManager(manager1);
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

    private void showPopWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_product_detaill, null);
        // A full-screen, focusable popup; together with a background drawable and outside touch, a
        // tap outside dismisses it.
        specPopup = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);

        specPopup.setContentView(view);
        specPopup.setFocusable(true);
        specPopup.setBackgroundDrawable(new BitmapDrawable());
        specPopup.setOutsideTouchable(true);
        popReduceLayout = (RelativeLayout) view.findViewById(R.id.reduceNumber);
        popAddLayout = (RelativeLayout) view.findViewById(R.id.addNumber);
        popNumber = (TextView) view.findViewById(R.id.number);
        popBuyButton = (Button) view.findViewById(R.id.buy);
        popAddCarButton = (Button) view.findViewById(R.id.addCar);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        popImage = view.findViewById(R.id.img);
        popCredits = (TextView) view.findViewById(R.id.credits);
        popStock = (TextView) view.findViewById(R.id.stock);
        popType1Label = view.findViewById(R.id.type1);
        popType2Label = view.findViewById(R.id.type2);
        popChosenText = view.findViewById(R.id.chooseType);
        popType2Layout = view.findViewById(R.id.llType2);
        popGroupNumber = view.findViewById(R.id.numberGroup);
        popCost = view.findViewById(R.id.cost);
        // Original price is drawn struck through.
        popCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        popColorRecycler = view.findViewById(R.id.colorRecycler);
        popColorRecycler2 = view.findViewById(R.id.colorRecycler2);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specPopup.dismiss();
            }
        });

        // Texts are set before the chips because setPopText may update chooseText1/2, which
        // setCheckType then uses to mark the chosen chips.
        setPopText();
        setCheckType();

        popBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when ClickFilter.filter() returns true.
                if (ClickFilter.filter()) {
                    // With no buyable spec, the displayed off-shelf or prompt text decides which
                    // toast blocks the order; if neither text is shown, the order step still runs
                    // and only proceeds if some row's id equals 0.
                    if (chooseSpecId == 0) {
                        if (popStock.getText().toString().trim().equals("库存：已下架")) {
                            showToast("该商品已下架");
                            return;
                        }
                        if (popChosenText.getText().toString().trim().contains("请选择")) {
                            showToast("请选择 " + chooseType1 + " " + chooseType2);
                            return;
                        }
                    }
                    setGroupTOComfirmOrder();
                    specPopup.dismiss();
                }


            }
        });

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown through runOnUiThread, anchored to the bottom of the root layout.
                specPopup.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
            }
        });


    }

    //去拼团确定订单
    private void setGroupTOComfirmOrder() {
        // Looks up the chosen spec row by id; an in-stock active row opens the confirm screen for
        // one piece at the group price with 0 points, carrying both the group being joined and the
        // group-buying id. No matching row does nothing, and an out-of-stock match shows the stock
        // count.
        for (int i = 0; i < mGoodsSpecParamBeans.size(); i++) {
            if (chooseSpecId == mGoodsSpecParamBeans.get(i).getId()) {
                if (mGoodsSpecParamBeans.get(i).getStock() > 0) {
                    ConformOrderBean bean = new ConformOrderBean();
                    if (mGoodsSpecParamBeans.get(i).getIsActive() == 0) {
                        bean.setSpecParamId(mGoodsSpecParamBeans.get(i).getId());
                        bean.setTitle(goodsDetail.getTitle());
                        bean.setName(mGoodsSpecParamBeans.get(i).getName());
                        bean.setNameTwo(mGoodsSpecParamBeans.get(i).getNameTwo());
                        bean.setImages(mGoodsSpecParamBeans.get(i).getImages());
                        bean.setNumber(1);
                        bean.setIsCrossBorder(goodsDetail.getIsCrossBorder());
                        bean.setGoodId(goodsDetail.getId());
                        bean.setPrice(mGoodsSpecParamBeans.get(i).getGroupPrice());
                        bean.setDpoint("0");
                        bean.setGroupId(groupId);
                        bean.setGroupBuyingId(mGoodsSpecParamBeans.get(i).getGroupBuyingId());
                        ConfirmOrderActivity.openAct(mActivity, "detail", bean, true, 2);
                    }

                } else {
                    showToast("库存不足，当前库存为" + mGoodsSpecParamBeans.get(i).getStock());
                }
            }
        }
    }


    @Override
    public void onReload(View v) {
        // A reload repeats the initial group request.
        presenter.groupPersonDetail(groupId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page-view tracking for the analytics library follows the activity's resume and pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 123 sharing is retried whatever grantResults holds; other codes are
        // ignored.
        if (requestCode == 123) {
            getShare();
        }
    }

    public void getShare() {
        // Sharing needs loaded group order info; without it the tap does nothing.
        if (groupOrderBean == null || groupOrderBean.getGroupOrderInfo() == null || groupOrderBean.getGroupOrderInfo().isEmpty()) {
            return;
        }
        UMImage image;
        // The thumbnail is the first item's goods image under Constants.PIC_URL, or the app logo
        // when that image is empty, sent as PNG.
        if (!TextUtils.isEmpty(groupOrderBean.getItems().get(0).getGoodsImage())) {
            image = new UMImage(this, Constants.PIC_URL + groupOrderBean.getItems().get(0).getGoodsImage());
        } else {
            image = new UMImage(this, R.mipmap.icon_logo_delifva);
        }
        image.compressFormat = Bitmap.CompressFormat.PNG;
        // The shared link carries the id of the first group order info entry.
        String url = "https://m.shop.example/goods-groupBuySuccess.html?groupId=" + groupOrderBean.getGroupOrderInfo().get(0).getId();

        UMWeb web = new UMWeb(url);
        web.setTitle("【限时拼团】" + groupOrderBean.getGoodName());
        web.setThumb(image);
        web.setDescription("优品汇超值拼团！多款尖货随意拼团，请速来助我一臂之力!!!!!!");
        presenter.setShare(mActivity, web);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share library so it can finish a share that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShareResults(String message) {
        // The presenter reports the share result as text, shown as a toast.
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
