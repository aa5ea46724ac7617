/*
 * Lists the user's exchange records in a RecyclerView with pull-to-refresh and paged load-more.
 * RecordExchangePersenter.getAllOfflineOrderData(false) fetches from the start and
 * getAllOfflineOrderData(true) fetches the next page. The presenter reports back through
 * IRecordExchangeAct: setInfo fills the adapter, loadAll toggles the load-more end state,
 * refreshAndLoadFinish stops the spinners and the show* methods switch the LoadingLayout. The
 * first request is sent from initActionBar, which onCreate calls before initRecycler.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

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
import cn.net.calridor.dlfstore.adapter.RecordExchangeAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;
import cn.net.calridor.dlfstore.mvp.persenter.RecordExchangePersenter;
import cn.net.calridor.dlfstore.mvp.view.IRecordExchangeAct;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RecordExchangeActivity extends MvpActivity implements IRecordExchangeAct, LoadingLayout.OnReloadListener {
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
    private RecordExchangeAdapter mRecordExchangeAdapter;
    /**
     * Created in initRecycler and handed to the adapter at construction. It is null until then.
     */
    private List<RecordExchangeBean.ListBean> mItemsBeans;

    @Override
    protected BasePresenter createPresenter() {
        return createRecordExchangePresenter();
    }


    public static void openAct(Context context) {
        context.startActivity(new Intent(context, RecordExchangeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_exchange);
        ButterKnife.bind(this);
        // initActionBar sets the reload listener and sends the first request. initRecycler then
        // creates the adapter that setInfo writes into.
        initActionBar();
        initRecycler();
    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(true);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        mItemsBeans = new ArrayList<>();
        // The adapter takes the row layout and the list that later pages are added to.
        mRecordExchangeAdapter = new RecordExchangeAdapter(R.layout.item_transaction_details_info_list, mItemsBeans);
        mRecycler.setAdapter(mRecordExchangeAdapter);
        // The empty view is set up front, so the adapter shows it whenever it holds no rows, for
        // example after a refresh returns an empty list.
        mRecordExchangeAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_record_exchange_empty, null));
        // Pull-down refresh asks for the first page, and setInfo then replaces all rows.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((RecordExchangePersenter) presenter).getAllOfflineOrderData(false);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // A next page is requested only when ClickFilter.filter() returns true. Otherwise
                // the footer is finished at once so its spinner does not stay running.
                if (ClickFilter.filter()) {
                    ((RecordExchangePersenter) presenter).getAllOfflineOrderData(true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
    }


    protected RecordExchangePersenter createRecordExchangePresenter() {
        return new RecordExchangePersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("兑换记录");
        // Reloading from the error or no-network state calls onReload, which requests the first
        // page again.
        mLoadingLayout.setOnReloadListener(this);
        ((RecordExchangePersenter) presenter).getAllOfflineOrderData(false);

    }

    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(4);


    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showInfoError(String error) {
        // An error code of "0001" closes the screen. Other codes leave it as it is.
        if (error.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showEmpty() {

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
        }
    }

    @Override
    public void setInfo(List<RecordExchangeBean.ListBean> items, boolean isLoad) {

        // With isLoad true the page is appended. With false all rows are replaced, so a refresh
        // drops any pages loaded earlier.
        if (isLoad) {
            mRecordExchangeAdapter.addData(items);
        } else {
            mRecordExchangeAdapter.replaceData(items);
        }
    }

    @Override
    public void loadAll(boolean isAll) {
        // When isAll is true, load-more is marked finished and the footer stops asking for pages.
        mSmartRefresh.setLoadmoreFinished(isAll);
    }

    @Override
    public void refreshAndLoadFinish() {
        // finishRefresh runs only while a refresh is in progress, but finishLoadmore always runs.
        // Either gesture's spinner is ended by this one callback.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void onReload(View v) {
        ((RecordExchangePersenter) presenter).getAllOfflineOrderData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this page's resume and pause to Umeng analytics, paired across the lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
