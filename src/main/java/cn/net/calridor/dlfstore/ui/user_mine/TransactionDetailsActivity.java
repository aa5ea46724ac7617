/*
 * Shows the user's transaction history grouped by month in a pull-to-refresh list, with a floating
 * bar above it that mirrors the group currently at the top. Every fetch goes through the
 * presenter's getDpointSelectAllData with the current mYear/mMonth filter and a load-more flag.
 * The presenter answers through setInfo, the show* state methods, loadAll and
 * refreshAndLoadFinish. transactionGroups is shared by the adapter, setInfo and
 * updateSuspensionBar, and mCurrentPosition indexes into it. A year-month picker sets the filter,
 * and the clear-filter text sets both values back to zero and fetches again.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.TransactionDetailsMonthAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.mvp.persenter.TransactionDetailsPersenter;
import cn.net.calridor.dlfstore.mvp.view.ITransactionDetailsAct;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 交易明细
 */
public class TransactionDetailsActivity extends MvpActivity implements ITransactionDetailsAct {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.expenditureMoney)
    TextView mExpenditureMoney;
    @BindView(R.id.inComeMoney)
    TextView mInComeMoney;
    @BindView(R.id.rv_bar)
    LinearLayout mRvBar;
    @BindView(R.id.rightText)
    TextView mRightText;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    /**
     * Height of mRvBar in pixels, read again on each scroll callback; it is the threshold at which
     * the next group's header starts pushing the bar up.
     */
    private int mSuspensionHeight;
    /**
     * Adapter position of the first visible group; the floating bar shows transactionGroups at
     * this index.
     */
    private int mCurrentPosition = 0;

    /**
     * Passed to the adapter in initRecycler; setInfo and updateSuspensionBar read it to find the
     * group shown in the floating bar.
     */
    List<TransactionBean.UserDpointCountBean> transactionGroups = new ArrayList<>();
    protected TransactionDetailsMonthAdapter monthAdapter;
    /**
     * Filter year and month; when both are 0 no filter is chosen, and setInfo then hides the
     * clear-filter text.
     */
    private int mYear = 0;
    private int mMonth = 0;

    /**
     * Takes no extras, so the screen always opens with mYear and mMonth at 0.
     */
    public static void openAct(Context context) {
        Intent intent = new Intent(context, TransactionDetailsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);
        // Views are bound before initActionBar touches them; the first fetch is not a load-more,
        // so its result replaces the list in setInfo.
        initActionBar();
        ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, false);
        initRecycler();
    }

    private void initRecycler() {
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setEnableRefresh(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager);
        monthAdapter = new TransactionDetailsMonthAdapter(R.layout.item_transaction_details_month, transactionGroups);
        monthAdapter.openLoadAnimation(1);
        mRecycler.setAdapter(monthAdapter);
        // The adapter shows this view when there are no month groups.
        monthAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_transaction_empty, null));
        mRecycler.setHasFixedSize(true);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mSuspensionHeight = mRvBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mSuspensionHeight = mRvBar.getHeight();
                // Push the floating month bar up as the next month header reaches it
                View itemView = layoutManager.findViewByPosition(mCurrentPosition + 1);
                if (itemView != null) {
                    // Example: with a bar height of 40 and the next header's top at 25, the bar
                    // moves to Y -15, pushed up by the overlap; once that header's top is below 40
                    // again, Y returns to 0.
                    if (itemView.getTop() <= mSuspensionHeight) {
                        mRvBar.setY(-(mSuspensionHeight - itemView.getTop()));
                    } else {
                        mRvBar.setY(0);
                    }
                }

                // When the first visible group changes, the bar snaps back to 0 and is refilled
                // with that group's year, month and totals.
                if (mCurrentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = layoutManager.findFirstVisibleItemPosition();
                    mRvBar.setY(0);
                    updateSuspensionBar();
                }
            }
        });

        // Pull-to-refresh fetches again with the current filter as a fresh, non-load-more request.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, false);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // ClickFilter.filter gates load-more; when it returns false the footer is closed
                // at once instead of waiting for a response.
                if (ClickFilter.filter()) {
                    ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, true);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        // Retry from an error or no-network state repeats a fresh fetch with the same filter.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, false);

            }
        });
    }

    /**
     * Shows year and month as "年…月" and the group's outcome and income through
     * DrawableView.setPoint with the price icon. It hides the bar when the list is empty, and it
     * needs mCurrentPosition to be a valid index into transactionGroups.
     */
    private void updateSuspensionBar() {
        if (transactionGroups.size() > 0) {
            mRvBar.setVisibility(View.VISIBLE);
            mTime.setText(transactionGroups.get(mCurrentPosition).getYear() + "年"
                    + transactionGroups.get(mCurrentPosition).getMonth() + "月");
            DrawableView.setPoint(mActivity, R.mipmap.icon_lifang_price_24,
                    mExpenditureMoney, 3, transactionGroups.get(mCurrentPosition).getOutcome());
            DrawableView.setPoint(mActivity, R.mipmap.icon_lifang_price_24,
                    mInComeMoney, 3, transactionGroups.get(mCurrentPosition).getIncome());
        } else {
            mRvBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setInfo(List<TransactionBean.UserDpointCountBean> info, boolean isLoadindMore) {
        // Load-more appends to the existing list, while a first page, refresh or filter change
        // replaces it outright. On load-more, nothing is added when either the current list or
        // info is empty.
        if (isLoadindMore) {
            if (transactionGroups != null && transactionGroups.size() > 0) {
                if (info != null && info.size() > 0) {
                    // Merge entries of a month already shown into that month's group
                    for (int i = 0; i < transactionGroups.size(); i++) {
                        for (int j = 0; j < info.size(); j++) {
                            // A group counts as the same month only if year, month, income and
                            // outcome all match. Its entries are appended to the existing group,
                            // and the incoming group is removed from info so that addData does not
                            // add it a second time.
                            if (transactionGroups.get(i).getYear() == info.get(j).getYear()
                                    && transactionGroups.get(i).getMonth() == info.get(j).getMonth()
                                    && transactionGroups.get(i).getIncome().equals(info.get(j).getIncome())
                                    && transactionGroups.get(i).getOutcome().equals(info.get(j).getOutcome())) {
                                transactionGroups.get(i).getList().addAll(info.get(j).getList());
                                info.remove(j--);
                            }
                        }
                    }
                    // Groups left in info are treated as new months and go to the end of the list.
                    monthAdapter.addData(info);
                    monthAdapter.notifyDataSetChanged();
                }
            }
        } else {
            monthAdapter.replaceData(info);
            mCurrentPosition = 0;
            mRecycler.scrollToPosition(0);
        }
        // The clear-filter text shows only while a year or month filter is set.
        if (mYear == 0 && mMonth == 0) {
            mRightText.setVisibility(View.GONE);
        } else {
            mRightText.setVisibility(View.VISIBLE);
        }
        // The group at mCurrentPosition may have changed, so the bar is refilled after every
        // update.
        updateSuspensionBar();

    }

    protected TransactionDetailsPersenter newPresenter() {
        return new TransactionDetailsPersenter(this, mActivity);
    }


    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("交易明细");
        mRightIcon.setImageResource(R.mipmap.icon_transaction_time);
        mRightIcon.setVisibility(View.VISIBLE);
        // Only the text is set here; setInfo decides whether it is visible.
        mRightText.setText("清除筛选");
    }

    @Override
    public void showLoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void showContent() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.Success);
        }
        // Showing content also ends a running pull-to-refresh.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
    }

    @Override
    public void showInfoError(String resultCode) {
        // Only the result code "0001" closes the screen; every other code leaves it as it is.
        if (resultCode.equals("0001")) {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showError(String errorMsg) {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void loadAll(boolean loadAll) {
        // Passing true marks that no more pages exist, so the layout stops offering load-more.
        mSmartRefresh.setLoadmoreFinished(loadAll);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Called after either kind of request; finishLoadmore is called whether or not a load-more
        // was running.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    @OnClick({R.id.leftIcon, R.id.rightIcon, R.id.rightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rightIcon:
                onYearMonthPicker();
                MobclickAgent.onEvent(mActivity, "eventID_myPoint_filter", "我的交易明细筛选");
                break;
            case R.id.rightText:
                // Zeroing both values and fetching fresh clears the filter; setInfo then hides
                // this text.
                mYear = 0;
                mMonth = 0;
                ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a year-month picker bounded by the stored start month and the current month; picking a
     * month sets the filter and fetches fresh.
     */
    public void onYearMonthPicker() {
        int startYear = 2018;//默认起始年
        int startMonth = 1;//默认起始月
        int endYaer = 0;
        int endMonth = 0;

        // When this preference is empty, the default start of 2018, month 1 stays in force.
        String storeCreatedAt =
                SharedPreferencesHelper.getInstance(getApplicationContext()).getStringValue("Simone_dlf_storecreatedAt");

        if (!TextUtils.isEmpty(storeCreatedAt)) {
            // Expects the year in characters 0–3 and a two-digit month in characters 5–6; a
            // shorter or non-numeric value throws.
            startYear = Integer.parseInt(storeCreatedAt.substring(0, 4));
            startMonth = Integer.parseInt(storeCreatedAt.substring(5, 7));
        }

        Calendar cal = Calendar.getInstance();//获取系统时间
        int syear = cal.get(Calendar.YEAR);//年
        // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
        int smonth = cal.get(Calendar.MONTH) + 1;//月
        endYaer = syear;
        endMonth = smonth;

        // If the device clock reads earlier than the start month, for example month 3 of the start
        // year with a start month of 5, a message is shown instead of a picker whose range would
        // be inverted.
        if ((syear < startYear)) {
            showToast("系统时间为 " + syear + "年" + smonth + "月" + "，小于注册时间" + startYear + "年" + startMonth + "月");
        } else if (syear == startYear && smonth < startMonth) {
            showToast("系统时间为 " + syear + "年" + smonth + "月" + "，小于注册时间" + startYear + "年" + startMonth + "月");
        } else {
            DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
            picker.setGravity(Gravity.CENTER);
            picker.setRangeStart(startYear, startMonth);// 开始日期
            picker.setRangeEnd(endYaer, endMonth);// 结束日期
            // Preselects the current month, which is also the end of the range.
            picker.setSelectedItem(syear, smonth);
            picker.setTopLineColor(0xffeed268);
            picker.setHeight(DensityUtil.dip2px(mActivity, 326f));
            picker.setWidth(DensityUtil.dip2px(mActivity, 306f));
            picker.setTitleTextColor(0xffeed268);
            picker.setCancelTextColor(0xff999999);
            picker.setSubmitTextColor(0xffeed268);
            picker.setSelectedTextColor(0xff333333);
            picker.setUnSelectedTextColor(0xff999999);
            picker.setBackgroundColor(0xffffffff);

            LineConfig config = new LineConfig();
            config.setColor(0xffeed268);// 线颜色
            config.setThick(ConvertUtils.toPx(mActivity, 1.5f));// 线高度
            picker.setLineConfig(config);

            picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                @Override
                public void onDatePicked(String year, String month) {
                    // The picker returns strings; they are parsed into the filter, and the fetch
                    // below replaces the list.
                    mYear = Integer.parseInt(year);
                    mMonth = Integer.parseInt(month);
                    ((TransactionDetailsPersenter) presenter).getDpointSelectAllData(mYear, mMonth, false);
                }
            });

            picker.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
