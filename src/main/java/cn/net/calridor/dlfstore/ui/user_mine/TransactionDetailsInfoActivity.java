/*
 * Shows the detail screen for one points transaction. openAct puts a record id, a direction state,
 * a type and a source string into the Intent. onCreate binds the views and prepares the goods
 * list, then initActionBar reads those extras into fields and asks the presenter to load the
 * record by id and state. When the presenter calls back setInfo with an InComeDetailBean, state
 * and type pick one fill-in method, which relabels the same shared rows, toggles sections and
 * sometimes builds the list adapter. The loading dialog created in showLoading is dismissed by
 * whichever show callback ends the request.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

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
import cn.net.calridor.dlfstore.adapter.TransactionDetailsInfoListAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.InComeDetailBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnShopBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.persenter.TransactionDetailsInfoPersenter;
import cn.net.calridor.dlfstore.mvp.view.ITransactionDetailsInfoAct;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易详情
 */

public class TransactionDetailsInfoActivity extends MvpActivity implements ITransactionDetailsInfoAct {
    /**
     * Each call returns a new presenter built by createPresenter, not a cached one.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Starts the screen without extras, so initActionBar reads id, state and type as 0 and source
     * as null; with state 0, setInfo matches no branch and the layout keeps its inflated texts.
     */
    public static void openAct(Context context) {
        Intent intent = new Intent(context, TransactionDetailsInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra keys must match the ones read in initActionBar; data travels as "id" and is sent
     * to the presenter with state, while type and source are only used to choose how the result is
     * displayed.
     */
    public static void openAct(Context context, int data, int state, int type, String source) {
        Intent intent = new Intent(context, TransactionDetailsInfoActivity.class);
        intent.putExtra("id", data);
        intent.putExtra("state", state);
        intent.putExtra("type", type);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * The presenter gets both this view, for callbacks such as setInfo and the show methods, and
     * mActivity, which comes from MvpActivity.
     */
    protected TransactionDetailsInfoPersenter createPresenter() {
        return new TransactionDetailsInfoPersenter(this, mActivity);
    }

    //    item type，标识具体是哪种item: 1，订单支出；2，订单退款； 3，线下兑换
    int itemType = 1;
    //交易状态 ‐1，消费 1,获得；
    int state;
    /**
     * Together with state, picks the fill-in method in setInfo; the same value means different
     * things per direction, e.g. type 1 is an order refund when state is 1 but a platform detail
     * when state is -1.
     */
    int type;
    /**
     * Numeric text that setPlatformDetail and setPlatforAward parse to choose a more specific
     * title; when state is 1, codes 1 to 10 are mapped.
     */
    String source;
    /**
     * Replaced by a new adapter each time a fill-in method shows goods; itemType is passed in at
     * construction, so it must be set before the adapter is built.
     */
    TransactionDetailsInfoListAdapter adapter;
    /**
     * Created in showLoading; showContent, showEmpty, showError and showNoNetwork only check
     * isShowing on it, so they expect showLoading to have run first.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Made visible in initActionBar; a click on it finishes the activity through onViewClicked.
     */
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
//    标题
    @BindView(R.id.title)
    TextView mTitle;
    //    积分
    @BindView(R.id.credits)
    TextView mCredits;
    //    交易状态
    @BindView(R.id.transactionState)
    TextView mTransactionState;
    //    支付方式或时间
    @BindView(R.id.payType)
    TextView mPayType;
    //    时间或说明
    @BindView(R.id.time)
    TextView mTime;
    //    订单支付信息
    @BindView(R.id.payInfo)
    LinearLayout mPayInfo;
    /**
     * Goods-list section, made visible by setOrderRefund, setOrderPay and setOfflineOrder.
     */
    @BindView(R.id.llShop)
    LinearLayout mLlShop;
    //    店铺名称
    @BindView(R.id.shopName)
    TextView mShopName;
    //退款父布局
    @BindView(R.id.llBack)
    LinearLayout mLlBack;
    //支付类型名称或时间
    @BindView(R.id.payTypeName)
    TextView mPayTypeName;
    //付款方式
    @BindView(R.id.buyMode)
    TextView mBuyMode;
    //    付款方式名称
    @BindView(R.id.buyModeName)
    TextView mBuyModeName;
    //    支付渠道
    @BindView(R.id.paymentChannel)
    TextView mPaymentChannel;
    //    支付渠道名称
    @BindView(R.id.paymentChannelName)
    TextView mPaymentChannelName;
    //    运费
    @BindView(R.id.freight)
    TextView mFreight;
    //    运费名称
    @BindView(R.id.freightName)
    TextView mFreightName;
    //    时间或说明内容
    @BindView(R.id.timeName)
    TextView mTimeName;
    //    订单号
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    //    金额
    @BindView(R.id.money)
    TextView mMoney;
    //    申请退货运费
    @BindView(R.id.applyFreight)
    TextView mApplyFreight;
    //    退货原因
    @BindView(R.id.backReason)
    TextView mBackReason;
    //    退货说明
    @BindView(R.id.backRemark)
    TextView mBackRemark;
    //    退货原因父布局
    @BindView(R.id.llBackReason)
    LinearLayout mLlBackReason;
    //    退货说明父布局
    @BindView(R.id.llBackRemark)
    LinearLayout mLlBackRemark;
    //    底部商品列表
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    //    platforAward,平台奖励额外信息父布局
    @BindView(R.id.llShopInfo)
    LinearLayout mLlShopInfo;


    /**
     * The content view must be set and bound before initActionBar and initRecycler, because both
     * use views injected by ButterKnife.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details_info);
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
    }

    /**
     * Disabling nested scrolling lets the enclosing layout scroll the list together with the
     * detail rows; the adapter is attached later by a fill-in method.
     */
    private void initRecycler() {
        mRecycler.setHasFixedSize(true);
        LinearLayoutManager statusManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(statusManager);
        mRecycler.setNestedScrollingEnabled(false);

    }

    /**
     * Missing int extras default to 0, so a request still goes out for id 0. state, type and
     * source are stored in fields before the request because setInfo and the fill-in methods read
     * them once the data arrives.
     */
    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("交易详情");
        int id = getIntent().getIntExtra("id", 0);
        state = getIntent().getIntExtra("state", 0);
        type = getIntent().getIntExtra("type", 0);
        source = getIntent().getStringExtra("source");
        ((TransactionDetailsInfoPersenter) presenter).getDpointSelectAllData(id, state);
    }

    /**
     * Only the code "0001" is acted on, closing two activities through AppManager; any other
     * message is ignored here.
     */
    @Override
    public void showInfoError(String msg2) {
        if (msg2.equals("0001")) {
            AppManager.getAppManager().finishTwoActivity();
        }
    }

    /**
     * Each call builds a new dialog and overwrites the reference, so the dismiss checks act on the
     * most recent one.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    /**
     * Dismisses only when the dialog is showing; showEmpty, showError and showNoNetwork repeat the
     * same check so any ending of the request closes it.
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
    public void showError(String msg) {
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


    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }

    /**
     * Routes by direction and type. For example, state 1 with type 3 goes to setPlatforAward, and
     * state -1 with type 2 goes to setOfflineOrder. setPlatformDetail is reached from both state 1
     * type 2 and state -1 type 1. Any other pair, such as state -1 with type 3, changes nothing.
     */
    @Override
    public void setInfo(InComeDetailBean data) {
        if (state == 1) {
            if (type == 0) {
                setShopConsumption(data);
            } else if (type == 1) {
                setOrderRefund(data);
            } else if (type == 2) {
                setPlatformDetail(data);
            } else if (type == 3) {
                setPlatforAward(data);
            }
        } else if (state == -1) {
            if (type == 0) {
                setOrderPay(data);
            } else if (type == 1) {
                setPlatformDetail(data);
            } else if (type == 2) {
                setOfflineOrder(data);
            }
        }
    }

    /**
     * Repurposes the pay-info rows: channel shows the shop, buy mode shows the total spent, and
     * freight shows the amount not counted in the activity. The credits line shows the record's
     * points with 0 as money.
     */
    private void setShopConsumption(InComeDetailBean data) {
        mTransactionState.setText("店铺消费获赠");
        mPayType.setText("支付方式");
        mTime.setText("赠送时间");
        mPayInfo.setVisibility(View.VISIBLE);
        mPaymentChannel.setText("消费商铺");
        mBuyMode.setText("消费总额");
        mFreight.setText("不参与活动金额");
        // Everything below needs the shop order; if it is null, only the fixed labels above are
        // shown.
        if (data.getShopOrder() != null) {
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, data.getShopOrder().getDpoint(), 0);
            // payWay 3 and -2 each have a label; any other value leaves the pay-type text as
            // inflated.
            if (data.getShopOrder().getPayWay() == 3) {
                mPayTypeName.setText("线下支付");
            } else if (data.getShopOrder().getPayWay() == -2) {
                mPayTypeName.setText("线上购买");
            }
            mTimeName.setText(data.getShopOrder().getUpdatedAt() + "");
            mPaymentChannelName.setText(data.getShopOrder().getShopName() + "");
            // Only positive amounts are formatted with MyUtils.countMoney; zero or negative values
            // show "¥ 0", e.g. a consumption of -5 displays "¥ 0".
            if (data.getShopOrder().getConsumption() > 0) {
                mBuyModeName.setText("¥ " + MyUtils.countMoney(data.getShopOrder().getConsumption()));
            } else {
                mBuyModeName.setText("¥ 0");
            }
            if (data.getShopOrder().getOtherMoney() > 0) {
                mFreightName.setText("¥ " + MyUtils.countMoney(data.getShopOrder().getOtherMoney()));
            } else {
                mFreightName.setText("¥ 0");
            }

        }

    }

    /**
     * Only the first refund order is read. itemType is set to 2 here so the adapter built at the
     * end gets the refund row variant.
     */
    private void setOrderRefund(InComeDetailBean data) {
        mTransactionState.setText("订单退款");
        itemType = 2;
        mPayType.setText("退款渠道");
        mTime.setText("退款时间");
        mLlBack.setVisibility(View.VISIBLE);
        mLlShop.setVisibility(View.VISIBLE);
        if (data.getRefundOrders() != null && data.getRefundOrders().size() > 0) {
            // payWay 1 and 2 select the two payment-app labels; any other value shows the
            // points-balance label.
            if (data.getRefundOrders().get(0).getPayWay() == 1) {
                mPayTypeName.setText("微信");
            } else if (data.getRefundOrders().get(0).getPayWay() == 2) {
                mPayTypeName.setText("支付宝");
            } else {
                mPayTypeName.setText("积分余额");
            }
            // The money part is refunded price plus return freight, e.g. a price of 30 and a
            // freight of 5 pass 35 together with the refunded points.
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9,
                    data.getRefundOrders().get(0).getRefundedDpoint(),
                    data.getRefundOrders().get(0).getRefundedPrice() + data.getRefundOrders().get(0).getReturnFreight());
            mTimeName.setText("" + data.getRefundOrders().get(0).getRefundDate());
            // The order number is taken from the first entry of that refund order's refunds list.
            mOrderNo.setText("" + data.getRefundOrders().get(0).getRefunds().get(0).getNumber());
            mApplyFreight.setText("¥ " + MyUtils.countMoney(data.getRefundOrders().get(0).getReturnFreight()));
            // TextUtils.isEmpty treats both null and "" as empty; an empty reason or remark hides
            // its row and clears its text.
            if (!TextUtils.isEmpty(data.getRefundOrders().get(0).getReturnReason())) {
                mBackReason.setText("" + data.getRefundOrders().get(0).getReturnReason());
                mLlBackReason.setVisibility(View.VISIBLE);
            } else {
                mLlBackReason.setVisibility(View.GONE);
                mBackReason.setText("");
            }
            if (!TextUtils.isEmpty(data.getRefundOrders().get(0).getCause())) {
                mBackRemark.setText("" + data.getRefundOrders().get(0).getCause());
                mLlBackRemark.setVisibility(View.VISIBLE);
            } else {
                mLlBackRemark.setVisibility(View.GONE);
                mBackRemark.setText("");
            }
            // Each refund carries a single item, so it is wrapped in its own OrderInfoBean; e.g.
            // three refunds give three list rows with one item each.
            List<OrderInfoBean> isData = new ArrayList<>();
            for (OrderReturnShopBean refund : data.getRefundOrders().get(0).getRefunds()) {
                OrderInfoBean it = new OrderInfoBean();
                List<OrderShopItemBean> bb = new ArrayList<>();
                bb.add(refund.getItems());
                it.setItems(bb);
                isData.add(it);
            }
            adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, isData, itemType);
            adapter.openLoadAnimation(1);
            mRecycler.setAdapter(adapter);
        }
    }

    /**
     * The title starts as the detail text and is then overridden by the source code if one
     * matches. Codes 5 and 9 also relabel the time and note rows. The credits line shows the
     * detail's number with 0 money.
     */
    private void setPlatformDetail(InComeDetailBean data) {
        if (data.getDetail() != null) {
            mTransactionState.setText("" + data.getDetail().getDetail());
        }
        mPayType.setText("调整时间");
        mTime.setText("调整说明");
        if (state == 1) {
            // An empty or non-positive source keeps the detail text as the title, and so does a
            // code with no branch, such as 11.
            if (!TextUtils.isEmpty(source) && Integer.parseInt(source) > 0) {
                if (Integer.parseInt(source) == 1) {
                    mTransactionState.setText("店铺消费获赠");
                } else if (Integer.parseInt(source) == 2) {
                    mTransactionState.setText("积分抽奖");
                } else if (Integer.parseInt(source) == 3) {
                    mTransactionState.setText("邀请奖励");
                } else if (Integer.parseInt(source) == 4) {
                    mTransactionState.setText("注册奖励");
                } else if (Integer.parseInt(source) == 5) {
                    mTransactionState.setText("签到奖励");
                    mPayType.setText("签到时间");
                    mTime.setText("奖励说明");
                } else if (Integer.parseInt(source) == 6) {
                    mTransactionState.setText("收银员奖励");
                } else if (Integer.parseInt(source) == 7) {
                    mTransactionState.setText("二次消费奖励");
                } else if (Integer.parseInt(source) == 8) {
                    mTransactionState.setText("订单退款");
                } else if (Integer.parseInt(source) == 9) {
                    mTransactionState.setText("激活积分卡");
                    mPayType.setText("激活时间");
                    mTime.setText("激活说明");
                } else if (Integer.parseInt(source) == 10) {
                    mTransactionState.setText("商户优惠券退回");
                }
            }
        } else {
            // setInfo only calls this method with state 1 or -1, so this branch runs for spending
            // records, where only codes 2 and 4 have their own titles.
            if (!TextUtils.isEmpty(source) && Integer.parseInt(source) > 0) {
                if (Integer.parseInt(source) == 2) {
                    mTransactionState.setText("积分抽奖");
                } else if (Integer.parseInt(source) == 4) {
                    mTransactionState.setText("商户优惠券购买消耗");
                }
            }
        }
        // The note row repeats the detail text that may also have served as the title, and the
        // time row shows its creation time.
        if (data.getDetail() != null) {
            mTimeName.setText("" + data.getDetail().getDetail());
            mPayTypeName.setText("" + data.getDetail().getCreatedAt());
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, String.valueOf(data.getDetail().getNumber()), 0);
        }

    }

    /**
     * Uses the same code-to-title mapping as the state 1 branch of setPlatformDetail, but without
     * relabelling rows. An empty or non-positive source gives the platform-reward title, while a
     * code above 10 leaves the inflated title.
     */
    private void setPlatforAward(InComeDetailBean data) {
        if (!TextUtils.isEmpty(source) && Integer.parseInt(source) > 0) {
            if (Integer.parseInt(source) == 1) {
                mTransactionState.setText("店铺消费获赠");
            } else if (Integer.parseInt(source) == 2) {
                mTransactionState.setText("积分抽奖");
            } else if (Integer.parseInt(source) == 3) {
                mTransactionState.setText("邀请奖励");
            } else if (Integer.parseInt(source) == 4) {
                mTransactionState.setText("注册奖励");
            } else if (Integer.parseInt(source) == 5) {
                mTransactionState.setText("签到奖励");
            } else if (Integer.parseInt(source) == 6) {
                mTransactionState.setText("收银员奖励");
            } else if (Integer.parseInt(source) == 7) {
                mTransactionState.setText("二次消费奖励");
            } else if (Integer.parseInt(source) == 8) {
                mTransactionState.setText("订单退款");
            } else if (Integer.parseInt(source) == 9) {
                mTransactionState.setText("激活积分卡");
            } else if (Integer.parseInt(source) == 10) {
                mTransactionState.setText("商户优惠券退回");
            }
        } else {
            mTransactionState.setText("平台奖励");
        }

        mPayType.setText("奖励时间");
        mTime.setText("奖励说明");
        // Shows the extra shop section, whose name is filled in only when the detail object is
        // present.
        mLlShopInfo.setVisibility(View.VISIBLE);
        if (data.getUserDpointDetailDto() != null) {
            mTimeName.setText("" + data.getUserDpointDetailDto().getDetail());
            mPayTypeName.setText("" + data.getUserDpointDetailDto().getCreatedAt());
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, data.getUserDpointDetailDto().getDpoint(), 0);
            mShopName.setText("" + data.getUserDpointDetailDto().getShopName());
        }


    }

    /**
     * Order spending: itemType 1 selects the order row variant. The credits line shows total
     * points and total money from the order.
     */
    private void setOrderPay(InComeDetailBean data) {
        mTransactionState.setText("订单支出");
        mTime.setText("下单时间");
        itemType = 1;
        mPayInfo.setVisibility(View.VISIBLE);
        mPayType.setText("支付方式");
        mBuyMode.setText("购买方式");
        mPaymentChannel.setText("支付渠道");
        mFreight.setText("运费总额");
        mLlShop.setVisibility(View.VISIBLE);
        if (data.getOrder() != null) {
            mTimeName.setText("" + data.getOrder().getUpdatedAt());
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, data.getOrder().getTotalDpoint(), data.getOrder().getTotalMoney());
            // payType 0 means points only; every other value is shown as points plus cash.
            if (data.getOrder().getPayType() == 0) {
                mPayTypeName.setText("积分");
            } else {
                mPayTypeName.setText("积分+现金");
            }
            // payPlatform 3 shows offline direct exchange; every other value shows online
            // purchase.
            if (data.getOrder().getPayPlatform() == 3) {
                mBuyModeName.setText("线下直兑");
            } else {

                mBuyModeName.setText("线上购买");
            }
            // payWay 1 and 2 select the two payment-app channels; any other value is shown as
            // points payment.
            if (data.getOrder().getPayWay() == 1) {
                mPaymentChannelName.setText("微信支付");
            } else if (data.getOrder().getPayWay() == 2) {
                mPaymentChannelName.setText("支付宝支付");
            } else {
                mPaymentChannelName.setText("积分支付");
            }

            // A positive freight is formatted and highlighted; zero or less shows free shipping in
            // the plain color. Both branches set the color explicitly.
            if (data.getOrder().getFreight() > 0) {
                mFreightName.setText("¥ " + MyUtils.countMoney(data.getOrder().getFreight()));
                mFreightName.setTextColor(getResources().getColor(R.color.color_ff5310));
            } else {
                mFreightName.setText("免运费");
                mFreightName.setTextColor(getResources().getColor(R.color.color_333333));
            }
            // The order's split-supplier list is given to the adapter as is, one row per supplier.
            adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, data.getOrderSplitSuppliers(), itemType);
            adapter.openLoadAnimation(1);
            mRecycler.setAdapter(adapter);
        }

    }

    /**
     * Offline exchange: every label is fixed, and the freight row is reused for the merchant name,
     * so its color is set to the plain one. itemType 3 selects the matching row variant.
     */
    private void setOfflineOrder(InComeDetailBean data) {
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


        if (data.getOfflineOrderDto() != null) {
            mFreightName.setText("" + data.getOfflineOrderDto().getShopName());
            mTimeName.setText("" + data.getOfflineOrderDto().getCreatedAt());
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_36, mCredits, 9, data.getOfflineOrderDto().getDpoint(), 0);
            // All order items go into a single OrderInfoBean, so the list always has exactly one
            // row.
            List<OrderInfoBean> isData = new ArrayList<>();
            OrderInfoBean it = new OrderInfoBean();
            it.setItems(data.getOfflineOrderDto().getOrderItems());
            isData.add(it);
            adapter = new TransactionDetailsInfoListAdapter(R.layout.item_transaction_details_info_list, isData, itemType);
            adapter.openLoadAnimation(1);
            mRecycler.setAdapter(adapter);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking follows the activity lifecycle; this call and the one in
        // onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
