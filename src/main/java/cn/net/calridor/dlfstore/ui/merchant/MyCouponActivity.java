/*
 * Shows the user's coupons grouped by shop, with a four-column tab grid that filters them by a
 * numeric status. Every list request goes through MyCouponPersenter.getCouponOwnerData(status,
 * isLoadMore). The presenter answers through the IMyCouponAct callbacks: setInfo supplies rows,
 * loadAll and refreshAndLoadFinish drive the refresh footer, and the show methods set the
 * LoadingLayout state. Returning a coupon is a round trip in three steps: fetch today's remaining
 * return count, confirm it in a dialog, then submit and reload. onResume calls setType, so the
 * first page is fetched there rather than in onCreate, and again each time the screen comes back
 * to the foreground.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import cn.net.calridor.dlfstore.adapter.CouponListAdapter;
import cn.net.calridor.dlfstore.adapter.CouponTabAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.bean.TabListBean;
import cn.net.calridor.dlfstore.mvp.modle.MyCouponBean;
import cn.net.calridor.dlfstore.mvp.persenter.MyCouponPersenter;
import cn.net.calridor.dlfstore.mvp.view.IMyCouponAct;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends MvpActivity implements IMyCouponAct, LoadingLayout.OnReloadListener {


    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.orderTab)
    RecyclerView mCouponrTab;
    @BindView(R.id.llStatus)
    LinearLayout mLlStatus;
    /**
     * A field rather than a local so the dialog's own button listeners can dismiss it; each
     * backCoupon call reassigns it.
     */
    public Dialog mDialog;

    private CouponListAdapter mCouponListAdapter;
    private CouponTabAdapter mOrderTabAdapter;
    /**
     * The same list object is passed to the adapter in initRecycler; setInfo reads it to merge
     * load-more pages by shop, and row clicks index into it by adapter position.
     */
    private List<MyCouponBean.ListBean> mItemsBeans;
    private List<TabListBean> mTabListBeans = new ArrayList<>();

    /**
     * The current filter sent with every request; setType marks tab i for status i in 0..3, so the
     * tab order must match these values.
     */
    private int status = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Every use of presenter casts it to MyCouponPersenter, so this must keep returning that
        // type.
        return newCouponPresenter();
    }


    public static void openAct(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupons);
        ButterKnife.bind(this);

        initActionBar();
        initTab();
        initRecycler();
        mLoadingLayout.setOnReloadListener(this);
    }

    private void initTab() {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mCouponrTab.setLayoutManager(layoutManager);

        mTabListBeans = TabListBean.getCouponTab();
        mOrderTabAdapter = new CouponTabAdapter(R.layout.item_coupons_tab, mTabListBeans, mActivity);
        mCouponrTab.setAdapter(mOrderTabAdapter);
        mOrderTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The loop only locates the clicked index and takes that tab's status. setType
                // then marks the selection and reloads page one. Example: a click at position 2 on
                // a tab whose status is 2 sets status to 2, marks tab 2 and calls
                // getCouponOwnerData(2, false).
                for (int i = 0; i < mTabListBeans.size(); i++) {
                    if (i == position) {
                        status = mTabListBeans.get(i).getStatus();
                        setType();
                    }
                }
                // setType changed only the bean flags, so the whole grid is redrawn to show the
                // new selection.
                mOrderTabAdapter.notifyDataSetChanged();
            }
        });

    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefresh.setEnableLoadmore(true);//是否启用上拉加载功能
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((MyCouponPersenter) presenter).getCouponOwnerData(status, false);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the filter rejects the gesture the footer is closed at once; otherwise it
                // would stay in its loading state with no request to end it.
                if (ClickFilter.filter()) {
                    ((MyCouponPersenter) presenter).getCouponOwnerData(status, true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // Starts empty; rows arrive only after onResume triggers the first request.
        mItemsBeans = new ArrayList<>();

        mCouponListAdapter = new CouponListAdapter(R.layout.item_my_coupons_list, mItemsBeans);
        mRecycler.setAdapter(mCouponListAdapter);

        View emptyView = getLayoutInflater().inflate(R.layout.view_coupon_empty, null);
        // The adapter shows this view whenever it has no rows, for example after a refresh that
        // returns nothing.
        mCouponListAdapter.setEmptyView(emptyView);


        mCouponListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvShop:
                        // The position comes from the adapter and indexes mItemsBeans directly,
                        // which relies on both holding the same rows in the same order.
                        TeamStoreDetailActivity.openAct(mActivity, mItemsBeans.get(position).getShopId());
                        break;
                    default:
                        break;
                }
            }
        });

        // Tapping return on a row only asks for the remaining count; the actual return is sent
        // from the confirmation dialog in backCoupon.
        mCouponListAdapter.setCouPonClick(new CouponListAdapter.CouPonClick() {

            /**
             * 退回优惠券
             * @param couponId
             */
            @Override
            public void backCoupon(int couponId) {
                ((MyCouponPersenter) presenter).getCouponBackCountData(couponId);
            }

            /**
             * 使用优惠券跳h5
             * @param shopId
             */
            @Override
            public void useCoupon(int shopId) {
                WebActivity.openAct(mActivity, "https://www.shop.example/app/shops/toh5/shop?shopId=" + shopId);

            }

            // Shows the row's shop text in a general dialog; nothing is requested from the
            // presenter.
            @Override
            public void detailCoupon(String shopInfo) {
                DialogView.getCurrencyDialog(mActivity, shopInfo, 0).show();
            }
        });
    }

    protected MyCouponPersenter newCouponPresenter() {
        return new MyCouponPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("我的优惠券");

    }

    /**
     * Clears each tab's flag and marks the tab whose index equals status, so only that tab ends up
     * selected. It then requests page one for that status. A status outside 0..3 leaves no tab
     * marked but still triggers the reload.
     */
    private void setType() {
        for (int i = 0; i < mTabListBeans.size(); i++) {
            mTabListBeans.get(i).setSelect(false);
            switch (status) {
                case 0:
                    mTabListBeans.get(0).setSelect(true);
                    break;
                case 1:
                    mTabListBeans.get(1).setSelect(true);
                    break;
                case 2:
                    mTabListBeans.get(2).setSelect(true);
                    break;
                case 3:
                    mTabListBeans.get(3).setSelect(true);
                    break;
                default:
                    break;
            }
        }
        ((MyCouponPersenter) presenter).getCouponOwnerData(status, false);

    }

    @Override
    public void showLoading() {
        mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showInfoError(String error) {
        // Only this one error code closes the screen; any other message is ignored here.
        if (error.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);

    }

    @Override
    public void showError(String error) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }


    /**
     * A refresh replaces the rows outright. For load-more, a row whose shopId is already on screen
     * has its coupon records appended to that shop's existing row and is dropped from the page;
     * only the remaining new shops are added. Example: with shops [5, 8] shown and a page of [8,
     * 9], shop 8 gains the page's records and then shop 9 is appended.
     */
    @Override
    public void setInfo(List<MyCouponBean.ListBean> infos, boolean isLoadMore) {
        if (isLoadMore) {
            //对主数据判空
            if (mItemsBeans != null && mItemsBeans.size() > 0 && infos != null && infos.size() > 0) {
                //判断主数据是否有相同的门店数据
                for (int i = 0; i < mItemsBeans.size(); i++) {
                    for (int j = 0; j < infos.size(); j++) {
                        if (mItemsBeans.get(i).getShopId() == infos.get(j).getShopId()) {
                            mItemsBeans.get(i).getShopsCouponRecordDtos().addAll(infos.get(j).getShopsCouponRecordDtos());
                            // Steps j back after the removal so the element that shifted into slot
                            // j is still compared.
                            infos.remove(j--);
                        }
                    }
                }

                // Reached only when both lists are non-empty, so a load-more page that arrives
                // while nothing is shown is not added.
                mCouponListAdapter.addData(infos);
                mCouponListAdapter.notifyDataSetChanged();
            }
        } else {
            // Used for a refresh or a tab change; an empty infos leaves the adapter showing the
            // empty view.
            mCouponListAdapter.replaceData(infos);
        }
    }

    @Override
    public void loadAll(boolean isFinishLoadmore) {
        // True tells the layout there is no further page, so pulling up stops starting load-more
        // requests.
        mSmartRefresh.setLoadmoreFinished(isFinishLoadmore);
    }

    /**
     * Runs after either kind of request: it ends a refresh only if one is running and always
     * closes the load-more footer.
     */
    @Override
    public void refreshAndLoadFinish() {
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }


    @Override
    public void backCouponSuccess() {
        // After the popup, page one for the current status is fetched again so the list reflects
        // the returned coupon.
        PopupView.popupWindow(mActivity, mLlStatus, 7, "优惠券已退回");
        ((MyCouponPersenter) presenter).getCouponOwnerData(status, false);
    }

    /**
     * The presenter's reply to the count query: a positive count opens the confirmation, while
     * zero or less only shows a notice and sends nothing.
     */
    @Override
    public void backCouponCount(int couponId, int count) {
        if (count > 0) {
            backCoupon(couponId, count);
        } else {
            DialogView.getCurrencyDialog(mActivity, "今日已无退回次数", 1).show();
        }


    }

    /**
     * Retry from the LoadingLayout state views reloads page one for the current status.
     */
    @Override
    public void onReload(View v) {
        ((MyCouponPersenter) presenter).getCouponOwnerData(status, false);
    }

    /**
     * The view binding attaches this to the back icon through a debounced listener.
     */
    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }


    /**
     * The count is only shown in the message. Cancel just dismisses the dialog; confirm dismisses
     * it and submits the return for couponId, whose result comes back through backCouponSuccess.
     */
    private void backCoupon(final int couponId, int count) {
        mDialog = DialogView.getAlertDialog(mActivity, "是否退回当前优惠券?", "今日剩余退回次数：" + count + "次", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                ((MyCouponPersenter) presenter).getCouponBackData(couponId);
            }
        });
        mDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Marks the tab and refetches page one on every resume, which is also the screen's first
        // load after onCreate.
        setType();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MobclickAgent onResume and onPause calls are paired so the analytics library can
        // measure how long this screen was visible.
        MobclickAgent.onPause(this);
    }
}
