/*
 * Shows the detail screen for one transaction. start() puts an id, a state and a type into the
 * Intent, and onCreate binds the views through ButterKnife. initData copies those extras into
 * fields and asks the presenter to load the detail by id and state, and the presenter hands the
 * result back as an InComeDetailBean through showDetail. showDetail picks a case from the
 * state/type pair, relabels the shared caption/value TextView pairs and reveals the sections that
 * case needs. It then fills the RecyclerView with an adapter whose row style is itemType; the
 * loading, error and toast callbacks do nothing.
 */
package cn.net.calridor.dlfstore.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.TransactionDetailsInfoListAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.presenter.TransactionDetailsInfoPresenter;
import cn.net.calridor.dlfstore.mvp.view.TransactionDetailsInfoView;
import cn.net.calridor.dlfstore.mvp.modle.InComeDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnShopBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.utils.LogUtil;
import cn.net.calridor.dlfstore.utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：交易详情
 */

public class TransactionDetailsInfoActivity extends BaseActivity implements TransactionDetailsInfoView {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.transactionState)
    TextView mTransactionState;
    @BindView(R.id.credits)
    TextView mCredits;
    @BindView(R.id.money)
    TextView mMoney;
    /**
     * Each caption/value pair, such as mPayType with mPayTypeName, is reused by every case in
     * showDetail, which rewrites the caption first, so one row holds different facts per case; for
     * platform adjustments this pair carries the creation time.
     */
    @BindView(R.id.payType)
    TextView mPayType;
    @BindView(R.id.payTypeName)
    TextView mPayTypeName;
    @BindView(R.id.paymentChannel)
    TextView mPaymentChannel;
    @BindView(R.id.paymentChannelName)
    TextView mPaymentChannelName;
    @BindView(R.id.buyMode)
    TextView mBuyMode;
    @BindView(R.id.buyModeName)
    TextView mBuyModeName;
    @BindView(R.id.freight)
    TextView mFreight;
    @BindView(R.id.freightName)
    TextView mFreightName;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.timeName)
    TextView mTimeName;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.backReason)
    TextView mBackReason;
    /**
     * mLlBack, mLlShop and mPayInfo are only ever made VISIBLE in this class and never hidden
     * again, so their starting visibility comes from the layout.
     */
    @BindView(R.id.llBack)
    LinearLayout mLlBack;
    @BindView(R.id.llShop)
    LinearLayout mLlShop;
    @BindView(R.id.payInfo)
    LinearLayout mPayInfo;
    /**
     * Replaced by a new adapter each time showDetail builds a list; it is never created for
     * platform adjustments.
     */
    TransactionDetailsInfoListAdapter adapter;
    /**
     * Row style handed to the adapter: it starts at 1, becomes 2 for refunds, 1 for expense orders
     * and 3 for offline exchanges, and it is left unchanged by the adjustment cases.
     */
    int itemType = 1;
    /**
     * Copied from the Intent in initData and 0 when the extra is missing; showDetail only acts on
     * state 1 or -1, so state 0 leaves every view as the layout drew it.
     */
    int state;
    int type;

    /**
     * buildPresenter returns the concrete type, and initData casts presenter back to
     * TransactionDetailsInfoPresenter, so any override of buildPresenter must return that class or
     * a subclass.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The extra keys must match the getIntExtra keys in initData. The meaning of type depends on
     * state: under 1 it selects shopping (0), refund (1) or platform adjustment (2); under -1 it
     * selects order (0), platform adjustment (1) or offline exchange (2).
     */
    public static void start(Context context, int id, int state, int type) {
        Intent intent = new Intent(context, TransactionDetailsInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("state", state);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Tells the RecyclerView that its size does not depend on adapter contents, and turns off its
     * own nested scrolling; onCreate calls this after initData has asked for the data.
     */
    private void initRecycler() {
        mRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setNestedScrollingEnabled(false);
    }


    protected TransactionDetailsInfoPresenter buildPresenter() {
        return new TransactionDetailsInfoPresenter(this, context);
    }

    /**
     * Branches on state and then on type. Each case sets its captions and section visibility
     * before it checks whether the bean part it reads is null, so a missing part leaves the new
     * captions showing with the layout's values.
     */
    @Override
    public void showDetail(InComeDetailBean bean) {
        LogUtil.log("state=====:",state+"\t"+type);
        if (state == 1) {//收入
            if (type == 0) {//购物
                mTransactionState.setText("积分赠送");
                mPayType.setText("支付方式");
                mTime.setText("赠送时间");
                mPayInfo.setVisibility(View.VISIBLE);
                mPaymentChannel.setText("消费商铺");
                mBuyMode.setText("消费总额");
                mFreight.setText("不参与活动金额");

                if (bean.getShopOrder() != null) {
                    // Zero or negative points show as "0 " instead of a formatted amount.
                    if (bean.getShopOrder().getDpoint() > 0) {
                        mCredits.setText("" + AmountFormatter.format(bean.getShopOrder().getDpoint()));
                    } else {
                        mCredits.setText("0 ");
                    }

                    // Only payWay 3 and -2 set a label; any other value leaves the layout's text
                    // in mPayTypeName.
                    if (bean.getShopOrder().getPayWay()==3) {//首要条件判断
                        mPayTypeName.setText("线下支付");
                    }else if (bean.getShopOrder().getPayWay()==-2) {//首要条件判断
                        mPayTypeName.setText("线上购买");
                    }

                    // String concatenation turns a null timestamp or shop name into the text
                    // "null".
                    mTimeName.setText(bean.getShopOrder().getUpdatedAt() + "");
                    mPaymentChannelName.setText(bean.getShopOrder().getShopName() + "");
                    if (bean.getShopOrder().getConsumption() > 0) {
                        mBuyModeName.setText("¥ " + AmountFormatter.format(bean.getShopOrder().getConsumption()));
                    } else {
                        mBuyModeName.setText("¥ 0");
                    }

                    if (bean.getShopOrder().getOtherMoney() > 0) {
                        mFreightName.setText("¥ " + AmountFormatter.format(bean.getShopOrder().getOtherMoney()));
                    } else {
                        mFreightName.setText("¥ 0");
                    }

                }

            } else if (type == 1) {//退货
                mTransactionState.setText("订单退款");
                // itemType must be set before the adapter below is built, since the adapter takes
                // it as its row style.
                itemType = 2;
                mPayType.setText("退款渠道");
                mTime.setText("退款时间");
                mLlBack.setVisibility(View.VISIBLE);
                mLlShop.setVisibility(View.VISIBLE);

                // Only the first refund order is read; a null or empty list skips the values and
                // the list, leaving the refund captions shown.
                if (bean.getRefundOrders() != null&&bean.getRefundOrders().size()>0) {

                    // payWay 1 and 2 each select their own channel label, and any other value
                    // falls back to the points-balance label.
                    if (bean.getRefundOrders().get(0).getPayWay() == 1) {//微信方式
                        mPayTypeName.setText("微信");
                    } else if (bean.getRefundOrders().get(0).getPayWay() == 2) {//支付宝方式
                        mPayTypeName.setText("支付宝");
                    } else {
                        mPayTypeName.setText("积分余额");
                    }

                    // With a positive refund price, mMoney shows the price and mCredits ends in "
                    // + ", so the row reads as points plus cash. For example, refundDpoint 0 and
                    // refundPrice 5 give "0 + " followed by the formatted 5. Otherwise mMoney is
                    // cleared and the points stand alone.
                    if (bean.getRefundOrders().get(0).getRefundPrice() > 0) {
                        mMoney.setText(AmountFormatter.format(bean.getRefundOrders().get(0).getRefundPrice()) + "");
                        if (bean.getRefundOrders().get(0).getRefundDpoint() > 0) {
                            mCredits.setText(AmountFormatter.format(bean.getRefundOrders().get(0).getRefundDpoint()) + " + ");
                        } else {
                            mCredits.setText("0 + ");
                        }
                    } else {
                        mMoney.setText("");
                        if (bean.getRefundOrders().get(0).getRefundDpoint() > 0) {

                            mCredits.setText(AmountFormatter.format(bean.getRefundOrders().get(0).getRefundDpoint()) + "");
                        } else {
                            mCredits.setText("0 ");
                        }
                    }
                    mTimeName.setText(bean.getRefundOrders().get(0).getUpdatedAt() + "");
                    // This reads getRefunds().get(0), so it requires the first refund order to
                    // hold at least one refund.
                    mOrderNo.setText(bean.getRefundOrders().get(0).getRefunds().get(0).getOrderNumber() + "");//退货订单
                    mBackReason.setText(bean.getRefundOrders().get(0).getCause() + "");//退货订单

                    // Each refund becomes its own OrderInfoBean holding a one-element item list,
                    // so three refunds give the adapter three rows.
                    List<OrderInfoBean> dataBeans = new ArrayList<>();
                    for (int j = 0; j < bean.getRefundOrders().get(0).getRefunds().size(); j++) {
                        OrderInfoBean beans = new OrderInfoBean();
                        List<OrderShopItemBean> shopItemBeans = new ArrayList<>();

                        OrderReturnShopBean shopBean = bean.getRefundOrders().get(0).getRefunds().get(j);
                        shopItemBeans.add(shopBean.getItems());
                        beans.setItems(shopItemBeans);
                        dataBeans.add(beans);
                    }
                    adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, dataBeans, itemType);
                    adapter.openLoadAnimation(1);
                    mRecycler.setAdapter(adapter);

                }


            } else if (type == 2) {//平台调整
                // Swaps the row roles: the pay-type row shows the creation time and the time row
                // shows the detail text. The state -1, type 1 case below repeats this exactly.
                mTransactionState.setText("平台调整");
                mPayType.setText("调整时间");
                mTime.setText("调整说明");
                if (bean.getDetail() != null) {
                    mTimeName.setText(bean.getDetail().getDetail() + "");
                    mPayTypeName.setText(bean.getDetail().getCreatedAt() + "");
                    // A zero or negative adjustment shows as "0", so the displayed number is never
                    // negative.
                    if(bean.getDetail().getNumber()>0){
                        mCredits.setText(AmountFormatter.format(bean.getDetail().getNumber()));
                    }else{
                        mCredits.setText("0");
                    }

                }

            }

        } else if (state == -1) {//支出
            if (type == 0) {//购物
                // An expense order reuses the pay-info and shop sections, with itemType reset to 1
                // for the supplier rows.
                mTransactionState.setText("订单支出");
                mTime.setText("下单时间");
                itemType = 1;
                mPayInfo.setVisibility(View.VISIBLE);
                mPayType.setText("支付方式");
                mBuyMode.setText("购买方式");
                mPaymentChannel.setText("支付渠道");
                mFreight.setText("运费总额");
                mLlShop.setVisibility(View.VISIBLE);

                if (bean.getOrder() != null) {

                    mTimeName.setText(bean.getOrder().getUpdatedAt() + "");
                    // This follows the same points-plus-cash rule as refunds, using the order's
                    // total money and total points.
                    if (bean.getOrder().getTotalMoney() > 0) {
                        mMoney.setText(AmountFormatter.format(bean.getOrder().getTotalMoney()) + "");
                        if (bean.getOrder().getTotalDpoint() > 0) {
                            mCredits.setText(AmountFormatter.format(bean.getOrder().getTotalDpoint()) + " + ");
                        } else {
                            mCredits.setText("0 + ");
                        }
                    } else {
                        mMoney.setText("");
                        if (bean.getOrder().getTotalDpoint() > 0) {
                            mCredits.setText(AmountFormatter.format(bean.getOrder().getTotalDpoint()) + "");
                        } else {
                            mCredits.setText("0 ");
                        }

                    }


                    // payType 0 gets the points-only label, and every other value gets the mixed
                    // points-and-cash label.
                    if (bean.getOrder().getPayType() == 0) {//首要条件判断
                        mPayTypeName.setText("积分");
                    } else {
                        mPayTypeName.setText("积分+现金");
                    }

                    // payPlatform 3 gets the offline label, and every other value is labelled an
                    // online purchase.
                    if (bean.getOrder().getPayPlatform() == 3) {//首要条件判断
                        mBuyModeName.setText("线下直兑");
                    } else {
                        mBuyModeName.setText("线上购买");
                    }

                    if (bean.getOrder().getPayWay() == 1) {//微信方式
                        mPaymentChannelName.setText("微信支付");
                    } else if (bean.getOrder().getPayWay() == 2) {//支付宝方式
                        mPaymentChannelName.setText("支付宝支付");
                    } else {
                        mPaymentChannelName.setText("积分支付");
                    }

                    // Both branches set the text colour, so the value row always shows a definite
                    // colour: the red resource for a positive freight and the neutral one for the
                    // free-shipping label.
                    if (bean.getOrder().getFreight() > 0) {
                        mFreightName.setText("¥ " + AmountFormatter.format(bean.getOrder().getFreight()));
                        mFreightName.setTextColor(getResources().getColor(R.color.color_e54848));
                    } else {
                        mFreightName.setText("免运费");
                        mFreightName.setTextColor(getResources().getColor(R.color.color_333333));
                    }

                    // The supplier list is passed straight to the adapter, so one row is built per
                    // split supplier; nothing is built when the order is null.
                    adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, bean.getOrderSplitSuppliers(), itemType);
                    adapter.openLoadAnimation(1);
                    mRecycler.setAdapter(adapter);
                }

            } else if (type == 1) {//平台调整
                mTransactionState.setText("平台调整");
                mPayType.setText("调整时间");
                mTime.setText("调整说明");
                if (bean.getDetail() != null) {
                    mTimeName.setText(bean.getDetail().getDetail() + "");
                    mPayTypeName.setText(bean.getDetail().getCreatedAt() + "");
                    if(bean.getDetail().getNumber()>0){
                        mCredits.setText(AmountFormatter.format(bean.getDetail().getNumber()));
                    }else{
                        mCredits.setText("0");
                    }


                }

            }else if (type == 2) {//线下兑换
                // The payment labels here are fixed and not read from the bean. The freight row is
                // reused for the shop name, which is why its colour is reset to neutral.
                mTransactionState.setText("线下兑换");
                mTime.setText("兑换时间");
                itemType = 3;
                mPayInfo.setVisibility(View.VISIBLE);
                mPayType.setText("支付方式");
                mPayTypeName.setText("积分支付");
                mBuyMode.setText("购买方式");
                mBuyModeName.setText("线下直兑");
                mPaymentChannel.setText("支付渠道");
                mPaymentChannelName.setText("积分支付");
                mFreight.setText("商家名称");
                mFreightName.setTextColor(getResources().getColor(R.color.color_333333));
                mLlShop.setVisibility(View.VISIBLE);

                if (bean.getOfflineOrderDto() != null) {

                    mFreightName.setText(bean.getOfflineOrderDto().getShopName() + "");
                    mTimeName.setText(bean.getOfflineOrderDto().getCreatedAt() + "");

                    if (bean.getOfflineOrderDto().getDpoint() > 0) {
                        mCredits.setText(AmountFormatter.format(bean.getOfflineOrderDto().getDpoint()) + "");
                    } else {
                        mCredits.setText("0 ");
                    }

                    // All offline items go into a single OrderInfoBean, so the adapter shows one
                    // row for the whole exchange.
                    List<OrderInfoBean> dataBeans=new ArrayList<>();
                    OrderInfoBean beans=new OrderInfoBean();
                    beans.setItems(bean.getOfflineOrderDto().getOrderItems());
                    dataBeans.add(beans);
                    adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, dataBeans, itemType);
                    adapter.openLoadAnimation(1);
                    mRecycler.setAdapter(adapter);
                }

            }
        }
    }


    /**
     * Errors, toasts and loading changes reported by the presenter are ignored, so a failed load
     * leaves the screen with its captions only.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Must run after ButterKnife.bind, because it writes to bound views. The presenter gets id and
     * state but not type; type only steers the layout choice in showDetail.
     */
    public void initData() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("交易详情");

        int id = getIntent().getIntExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        type = getIntent().getIntExtra("type", 0);

        ((TransactionDetailsInfoPresenter) presenter).loadDetail(id, state);
    }

    /**
     * The order is required: the layout must be set before bind can find views, and bind must run
     * before initData touches mLeftIcon and mTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details_info);
        ButterKnife.bind(this);

        initData();
        initRecycler();
    }


    /**
     * The back icon closes the screen; the click reaches this method through the listener set up
     * in the ViewBinding class.
     */
    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }
}
