/*
 * Shows a user's transactions grouped into one row per month, with a bar pinned at the top that
 * carries the year/month, outcome and income of the first visible month. Data arrives through the
 * view callbacks (showTransactions, showError, showEmpty, onLoadFinished, handleErrorCode) after
 * the activity asks its TransactionDetailsPresenter to load, passing a year and month where 0 and
 * 0 mean no filter. The month picker sets that filter, and pull-to-refresh, the reload listener
 * and the right-hand text all clear it. A scroll listener slides the pinned bar and refreshes its
 * text, and a "0001" error code sends the user to login once and reloads on return.
 */
package cn.net.calridor.dlfstore.ui.transaction;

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

import cn.addapp.pickers.b.d;
import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.TransactionDetailsMonthAdapter;
import cn.net.calridor.dlfstore.mvp.a.BasePresenter;
import cn.net.calridor.dlfstore.mvp.a.BaseActivity;
import cn.net.calridor.dlfstore.mvp.b.TransactionDetailsPresenter;
import cn.net.calridor.dlfstore.mvp.c.TransactionDetailsView;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.ui.login_register.LoginActivity;
import cn.net.calridor.dlfstore.utils.b.DataStore;
import cn.net.calridor.dlfstore.utils.DensityUtils;
import cn.net.calridor.dlfstore.utils.LogUtil;
import cn.net.calridor.dlfstore.utils.AmountFormatter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.c_2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TransactionDetailsActivity extends BaseActivity implements TransactionDetailsView {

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
     * Built in initViews over the transactions list, so the adapter and updateMonthBar index the
     * same month rows by position.
     */
    protected TransactionDetailsMonthAdapter mAdapter;

    /**
     * Measured again in every scroll callback rather than once in initViews, because the bar's
     * height is only known after layout and reads 0 before it.
     */
    private int barHeight;//上方悬浮标题栏的高度

    /**
     * Adapter position of the month shown in the pinned bar; it follows the first visible row and
     * starts at the top row.
     */
    private int currentGroupPosition = 0;//上方悬浮标题栏栏当前月份

    /**
     * When both year and month are 0 there is no filter, and showTransactions hides the
     * clear-filter text only in that case.
     */
    private int selectedYear = 0;//筛选年
    private int selectedMonth = 0;//筛选月
    /**
     * Created in initViews and handed to the adapter; updateMonthBar reads month rows from it by
     * position.
     */
    List<TransactionBean.UserDpointCountBean> transactions;//存储一个列表的数据


    /**
     * Puts no extras on the intent, so the screen always opens unfiltered with year and month at
     * 0.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TransactionDetailsActivity.class);
        context.startActivity(starter);
    }


    private void initViews() {

        mSmartRefresh.a(false);
        mSmartRefresh.b(true);
        // Kept final so the scroll listener can ask it for child views and the first visible
        // position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        transactions = new ArrayList<>();
        mAdapter = new TransactionDetailsMonthAdapter(R.layout.item_transaction_details_month, transactions);
        mAdapter.openLoadAnimation(1);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_transaction_empty, null));

        mRecycler.setHasFixedSize(true);
        // onScrollStateChanged only refreshes barHeight; all bar movement happens in onScrolled.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                barHeight = mRvBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                barHeight = mRvBar.getHeight();
                /**
                 * 设置上浮标题栏：
                 * 1.屏幕滚动时获取下一个月份子View的top；
                 * 2.利用标题栏高度与top的差距实现上浮；
                 */
                View view = layoutManager.findViewByPosition(currentGroupPosition + 1);
                // Worked example: with a bar 120 px high, when the next month's row has top 80 the
                // bar moves to y = -(120 - 80) = -40, so the incoming row pushes it up by 40 px;
                // at top 150 it stays at 0. A null view means that row is not laid out, and the
                // bar keeps its current position.
                if (view != null) {
                    if (view.getTop() <= barHeight) {
                        mRvBar.setY(-(barHeight - view.getTop()));
                    } else {
                        mRvBar.setY(0);
                    }
                }
                // When the first visible row changes, the bar is reset to y 0 before its text is
                // refreshed, so the new month starts fully shown instead of keeping the previous
                // offset.
                if (currentGroupPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentGroupPosition = layoutManager.findFirstVisibleItemPosition();
                    mRvBar.setY(0);
                    updateMonthBar();
                }
            }
        });

        //清除筛选并重新加载
        mSmartRefresh.a(new c_2() {
            @Override
            public void a_(h refreshlayout) {
                // Pull-to-refresh drops any year/month filter and reloads everything, passing
                // false as the first argument, unlike the retry from the loading layout.
                selectedYear = 0;
                selectedMonth = 0;
                ((TransactionDetailsPresenter) mPresenter).loadTransactions(false, selectedYear, selectedMonth);

            }
        });

        //设置空页面的 刷新 监听
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the loading layout also clears the filter, but passes true, as the
                // first load in onCreate does.
                selectedYear = 0;
                selectedMonth = 0;
                ((TransactionDetailsPresenter) mPresenter).loadTransactions(true, selectedYear, selectedMonth);
            }
        });
    }

    /**
     * 更新MonthBar
     */
    private void updateMonthBar() {
        // With no rows the bar is hidden, so nothing is read from an empty list; otherwise it
        // shows the row at currentGroupPosition, with year and month joined by "/" and no zero
        // padding.
        if (transactions.size() > 0) {
            mRvBar.setVisibility(View.VISIBLE);
            mTime.setText(transactions.get(currentGroupPosition).getYear() + "/" + transactions.get(currentGroupPosition).getMonth());
            //如果花费大于0，显示花费值，否则显示0
            if (transactions.get(currentGroupPosition).getOutcome() > 0) {
                mExpenditureMoney.setText(AmountFormatter.format(transactions.get(currentGroupPosition).getOutcome()));
            } else {
                mExpenditureMoney.setText("0");
            }
            //如果收入大于0，显示收入值，否则显示0
            if (transactions.get(currentGroupPosition).getIncome() > 0) {
                mInComeMoney.setText(AmountFormatter.format(transactions.get(currentGroupPosition).getIncome()));
            } else {
                mInComeMoney.setText("0");
            }
        } else {
            mRvBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply its own presenter through it.
        return newPresenter();
    }

    /**
     * Set when a "0001" error has sent the user to login; cleared by showTransactions once data
     * arrives.
     */
    boolean needRelogin = false;

    //处理错误的方法
    @Override
    public void handleErrorCode(String errorCode) {
        // The first "0001" opens LoginActivity and marks needRelogin so that onResume reloads on
        // return; a second "0001" before any data has loaded finishes the screen instead of
        // opening login again. Other codes are ignored here.
        if (errorCode.equals("0001")) {//请重新登录，跳转到登录
            if (needRelogin) {
                finish();
            } else {
                needRelogin = true;
                LoginActivity.start(mContext);
            }
        }
    }


    //显示交易数据
    @Override
    public void showTransactions(List<TransactionBean.UserDpointCountBean> transactions) {
        // A successful load ends the re-login cycle. The parameter shadows the field, so
        // updateMonthBar below reads the field list given to the adapter in initViews, not this
        // argument.
        needRelogin = false;
        mAdapter.replaceData(transactions);
        currentGroupPosition = 0;
        // The clear-filter text appears only while a year or month filter is active.
        if (selectedYear == 0 && selectedMonth == 0) {
            mRightText.setVisibility(View.GONE);
        } else {
            mRightText.setVisibility(View.VISIBLE);
        }
        updateMonthBar();
    }

    protected TransactionDetailsPresenter newPresenter() {
        return new TransactionDetailsPresenter(this, mContext);
    }

    //加载失败
    @Override
    public void showError(String error) {
        // unbind on the view binding sets mLoadingLayout to null, so this check keeps a late
        // callback from throwing; showEmpty and onLoadFinished guard the same way.
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(2);
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(4);
        }
    }

    //加载完成后
    @Override
    public void onLoadFinished() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(0);
        }//设置mLoadingLayout的状态

        if (mSmartRefresh.p()) {
            mSmartRefresh.n();
        }
    }

    public void initTitleBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        // The clear-filter label is set here, but showTransactions decides whether it is visible.
        mTitle.setText("交易明细");
        mRightIcon.setImageResource(R.mipmap.icon_time);
        mRightIcon.setVisibility(View.VISIBLE);
        mRightText.setText("清除筛选");
    }


    public void showDatePicker() {
        int startYear;
        int currentYear;
        int startMonth;
        int currentMonth;

        // The stored creation time sets the earliest month offered by the picker.
        String createdAt = DataStore.getInstance(getApplicationContext()).getString("Sample_dlf_storecreatedAt");
        LogUtil.debug("开始createAt:" + createdAt);
        // The year comes from characters 0-3 and the month from characters 5-6, so the stored
        // value must begin with a four-digit year, one separator and a two-digit month. A shorter
        // string throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(createdAt)) {
            //拿到创建的年份和月份，用以设置滑轮时间
            startYear = Integer.parseInt(createdAt.substring(0, 4));
            startMonth = Integer.parseInt(createdAt.substring(5, 7));
        } else {
            //没有创建时间时默认从2018年1月开始
            startYear = 2018;
            startMonth = 1;
        }
        LogUtil.debug("开始年：" + startYear + "\t开始月：" + startMonth);

        //获取当前年月
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-based months used for
        // startMonth and the filter.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        cn.addapp.pickers.e.b_2 picker = new cn.addapp.pickers.e.b_2(this, 1);

        picker.a(17);

        picker.b(startYear, startMonth);
        picker.c(currentYear, currentMonth);
        picker.d(currentYear, currentMonth);
        picker.d(0xFFEED268);
        picker.c(DensityUtils.dp2px(mContext, 326.0F));
        picker.b(DensityUtils.dp2px(mContext, 306.0F));

        picker.i(0xFFEED268);
        picker.g(0xFF999999);
        picker.h(0xFFEED268);
        picker.o(0xFF333333);
        picker.n(0xFF999999);
        picker.m(0xFFFFFFFF);

        picker.e(true);
        picker.d(false);
        picker.f(true);
        d lineConfig = new d();
        lineConfig.a(0xFFEED268);// 线颜色
        lineConfig.a((float) cn.addapp.pickers.f.a_2.a(mContext, 1.5F));
        picker.a(lineConfig);

        picker.a(new cn.addapp.pickers.e.b_2.d() {
            @Override
            public void a(String year, String month) {
                // The year and month strings are parsed into the filter fields, so once the data
                // loads, showTransactions shows the clear-filter text.
                selectedYear = Integer.parseInt(year);
                selectedMonth = Integer.parseInt(month);
                ((TransactionDetailsPresenter) mPresenter).loadTransactions(false, selectedYear, selectedMonth);
            }
        });

        picker.c();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the bound views exist before initTitleBar
        // and initViews use them.
        setContentView(R.layout.activity_transaction_details);
        ButterKnife.bind(this);
        initTitleBar();
        ((TransactionDetailsPresenter) mPresenter).loadTransactions(true, selectedYear, selectedMonth);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from LoginActivity with needRelogin still set, this triggers a
        // fresh load with the current filter; a later success clears the flag.
        if (needRelogin) {
            ((TransactionDetailsPresenter) mPresenter).loadTransactions(true, selectedYear, selectedMonth);
        }
    }

    @OnClick({R.id.leftIcon, R.id.rightIcon, R.id.rightText})
    public void onViewClicked(View view) {
        // The back icon closes the screen, the time icon opens the month picker, and the
        // clear-filter text resets year and month to 0 and reloads.
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rightIcon:
                showDatePicker();
                break;
            case R.id.rightText:
                selectedYear = 0;
                selectedMonth = 0;
                ((TransactionDetailsPresenter) mPresenter).loadTransactions(false, selectedYear, selectedMonth);
                break;
        }
    }
}
