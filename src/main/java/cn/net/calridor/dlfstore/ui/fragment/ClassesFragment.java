/*
 * Shows a two-pane category browser: a left column of category rows built in code, and a
 * three-column grid on the right that lists the selected category's subcategories. It also has
 * pull-to-refresh, a loading/error/empty state layer and a header with scan, search and message
 * buttons. The presenter fetches data and calls back through the IClassesFragment methods, and
 * setCategoryList rebuilds the left column and selects the first entry. initView must run before
 * anything touches the bound views or the adapter; it registers with EventBus, which onDestroyView
 * undoes along with the view binding. Reloads come from pull-to-refresh, the LoadClassesData event
 * and the state layer's reload control.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ClassesRightAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoadClassesData;
import cn.net.calridor.dlfstore.event.RefreshNotice;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpFragment;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.mvp.persenter.ClassesFragmentPersenter;
import cn.net.calridor.dlfstore.mvp.view.IClassesFragment;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.shop.ClassifyActivity;
import cn.net.calridor.dlfstore.ui.shop.SearchActivity;
import cn.net.calridor.dlfstore.ui.user_mine.NoticeCenterActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;
import cn.net.calridor.dlfstore.views.dialog.RXPermissionsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassesFragment extends MvpFragment implements IClassesFragment, LoadingLayout.OnReloadListener {


    @BindView(R.id.home_scan)
    ImageView mHomeScan;
    @BindView(R.id.home_search)
    TextView mHomeSearch;
    @BindView(R.id.rvRight)
    RecyclerView mRvRight;
    @BindView(R.id.llLeft)
    LinearLayout mLlLeft;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Handle returned by ButterKnife.bind in initView; onDestroyView releases it, and releasing it
     * a second time would throw.
     */
    Unbinder binding;
    @BindView(R.id.flMessage)
    FrameLayout mFlMessage;
    @BindView(R.id.tvMessageNumber)
    TextView mTvMessageNumber;
    @BindView(R.id.svLeft)
    ScrollView mSvLeft;
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Top-level categories from the last setCategoryList call; the left rows' click listener reads
     * it by row id to pick the subcategory list to show.
     */
    private List<CategoryListBean.CategoryChildBean> mCategoryBeans = new ArrayList<>();
    private ClassesRightAdapter mClassesRightAdapter;
    /**
     * The list handed to the right-hand adapter at construction; item clicks index it by adapter
     * position.
     */
    private List<CategoryListBean.CategoryChildBean.ChildCategoryBean> mChildCategoryBeans;
    /**
     * Parallel arrays indexed by category position and sized to the list in setCategoryList: each
     * row's name label, the whole row, and its indicator line. changeTextColor walks
     * textViewArray.length and indexes lines with the same i, so all three must keep the same
     * length.
     */
    private TextView[] textViewArray;
    private View[] views;
    private View[] lines;


    /**
     * Returns a fresh presenter on every call rather than a cached one.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    public static ClassesFragment newInstance() {
        return new ClassesFragment();
    }

    @Override
    protected void initView(View rootView) {
        // Binding comes first because every following setup step reads the bound views.
        binding = ButterKnife.bind(this, rootView);
        sharedPreferencesHelper = SharedPreferencesHelper.getInstance(DingLFApplication.getInstance());
        initRecycler();
        // Paired with unregister in onDestroyView; without that pairing the fragment would keep
        // receiving events after its views are unbound.
        EventBus.getDefault().register(this);
        mLoadingLayout.setOnReloadListener(this);
    }

    private void initRecycler() {
        // Refresh only: categories arrive as one list, so load-more stays off.
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(false);
        // Pulling down asks the presenter for a full reload; refreshAndLoadFinish stops the
        // spinner when the result arrives.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ClassesFragmentPersenter) presenter).getData();
            }
        });
        mRvRight.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvRight.setLayoutManager(gridLayoutManager);
        mRvRight.setNestedScrollingEnabled(false);
        mChildCategoryBeans = new ArrayList<>();
        mClassesRightAdapter = new ClassesRightAdapter(R.layout.item_categroy_right, mChildCategoryBeans);
        mRvRight.setAdapter(mClassesRightAdapter);
        mClassesRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mChildCategoryBeans, so the lookup matches the tapped cell
                // only while replaceData refills that same list. The subcategory's id and name are
                // passed to ClassifyActivity.
                ClassifyActivity.openAct(mContext, mChildCategoryBeans.get(position).getId(), mChildCategoryBeans.get(position).getName());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classes;
    }


    @Override
    protected void onVisible() {

    }

    /**
     * One of three reload triggers, alongside pull-to-refresh and onReload; another screen can
     * post LoadClassesData to refresh this one.
     */
    @Subscribe
    public void onEvent(LoadClassesData loadClassesData) {
        ((ClassesFragmentPersenter) presenter).getData();
    }

    @OnClick({R.id.flMessage, R.id.home_scan, R.id.home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flMessage:
                // Messages and scanning both depend on the stored login flag; without it the login
                // screen opens instead.
                if (!sharedPreferencesHelper.getBooleanValue("Simone_dlf_storelogin")) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    NoticeCenterActivity.openAct(mContext);
                }

                break;
            case R.id.home_scan:
                if (!sharedPreferencesHelper.getBooleanValue("Simone_dlf_storelogin")) {
                    LoginCodeActivity.openAct(mContext);
                } else {
                    // Asks for camera permission through the helper and records a scan analytics
                    // event labelled as coming from the categories screen.
                    RXPermissionsUtils.requestPermissionsCamera(mContext);
                    MobclickAgent.onEvent(mContext, "eventID_scan", "分类扫一扫");
                    break;
                }
                break;
            case R.id.home_search:
                // Search needs no login; the header text, trimmed, is passed as the initial query,
                // and setSearchKey may have filled it in earlier.
                SearchActivity.openAct(mContext, mHomeSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    public void initActionBar() {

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
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String msg) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void refreshAndLoadFinish() {
        // A refresh is finished only if one is running, so a result that arrives without a pull
        // leaves the layout as it is.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }


    /**
     * Builds the presenter with this fragment as its view, so the presenter's callbacks land in
     * the IClassesFragment methods here.
     */
    protected ClassesFragmentPersenter createPresenter() {
        return new ClassesFragmentPersenter(this, mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and EventBus is unregistered right after so no event
        // handler reaches those cleared fields.
        binding.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by the state layer's reload control after an error or no-network state; it simply
     * fetches everything again.
     */
    @Override
    public void onReload(View v) {
        ((ClassesFragmentPersenter) presenter).getData();
    }

    @Override
    public void setCategoryList(List<CategoryListBean.CategoryChildBean> list) {
        // Old rows and entries are cleared before rebuilding, so repeated deliveries do not stack
        // duplicate rows. The list must hold at least one category, because the first one is
        // selected and its subcategories fill the grid.
        mCategoryBeans.clear();
        mLlLeft.removeAllViews();
        mCategoryBeans.addAll(list);
        // Fresh arrays sized to the new list replace the old ones, which keeps their indexes
        // aligned with the row ids.
        textViewArray = new TextView[list.size()];
        views = new View[list.size()];
        lines = new View[list.size()];
        addView(list);
        changeTextColor(0);
        changeTextLocation(0);

        mClassesRightAdapter.replaceData(list.get(0).getChildCategory());

    }

    private void addView(List<CategoryListBean.CategoryChildBean> list) {

        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_categroy_left, null);
            // Each row's id is its index, so the shared click logic recovers the position from
            // v.getId(); for example, the third row gets id 2 and shows mCategoryBeans.get(2)'s
            // subcategories.
            view.setId(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTextColor(v.getId());
                    changeTextLocation(v.getId());
                    // Reads mCategoryBeans rather than the list parameter; after setCategoryList
                    // both hold the same entries in the same order.
                    mClassesRightAdapter.replaceData(mCategoryBeans.get(v.getId()).getChildCategory());

                }
            });
            TextView textView = view.findViewById(R.id.tvName);
            View line = view.findViewById(R.id.line);
            textView.setText(list.get(i).getName());
            mLlLeft.addView(view);
            textViewArray[i] = textView;
            lines[i] = line;
            views[i] = view;
        }
    }

    /**
     * Restyles every row: the one at position gets the highlight line, a white background and dark
     * bold 14sp text, and every other row gets the plain grey 12sp style. A position outside
     * 0..length-1 leaves all rows plain.
     */
    private void changeTextColor(int position) {
        for (int i = 0; i < textViewArray.length; i++) {
            if (i != position) {
                lines[i].setBackgroundColor(Color.parseColor("#f4f4f4"));
                textViewArray[i].setBackgroundColor(Color.parseColor("#f4f4f4"));
                textViewArray[i].setTextColor(Color.parseColor("#999999"));
                textViewArray[i].setTextSize(12);
                textViewArray[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                lines[position].setBackgroundColor(Color.parseColor("#eed268"));
                textViewArray[position].setBackgroundColor(Color.parseColor("#ffffff"));
                textViewArray[position].setTextColor(Color.parseColor("#333333"));
                textViewArray[position].setTextSize(14);
                textViewArray[position].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            }
        }
    }

    /**
     * 将选中的分类滚动到左侧列表中间
     */
    private void changeTextLocation(int index) {
        // The scroll target is the row's top minus half the visible height, which puts the row's
        // top at the middle. For example, a row at top 600 in a 400-pixel viewport scrolls to 400.
        int second = views[index].getTop() - mSvLeft.getHeight() / 2;
        mSvLeft.smoothScrollTo(0, second);
    }

    @Override
    public void setSearchKey(String key) {
        // A null or empty key leaves the current search text unchanged.
        if (!TextUtils.isEmpty(key))
            mHomeSearch.setText(key + "");
    }

    @Subscribe
    public void onEvent(RefreshNotice refreshNotice) {
        // Only notices with the refresh flag cleared carry a badge update; MessageNumberView
        // renders the new count into the message badge.
        if (!refreshNotice.isRefush()) {//更新角标 消息更改
            MessageNumberView.getNumber(refreshNotice.getNewCount(), mTvMessageNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so the analytics
        // service can pair them into one visit.
        MobclickAgent.onPageStart("classesScreen"); //统计页面开始
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("classesScreen");
    }
}
