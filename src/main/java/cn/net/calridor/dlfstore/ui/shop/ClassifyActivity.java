/*
 * Shows the products of one category, passed in by openAct, and loads them page by page through
 * ClassifyPersenter. The screen has sort tabs, a filter popup, a list/grid toggle and a bottom tab
 * bar that jumps back to the home screen. Every request carries the same state held here: the
 * category id, type and order, and four range strings. setTypeOrOrder and setInfo are how the
 * presenter changes that state, and each one starts a fresh first-page load. Results come back
 * through setRecyclerData, which sends them to the adapter that viewMode selects, while the other
 * view callbacks drive the refresh layout and the loading layout. onCreate must bind the views,
 * read the intent extras and build the adapters before the first request goes out.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ShopListAdapter;
import cn.net.calridor.dlfstore.adapter.ShopRoutineAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.mvp.persenter.ClassifyPersenter;
import cn.net.calridor.dlfstore.mvp.view.IClassifyAct;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends MvpActivity implements IClassifyAct {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.llScreen)
    LinearLayout mLlScreen;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv4)
    TextView mTv4;


    @BindView(R.id.line1)
    ImageView mLine1;
    @BindView(R.id.line2)
    ImageView mLine2;
    @BindView(R.id.line3)
    ImageView mLine3;
    @BindView(R.id.line4)
    ImageView mLine4;
    @BindView(R.id.tabGroup)
    RadioGroup mTabGroup;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.ll5)
    LinearLayout mLl5;
    /**
     * Text and indicator views of the sort tabs, filled in initActionBar and handed to the
     * presenter so it can restyle the tabs together; tabTexts gets three entries, tabLines four.
     */
    List<TextView> tabTexts = new ArrayList<>();
    List<ImageView> tabLines = new ArrayList<>();
    /**
     * Backing list given to both adapters; the item click handlers read products from it by
     * adapter position.
     */
    private ArrayList<SearchBean.ListBean> mData;
    private ShopListAdapter mShopListAdapter;
    private ShopRoutineAdapter mRoutineShopAdapter;
    /**
     * Category id taken from the intent, 0 when the extra is absent.
     */
    private int id;
    /**
     * Sort state sent with every request, starting at 3 and -1 and changed only by setTypeOrOrder.
     */
    int type = 3;
    int order = -1;
    /**
     * Range filter strings, null until setInfo supplies them, then passed unchanged with every
     * request.
     */
    private String mLowI = null, mHighI = null, mLowP = null, mHighP = null;

    /**
     * Builds a new presenter on each call rather than returning a stored one.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Callers pass the category id and the title for the bar; initActionBar reads both back under
     * the keys id and name.
     */
    public static void openAct(Context mActivity, int id, String name) {
        Intent intent = new Intent(mActivity, ClassifyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        // Binding must come before initActionBar, which copies the bound views into tabTexts and
        // tabLines; called any earlier, those views would still be null.
        ButterKnife.bind(this);
        // initActionBar sets id, so it has to run before the first getHomeShopData call below.
        initActionBar();
        initTab();
        // Creates mData and the list adapter before any response can reach setRecyclerData.
        initRecycler();
        // The third tab is styled as selected up front, the tab that passes 3 to setClick; type
        // also starts at 3.
        mTv3.setTextColor(mActivity.getResources().getColor(R.color.color_333333));
        mTv3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mLine3.setVisibility(View.VISIBLE);
        ((ClassifyPersenter) presenter).getHomeShopData(false, id, type, order, mLowI, mHighI, mLowP, mHighP);
    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(true);

        // Pull-to-refresh reloads from the first page with the current sort and filter; only
        // load-more passes true as the first argument.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((ClassifyPersenter) presenter).getHomeShopData(false, id, type, order, mLowI, mHighI, mLowP, mHighP);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A next-page request is sent only when ClickFilter.filter() returns true;
                // otherwise the footer is closed at once so it doesn't keep spinning with no
                // request behind it.
                if (ClickFilter.filter()) {
                    ((ClassifyPersenter) presenter).getHomeShopData(true, id, type, order, mLowI, mHighI, mLowP, mHighP);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        // Retry from the loading layout restarts from the first page.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((ClassifyPersenter) presenter).getHomeShopData(false, id, type, order, mLowI, mHighI, mLowP, mHighP);
            }
        });

        // mData must exist before initRecyclerList, because the adapter is built around it.
        mData = new ArrayList<>();
        initRecyclerList();
    }

    private void initRecyclerList() {
        // List mode, viewMode 1; this method runs again when the toggle switches back from grid,
        // and each run builds a new ShopListAdapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(layoutManager);
        mShopListAdapter = new ShopListAdapter(R.layout.item_shop_classify_list, mData, mActivity);
        mRecycler.setAdapter(mShopListAdapter);
        mShopListAdapter.openLoadAnimation(1);
        View view = getLayoutInflater().inflate(R.layout.view_empty, null);
        mShopListAdapter.setEmptyView(view);
        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // If the product's first group has a non-empty spec param list, the first spec
                // param id is parsed to an int and the detail screen opens on that spec; otherwise
                // it opens by product id alone. parseInt throws if that id isn't numeric.
                if (null != mData.get(position).getGroupInfo() && mData.get(position).getGroupInfo().size() > 0 && null != mData.get(position).getGroupInfo().get(0).getSpecParamList() && mData.get(position).getGroupInfo().get(0).getSpecParamList().size() > 0)
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId(), (Integer.parseInt(mData.get(position).getGroupInfo().get(0).getSpecParamList().get(0).getSpecParamId())));
                else
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId());
            }
        });
    }

    private void initRecyclerRoutine() {
        // Grid mode with two columns, used when viewMode is 2; the grid adapter gets the same
        // mData as the list adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        mRoutineShopAdapter = new ShopRoutineAdapter(R.layout.item_product, mData);
        mRecycler.setAdapter(mRoutineShopAdapter);
        mRoutineShopAdapter.openLoadAnimation(1);
        View view = getLayoutInflater().inflate(R.layout.view_empty, null);
        mRoutineShopAdapter.setEmptyView(view);
        // Same rule for opening the detail screen as the list adapter.
        mRoutineShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != mData.get(position).getGroupInfo() && mData.get(position).getGroupInfo().size() > 0 && null != mData.get(position).getGroupInfo().get(0).getSpecParamList() && mData.get(position).getGroupInfo().get(0).getSpecParamList().size() > 0)
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId(), (Integer.parseInt(mData.get(position).getGroupInfo().get(0).getSpecParamList().get(0).getSpecParamId())));
                else
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId());
            }
        });


    }

    private void initTab() {
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each bottom tab returns to the home screen with its index 1 to 4; ids not listed
                // here do nothing.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.home:
                        AppManager.goHomeActivity(mActivity, 1);
                        break;
                    case R.id.classes:
                        AppManager.goHomeActivity(mActivity, 2);
                        break;
                    case R.id.shopCar:
                        AppManager.goHomeActivity(mActivity, 3);
                        break;
                    case R.id.mine:
                        AppManager.goHomeActivity(mActivity, 4);
                        break;
                }
            }
        });
    }


    protected ClassifyPersenter createPresenter() {
        // The presenter gets this activity as its view and mActivity as its context.
        return new ClassifyPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText(getIntent().getStringExtra("name"));
        id = getIntent().getIntExtra("id", 0);
        // Only three tab texts are listed but all four lines are; mTv4 is styled separately
        // through setLl4Color.
        tabTexts.add(mTv1);
        tabTexts.add(mTv2);
        tabTexts.add(mTv3);
        tabLines.add(mLine1);
        tabLines.add(mLine2);
        tabLines.add(mLine3);
        tabLines.add(mLine4);
    }


    @OnClick({R.id.leftIcon, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll5:
                // Toggles between list (1) and grid (2), swapping the icon and rebuilding the
                // layout manager and adapter over mData; no request is made here.
                if (viewMode == 1) {
                    mIv5.setImageResource(R.mipmap.icon_category_routine);
                    viewMode = 2;
                    initRecyclerRoutine();
                } else {
                    mIv5.setImageResource(R.mipmap.icon_category_list);
                    viewMode = 1;
                    initRecyclerList();
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.ll1:
                ((ClassifyPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((ClassifyPersenter) presenter).setClick(mActivity, 1, mTv1, null, mLine1);
                break;
            case R.id.ll2:
                ((ClassifyPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((ClassifyPersenter) presenter).setClick(mActivity, 2, mTv2, mImg2, mLine2);
                break;
            case R.id.ll3:
                ((ClassifyPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((ClassifyPersenter) presenter).setClick(mActivity, 3, mTv3, null, mLine3);
                break;
            case R.id.ll4:
                ((ClassifyPersenter) presenter).showPopWindow(mActivity, mLlScreen);
                break;
        }
    }

    /**
     * 1 selects the list layout and adapter, 2 the grid; setRecyclerData reads this value to pick
     * the adapter.
     */
    int viewMode = 1;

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
        // no-network status
        mLoadingLayout.setStatus(3);
    }

    @Override
    public void setRecyclerData(List<SearchBean.ListBean> list, Boolean isLoadmore) {
        // Results go to the adapter of the current mode, where load-more pages are appended and
        // anything else replaces the content. For example, after a switch to grid viewMode is 2,
        // so a refresh result replaces mRoutineShopAdapter's data. isLoadmore is unboxed, so it
        // must not be null.
        if (viewMode == 1) {
            if (isLoadmore) {
                mShopListAdapter.addData(list);
            } else {
                mShopListAdapter.replaceData(list);
            }
        } else {
            if (isLoadmore) {
                mRoutineShopAdapter.addData(list);
            } else {
                mRoutineShopAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void loadAll(boolean b) {
        // true tells the refresh layout there are no more pages, so load-more stops firing until
        // it is set back to false.
        mSmartRefresh.setLoadmoreFinished(b);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Both indicators are closed, whichever one started the request.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void getCarNumber(int number) {
        // Shows the cart count on the badge view in the tab bar.
        MessageNumberView.getNumber(number, mNumber);
    }

    @Override
    public void setInfo(boolean selected, String mLowI, String mHighI, String mLowP, String mHighP) {
        // The new ranges are stored before the request so that later refresh and load-more calls
        // keep them. The request restarts from the first page with the current type and order, and
        // tab 4 is then restyled according to selected.
        this.mLowI = mLowI;
        this.mHighI = mHighI;
        this.mLowP = mLowP;
        this.mHighP = mHighP;
        ((ClassifyPersenter) presenter).getHomeShopData(false, id, type, order, this.mLowI, this.mHighI, this.mLowP, this.mHighP);
        ((ClassifyPersenter) presenter).setLl4Color(mActivity, selected, mTv4, mIv4, mLine4);
    }

    @Override
    public void setTypeOrOrder(int type, int order) {
        // Stored first so that refresh and paging reuse the new sort; ranges set by setInfo are
        // kept.
        this.type = type;
        this.order = order;
        ((ClassifyPersenter) presenter).getHomeShopData(false, id, this.type, this.order, mLowI, mHighI, mLowP, mHighP);
    }

    @Override
    public void onResume() {
        // The cart count is requested on every resume, not only at creation, so the badge updates
        // when the user comes back to this screen.
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
        ((ClassifyPersenter) presenter).getCartCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }
}
