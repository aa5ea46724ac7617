/*
 * Runs the order-confirmation screen. It loads the goods from the launching intent and asks the
 * presenter for address data. Each time an address arrives, from the presenter or from an EventBus
 * AddressInfo event, it requests the freight, and the freight callback redraws the total money and
 * points. Submitting checks the cross-border identity fields, the stored points balance and the
 * address, then sends a single-item or a cart order through the presenter. startPayMoney starts
 * payment, and paySuccess or the WXPaySuccess event leads to toActivity. goodsList, freight,
 * crossBorder, mHasAddress and mAddressId carry state between these steps.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ConfirmOrderAdapter;
import cn.net.calridor.dlfstore.adapter.CouponComfirmAdapter;
import cn.net.calridor.dlfstore.adapter.CouponTabAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.AddressInfo;
import cn.net.calridor.dlfstore.event.WXPaySuccess;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.bean.TabListBean;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.persenter.ConfirmOrderPersenter;
import cn.net.calridor.dlfstore.mvp.view.IConfirmOrderAct;
import cn.net.calridor.dlfstore.ui.user_info.AddressActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.utils.textutil.TestRegex;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConfirmOrderActivity extends MvpActivity implements IConfirmOrderAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.addressName)
    TextView mAddressName;
    @BindView(R.id.addressPhone)
    TextView mAddressPhone;
    @BindView(R.id.addressAddress)
    TextView mAddressAddress;
    @BindView(R.id.noAddress)
    TextView mNoAddress;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.commit)
    Button mCommit;
    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.remark)
    DeleteEditText mRemark;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.addressLayout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.credits)
    TextView mTotalCredits;

    @BindView(R.id.spnumber)
    TextView mSpnumber;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.llCrossBorder)
    LinearLayout mLlCrossBorder;
    @BindView(R.id.tvName)
    DeleteEditText mTvName;
    @BindView(R.id.carNumber)
    DeleteEditText mCarNumber;
    @BindView(R.id.tvShippingType)
    TextView mTvShippingType;
    @BindView(R.id.rvCoupon)
    RelativeLayout mRvCoupon;
    @BindView(R.id.tvCoupon)
    TextView mTvCoupon;
    /**
     * "detail" means one item taken from the "data" extra; any other value means the "list" extra
     * is read.
     */
    private String mFrom;

    private ConfirmOrderAdapter mConfirmOrderAdapter;
    /**
     * Stays 0 until an address is set; sent with both the freight query and the order.
     */
    private int mAddressId = 0;
    /**
     * Read from the intent with default 0 and forwarded only by the single-item commitOrder call.
     */
    private int state;
    private LoadingDialog mLoadingDialog;
    /**
     * Last freight from getFreight, added to the goods total again when the success screen opens.
     */
    int freight = 0;

    /**
     * Filled once by getIntentInfo and handed to the adapter, so it must stay the same list
     * instance.
     */
    List<ConformOrderBean> goodsList = new ArrayList<>();

    private boolean isGroup = false;
    /**
     * Only ever set to true in this class, by an item flagged "1" or by error code 0056.
     */
    boolean crossBorder = false;
    /**
     * It also decides whether the commit button sends an order or asks for an address.
     */
    private boolean mHasAddress = false;// 判断 收货地址有么有选择  （快递费用需要用到）
    /**
     * Reassigned each time the coupon popup opens; setPopRv needs it set first.
     */
    RecyclerView couponRecycler;
    /**
     * Copied from the pay result so toActivity can open the group order screen.
     */
    int groupOrderId;
    /**
     * Held in a field so the dialog's own button listener can dismiss it.
     */
    public Dialog mDialog;

    /**
     * Builds a new presenter through createPresenter on every call.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Cart entry point; the bean is also stored as "data", but getIntentInfo reads only "list"
     * when from is not "detail". isGroup is not set here, so it reads as false.
     */
    public static void openAct(Context context, String from, ConformOrderBean bean, List<ConformOrderBean> list) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Passes no "list" extra, so the item reaches goodsList only through the "detail" branch of
     * getIntentInfo.
     */
    public static void openAct(Context context, String from, ConformOrderBean bean, boolean isGroup, int state) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("from", from);
        intent.putExtra("isGroup", isGroup);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused input stays visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_confirm_order);
        // Binding must come before initActionBar, which writes to the bound views and fills
        // goodsList.
        ButterKnife.bind(this);
        initActionBar();
        // Runs after getIntentInfo, so the adapter is created over the already filled goodsList.
        initRecycler();
        mSv.smoothScrollBy(0, 0);
        //获取收货人信息
        ((ConfirmOrderPersenter) presenter).getAddressData();
        //订阅事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so AddressInfo and WXPaySuccess events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * 加载数据
     */
    private void initRecycler() {
        // Vertical scrolling is turned off for the goods list, so scrolling is left to the rest of
        // the page.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(linearLayoutManager);
        // The adapter shares goodsList, so later changes to that list show after a notify call.
        mConfirmOrderAdapter = new ConfirmOrderAdapter(R.layout.item_confirm_order_, goodsList);
        mRecycler.setAdapter(mConfirmOrderAdapter);
    }

    protected ConfirmOrderPersenter createPresenter() {
        // mActivity comes from the base class and is passed with the view to the presenter.
        return new ConfirmOrderPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("确认订单");
        // The intent is read here, so it happens inside onCreate before initRecycler.
        getIntentInfo();
    }

    /**
     * 处理传递过来的数据
     */
    private void getIntentInfo() {
        // Total piece count shown as "x" plus the number.
        int spn = 0;
        mFrom = getIntent().getStringExtra("from");
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        state = getIntent().getIntExtra("state", 0);
        if ("detail".equals(mFrom)) {
            ConformOrderBean bean = (ConformOrderBean) getIntent().getSerializableExtra("data");
            goodsList.add(bean);
        } else {
            // Each incoming item whose goodId matches an item already added gets goodId 0 but is
            // still appended. For example, goodIds [5,5,7] become [5,0,7], so the prices and
            // quantities are unchanged.
            List<ConformOrderBean> list = (List<ConformOrderBean>) getIntent().getSerializableExtra("list");
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < goodsList.size(); j++) {
                    if (goodsList.get(j).getGoodId() == list.get(i).getGoodId()) {
                        list.get(i).setGoodId(0);
                    }
                }
                goodsList.add(list.get(i));
            }

        }

        //检查订单有么有跨境商品，
        setIsCrossBorder();


        // Only positive quantities are counted; for example, quantities 2, 0 and 3 show "x5".
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getNumber() > 0) {
                spn = spn + goodsList.get(i).getNumber();
            }
        }
        mSpnumber.setText("x" + spn);
    }


    private void setIsCrossBorder() {
        //检查订单有么有跨境商品，首先循环判断有没有跨境商品
        for (int i = 0; i < goodsList.size(); i++) {
            // One item flagged "1" is enough, because the flag is never cleared. Visibility is set
            // inside the loop, so an empty goodsList leaves the section as the layout defines it.
            if (!TextUtils.isEmpty(goodsList.get(i).getIsCrossBorder()) && goodsList.get(i).getIsCrossBorder().equals("1")) {
                crossBorder = true;
            }

            if (crossBorder) {
                //显示跨境商品提示框
                mLlCrossBorder.setVisibility(View.VISIBLE);
            } else {
                mLlCrossBorder.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取收货人信息
     */
    @Override
    public void setAddressInfo(boolean hasAddress, AddressBean.AddressListBean bean) {
        if (hasAddress) {
            // The chosen address id is kept for both the freight query and the order submission.
            mAddressId = bean.getId();
            mAddressLayout.setVisibility(View.VISIBLE);
            mNoAddress.setVisibility(View.GONE);
            String name = bean.getName();
            String phone = bean.getPhone();
            String provice = bean.getProvince();
            String city = bean.getCity();
            String county = bean.getCounty();
            String address = bean.getDetail();
            mAddressName.setText("收货人：" + name);
            mAddressPhone.setText(phone);
            // Province, city, county and detail are joined with no separators.
            mAddressAddress.setText("收货地址：" + provice + city + county + address);
            mHasAddress = true;
        } else {
            mAddressLayout.setVisibility(View.GONE);
            mNoAddress.setVisibility(View.VISIBLE);
            mHasAddress = false;
        }
        // Freight is queried in both branches; in the no-address branch the current mAddressId is
        // sent along with false.
        getFreightInfo(mHasAddress);
    }

//    -------------------------------------------地址返回显示 会走这个---------------------------------------------------

    /*
     * 收货地址
     * */
    @Subscribe
    public void hasAddress(AddressInfo addressInfo) {
        // Runs for each AddressInfo posted while registered. It overwrites the shown address and
        // id like the found branch of setAddressInfo, then refreshes the freight.
        mAddressId = addressInfo.getAddressId();
        String name = addressInfo.getName();
        String phone = addressInfo.getPhone();
        String aName = addressInfo.getaName();
        String cName = addressInfo.getcName();
        String pName = addressInfo.getpName();

        String address = addressInfo.getAddress();
        mAddressName.setText("收货人：" + name);
        mAddressPhone.setText(phone);
        mAddressAddress.setText("收货地址：" + pName + cName + aName + address);
        mAddressLayout.setVisibility(View.VISIBLE);
        mNoAddress.setVisibility(View.GONE);
        // 判断收货地址 有么有选择 （快递费用需要用到）
        mHasAddress = true;
        getFreightInfo(mHasAddress);
    }

    /*
     *   获取快递费用
     * */
    private void getFreightInfo(boolean hasAddress) {
        // Builds "specParamId:number," per item and keeps the trailing comma. For example, spec 11
        // with quantity 2 and spec 12 with quantity 1 give "11:2,12:1,".
        String sfuList = "";
        for (int i = 0; i < goodsList.size(); i++) {
            sfuList = sfuList + goodsList.get(i).getSpecParamId() + ":" + goodsList.get(i).getNumber() + ",";
        }
        ((ConfirmOrderPersenter) presenter).getInquireFreight(hasAddress, sfuList, mAddressId);


    }

    /*
     *   获取快递费用
     * */
    @Override
    public void getFreight(int freights) {
        // Stored so the success screen can add it to the goods total again.
        freight = freights;
        // Money shown is the sum of price times number plus freight; points come from getAllScore
        // over the same list.
        DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_24, mTotalCredits, 3, String.valueOf(getAllScore(goodsList)), getAllMoney(goodsList) + freights);
        // A positive freight shows the fee formatted by MyUtils.countMoney; zero or below shows
        // the free-shipping label.
        if (freights > 0) {
            mTvShippingType.setText("快递\t\t(运费 ¥" + MyUtils.countMoney(freights) + ")");
        } else {
            mTvShippingType.setText("快递\t\t(免邮)");
        }
        // Each freight result resets the coupon label to "不使用" and hides the coupon row.
        mTvCoupon.setText("不使用");
        mRvCoupon.setVisibility(View.GONE);

    }

    @OnClick({R.id.leftIcon, R.id.addressLayout, R.id.commit, R.id.noAddress, R.id.name, R.id.rvCoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.addressLayout:
                AddressActivity.openAct(mActivity, "order");
                break;
            case R.id.commit:// 提交订单按钮被点击
                // Cross-border orders check, in order, a non-empty real name, a non-empty ID and
                // the TestRegex ID pattern. The first failure shows a toast and returns before the
                // click filter runs.
                if (crossBorder) {
                    if (TextUtils.isEmpty(mTvName.getText().toString().trim())) {
                        showToast("请填写真实姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(mCarNumber.getText().toString().trim())) {
                        showToast("请填写身份号");
                        return;
                    }
                    if (!TestRegex.isIDNumber(mCarNumber.getText().toString().trim())) {
                        showToast("请填写正确的身份证号");
                        return;
                    }
                }
                // When ClickFilter.filter returns false the click is dropped without a message.
                if (!ClickFilter.filter()) {
                    return;
                }
                if (mHasAddress) {
                    // The stored points string is parsed as a float. If it is below the order's
                    // points, a popup shows the balance and nothing is sent; for example, a
                    // balance of 50 against 60 needed stops here.
                    String storeScore = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storescore");
                    if (Float.parseFloat(storeScore) < getAllScore(goodsList)) {
                        PopupView.getCredits(mActivity, mParentLayout, Float.parseFloat(storeScore));
                        return;
                    }
                    // The single-item path sends only the first item's spec, number and group ids;
                    // isGroup and state are used only here.
                    if ("detail".equals(mFrom)) {
                        // Disabled before the request; showInfoError, showEmpty, showError and
                        // showNoNetwork enable it again.
                        mCommit.setClickable(false);
                        ((ConfirmOrderPersenter) presenter).commitOrder(mAddressId, goodsList.get(0).getSpecParamId(), goodsList.get(0).getNumber(), mRemark.getText().toString(), mActivity, mParentLayout, isGroup, state, goodsList.get(0).getGroupId(), goodsList.get(0).getGroupBuyingId(), mTvName.getText().toString().trim(), mCarNumber.getText().toString().trim());
                    } else {
                        // The cart path joins cart ids with a trailing comma, for example "3,8,".
                        String sfuList = "";
                        for (int i = 0; i < goodsList.size(); i++) {
                            sfuList = sfuList + goodsList.get(i).getCartId() + ",";
                        }
                        mCommit.setClickable(false);
                        ((ConfirmOrderPersenter) presenter).commitOrderForShopCar(mAddressId, sfuList, mRemark.getText().toString(), mActivity, mParentLayout, mTvName.getText().toString().trim(), mCarNumber.getText().toString().trim());
                    }
                } else {
                    showToast("请选择收货地址");
                }
                break;
            case R.id.noAddress:
                AddressActivity.openAct(mActivity, "order");
                break;
            case R.id.name:
                // The name row opens a dialog explaining why the real name and ID are needed.
                DialogView.getCurrencyDialog(mActivity, "因跨境商品涉及入境清关，根据海关规定，需要完善收货人的姓名及身份证信息。若信息不真实不正确，会导致订单清关失败，无法入关。示例商城承若严格保密您的个人信息。", 0).show();
                break;
            case R.id.rvCoupon:// 选择优惠卷
                showPopCouponsCenterWindow();
                break;
            default:
                break;
        }
    }

    /*
     * 处理返回的错误码
     * */
    @Override
    public void showInfoError(String errorCode) {
        // Any returned error code re-enables submission, including codes this method does not
        // handle further.
        mCommit.setClickable(true);
        // Both codes lead to a one-button dialog whose button closes the dialog and finishes the
        // screen. The wording is singular for "detail" and says "some goods" for cart orders.
        if (errorCode.equals("0015") || errorCode.equals("0020")) {
            // 0015 sfu 已下架
            // 0020 sfu 库存不足
            String errMsg = "";
            if (errorCode.equals("0015")) {
                errMsg = "detail".equals(mFrom) ? "您购买的商品已下架" : "您购买的部分商品已下架";
            } else if (errorCode.equals("0020")) {
                errMsg = "detail".equals(mFrom) ? "您购买的商品库存不足" : "您购买的部分商品库存不足";
            }
            // Assigned before show, and the listener reads the field only when clicked.
            mDialog = DialogView.getAlertOneDialog(mActivity, errMsg, null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    finish();
                }
            });
            mDialog.show();
        } else if (errorCode.equals("0056")) {
            crossBorder = true;
            setIsCrossBorder();
            DialogView.getCurrencyDialog(mActivity, "因跨境商品涉及入境清关，根据海关规定，需要完善收货人的姓名及身份证信息。若信息不真实不正确，会导致订单清关失败，无法入关。示例商城承若严格保密您的个人信息。", 0).show();
        }

    }


    @Override
    public void showLoading() {
        // A new dialog is made on each call; the other show callbacks dismiss only the latest one
        // and expect showLoading to have run first.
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
        // showContent leaves the commit button disabled, but this callback enables it again.
        mCommit.setClickable(true);
    }

    @Override
    public void showError(String errorMsg) {
        mCommit.setClickable(true);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        mCommit.setClickable(true);
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    public void showPopCouponsCenterWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_coupons_comfirm, null);
        // The popup is focusable and, with outside touch on, closes when the user taps outside it.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        window.setOutsideTouchable(true);
        window.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.couponTab);
        couponRecycler = view.findViewById(R.id.rv);
        // Coupon tabs are laid out in a two-column grid; the coupon list itself uses
        // couponRecycler.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tab labels get a count appended: the first tab uses getList1's size and the others
        // getList2's. For example, 3 coupons add "\t(3)".
        final List<TabListBean> tabList = TabListBean.getCouponUseTab();
        for (int i = 0; i < tabList.size(); i++) {
            if (i == 0) {
                tabList.get(i).setName(tabList.get(i).getName() + "\t(" + CouponsCenterBean.getList1().size() + ")");
            } else {
                tabList.get(i).setName(tabList.get(i).getName() + "\t(" + CouponsCenterBean.getList2().size() + ")");
            }
        }
        final CouponTabAdapter couponTabAdapter = new CouponTabAdapter(R.layout.item_coupons_tab, tabList, mActivity);
        recyclerView.setAdapter(couponTabAdapter);

        couponTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped tab as selected and rebuilds the coupon list for it.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).setSelect(false);
                    if (i == position) {
                        tabList.get(i).setSelect(true);
                        setPopRv(position);
                    }
                }
                couponTabAdapter.notifyDataSetChanged();

            }
        });
        // Opens with the first tab's coupons.
        setPopRv(0);

        View ensure = view.findViewById(R.id.ensure);
        // The ensure button only closes the popup; no coupon choice is applied here.
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                window.showAtLocation(mParentLayout, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Creates a new layout manager and adapter on each call. Tab 0 gets an extra "不使用优惠券" entry
     * and single-choice clicks; other tabs get no click listener.
     */
    private void setPopRv(int position) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        couponRecycler.setLayoutManager(linearLayoutManager);
        List<CouponsCenterBean> list;
        if (position == 0) {
            list = CouponsCenterBean.getList1();
            list.add(new CouponsCenterBean(0, "不使用优惠券"));
        } else {
            list = CouponsCenterBean.getList2();
        }
        final List<CouponsCenterBean> finalList = list;
        final CouponComfirmAdapter couponComfirmAdapter = new CouponComfirmAdapter(R.layout.item_coupons_comfirm, list);
        couponRecycler.setAdapter(couponComfirmAdapter);
        if (position == 0) {
            couponComfirmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Unchecks every coupon and then checks the tapped one, so only one stays
                    // checked.
                    for (int i = 0; i < finalList.size(); i++) {
                        finalList.get(i).setCheck(false);
                        if (i == position) {
                            finalList.get(i).setCheck(true);

                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 所有商品一共多少钱
     */
    private int getAllMoney(List<ConformOrderBean> goodsList) {
        // Items with price 0 or below are skipped. For example, a price of 1000 times 2 plus 500
        // times 1 gives 2500, all in int arithmetic.
        int allMoney = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getPrice() > 0) {
                int singleMoney = goodsList.get(i).getPrice();
                allMoney = allMoney + singleMoney * goodsList.get(i).getNumber();

            }
        }
        return allMoney;
    }

    /**
     * 所有商品一共多少丁点
     */
    private int getAllScore(List<ConformOrderBean> goodsList) {
        // Each dpoint string is parsed as a float and multiplied by the quantity, and the running
        // sum is cut to int at each step. For example, "1.5" times 3 gives 4, then "2" times 1
        // gives 6.
        int allScore = 0;
        for (int i = 0; i < goodsList.size(); i++) {
            String score = goodsList.get(i).getDpoint();
            allScore = (int) (goodsList.get(i).getNumber() * Float.parseFloat(score) + allScore);
        }
        return allScore;
    }


    /**
     * 提交订单成功后开始支付
     */
    @Override
    public void startPayMoney(PayResultBean bean, boolean isDpointPay, String payWay) {
        // Saved before payment starts, because toActivity needs it for group orders.
        groupOrderId = bean.getGroupOrderId();
        // Points payment sends only the order id to dpointpay; any other payment goes to
        // payWechatOrAili with the payWay and the full bean.
        if (isDpointPay) {
            ((ConfirmOrderPersenter) presenter).dpointpay(bean.getOrderId());
        } else {

            ((ConfirmOrderPersenter) presenter).payWechatOrAili(mActivity, payWay, bean, true);
        }
    }

    /**
     * 支付结果，这里跳转页面
     */
    @Override
    public void paySuccess(boolean isPaySuccess) {
        // Success goes through toActivity. Failure opens the order list with 200 and "confirm",
        // then finishActivityGetMain runs.
        if (isPaySuccess) {
            toActivity(isPaySuccess);
            return;

        }

        OrderActivity.openAct(this, 200, "confirm");


        AppManager.getAppManager().finishActivityGetMain();
    }

    /**
     * 订阅事件
     * 这里接收微信返回值，是否支付成功
     */
    @Subscribe
    public void onEvent(WXPaySuccess wxPaySuccess) {
        // 这里跳转页面（是团购还是普通商品分开判断）
        toActivity(wxPaySuccess.isConfirmOrder());
    }


    /**
     * 判断跳转（wx订阅事件，或者dpoint支付那里）
     */
    private void toActivity(boolean wxPaySuccess) {
        // Group orders always open the group order screen, whatever the success flag. Other orders
        // open the success screen only on success, with the total being money plus freight, for
        // example 2500 + 800 = 3300. finishActivityGetMain runs in every case.
        if (isGroup) {
            GroupOrderActivity.openAct(mActivity, groupOrderId, true, true);
        } else {
            if (wxPaySuccess) {
                // 传值需要，总金额，总积分，之前的数据list
                OrderPaySuccessActivity.openAct(mActivity, getAllMoney(goodsList) + freight, String.valueOf(getAllScore(goodsList)), goodsList, "confirm");
            }
        }
        AppManager.getAppManager().finishActivityGetMain();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking is paired between onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
