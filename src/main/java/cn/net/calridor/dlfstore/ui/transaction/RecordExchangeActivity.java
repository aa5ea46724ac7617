/*
 * Lists the user's exchange records inside a refresh layout: onCreate binds views, initViews sets
 * the title, registers this activity for reloads and asks the presenter for the first load, and
 * setupRecyclerView builds the adapter and the two layout listeners. The presenter answers through
 * the RecordExchangeView methods, which replace or append rows, toggle further loading, call into
 * the refresh layout or switch the loading layout's status. A login-required result opens the
 * login screen once; returning reloads, and a second such result before any records arrive closes
 * this screen.
 */
package cn.net.calridor.dlfstore.ui.transaction;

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
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.presenter.RecordExchangePresenter;
import cn.net.calridor.dlfstore.mvp.view.RecordExchangeView;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;
import cn.net.calridor.dlfstore.ui.login_register.LoginActivity;
import cn.net.calridor.dlfstore.utils.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RecordExchangeActivity extends BaseActivity implements RecordExchangeView, LoadingLayout.b_2 {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;

    private RecordExchangeAdapter adapter;
    private List<RecordExchangeBean.ListBean> records;

    /**
     * Needs no extras; the screen loads everything through the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, RecordExchangeActivity.class);
        context.startActivity(starter);
    }

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    private void setupRecyclerView() {
        mSmartRefresh.b(true);//刷新
        mSmartRefresh.a(true);//加载

        LinearLayoutManager manager = new LinearLayoutManager(context);

        mRecycler.setLayoutManager(manager);

        // Starts empty and is the list the adapter is built on.
        records = new ArrayList<>();
        adapter = new RecordExchangeAdapter(R.layout.item_transaction_details_info_list, records);

        mRecycler.setAdapter(adapter);

        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_record_exchange_empty, null));

        // This listener always asks for a load with both flags false, as onReload and onResume do.
        mSmartRefresh.a(new c_2() {
            @Override
            public void a_(h refreshLayout) {
                ((RecordExchangePresenter) presenter).loadRecords(false, false);
            }
        });

        mSmartRefresh.a(new a_2() {
            @Override
            public void a(h refreshLayout) {
                // Only this listener checks the network; when offline it calls o() on the layout
                // and requests nothing.
                if (NetworkUtils.isNetworkAvailable()) {
                    ((RecordExchangePresenter) presenter).loadRecords(true, false);
                } else {
                    mSmartRefresh.o();
                }
            }
        });
    }

    /**
     * Set when the login screen is opened for a login-required result, and cleared once records
     * are shown.
     */
    boolean loginPending = false;

    @Override
    public void handleLoginResult(String code) {
        // Only code "0001" is acted on. Trace: the first "0001" sets loginPending and opens login;
        // onResume after returning reloads; arriving records clear the flag, but another "0001"
        // while it is still set calls finish.
        if (code.equals("0001")) {
            if (loginPending) {
                finish();
            } else {
                loginPending = true;
                LoginActivity.start(context);
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, whose RecordExchangePresenter return type keeps the casts on
        // presenter below valid.
        return newPresenter();
    }


    @Override
    public void showRecords(List<RecordExchangeBean.ListBean> list, boolean loadMore) {
        loginPending = false;

        // loadMore true appends the page to the rows already shown; false replaces them all.
        if (loadMore) {
            adapter.addData(list);
        } else {
            adapter.replaceData(list);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        mSmartRefresh.g(enabled);
    }

    @Override
    public void finishRefreshing() {
        // n() is called only when p() is true; o() is called in every case.
        if (mSmartRefresh.p()) {
            mSmartRefresh.n();
        }

        mSmartRefresh.o();
    }

    /**
     * The message is unused; each of these three methods only passes its own status number to the
     * loading layout.
     */
    @Override
    public void showError(String message) {
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    protected RecordExchangePresenter newPresenter() {
        return new RecordExchangePresenter(this, context);
    }

    public void initViews() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("兑换记录");

        // Registers this activity as the loading layout's listener, which is how onReload gets
        // called; the load that follows is the only one with the second flag true.
        mLoadingLayout.a(this);

        ((RecordExchangePresenter) presenter).loadRecords(false, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_exchange);
        ButterKnife.bind(this);

        initViews();
        setupRecyclerView();
    }


    @OnClick(R.id.leftIcon)
    public void onViewClicked(View view) {
        // Only leftIcon is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    @Override
    public void onReload(View v) {
        ((RecordExchangePresenter) presenter).loadRecords(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads after coming back while a login is pending, such as on return from the login
        // screen.
        if (loginPending) {
            ((RecordExchangePresenter) presenter).loadRecords(false, false);
        }
    }
}
