/*
 * Coupon centre list screen that shows coupons in a vertical RecyclerView inside a
 * SmartRefreshLayout with pull-to-refresh and load-more enabled. When the screen is created, the
 * adapter is filled once from CouponsCenterBean.getList(). It shows an empty-state view when there
 * are no items, and each item tap shows a toast with the position and the acquire flag. A pull
 * ends at once through refreshAndLoadFinish, as nothing is sent to the presenter. showInfoError
 * closes the screen when it receives a specific code.
 */
package cn.net.calridor.dlfstore.ui.merchant;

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
import cn.net.calridor.dlfstore.adapter.CouponCenterAdapter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.CouponsCenterBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;
import cn.net.calridor.dlfstore.mvp.persenter.CouponCenterPersenter;
import cn.net.calridor.dlfstore.mvp.view.ICouponCenterAct;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CouponCenterActivity extends MvpActivity<CouponCenterPersenter> implements ICouponCenterAct {


    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Created in initRecycler, so it exists only after onCreate has bound the views.
     */
    private CouponCenterAdapter mCouponCenterAdapter;

    public static void openAct(Context context) {
        Intent intent = new Intent(context, CouponCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_center);
        ButterKnife.bind(this);
        initActionBar();
        // Must come after ButterKnife.bind, because initRecycler uses mSmartRefresh and mRecycler.
        initRecycler();
    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshAndLoadFinish();
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The list is fixed, so there is nothing to load: the footer is closed at once.
                refreshAndLoadFinish();

            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(manager);
        // The orientation can be set after attaching because it changes the same manager object
        // the RecyclerView already holds.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mCouponCenterAdapter = new CouponCenterAdapter(R.layout.item_coupons_center, CouponsCenterBean.getList());
        mRecycler.setAdapter(mCouponCenterAdapter);
        // Inflated with no parent; setEmptyView hands it to the adapter to show when the list has
        // no items.
        View emptyView = getLayoutInflater().inflate(R.layout.view_coupon_empty, null);
        mCouponCenterAdapter.setEmptyView(emptyView);
        mCouponCenterAdapter.setCouPonCenterClick(new CouponCenterAdapter.CouPonCenterClick() {
            @Override
            public void operation(int position, boolean isCanAcquire) {
                // Item taps only show a toast with the position and the isCanAcquire flag; nothing
                // is sent to the presenter here.
                showToast("点击 " + position + "\t" + isCanAcquire);
            }
        });
    }

    @Override
    protected CouponCenterPersenter createPresenter() {
        return new CouponCenterPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("领劵中心");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showInfoError(String msg) {
        // Only the exact string "0001" closes the screen; any other message is ignored.
        if (msg.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void setInfo(List<MyCouponBean.ListBean> beanList, boolean isNext) {

    }

    @Override
    public void loadAll(boolean isNext) {
        // isNext goes straight to setLoadmoreFinished. true marks loading as finished, so the
        // footer stops triggering load-more; false allows it again.
        mSmartRefresh.setLoadmoreFinished(isNext);
    }

    @Override
    public void refreshAndLoadFinish() {
        // finishRefresh is called only while a refresh is running, and finishLoadmore is always
        // called. This one callback therefore ends whichever gesture started the request.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    /**
     * Only the left icon is bound to this handler, so it needs no view id and simply closes the
     * screen.
     */
    @OnClick({R.id.leftIcon})
    public void onViewClicked() {
        finish();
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
