/*
 * Shows the user's orders as a tab strip of statuses above a paged, pull-to-refresh list, with a
 * keyword search that takes over from the status filter while it is active. Every load goes
 * through OrderPersenter, and the results come back through the IOrderAct callbacks (setInfo,
 * loadAll, refreshAndLoadFinish and the show* state methods). The shared fields status and
 * mSearchKey decide each reload: an empty mSearchKey fetches by status, otherwise by keyword.
 * Payment starts from a list row in payAgain, returns through startPayMoney and paySuccess or an
 * EventBus event, and ends in toActivity, which reads the row remembered in mPosition. EventBus is
 * registered in onCreate and unregistered in onDestroy, so refresh events reach this screen only
 * while it exists.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderListAdapter;
import cn.net.calridor.dlfstore.adapter.OrderTabAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.event.WXPaySuccess;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.bean.TabListBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.mvp.modle.PayResultBean;
import cn.net.calridor.dlfstore.mvp.persenter.OrderPersenter;
import cn.net.calridor.dlfstore.mvp.view.IOrderAct;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.apputil.HideKeyBroadUtils;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderActivity extends MvpActivity implements IOrderAct, LoadingLayout.OnReloadListener {
    /**
     * Group order id taken from the most recent payment result in startPayMoney.
     */
    int groupOrderId;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.orderTab)
    RecyclerView mOrderTab;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.searchTxt)
    DeleteEditText mSearchTxt;
    @BindView(R.id.cancelBtn)
    TextView mCancelBtn;
    @BindView(R.id.rlSearch)
    RelativeLayout mRlSearch;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    /**
     * Replaced by TabListBean.getOrderTab() in initActionBar, which runs before initTab builds the
     * tab adapter, so the adapter is given the filled list and not this empty one.
     */
    private List<TabListBean> mTabListBeans = new ArrayList<>();
    private OrderTabAdapter mOrderTabAdapter;
    /**
     * Status code of the selected tab, read from the "type" extra (default 200) and changed by tab
     * clicks; it is the filter for every non-search load.
     */
    private int status;
    private List<OrderInfoBean> mItemsBeans;
    private OrderListAdapter mOrderAdapter1;
    private View mView;
    /**
     * List row of the last order sent to payment from payAgain, read later by toActivity to find
     * that same order.
     */
    private int mPosition;
    public Dialog mDialog;
    private String mWhereFrom;
    /**
     * An empty string means no search is active; reload paths compare against "" to choose between
     * a status fetch and a keyword search.
     */
    private String mSearchKey = "";
    @Override
    protected BasePresenter createPresenter() {
        // The concrete presenter comes from newPresenter, and this class casts presenter to
        // OrderPersenter everywhere it uses it.
        return newPresenter();
    }

    /**
     * selectType becomes the initial status and where decides the back behaviour; backMethod
     * treats "confirm" specially.
     */
    public static void openAct(Context context, int selectType,String where) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("type", selectType);
        intent.putExtra("from", where);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; without it the onEvent subscribers below never
        // receive posts.
        EventBus.getDefault().register(this);
        // Must run before initTab, because initActionBar sets up mTabListBeans, which the tab
        // adapter is then built on.
        initActionBar();    //初始化
        initTab();
        initRecycler();
    }

    /*订单类型tab*/
    private void initTab() {

        mLoadingLayout.setOnReloadListener(this);

        // Five columns lay out the tab indexes 0 to 4 that setType can select in a single row.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderTab.setLayoutManager(manager);
        mOrderTabAdapter = new OrderTabAdapter(R.layout.item_order_tab, mTabListBeans, mActivity);
        mOrderTab.setAdapter(mOrderTabAdapter);

        mOrderTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the clicked index matches, so status takes that tab's code and the rest of
                // the loop does nothing.
                for (int i = 0; i < mTabListBeans.size(); i++) {
                    if (i == position) {
                        status = mTabListBeans.get(i).getStatus();
                        // Click callbacks run on the main thread, so this Runnable runs at once,
                        // before setType. The key is cleared before the text, so the search text
                        // watcher sees an empty key and does not start a second fetch.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (status == 200){
                                    mRightIcon.setVisibility(View.VISIBLE);
                                    mSearchKey = "";
                                    mSearchTxt.setText("");
                                }else{
                                    mRightIcon.setVisibility(View.GONE);
                                    mSearchKey = "";
                                    mSearchTxt.setText("");
                                    // Other statuses have no search icon, so the search bar is
                                    // hidden and the title row shown.
                                    mRlTitle.setVisibility(View.VISIBLE);
                                    mRlSearch.setVisibility(View.GONE);
                                }
                            }
                        });
                        // Updates the selection flags and loads the list for the new status;
                        // notifyDataSetChanged then redraws the highlighted tab.
                        setType();
                    }
                }

                mOrderTabAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshOrder refreshOrder) {
        // Reloads the first page in whichever mode is active. paySuccess also posts this event, so
        // this screen refreshes itself after a payment.
        if (mSearchKey.equals(""))
            ((OrderPersenter) presenter).getOrderData(status, false);
        else
            ((OrderPersenter) presenter).SearchOrderData(mSearchKey, false);
    }

    @Subscribe
    public void onEvent(RefreshGroup refreshGroup) {
        // Only state 4 triggers a reload; other RefreshGroup states are ignored here.
        if (refreshGroup.getState()== 4){
            if (mSearchKey.equals(""))
                ((OrderPersenter) presenter).getOrderData(status, false);
            else
                ((OrderPersenter) presenter).SearchOrderData(mSearchKey, false);
        }

    }


    private void initRecycler() {
        //刷新
        mSmartRefresh.setEnableRefresh(true);//启用刷新
        mSmartRefresh.setEnableLoadmore(true);//启用加载
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always asks for the first page (loadMore false), by status or by
                // keyword.
                if (mSearchKey.equals(""))
                    ((OrderPersenter) presenter).getOrderData(status, false);
                else
                    ((OrderPersenter) presenter).SearchOrderData(mSearchKey, false);
            }
        });
        //加载更多数据
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When ClickFilter.filter() returns false, no request is made and the load-more
                // indicator is closed at once so it does not keep spinning.
                if (ClickFilter.filter()) {
                    if (mSearchKey.equals(""))
                        ((OrderPersenter) presenter).getOrderData(status, true);
                    else
                    ((OrderPersenter) presenter).SearchOrderData(mSearchKey, true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        mItemsBeans = new ArrayList<>();
        mOrderAdapter1 = new OrderListAdapter(R.layout.item_order_list, mItemsBeans, mActivity);
        mRecycler.setAdapter(mOrderAdapter1);

        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mOrderAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's id, logistics number and logistics id are all read from mItemsBeans at
                // the clicked position.
                OrderDetailActivity.openAct(mActivity, mItemsBeans.get(position).getId(), mItemsBeans.get(position).getLogisticsNumber(), mItemsBeans.get(position).getLogisticsId());
            }
        });


        mOrderAdapter1.setPayClick(new OrderListAdapter.PayClick() {
            @Override
            public void payAgain(int position, int type, int gid, String price) {
                // The stored points balance is a string, parsed as a float together with the
                // price. For example, a balance of "50" and a price of "80.5" gives 50 < 80.5, so
                // the popup is shown with 50 and no payment starts.
                String point = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storescore");
                if (Float.parseFloat(point) < Float.parseFloat(price)) {
                    PopupView.getCredits(mActivity, mParentLayout, Float.parseFloat(point));
                } else {
                    // Group orders pay against the id of their first group info entry; ordinary
                    // orders pass 0.
                    if( mItemsBeans.get(position).getGroupOrderInfo()!= null && mItemsBeans.get(position).getGroupOrderInfo().size()> 0){
                       ((OrderPersenter) presenter).topay(mActivity,mParentLayout,type,true,mItemsBeans.get(position).getGroupOrderInfo().get(0).getId());
                    }else{
                        ((OrderPersenter) presenter).topay(mActivity,mParentLayout,type,true,0);
                    }
                    // Set only when payment actually starts, so toActivity later opens the order
                    // that was paid for.
                    mPosition = position;
                }
            }

            // Delegates to operationOrder with code -2; the result comes back through the view
            // callbacks.
            @Override
            public void cancelOrder(int id) {
                ((OrderPersenter) presenter).operationOrder(id, -2);
            }

            // Same presenter call as cancelOrder, but with code 2.
            @Override
            public void successOrder(int id) {
                ((OrderPersenter) presenter).operationOrder(id, 2);
            }

            @Override
            public void group(int pbId) {
                GroupOrderActivity.openAct(mActivity,pbId,true,false);
            }
        });

        // Inflated without a parent and handed to the adapter as its empty view, so it appears
        // when the list has no rows; its button goes to the home activity with 1.
        mView = getLayoutInflater().inflate(R.layout.view_order_empty, null);
        TextView btn = (TextView) mView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.goHomeActivity(mActivity, 1);
            }
        });

        mOrderAdapter1.setEmptyView(mView);

    }

    protected OrderPersenter newPresenter() {
        // Overridable factory used by createPresenter; it passes this as the view.
        return new OrderPersenter(this, mActivity);
    }


    @Override
    public void initActionBar() {
        // onCreate calls this on the main thread, so the Runnable runs synchronously and status
        // holds the intent value before setType reads it below.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLeftIcon.setVisibility(View.VISIBLE);
                status = getIntent().getIntExtra("type", 200);
                mWhereFrom = getIntent().getStringExtra("from");
                // Only the default status 200 offers search; the title row is shown and the search
                // bar is hidden to begin with.
                if (status == 200){
                    mRightIcon.setVisibility(View.VISIBLE);
                    mRlTitle.setVisibility(View.VISIBLE);
                    mRlSearch.setVisibility(View.GONE);
                }else{
                    mRightIcon.setVisibility(View.GONE);
                }
                mTitle.setText("订单列表");
                mOrderTab.setVisibility(View.VISIBLE);
            }
        });

        /* 获取订单状态Tab列表*/
        mTabListBeans = TabListBean.getOrderTab();

        // Marks the tab for the initial status and triggers the first load.
        setType();

        /*搜索监听*/
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the box becomes empty while a search was active, returning the
                // list to the status filter. Clearing the key first stops a repeat fetch on later
                // empty changes.
                if (TextUtils.isEmpty(s) && !mSearchKey.equals("")){
                    mSearchKey = "";
                    HideKeyBroadUtils.HideSoftInput(mActivity,mSearchTxt.getWindowToken());
                    ((OrderPersenter) presenter).getOrderData(status,false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed; other actions return
                // false and keep their default handling.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    //键盘上的搜索键被点击
                    if (!TextUtils.isEmpty(mSearchTxt.getText().toString())) {
                        //发送请求查询关键字
                        String keyword = mSearchTxt.getText().toString();
                        mSearchKey = keyword;
                        HideKeyBroadUtils.HideSoftInput(mActivity,mSearchTxt.getWindowToken());
                        ((OrderPersenter) presenter).SearchOrderData(keyword, false);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    //设置选中的类型
    private void setType() {
        // Each pass clears tab i and then sets the target tab, so when the loop reaches the target
        // index it is cleared and at once set again, and the target stays selected. For example,
        // status 1 ends with only index 2 selected. A status outside 0, 1, 2, 4 and 200 leaves
        // every tab cleared but still loads by that status.
        for (int i = 0; i < mTabListBeans.size(); i++) {
            mTabListBeans.get(i).setSelect(false);
            switch (status) {
                case 0:
                    mTabListBeans.get(1).setSelect(true);
                    break;
                case 1:
                    mTabListBeans.get(2).setSelect(true);
                    break;
                case 2:
                    mTabListBeans.get(3).setSelect(true);
                    break;
                case 4:
                    mTabListBeans.get(4).setSelect(true);
                    break;
                case 200:
                    mTabListBeans.get(0).setSelect(true);
                    break;
                default:
                    break;
            }
        }
        ((OrderPersenter) presenter).getOrderData(status, false);
    }

    @Override
    public void showLoading() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setStatus(LoadingLayout.Loading);
            }
        });
    }

    @Override
    public void showContent() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setStatus(LoadingLayout.Success);
            }
        });
    }

    @Override
    public void showInfoError(String errorCode) {
        // "0001" leaves the screen through backMethod; "0015" and "0020" show a one-button dialog
        // with a message chosen by the code; any other code is ignored.
        if(errorCode.equals("0001")){
            backMethod();
        }
        else if (errorCode.equals("0015") || errorCode.equals("0020")) {
            String text = "";
            if (errorCode.equals("0015")) {
                text = "您购买的商品已下架";
            } else if (errorCode.equals("0020")) {
                text = "您购买的商品库存不足";
            }
            // Kept in a field so the button's listener can dismiss this same dialog.
            mDialog = DialogView.getAlertOneDialog(mActivity, text, null, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    @Override
    public void showEmpty() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setStatus(LoadingLayout.Error);
            }
        });
    }

    @Override
    public void showNoNetwork() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setStatus(LoadingLayout.No_Network);
            }
        });
    }


    @OnClick({R.id.rightIcon, R.id.leftIcon,R.id.cancelBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //搜索
            case R.id.rightIcon:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlTitle.setVisibility(View.GONE);
                        mRlSearch.setVisibility(View.VISIBLE);
                    }
                });
               // Opens the keyboard on the search box as soon as the search bar appears.
               HideKeyBroadUtils.showSoftInputFromWindow(mActivity, mSearchTxt);
                break;
            //返回
            case R.id.leftIcon:
                backMethod();
                break;
            case R.id.cancelBtn:
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the key before the text stops the text watcher from reloading,
                        // so cancelling only swaps the bars back and leaves the current list as it
                        // is.
                        mSearchKey = "";
                        mSearchTxt.setText("");
                        mRlTitle.setVisibility(View.VISIBLE);
                        mRlSearch.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses take the same route as the left icon, so opening from "confirm" goes home
        // instead of returning to the previous screen.
        backMethod();
    }

    private void backMethod() {
        // Called as mWhereFrom.equals(...), so it relies on the "from" extra being set, as openAct
        // does.
        if (mWhereFrom.equals("confirm")){
            AppManager.goHomeActivity(mActivity,1);
        }else {
            finish();
        }
    }


    @Override
    public void setInfo(List<OrderInfoBean> orderInfoBeans, boolean loadMore) {
        // Next pages are appended; a first-page result replaces the whole list.
        if (loadMore) {
            mOrderAdapter1.addData(orderInfoBeans);
        } else {
            mOrderAdapter1.replaceData(orderInfoBeans);
        }
    }

    @Override
    public void loadAll(boolean isAll) {
        // true tells the refresh layout that no further pages exist, which stops load-more.
        mSmartRefresh.setLoadmoreFinished(isAll);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Called after both first-page and next-page loads, so it closes whichever indicator is
        // active.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    /**
     * 去支付
     *
     * @param payResultBean
     */
    @Override
    public void startPayMoney(PayResultBean payResultBean, boolean isFromOrder, String payNumber) {
        groupOrderId = payResultBean.getGroupOrderId();
        // isFromOrder selects payment with points through dpointpay; otherwise an external payment
        // starts with payNumber and the result.
        if (isFromOrder) {
            //点币支付调用
            ((OrderPersenter) presenter).dpointpay(payResultBean.getOrderId());
        } else {
            //微信或者支付宝支付
           ((OrderPersenter) presenter).payWechatOrAili(mActivity,payNumber,payResultBean,false);
        }
    }

    @Override
    public void paySuccess(boolean isConfirmOrder) {
        // A confirmed payment goes straight to the result screen; otherwise a RefreshOrder event
        // is posted, and this class's own subscriber reloads the list.
        if (isConfirmOrder){
            toActivity(isConfirmOrder);
        }else
            EventBus.getDefault().post(new RefreshOrder());
    }

    //微信支付返回结果
    @Subscribe
    public void onEvent(WXPaySuccess wxPaySuccess) {
        // The event's flag is negated, so navigation happens only when isConfirmOrder() on the
        // event is false.
        toActivity(!wxPaySuccess.isConfirmOrder());
    }

    private void toActivity(boolean isConfirmOrder) {
        // Relies on mPosition still pointing at the paid row. Group orders open the group screen
        // for their first group entry; other orders open the success screen.
        if (isConfirmOrder) {
            //拼团订单
            if(mItemsBeans.get(mPosition).getGroupOrderInfo()!= null &&  mItemsBeans.get(mPosition).getGroupOrderInfo().size()>0){
                GroupOrderActivity.openAct(mActivity,mItemsBeans.get(mPosition).getGroupOrderInfo().get(0).getId(),true,true);
            }else {
                OrderInfoBean orderInfoBean = mItemsBeans.get(mPosition);
                if (orderInfoBean != null) {
                    List<ConformOrderBean> orders = new ArrayList<>();
                    // Copies each item's name, both spec names, image, price, points and quantity
                    // into a ConformOrderBean for the success screen, which is opened with the
                    // source tag "order".
                    for (OrderShopItemBean item : orderInfoBean.getItems()) {
                        orders.add(new ConformOrderBean(item.getGoodsName(), item.getSpecParamName(), item.getSpecParamNameTwo(), item.getGoodsImage(), item.getGoodsPrice(), item.getGoodsDpoint(), item.getGoodsNum()));
                    }
                    OrderPaySuccessActivity.openAct(mActivity, orderInfoBean.getPrice(), orderInfoBean.getDpoint(), orders, "order");
                }
            }
        }
    }


    @Override
    public void onReload(View view) {
        // The retry button on the error or no-network state reloads the first page in the active
        // mode.
        if (mSearchKey.equals(""))
            ((OrderPersenter) presenter).getOrderData(status, false);
        else
            ((OrderPersenter) presenter).SearchOrderData(mSearchKey, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计页面 如果不调用此方法，最终时长为0
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }
}
