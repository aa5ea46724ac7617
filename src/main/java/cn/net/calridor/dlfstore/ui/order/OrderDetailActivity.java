/*
 * Shows one order's details. initActionBar reads the order id, logistics number and code from the
 * launching intent and asks the presenter for the order. setOrderInfo stores the returned
 * OrderById in the order field and fills the item list, amounts, address and freight. It then
 * switches on the order status to choose which sections, action buttons and group-buy panel
 * appear. Button clicks read that stored order, so they rely on setOrderInfo having run first.
 * Payment runs through startPayMoney and paySuccess, and EventBus events (RefreshOrder,
 * RefreshGroup, WXPaySuccess) trigger a reload or the post-payment screen between registration in
 * onCreate and unregistration in onDestroy.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderListInfoAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshDetail;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.event.WXPaySuccess;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderById;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.modle.WlBean;
import cn.net.calridor.dlfstore.mvp.persenter.OrderDetailPersenter;
import cn.net.calridor.dlfstore.mvp.view.IOrderDetailAct;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IOrderDetailAct so the presenter can push loading state, order data, logistics traces
 * and payment results back into this screen.
 */
public class OrderDetailActivity extends MvpActivity implements IOrderDetailAct {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.orderNunmber)
    TextView mOrderNunmber;
    @BindView(R.id.createTime)
    TextView mCreateTime;
    @BindView(R.id.payTime)
    TextView mPayTime;
    @BindView(R.id.sendType)
    TextView mSendType;
    @BindView(R.id.wuliutime)
    TextView mWuliutime;
    @BindView(R.id.wuliuName)
    TextView mWuliuName;
    @BindView(R.id.sengGoodsTime)
    TextView mSengGoodsTime;
    @BindView(R.id.allNumber)
    TextView mAllNumber;
    @BindView(R.id.totalCredits)
    TextView mTotalCredits;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.credits)
    TextView mCredits;
    @BindView(R.id.addressName)
    TextView mAddressName;
    @BindView(R.id.addressPhone)
    TextView mAddressPhone;
    @BindView(R.id.addressAddress)
    TextView mAddressAddress;
    @BindView(R.id.addressLayout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.backMoney)
    TextView mBackMoney;
    @BindView(R.id.leftBtn)
    TextView mLeftBtn;
    @BindView(R.id.rightBtn)
    TextView mRightBtn;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.wuliulayout)
    RelativeLayout mWuliulayout;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.llPayTime)
    LinearLayout mLlPayTime;
    @BindView(R.id.llSendTime)
    LinearLayout mLlSendTime;
    @BindView(R.id.btnlayout)
    LinearLayout mBtnlayout;
    @BindView(R.id.ivGroup)
    ImageView mIvGroup;
    @BindView(R.id.ivGroupFlag)
    ImageView mIvGroupFlag;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.llTime)
    LinearLayout mLlTime;
    @BindView(R.id.item_countdown)
    CountDownView mItemCountdown;
    @BindView(R.id.tvText)
    TextView mTvText;
    @BindView(R.id.llGroup)
    LinearLayout mLlGroup;
    /**
     * Order id from the "orderId" extra, 0 when the extra is absent; every reload triggered by the
     * event handlers reuses it.
     */
    private int orderId;

    /**
     * Last order passed to setOrderInfo; it stays null until then, and every click branch except
     * the back icon reads it.
     */
    OrderById order;
    /**
     * Replaced by a new dialog on each showLoading; the other state callbacks only dismiss the
     * instance currently held here.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Alert for stock or listing errors; it is kept in a field so its own button listener can
     * dismiss it.
     */
    public Dialog mDialog;
    /**
     * Given to the adapter as its data list; item clicks index into it by position and toActivity
     * copies its goods into the pay-success items.
     */
    List<OrderShopItemBean> shopItems;
    OrderListInfoAdapter adapter;
    /**
     * Logistics number from the "orderPostNo" extra; together with orderCode it decides whether
     * setOrderInfo requests tracking.
     */
    String postNo;
    String orderCode;
    /**
     * Group-order id taken from the payment result in startPayMoney, so that toActivity can open
     * the group page once payment succeeds.
     */
    int groupOrderId;
    /**
     * Builds a fresh presenter through createPresenter on every call instead of returning a stored
     * one.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Puts the three extras that initActionBar reads back; postNo or code may be null or empty,
     * and that only skips the tracking lookup.
     */
    public static void openAct(Context context, int orderId, String postNo, String code) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderPostNo", postNo);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }


    /**
     * Views are bound with ButterKnife before anything touches them, then the first order request
     * and the list setup follow; EventBus registration here pairs with the unregister in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering refresh or payment events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initRecycler() {
        // Vertical scrolling is turned off, so the item list does not scroll on its own.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(manager);
        shopItems = new ArrayList<>();
        adapter = new OrderListInfoAdapter(R.layout.item_order_list_info, shopItems, true);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A RefreshDetail event goes out before the product page opens; position i indexes
                // shopItems, the adapter's data list.
                EventBus.getDefault().post(new RefreshDetail());
                ProductDetailActivity.openActivity(mActivity,shopItems.get(i).getGoodsId());
            }
        });
    }

    /**
     * Passes this view and mActivity, so the presenter can answer through the IOrderDetailAct
     * methods below.
     */
    protected OrderDetailPersenter createPresenter() {
        OrderDetailPersenter persenter = new OrderDetailPersenter(this, mActivity);
        return persenter;
    }

    /**
     * Reads the intent extras into fields and issues the first getData call; the title and back
     * icon are set later, in setOrderInfo.
     */
    @Override
    public void initActionBar() {
        orderId = getIntent().getIntExtra("orderId", 0);
        postNo = getIntent().getStringExtra("orderPostNo");
        orderCode = getIntent().getStringExtra("code");
        ((OrderDetailPersenter) presenter).getData(orderId);
    }

    /**
     * A RefreshOrder event, such as the one paySuccess posts before finishing, reloads this order
     * by the stored orderId.
     */
    @Subscribe
    public void onEvent(RefreshOrder refreshOrder){
        ((OrderDetailPersenter) presenter).getData(orderId);
    }

    /**
     * Reloads only when the group-refresh event's state is 4; any other state is ignored.
     */
    @Subscribe
    public void onEvent(RefreshGroup refreshGroup){
        if (refreshGroup.getState() == 4){
            ((OrderDetailPersenter) presenter).getData(orderId);
        }
    }

    /**
     * Handles three codes: "0001" closes screens through AppManager.finishTwoActivity, while
     * "0015" and "0020" show a one-button alert saying the product is delisted or out of stock.
     * Any other code does nothing here.
     */
    @Override
    public void showInfoError(String code) {
        if (code.equals("0001")) {
            AppManager.getAppManager().finishTwoActivity();
        } else if (code.equals("0015") || code.equals("0020")) {
            String error = "";
            if (code.equals("0015")) {
                error = "您购买的商品已下架";
            } else if (code.equals("0020")) {
                error = "您购买的商品库存不足";
            }
            // The listener dismisses through the mDialog field, which is assigned before the
            // dialog is shown and can be clicked.
            mDialog = DialogView.getAlertOneDialog(mActivity, error, null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    /**
     * Each call creates a new LoadingDialog and overwrites the reference, so only the latest one
     * is dismissed by the callbacks below.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    /**
     * showContent, showEmpty, showError and showNoNetwork all just close the loading dialog if it
     * is still showing; none of them shows any other content or message.
     */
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
    public void showError(String error) {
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
     * Each button's action depends on the order status, matching the labels hasBtn set in
     * setOrderInfo. For example, status 0 labels the left button 取消订单 and the right one 立即支付, so
     * leftBtn calls operationOrder(id, -2) and rightBtn starts payment.
     */
    @OnClick({R.id.backMoney, R.id.leftBtn, R.id.rightBtn, R.id.leftIcon,R.id.llGroup,
            R.id.wuliulayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backMoney:
                // Refund entry: statuses 1, 2 and 4 all open the refund-choice screen with the
                // order item id; any other status does nothing.
                switch (order.getOrderItem().getStatus()){
                    case 1://申请退款
                        OrderReturnChooseDetailActivity.openAct(mActivity, order.getOrderItem().getId());
                        break;
                    case 2:
                        OrderReturnChooseDetailActivity.openAct(mActivity, order.getOrderItem().getId());
                        break;
                    case 4:
                        OrderReturnChooseDetailActivity.openAct(mActivity, order.getOrderItem().getId());
                        break;
                }
                break;
            case R.id.leftBtn:
                switch (order.getOrderItem().getStatus()){
                    // Status 0 cancel: passes -2, the same value setOrderInfo later shows as 订单关闭.
                    case 0:
                        ((OrderDetailPersenter) presenter).operationOrder(order.getOrderItem().getId(),-2);
                        break;
                    // Status 2, labelled 查看物流: opens tracking with the number, a "name: number"
                    // caption, the logistics id and the first item's image, and only when the
                    // items list is non-null.
                    case 2:
                        //物流
                        if (order.getOrderItem().getItems() != null)
                            WLActivity.openAct(mActivity, order.getOrderDelivery().getLogisticsNumber(), order.getOrderDelivery().getLogisName() + ": " + order.getOrderDelivery().getLogisticsNumber(), order.getOrderDelivery().getLogisticsId(), order.getOrderItem().getItems().get(0).getGoodsImage());
                        break;
                }
                break;
            case R.id.rightBtn:
                switch (order.getOrderItem().getStatus()){
                    // The stored point balance and the order's required points are both parsed as
                    // floats. A balance of "50" against a cost of "80" opens the
                    // insufficient-points popup, while "100" goes on to topay.
                    case 0:
                        //积分不足时提示，否则去付款
                        String scores = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storescore");
                        if (Float.parseFloat(scores) < Float.parseFloat(order.getOrderItem().getDpoint())){
                            PopupView.getCredits(mActivity,mParentLayout,Float.parseFloat(scores));
                        }else{
                            // A non-empty group list marks a group purchase: topay gets true and
                            // the first group's id, otherwise false and 0.
                            if (order.getOrderItem().getGroupOrderInfo()!= null && order.getOrderItem().getGroupOrderInfo().size()>0)
                                ((OrderDetailPersenter) presenter).topay(mActivity, mParentLayout, order.getOrderItem().getId(),true,order.getOrderItem().getGroupOrderInfo().get(0).getId());
                            else
                                ((OrderDetailPersenter) presenter).topay(mActivity, mParentLayout, order.getOrderItem().getId(),false,0);
                        }
                        break;
                    // Status 2, labelled 确认收货: calls operationOrder with 2.
                    case 2:
                        ((OrderDetailPersenter) presenter).operationOrder(order.getOrderItem().getId(),2);
                        break;
                    // Status 4, labelled 评价: opens CommentActivity with the whole order item.
                    case 4:
                        //评论
                        CommentActivity.openAct(mActivity, order.getOrderItem());
                        break;
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.llGroup:
                // Opens the group page only for orders with group info that are not closed; for
                // status -2, setGroup still shows the panel, but tapping it does nothing.
                if (order.getOrderItem().getGroupOrderInfo()!=null && order.getOrderItem().getGroupOrderInfo().size()>0 && order.getOrderItem().getStatus() != -2)
                    GroupOrderActivity.openAct(mActivity, order.getOrderItem().getGroupOrderInfo().get(0).getId(), true, false);
                break;
            case R.id.wuliulayout:
                // Same tracking launch as the status 2 left button, reached from the logistics
                // row, which setVisiable shows only for statuses 2 and 4.
                if (order.getOrderItem().getItems() != null)
                    WLActivity.openAct(mActivity, order.getOrderDelivery().getLogisticsNumber(), order.getOrderDelivery().getLogisName() + ": " + order.getOrderDelivery().getLogisticsNumber(), order.getOrderDelivery().getLogisticsId(), order.getOrderItem().getItems().get(0).getGoodsImage());
                break;
        }
    }

    /**
     * The order is stored first because the click handlers read it. Then come the list, amounts,
     * times, address and freight, an optional tracking request, and finally the status switch that
     * sets visibility.
     */
    @Override
    public void setOrderInfo(OrderById data) {
        this.order = data;
        // When the new order has no items, the adapter keeps the items it already had.
        if (order.getOrderItem().getItems()!=null)
            adapter.replaceData(data.getOrderItem().getItems());

        // The total label combines the order's points, price and freight next to the points icon.
        DrawableView.setPointAndMoneyAndFright(mActivity, R.mipmap.icon_lifang_price_24, mTotalCredits, 3, data.getOrderItem().getDpoint(), data.getOrderItem().getPrice(), data.getOrderItem().getFreight());

        DrawableView.setMoney(mMoney, data.getOrderItem().getPrice());
        DrawableView.setPoint(mActivity, R.mipmap.icon_lifang_price_24, mCredits, 3, data.getOrderItem().getDpoint());
        // The item count is wrapped in red font markup; for example, 3 renders as 共3件 合计： with the
        // 3 in red.
        Spanned sp = Html.fromHtml("共<font color='#e54848'>" + data.getOrderItem().getNumber() + "</font>件 合计：");
        mAllNumber.setText(sp);
        mOrderNunmber.setText(data.getOrderItem().getOrderNumber() + "");
        // Null timestamps are shown as empty text, because concatenating null would display the
        // word null.
        mCreateTime.setText(data.getOrderItem().getCreatedAt() == null ? "" : data.getOrderItem().getCreatedAt() + "");
        mPayTime.setText(data.getOrderItem().getPaidAt() == null ? "" : data.getOrderItem().getPaidAt() + "");

        mSengGoodsTime.setText(data.getOrderDelivery().getUpdatedAt() == null ? "" : data.getOrderDelivery().getUpdatedAt() + "");
        mAddressName.setText("收货人：" + (data.getOrderDelivery().getName() == null ? "" : data.getOrderDelivery().getName()) + "");
        mAddressPhone.setText((data.getOrderDelivery().getPhone() == null ? "" : data.getOrderDelivery().getPhone()) + "");
        // Province, city, county and detail are joined with no separator between them.
        mAddressAddress.setText("收货地址："+data.getOrderDelivery().getProvince() + data.getOrderDelivery().getCity() + data.getOrderDelivery().getCounty() + data.getOrderDelivery().getAddressDetail());

        // Positive freight is formatted through MyUtils.countMoney and labelled 不免邮. Zero or less
        // prints the raw value with the 免邮 label.
        if (data.getOrderItem().getFreight() > 0){
            mFreight.setText("¥ " + MyUtils.countMoney(data.getOrderItem().getFreight()));
            mSendType.setText("快递  (不免邮)");
        }else {
            mFreight.setText("¥ " + (data.getOrderItem().getFreight()));
            mSendType.setText("快递  (免邮)");
        }

        mTitle.setText("订单详情");
        mLeftIcon.setVisibility(View.VISIBLE);
        // Tracking is fetched only for statuses 2 and 4, the ones whose logistics row is shown,
        // and only if both postNo and orderCode came with the intent.
        if ((data.getOrderItem().getStatus() == 2 || data.getOrderItem().getStatus() == 4) && !TextUtils.isEmpty(postNo) && !TextUtils.isEmpty(orderCode)) {
            ((OrderDetailPersenter) presenter).getwlData(postNo, orderCode);
        }
        // Each case sets the status text, the three optional rows via setVisiable(logistics, pay
        // time, send time), the buttons via hasBtn, and then the group panel via setGroup.
        switch (data.getOrderItem().getStatus()){
            case 0:
                mLlGroup.setVisibility(View.GONE);
                mStatus.setText("待付款");
                setVisiable(false, false, false);
                hasBtn(true, false, "", true, "取消订单", true, "立即支付");
                setGroup(data.getOrderItem());
                break;
            case 1:
                mStatus.setText("待发货");
                setVisiable(false, true, false);
                // For status 1, a group order whose first group status is not 2 hides all buttons.
                // Otherwise, including orders without group info, only the refund button shows.
                if (data.getOrderItem().getGroupOrderInfo()!=null && data.getOrderItem().getGroupOrderInfo().size()>0 && data.getOrderItem().getGroupOrderInfo().get(0).getStatus() != 2)
                    hasBtn(false, false, "", false, "", false, "");
                else
                    hasBtn(true, true, "申请退款", false, "", false, "");
                setGroup(data.getOrderItem());
                break;
            case 2:
                mStatus.setText("待收货");
                setVisiable(true, true, true);
                hasBtn(true, true, "申请退款", true, "查看物流", true, "确认收货");
                setGroup(data.getOrderItem());
                break;
            // Status 3 and every unlisted value land here: no buttons, and the send-time row only
            // when the delivery has an update time.
            case 3:
            default:
                mStatus.setText("退款中");
                setVisiable(false, true, data.getOrderDelivery() != null && data.getOrderDelivery().getUpdatedAt() != null ? true : false);
                hasBtn(false, false, "", false, "", false, "");
                setGroup(data.getOrderItem());
                break;
            case 4:
                mStatus.setText("待评价");
                setVisiable(true, true, true);
                hasBtn(true, false, "", false, "", true, "评价");
                setGroup(data.getOrderItem());
                break;
            case 5:
                mStatus.setText("已完成");
                setVisiable(false, true, true);
                hasBtn(false, false, "", false, "", false, "");
                setGroup(data.getOrderItem());
                break;
            case -1:
                mStatus.setText("已退款");
                setVisiable(false, true, data.getOrderDelivery() != null && data.getOrderDelivery().getUpdatedAt() != null ? true : false);
                hasBtn(false, false, "", false, "", false, "");
                setGroup(data.getOrderItem());
                break;
            // Closed orders also hide the title bar's right text view.
            case -2:
                mStatus.setText("订单关闭");
                setVisiable(false, false, false);
                hasBtn(false, false, "", false, "", false, "");
                setGroup(data.getOrderItem());
                mTvRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Picks the group flag and panel from the order status and the first group entry's status;
     * orders without group info hide both. Example: order status 1, group status 1, user number 5
     * and 3 joined gives 还差2人拼成，剩 and starts a countdown to the group end time.
     */
    private void setGroup(OrderInfoBean infoBean) {
        if (infoBean.getGroupOrderInfo()!=null && infoBean.getGroupOrderInfo().size()>0){
            //显示团标志ivGroupFlag
            mIvGroupFlag.setVisibility(View.VISIBLE);
            if (infoBean.getStatus() == 1 && infoBean.getGroupOrderInfo().get(0).getStatus() == 1){//拼团中
                mLlGroup.setVisibility(View.VISIBLE);
                mIvGroup.setImageResource(R.mipmap.btn_grouping);
                mLlTime.setVisibility(View.VISIBLE);
                mTvText.setText("还差"+(infoBean.getGroupOrderInfo().get(0).getUserNum() - infoBean.getGroupOrderInfo().get(0).getAlreadyJoinNumber()) + "人拼成，剩");
                mItemCountdown.setTextTime( TimeUtils.convertTime(infoBean.getGroupOrderInfo().get(0).getEndTime()));
                mItemCountdown.start(mActivity,4);
                mItemCountdown.initProperty(4);
            }else if ( (infoBean.getStatus() == 1&&infoBean.getGroupOrderInfo().get(0).getStatus() == 2) || infoBean.getStatus() == 2 || infoBean.getStatus() == 4 || infoBean.getStatus() == 5){//拼团成功
                mLlGroup.setVisibility(View.VISIBLE);
                mIvGroup.setImageResource(R.mipmap.btn_group_success);
                mLlTime.setVisibility(View.GONE);
                if (infoBean.getStatus() == 1&&infoBean.getGroupOrderInfo().get(0).getStatus() == 2)
                    mTvText.setText("商品即将出库");
                else
                    mTvText.setText("点击查看拼团详情");
            }else if (infoBean.getStatus() == 0){//待付款 还没付钱当然不显示啦~
                mLlGroup.setVisibility(View.GONE);
            }else{
                // Reached by statuses -1, -2, 3, unlisted values, and status 1 whose group status
                // is neither 1 nor 2; the panel shows without the countdown.
                mLlGroup.setVisibility(View.VISIBLE);
                mLlTime.setVisibility(View.GONE);
                if (infoBean.getStatus() == -2) {//取消的
                    //显示已关闭
                    mIvGroup.setImageResource(R.mipmap.btn_group_fail);
                    mTvText.setText("订单已关闭");
                }else if (infoBean.getStatus() == -1){
                    // The -1 branch and the remaining branch both hand the first group's status to
                    // setGroupState.
                    setGroupState(infoBean.getGroupOrderInfo().get(0).getStatus());
                }else{
                    setGroupState(infoBean.getGroupOrderInfo().get(0).getStatus());
                }
            }
        }else {
            mLlGroup.setVisibility(View.GONE);
            mIvGroupFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Only group status 2 (success image, details text) and 3 (fail image, 已全额退款) change anything;
     * other values leave the previous image and text in place.
     */
    private void setGroupState(int status) {
        if (status == 2) {
            //显示拼团成功
            mIvGroup.setImageResource(R.mipmap.btn_group_success);
            mTvText.setText("点击查看拼团详情");
        }else if (status == 3){
            //显示已全额退款
            mIvGroup.setImageResource(R.mipmap.btn_group_fail);
            mTvText.setText("已全额退款");
        }
    }

    /**
     * Each flag controls one row: true shows it, false removes it from the layout with GONE.
     */
    private void setVisiable(boolean wuliu, boolean paytime, boolean sendtime) {
        if (wuliu)
            mWuliulayout.setVisibility(View.VISIBLE);
        else
            mWuliulayout.setVisibility(View.GONE);
        if (paytime)
            mLlPayTime.setVisibility(View.VISIBLE);
        else
            mLlPayTime.setVisibility(View.GONE);
        if (sendtime)
            mLlSendTime.setVisibility(View.VISIBLE);
        else
            mLlSendTime.setVisibility(View.GONE);
    }

    /**
     * When btnlayout is false, the whole bar is hidden and the texts and per-button flags are
     * ignored, so the labels keep their earlier values. When it is true, the texts are set and
     * each button's visibility follows its flag.
     */
    private void hasBtn(boolean btnlayout, boolean backMoney, String backText, boolean leftBtn, String leftText, boolean rightBtn, String rightText) {
        if (btnlayout) {
            mBtnlayout.setVisibility(View.VISIBLE);
            mBackMoney.setText(backText);
            mLeftBtn.setText(leftText);
            mRightBtn.setText(rightText);
            if (backMoney)
                mBackMoney.setVisibility(View.VISIBLE);
            else
                mBackMoney.setVisibility(View.GONE);
            if (leftBtn)
                mLeftBtn.setVisibility(View.VISIBLE);
            else
                mLeftBtn.setVisibility(View.GONE);
            if (rightBtn)
                mRightBtn.setVisibility(View.VISIBLE);
            else
                mRightBtn.setVisibility(View.GONE);
        } else
            mBtnlayout.setVisibility(View.GONE);
    }

    /**
     * Shows the time and station of the last trace entry; a null or empty trace list leaves the
     * row's earlier text unchanged.
     */
    @Override
    public void getWuLiuData(WlBean data) {
        List<WlBean.TracesBean> traces = data.getTraces();
        if (traces != null && traces.size() > 0) {
            String time = traces.get(traces.size() - 1).getAcceptTime();
            String name = traces.get(traces.size() - 1).getAcceptStation();
            mWuliutime.setText(time);
            mWuliuName.setText(name);
        }
    }

    /**
     * The group id is saved before payment starts, so a later success can route to the group page.
     * pointPay chooses dpointpay by order id, otherwise payWechatOrAili with payType and the full
     * result.
     */
    @Override
    public void startPayMoney(PayResultBean data, boolean pointPay, String payType) {
        groupOrderId = data.getGroupOrderId();
        if (pointPay) {//利方分付款
            ((OrderDetailPersenter) presenter).dpointpay(data.getOrderId());
        } else {//微信付款和支付宝
            ((OrderDetailPersenter) presenter).payWechatOrAili(mActivity, payType, data, false);
        }
    }

    /**
     * The event counts as a success here only when isConfirmOrder() is false; when it is true,
     * toActivity receives false and does nothing.
     */
    @Subscribe
    public void onEvent(WXPaySuccess wxPaySuccess){
        toActivity(!wxPaySuccess.isConfirmOrder());
    }

    /**
     * Group orders open GroupOrderActivity with the saved groupOrderId. Others copy each shopItems
     * entry's name, specs, image, price, points and count into a ConformOrderBean and open the
     * pay-success page tagged "orderDetail". A false argument does nothing.
     */
    private void toActivity(boolean isSuccess) {
        if (isSuccess) {
            //成功后跳转
            if (order.getOrderItem().getGroupOrderInfo()!=null && order.getOrderItem().getGroupOrderInfo().size()>0)
                GroupOrderActivity.openAct(mActivity, groupOrderId, true, true);
            else {
                List<ConformOrderBean> beanList = new ArrayList<>();
                for (OrderShopItemBean b:shopItems) {
                    beanList.add(new ConformOrderBean(b.getGoodsName(),b.getSpecParamName(),b.getSpecParamNameTwo(),b.getGoodsImage(),b.getGoodsPrice(),b.getGoodsDpoint(),b.getGoodsNum()));
                }
                OrderPaySuccessActivity.openAct(mActivity, order.getOrderItem().getPrice(), order.getOrderItem().getDpoint(), beanList, "orderDetail");
            }
        }
    }

    /**
     * On failure, a RefreshOrder event is posted before this screen finishes; on success, routing
     * goes through toActivity.
     */
    @Override
    public void paySuccess(boolean isSuccess) {
        if (isSuccess){
            toActivity(isSuccess);
        }else {
            EventBus.getDefault().post(new RefreshOrder());
            finish();
        }
    }

    /**
     * MobclickAgent analytics calls are paired: onResume here and onPause below.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
