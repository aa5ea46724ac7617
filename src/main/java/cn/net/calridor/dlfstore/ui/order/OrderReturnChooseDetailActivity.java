/*
 * Lists an order's items with selectable marks and sends the chosen ones to
 * ApplicationReturnActivity as a refund or return request. initActionBar reads the orderId extra
 * and asks the presenter for the order. setOrderInfo then stores the freight figures, fills the
 * adapter and shows the refund and return buttons according to the order state. Tapping an item's
 * chooseIcon flips its select flag, and the buttons collect the selected items, attaching the
 * unrefunded freight only when every item is chosen. showLoading creates a LoadingDialog and each
 * other show callback dismisses it.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderReturnChooseDetailAdapter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.persenter.OrderReturnDetailPersenter;
import cn.net.calridor.dlfstore.mvp.view.IOrderReturnDetailAct;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderReturnChooseDetailActivity extends MvpActivity<OrderReturnDetailPersenter> implements IOrderReturnDetailAct {
    @Override
    protected OrderReturnDetailPersenter createPresenter() {
        return createOrderReturnDetailPresenter();
    }

    /**
     * The order id travels as the int extra "orderId"; initActionBar falls back to 0 when it is
     * missing.
     */
    public static void openAct(Context context, int id) {
        Intent intent = new Intent(context, OrderReturnChooseDetailActivity.class);
        intent.putExtra("orderId", id);
        context.startActivity(intent);
    }

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.llBackMoney)
    LinearLayout mLlBackMoney;
    @BindView(R.id.llBackShop)
    LinearLayout mLlBackShop;
    /**
     * Backing list handed to the adapter when it is built; selection toggles and
     * goApplicationReturn read items from it by position.
     */
    List<OrderShopItemBean> shopItems;
    OrderReturnChooseDetailAdapter adapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return_choose_detail);
        ButterKnife.bind(this);
        initActionBar();
        initRecycler();
    }

    protected OrderReturnDetailPersenter createOrderReturnDetailPresenter() {
        return new OrderReturnDetailPersenter(this, mActivity);
    }

    private void initRecycler() {
        // canScrollVertically returns false, so the RecyclerView itself never scrolls its rows
        // vertically.
        FullyLinearLayoutManager layoutManager3 = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // 让FullyLinearLayoutManager不能滚动
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager3);
        shopItems = new ArrayList<>();
        adapter = new OrderReturnChooseDetailAdapter(R.layout.item_orde_return_choose_detail, shopItems);
        mRecycler.setAdapter(adapter);


        /**
         * RecyclerView 条目子控件点击跳转
         */
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.chooseIcon:
                        // Only the item at the tapped position is changed, so each tap flips one
                        // item between selected and unselected.
                        for (int i = 0; i < shopItems.size(); i++) {
                            if (i == position) {
                                shopItems.get(i).setSelect(!shopItems.get(i).isSelect());//反选
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every child click, including ids other than chooseIcon, and redraws
                // all rows so their marks match the flags.
                OrderReturnChooseDetailActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("订单详情");
        int orderId = getIntent().getIntExtra("orderId", 0);
        presenter.getData(orderId);
    }

    /**
     * Total freight and the part already refunded, saved by setOrderInfo for goApplicationReturn
     * to subtract.
     */
    private int mFreight;
    private int mRefundedFreight;

    @Override
    public void setOrderInfo(List<OrderShopItemBean> data, int state, int freight, int refundedFreight) {
        mFreight = freight;
        mRefundedFreight = refundedFreight;
        adapter.replaceData(data);
        // State 1 shows only the refund-money button and state 2 shows both. Any other state
        // leaves both as the layout or an earlier call set them.
        switch (state) {
            case 1:
                mLlBackMoney.setVisibility(View.VISIBLE);
                mLlBackShop.setVisibility(View.GONE);
                break;
            case 2:
                mLlBackMoney.setVisibility(View.VISIBLE);
                mLlBackShop.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void showInfoError(String errorCode) {
        // Code "0001" closes this screen and also calls AppManager's finishActivityExitOne with
        // HomePageActivity; any other code is ignored.
        if (errorCode.equals("0001")) {
            finish();
            AppManager.getAppManager().finishActivityExitOne(HomePageActivity.class);
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and stores it in mLoadingDialog, so the other show
        // methods dismiss only the most recent one.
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

    @OnClick({R.id.llBackMoney, R.id.llBackShop, R.id.leftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.llBackMoney:
                // The refund-money button sends type 1 and the return button sends type 2.
                goApplicationReturn(1);
                break;
            case R.id.llBackShop:
                goApplicationReturn(2);
                break;
            default:
                break;
        }
    }

    private void goApplicationReturn(int type) {
        List<OrderShopItemBean> shopItemBeans = new ArrayList<>();
        for (int i = 0; i < shopItems.size(); i++) {
            if (shopItems.get(i).isSelect()) {
                shopItemBeans.add(shopItems.get(i));
            }
        }
        // With nothing selected, a toast is shown. Selecting every item passes the freight not yet
        // refunded: for example, freight 10 with 4 already refunded sends 6. A partial selection
        // sends 0 freight.
        if (shopItemBeans.size() == 0) {
            showToast("请选择退货商品");
        } else if (shopItemBeans.size() == shopItems.size()) {
            ApplicationReturnActivity.openAct(mActivity, shopItemBeans, type, mFreight - mRefundedFreight);
        } else {
            ApplicationReturnActivity.openAct(mActivity, shopItemBeans, type, 0);
        }
    }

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
