/*
 * Shows a paged list of return records with pull-to-refresh and load-more, and routes every fetch
 * through the presenter's getOrderData, whose flag says whether to append a page or start over.
 * The presenter answers through the view callbacks: setInfo fills the adapter, loadAll tells the
 * refresh layout whether more pages remain, refreshAndLoadFinish closes both indicators, and the
 * show methods switch the LoadingLayout state. Screen setup, a RefreshOrder event on the bus and
 * the reload button on the loading layout all trigger a fresh first-page fetch.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderListReturnAdapter;
import cn.net.calridor.dlfstore.event.RefreshOrder;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;
import cn.net.calridor.dlfstore.mvp.persenter.OrderReturnPersenter;
import cn.net.calridor.dlfstore.mvp.view.IOrderReturnAct;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;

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

public class OrderReturnActivity extends MvpActivity<OrderReturnPersenter> implements IOrderReturnAct, LoadingLayout.OnReloadListener {
    @Override
    protected OrderReturnPersenter createPresenter() {
        // Delegates to the protected createOrderReturnPresenter, so a subclass can supply a
        // different presenter by overriding that method.
        return createOrderReturnPresenter();
    }

    public static void openAct(Context context) {
        Intent intent = new Intent(context, OrderReturnActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Backing list handed to the adapter when it is built; item clicks index into it by adapter
     * position.
     */
    private List<OrderReturnInfoBean> mItemsBeans;
    private OrderListReturnAdapter mOrderAdapter1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_return);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus stops delivering RefreshOrder
        // events to this screen once it is destroyed.
        EventBus.getDefault().register(this);
        initActionBar();
        initRecycler();
        // Puts the LoadingLayout into status 4, the value showLoading uses, until the presenter
        // reports a result through another show method.
        showLoading();
        mLoadingLayout.setOnReloadListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单刷新事件
     */
    @Subscribe
    public void onEvent(RefreshOrder info) {
        // A refresh event reloads from the first page, so the current rows are replaced rather
        // than appended to.
        presenter.getOrderData(false);
    }

    private void initRecycler() {
        //上拉加载，下拉刷新
        mSmartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefresh.setEnableLoadmore(true);//是否启用上拉加载功能
        //下拉监听
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getOrderData(false);
            }
        });
        //加载
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When ClickFilter.filter() returns false, no page is requested, so the footer is
                // closed at once instead of spinning with nothing pending.
                if (ClickFilter.filter()) {
                    presenter.getOrderData(true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        /**
         *  layoutManager的类型,用其设置RecyclerView的布局
         */
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager2);
        //设置DataBean数据加载到Adapter
        mItemsBeans = new ArrayList<>();
        mOrderAdapter1 = new OrderListReturnAdapter(R.layout.item_order_list, mItemsBeans);
        mRecycler.setAdapter(mOrderAdapter1);
        View emptyView = getLayoutInflater().inflate(R.layout.view_order_return_empty, null);
        // The adapter shows this view in place of rows while its list is empty, for example after
        // replaceData with an empty list.
        mOrderAdapter1.setEmptyView(emptyView);

        /**
         * RecyclerView 条目点击跳转
         */
        mOrderAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without refunds ignore the tap; otherwise the detail screen opens with the
                // row's split ids, the number of its first refund and the constant 2.
                if (mItemsBeans.get(position).getRefunds() == null || mItemsBeans.get(position).getRefunds().isEmpty()) {
                    return;
                }
                OrderReturnDetailActivity.openAct(mActivity, mItemsBeans.get(position).getSplitIds(), mItemsBeans.get(position).getRefunds().get(0).getNumber(), 2);
            }
        });
    }

    protected OrderReturnPersenter createOrderReturnPresenter() {
        return new OrderReturnPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("退货记录");
        // Sends the first-page request as part of screen setup, so onCreate needs no separate
        // fetch.
        presenter.getOrderData(false);
    }

    @Override
    public void showLoading() {
        // Each show method passes its own status code: 4 here, 0 for content, 1 for empty, 2 for
        // error and 3 for no network.
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showInfoError(String errorCode) {
        // Only the code "0001" has an effect, which is to close the screen; any other code is
        // ignored, and a null code throws on equals.
        if (errorCode.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(1);
    }

    @Override
    public void showError(String error) {
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(3);
    }

    @OnClick({R.id.leftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setInfo(List<OrderReturnInfoBean> data, boolean isLoadMore) {
        // A load-more page is added after the rows already shown, while a first-page result
        // replaces them all. For example, 10 shown rows plus a 10-row page give 20 on load-more
        // but 10 on refresh.
        if (isLoadMore) {
            mOrderAdapter1.addData(data);
        } else {
            mOrderAdapter1.replaceData(data);
        }
    }

    @Override
    public void loadAll(boolean all) {
        // Passing true stops the footer from offering further pages, and a later call with false
        // turns it back on.
        mSmartRefresh.setLoadmoreFinished(all);//是否全部加载完毕
    }

    @Override
    public void refreshAndLoadFinish() {
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void onReload(View v) {
        // The reload button on the loading layout retries from the first page, replacing whatever
        // was shown.
        presenter.getOrderData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so Umeng analytics can record time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
