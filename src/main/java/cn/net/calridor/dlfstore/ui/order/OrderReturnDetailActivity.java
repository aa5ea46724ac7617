/*
 * Shows one refund request: reads the refund id, order-or-refund number and state from the
 * launching Intent, asks ReturnDetailPersenter to load the data, and renders the returned
 * OrderReturnInfoBean in setOrderInfo. onCreate binds the views with ButterKnife, then
 * initActionBar starts the load, then initRecycler creates the shop and photo adapters that
 * setOrderInfo fills. setOrderInfo picks the status text and toggles three sections through
 * setVisiable: the return address, the extra-info box and the bottom button. cancelStatus is
 * checked first, and status is used only when cancelStatus is not 1, 2 or 3. The bottom button
 * asks for confirmation and sends a cancel request, and the cancelRefund callback shows a popup
 * and closes the screen.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.net.calridor.dlfstore.adapter.ChoosePhotoAdapter;
import cn.net.calridor.dlfstore.adapter.OrderListReturnInfoAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnShopBean;
import cn.net.calridor.dlfstore.mvp.persenter.ReturnDetailPersenter;
import cn.net.calridor.dlfstore.mvp.view.IReturnDetailAct;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyGridLayoutManager;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnDetailActivity extends MvpActivity implements IReturnDetailAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.leftText)
    TextView mLeftText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.noEditReason)
    TextView mNoEditReason;
    @BindView(R.id.backCredits)
    TextView mBackCredits;
    @BindView(R.id.photoList)
    RecyclerView mPhotoList;
    /**
     * Adapter for the three-column photo grid; it is fed from mList.
     */
    private ChoosePhotoAdapter mChoosePhotoAdapter;
    @BindView(R.id.returnInfo)
    TextView mReturnInfo;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.llPhoto)
    LinearLayout mLlPhoto;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.llBackAddress)
    LinearLayout mLlBackAddress;
    @BindView(R.id.orderNo)
    TextView mOrderNo;
    @BindView(R.id.backMoreInfo)
    LinearLayout mBackMoreInfo;
    @BindView(R.id.tv1Name)
    TextView mTv1Name;
    @BindView(R.id.tv2Name)
    TextView mTv2Name;
    @BindView(R.id.tv2Value)
    TextView mTv2Value;
    @BindView(R.id.chooseNumber)
    TextView mChooseNumber;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.backType)
    TextView mBackType;
    @BindView(R.id.credits)
    TextView mCredits;
    @BindView(R.id.backOther)
    TextView mBackOther;
    @BindView(R.id.llBackOther)
    LinearLayout mLlBackOther;
    @BindView(R.id.llNoEditReason)
    LinearLayout mLlNoEditReason;
    /**
     * Image paths split out of the comma-separated getImage value in setOrderInfo.
     */
    private List<String> mList;

    /**
     * Replaced with a new dialog on each showLoading call; every show* callback dismisses it only
     * while it is showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Backing list given to shopAdapter at creation; later data arrives through replaceData.
     */
    List<OrderReturnShopBean> returnShops;
    OrderListReturnInfoAdapter shopAdapter;
    /**
     * Taken from the "state" extra, 0 when absent, and passed on to the presenter and to
     * ReturnFillActivity.
     */
    int state = 0;
    /**
     * Held in a field so the two anonymous button listeners can dismiss the dialog that contains
     * them.
     */
    Dialog cancelDialog;

    /**
     * Delegates to buildPresenter, which returns the concrete presenter type; initActionBar and
     * the cancel listener cast presenter back to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The extra keys must match the keys initActionBar reads: "refundId", "idOrRefundNo" and
     * "state".
     */
    public static void openAct(Context context, int refundId, String idOrRefundNo, int state) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        intent.putExtra("refundId", refundId);
        intent.putExtra("idOrRefundNo", idOrRefundNo);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    /**
     * Only refundId is sent, so initActionBar gets null for idOrRefundNo and 0 for state.
     */
    public static void openAct(Context context, int refundId) {
        Intent intent = new Intent(context, OrderReturnDetailActivity.class);
        intent.putExtra("refundId", refundId);
        context.startActivity(intent);
    }

    /**
     * setContentView must run before ButterKnife.bind, and binding must run before initActionBar,
     * which uses mLeftIcon and mTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_return);
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
    }

    protected ReturnDetailPersenter buildPresenter() {
        return new ReturnDetailPersenter(this, mActivity);
    }

    private void initRecycler() {
        // Returning false from canScrollVertically stops the shop list from scrolling vertically
        // on its own.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
        returnShops = new ArrayList<>();
        shopAdapter = new OrderListReturnInfoAdapter(R.layout.item_order_list_info, returnShops);
        mRecycler.setAdapter(shopAdapter);

        //初始化 图片展示
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mActivity, 3);
        mPhotoList.setLayoutManager(fullyGridLayoutManager);
        mList = new ArrayList<String>();
        mChoosePhotoAdapter = new ChoosePhotoAdapter(R.layout.item_order_detaill_photo, mList, mActivity, 1);
        mPhotoList.setAdapter(mChoosePhotoAdapter);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("退款详情");

        // A missing extra gives refundId 0; this value is reused later by the cancel request.
        this.refundId = getIntent().getIntExtra("refundId", 0);
        this.idOrRefundNo = getIntent().getStringExtra("idOrRefundNo");
        this.state = getIntent().getIntExtra("state", 0);
        ((ReturnDetailPersenter) this.presenter).getData(refundId, idOrRefundNo, state);

    }

    @Override
    public void showInfoError(String errorCode) {
        // Only code "0001" has an effect, which is a call to AppManager.finishTwoActivity; any
        // other code is ignored.
        if (errorCode.equals("0001")) {
            AppManager.getAppManager().finishTwoActivity();
        }
    }

    @Override
    public void showLoading() {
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

    /**
     * The message is not shown; like the other show* callbacks, this only closes the loading
     * dialog.
     */
    @Override
    public void showError(String message) {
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

    @OnClick({R.id.leftIcon, R.id.chooseNumber, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.chooseNumber:
                // Uses the bean saved by the latest setOrderInfo call; the chooseNumber view is
                // made visible only in the status -5 branch.
                ReturnFillActivity.openAct(mActivity, orderReturnInfo.getSplitIds(), orderReturnInfo.getRefunds(), orderReturnInfo.getConnectPerson(), orderReturnInfo.getPhone(),
                        orderReturnInfo.getAddress(), idOrRefundNo, state);
                break;
            case R.id.btn:
                // The first listener only closes the dialog. The second sends
                // cancelRefund(refundId) through the presenter and then closes it.
                cancelDialog = DialogView.getAlertDialog(mActivity, "是否确认撤销退款申请？", "", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ReturnDetailPersenter)presenter).cancelRefund(refundId);
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Set in initActionBar and sent with the cancel request.
     */
    private int refundId;
    String idOrRefundNo;

    @Override
    public void setOrderInfo(OrderReturnInfoBean orderReturnInfo) {
        this.orderReturnInfo = orderReturnInfo;

        shopAdapter.replaceData(orderReturnInfo.getRefunds());

        // The first refund entry's number is used, falling back to its order number when that is
        // null; for example, getNumber() null and getOrderNumber() "A1" shows "A1". A null or
        // empty refunds list shows "".
        mOrderNo.setText("" + (orderReturnInfo.getRefunds() == null || orderReturnInfo.getRefunds().isEmpty() ? "" : orderReturnInfo.getRefunds().get(0).getNumber() != null ? orderReturnInfo.getRefunds().get(0).getNumber() : orderReturnInfo.getRefunds().get(0).getOrderNumber()));
        mTime.setText("" + (orderReturnInfo.getCreatedAt() == null ? ""
                : orderReturnInfo.getCreatedAt()));

        mName.setText("联系人：" + (orderReturnInfo.getConnectPerson() == null ? "" : orderReturnInfo.getConnectPerson()) + "");
        mPhone.setText((orderReturnInfo.getPhone() == null ? "" : orderReturnInfo.getPhone()) + "");
        mAddress.setText("退货地址：" + (orderReturnInfo.getAddress() == null ? "" : orderReturnInfo.getAddress()));
        // When the user applied for freight, the amount shown adds it in: refundPrice 50 and
        // freight 8 pass 58 as the total and 8 as the freight.
        if (orderReturnInfo.getUserApplyFreight() > 0) {
            DrawableView.setPointAndMoneyAndFright(mActivity, R.mipmap.icon_lifang_price_24, mCredits, 3, orderReturnInfo.getRefundDpoint(), orderReturnInfo.getRefundPrice() + orderReturnInfo.getUserApplyFreight(), orderReturnInfo.getUserApplyFreight());
        } else {
            DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_24, mCredits, 3, orderReturnInfo.getRefundDpoint(), orderReturnInfo.getRefundPrice());
        }
        // Only the exact value "1" picks the first label; null or any other value shows the
        // second.
        mBackType.setText((orderReturnInfo.getReturnType() != null && orderReturnInfo.getReturnType().equals("1") ? "仅退款" : "退货退款") + "");
        // The reason row is hidden when the reason is null or empty, and the extra-info row below
        // follows the same rule.
        if (!TextUtils.isEmpty(orderReturnInfo.getReturnReason())) {
            mNoEditReason.setText((orderReturnInfo.getReturnReason() == null ? "" : orderReturnInfo.getReturnReason()) + "");
            mLlNoEditReason.setVisibility(View.VISIBLE);
        } else {
            mLlNoEditReason.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(orderReturnInfo.getCause())) {
            mBackOther.setText((orderReturnInfo.getCause() == null ? "" : orderReturnInfo.getCause()) + "");
            mLlBackOther.setVisibility(View.VISIBLE);
        } else {
            mLlBackOther.setVisibility(View.GONE);
        }

        // Splitting "a.jpg,,b.jpg" gives "a.jpg", "" and "b.jpg"; empty pieces are skipped, so two
        // paths are added to mList.
        String pics = orderReturnInfo.getImage();
        if (pics != null && !pics.equals("")) {
            String[] strPics = pics.split(",");
            if (strPics.length > 0) {
                for (int i = 0; i < strPics.length; i++) {
                    if (!TextUtils.isEmpty(strPics[i])) {
                        mList.add(strPics[i]);
                    }
                }
            }
        }
        // The photo section shows only if at least one non-empty path was collected.
        if (mList.size() > 0)
            mLlPhoto.setVisibility(View.VISIBLE);
        else mLlPhoto.setVisibility(View.GONE);

        mChoosePhotoAdapter.replaceData(mList);

        // cancelStatus takes precedence: 1 is cancelled, 2 is refused and 3 is refunded, and each
        // of these hides the address block and the bottom button.
        if (orderReturnInfo.getCancelStatus() == 1) {
            setVisiable(false, false, false);
            mReturnInfo.setText("退款申请已取消");
        } else if (orderReturnInfo.getCancelStatus() == 2) {
            setVisiable(false, false, false);
            DrawableView.setTVColor(mActivity, "商家已拒绝退款申请，如有疑问请联系客服", 15, 19, "#ff5310", mReturnInfo);
        } else if (orderReturnInfo.getCancelStatus() == 3) {
            setVisiable(false, true, false);

            mTv1Name.setText("退款金额");
            mTv2Name.setText("退款时间");
            // This branch shows the refunded amounts (getRefundedDpoint and getRefundedPrice) plus
            // returnFreight, not the applied amounts shown above.
            if (orderReturnInfo.getReturnFreight() > 0) {
                DrawableView.setPointAndMoneyAndFright(mActivity, R.mipmap.icon_lifang_price_24, mBackCredits, 3, orderReturnInfo.getRefundedDpoint(), orderReturnInfo.getRefundedPrice() + orderReturnInfo.getReturnFreight(), orderReturnInfo.getReturnFreight());
            } else {
                DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_24, mBackCredits, 3, orderReturnInfo.getRefundedDpoint(), orderReturnInfo.getRefundedPrice());
            }
            // When refundDate is null, the refund time falls back to updatedAt.
            mTv2Value.setText("" + (orderReturnInfo.getRefundDate() == null ? orderReturnInfo.getUpdatedAt() : orderReturnInfo.getRefundDate()));
            mReturnInfo.setText("退款成功，已原路返还");
        } else {
            // -1 is refunded, -3 is awaiting the merchant (the cancel button stays), -4 is
            // refused, -5 means approved and waiting for a tracking number, and -6 means shipped.
            // Any other status changes no section visibility.
            switch (orderReturnInfo.getStatus()) {
                case -1:
                    setVisiable(false, true, false);

                    mTv1Name.setText("退款金额");
                    mTv2Name.setText("退款时间");

                    // Unlike cancelStatus 3, this branch shows the applied amounts and adds no
                    // freight.
                    DrawableView.setPointAndMoneyStr(mActivity, R.mipmap.icon_lifang_price_24, mBackCredits, 3, orderReturnInfo.getRefundDpoint(), orderReturnInfo.getRefundPrice());
                    mTv2Value.setText("" + (orderReturnInfo.getRefundDate() == null ? orderReturnInfo.getUpdatedAt() : orderReturnInfo.getRefundDate()));
                    mReturnInfo.setText("退款成功，已原路返还");
                    break;
                case -3:
                    mReturnInfo.setText("您已成功发起退款申请，请耐心等待商家处理");
                    setVisiable(false, false, true);
                    break;
                case -4:
                    setVisiable(false, false, false);
                    DrawableView.setTVColor(mActivity, "商家已拒绝退款申请，如有疑问请联系客服", 15, 19, "#ff5310", mReturnInfo);
                    break;
                case -5:
                    mReturnInfo.setText("商家已同意您的退款申请，请填写快递单号");
                    setVisiable(true, false, true);
                    // Only this branch shows the tracking-number entry, which opens
                    // ReturnFillActivity when clicked.
                    mChooseNumber.setVisibility(View.VISIBLE);
                    break;
                case -6:
                    mReturnInfo.setText("退货成功，待商家确认收货");
                    setVisiable(true, true, true);
                    // The amount and time rows are reused here to show the tracking number and the
                    // courier company.
                    mTv1Name.setText("快递单号");
                    mTv2Name.setText("快递公司");
                    mBackCredits.setText("" + orderReturnInfo.getLogisticsNumber());
                    mTv2Value.setText("" + orderReturnInfo.getLogisticsName());
                    break;
            }
        }
    }

    /**
     * The latest bean from setOrderInfo; it stays null until data arrives.
     */
    OrderReturnInfoBean orderReturnInfo;

    @Override
    public void cancelRefund() {
        // The popup is anchored to mBackMoreInfo, and then the activity finishes.
        PopupView.popupWindow(mActivity,mBackMoreInfo,3,"撤销申请成功");
        finish();
    }

    /**
     * one controls the return-address block, two the extra-info box and three the bottom cancel
     * button; each becomes VISIBLE when true and GONE when false.
     */
    private void setVisiable(boolean one, boolean two, boolean three) {
        if (one) {
            mLlBackAddress.setVisibility(View.VISIBLE);
        } else {
            mLlBackAddress.setVisibility(View.GONE);
        }

        if (two) {
            mBackMoreInfo.setVisibility(View.VISIBLE);
        } else {
            mBackMoreInfo.setVisibility(View.GONE);
        }

        if (three) {
            mBtn.setVisibility(View.VISIBLE);
        } else {
            mBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so each visible period is closed when the screen
        // leaves the foreground.
        MobclickAgent.onPause(this);
    }
}
