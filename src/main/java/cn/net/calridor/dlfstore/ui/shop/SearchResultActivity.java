/*
 * Shows product search results for a keyword passed in through the launching Intent, letting the
 * user re-search, sort, filter and switch between a list and a two-column grid. Every query goes
 * through the same presenter call, getProduct, which always receives the current keyword, sort
 * type, sort order and the four filter bounds held in this activity's fields. A change to any of
 * these reloads from the first page, while scrolling to the bottom asks for the next page. The
 * presenter reports back through setInfo, loadAll and refreshAndLoadFinish, and through the show
 * methods that drive the LoadingLayout states. Leaving by either back path posts
 * RefreshSearchHistory before finishing.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ShopListAdapter;
import cn.net.calridor.dlfstore.adapter.ShopRoutineAdapter;
import cn.net.calridor.dlfstore.event.RefreshSearchHistory;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.mvp.modle.SpecParamList;
import cn.net.calridor.dlfstore.mvp.persenter.SearchResultPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISearchResultAct;
import cn.net.calridor.dlfstore.utils.apputil.HideKeyBroadUtils;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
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

/**
 * function:搜索结果页面
 */
public class SearchResultActivity extends MvpActivity implements ISearchResultAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.searchBtn)
    TextView mSearchBtn;
    @BindView(R.id.searchTxt)
    DeleteEditText mSearchTxt;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.line1)
    ImageView mLine1;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.line2)
    ImageView mLine2;
    @BindView(R.id.ll2)
    LinearLayout mLl2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.line3)
    ImageView mLine3;
    @BindView(R.id.ll3)
    LinearLayout mLl3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.iv4)
    ImageView mIv4;
    @BindView(R.id.line4)
    ImageView mLine4;
    @BindView(R.id.ll4)
    LinearLayout mLl4;
    @BindView(R.id.iv5)
    ImageView mIv5;
    @BindView(R.id.ll5)
    LinearLayout mLl5;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.llScreen)
    LinearLayout mLlScreen;


    /**
     * Current search term; read from the Intent at creation and replaced only by a non-empty
     * trimmed search in getSearch.
     */
    private String mKeyword;
    /**
     * Backing list handed to whichever adapter is active; item clicks read products from it by
     * adapter position.
     */
    private ArrayList<SearchBean.ListBean> mData;
    /**
     * History size passed in by the caller, forwarded unchanged to saveHistory on every new
     * search; defaults to 0 when the extra is absent.
     */
    private int mHistorySize;
    private ShopListAdapter mShopListAdapter;
    private ShopRoutineAdapter mRoutineShopAdapter;

    protected BasePresenter getPresenter() {
        // Builds a new presenter on each call rather than returning a cached one.
        return createPresenter();
    }

    /**
     * The keyword extra must be non-null, because initActionBar calls length() on it to place the
     * cursor.
     */
    public static void openAct(Context context, String keyword, int size) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("size", size);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initActionBar();
        // The first query runs only after initActionBar has read the keyword and initRecycler has
        // built the list adapter, so setInfo has an adapter to fill.
        initRecycler();
        ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);

    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(true);
        // Pull-to-refresh reloads from the start (loadMore false) using the current keyword, sort
        // and filters.
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //防止快速点击
                if (ClickFilter.filter()) {
                    ((SearchResultPersenter) presenter).getProduct(true, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
                } else {
                    // When ClickFilter rejects a rapid repeat, the footer is closed here, because
                    // no presenter call will follow to end it.
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        // The reload button on the loading or error state repeats the first-page query.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
            }
        });
        // The list is created before initRecyclerList so the adapter is built on this same
        // instance.
        mData = new ArrayList<>();
        initRecyclerList();
    }

    /**
     * List mode (viewMode 1): single-column layout using ShopListAdapter. This is also what ll5
     * calls to switch back from grid mode.
     */
    private void initRecyclerList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(mLayoutManager);
        mShopListAdapter = new ShopListAdapter(R.layout.item_shop_classify_list, mData, mActivity);
        mRecycler.setAdapter(mShopListAdapter);
        mShopListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //当有数据为0的时候就显示空布局
        mShopListAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mShopListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The product opens with a spec only when its first group has a non-empty spec
                // list; the first spec's id is then parsed as an int, so a non-numeric id would
                // throw NumberFormatException. Otherwise it opens by product id alone.
                if (mData.get(position).getGroupInfo() != null && mData.get(position).getGroupInfo().size() > 0
                        && mData.get(position).getGroupInfo().get(0).getSpecParamList() != null
                        && mData.get(position).getGroupInfo().get(0).getSpecParamList().size() > 0) {
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId(),
                            Integer.parseInt(mData.get(position).getGroupInfo().get(0).getSpecParamList().get(0).getSpecParamId()));

                } else {
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId());
                }
            }
        });
    }

    /**
     * Grid mode (viewMode 2): two columns with ShopRoutineAdapter, built on the same mData. Any
     * items already loaded therefore carry over when the view is switched.
     */
    private void initRecyclerRoutine() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
        mRoutineShopAdapter = new ShopRoutineAdapter(R.layout.item_product, mData);
        mRecycler.setAdapter(mRoutineShopAdapter);
        mRoutineShopAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //当有数据为0的时候就显示空布局
        mRoutineShopAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRoutineShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same spec check and parsing as in list mode, so both layouts open a product the
                // same way.
                if (mData.get(position).getGroupInfo() != null && mData.get(position).getGroupInfo().size() > 0
                        && mData.get(position).getGroupInfo().get(0).getSpecParamList() != null
                        && mData.get(position).getGroupInfo().get(0).getSpecParamList().size() > 0) {
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId(),
                            Integer.parseInt(mData.get(position).getGroupInfo().get(0).getSpecParamList().get(0).getSpecParamId()));

                } else {
                    ProductDetailActivity.openActivity(mActivity, mData.get(position).getId());
                }
            }
        });
    }

    protected SearchResultPersenter createPresenter() {
        return new SearchResultPersenter(this, mActivity);
    }


    @Override
    public void initActionBar() {
        // Reads the launch extras here, so this must run before the first getProduct call in
        // onCreate.
        mKeyword = getIntent().getStringExtra("keyword");
        mHistorySize = getIntent().getIntExtra("size", 0);

        // tabTexts holds three tab labels, but tabLines holds four underlines, including the
        // filter tab's. Both lists go to the presenter's setImageColor.
        tabTexts.add(mTv1);
        tabTexts.add(mTv2);
        tabTexts.add(mTv3);
        tabLines.add(mLine1);
        tabLines.add(mLine2);
        tabLines.add(mLine3);
        tabLines.add(mLine4);

        mSearchTxt.setText(mKeyword);
        // Puts the cursor after the prefilled keyword.
        mSearchTxt.setSelection(mKeyword.length());
        //搜索键事件处理
        mSearchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearch();
                    //强制隐藏键盘
                    HideKeyBroadUtils.HideSoftInput(mActivity, mSearchTxt.getWindowToken());
                    // Returning true consumes the search action after searching and hiding the
                    // keyboard; other IME actions return false and keep their default handling.
                    return true;
                }
                return false;
            }
        });
        // Focus is switched off after a filter is applied (see the filter setInfo); touching the
        // box turns it back on. Returning false lets the EditText still handle the touch itself.
        mSearchTxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchTxt.setFocusableInTouchMode(true);
                mSearchTxt.setFocusable(true);
                return false;
            }
        });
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
    public void showInfoError(String errorMsg) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void showError(String e) {
        mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setInfo(List<SearchBean.ListBean> list, boolean loadMore) {
        // viewMode chooses which adapter receives the page: 1 is the list adapter, anything else
        // the grid adapter. A first-page result replaces the shown items, and a loadMore page is
        // appended.
        if (viewMode == 1) {
            if (loadMore) {
                mShopListAdapter.addData(list);
            } else {
                mShopListAdapter.replaceData(list);
            }
        } else {
            if (loadMore) {
                mRoutineShopAdapter.addData(list);
            } else {
                mRoutineShopAdapter.replaceData(list);
            }
        }
    }

    @Override
    public void loadAll(boolean isAllLoaded) {
        // Passing true tells the refresh layout there are no more pages, so pull-up stops loading
        // further pages.
        mSmartRefresh.setLoadmoreFinished(isAllLoaded);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Both are closed because the same callback ends either a refresh or a load-more.
        mSmartRefresh.finishLoadmore();
        mSmartRefresh.finishRefresh();
    }

    //执行搜索功能
    private void getSearch() {
        // Whitespace-only input trims to empty and is ignored, leaving the keyword and results
        // unchanged.
        String txt = mSearchTxt.getText().toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            ((SearchResultPersenter) presenter).saveHistory(txt, mHistorySize);//保存搜索历史
            mKeyword = txt;
            ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
        }
    }

    List<TextView> tabTexts = new ArrayList<>();
    List<ImageView> tabLines = new ArrayList<>();
    /**
     * Sort parameters replaced by setTypeOrOrder; these defaults are what the first query sends.
     */
    int sortType = 3;
    int sortOrder = 0;
    /**
     * Filter bounds stay null until the filter popup reports through the filter setInfo, so
     * earlier queries send null for all four.
     */
    private String mLowI = null;
    private String mHighI = null;
    private String mLowP = null;
    private String mHighP = null;
    /**
     * 1 means list layout and 2 means grid layout; it is toggled only by the ll5 click.
     */
    int viewMode=1;

    @OnClick({R.id.leftIcon, R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4,R.id.searchBtn,R.id.ll5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                back();
                break;
            case R.id.ll1:
                ((SearchResultPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((SearchResultPersenter) presenter).setClick(mActivity, 1, mTv1, null, mLine1);
                break;
            case R.id.ll2:
                ((SearchResultPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((SearchResultPersenter) presenter).setClick(mActivity, 2, mTv2, mImg2, mLine2);
                break;
            case R.id.ll3:
                ((SearchResultPersenter) presenter).setImageColor(mActivity, tabTexts, mImg2, tabLines);
                ((SearchResultPersenter) presenter).setClick(mActivity, 3, mTv3, null, mLine3);
                break;
            case R.id.ll4:
                ((SearchResultPersenter) presenter).showPopWindow(mActivity, mLlScreen);
                break;
            case R.id.ll5:
                // Toggles the layout: the icon swaps, viewMode flips and a new adapter is
                // attached. The loaded items stay, because both adapters use mData.
                if (viewMode==1){
                    mIv5.setImageResource(R.mipmap.icon_category_routine);
                    viewMode=2;
                    initRecyclerRoutine();
                }else {
                    mIv5.setImageResource(R.mipmap.icon_category_list);
                    viewMode=1;
                    initRecyclerList();
                }
                break;
            case R.id.searchBtn:
                getSearch();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button goes through back(), so the history-refresh event is posted on
        // either exit.
        back();
    }

    private void back() {
        // Posted before finish() so any subscriber can reload the search history once this screen
        // closes.
        EventBus.getDefault().post(new RefreshSearchHistory());
        finish();
    }


    @Override
    public void setInfo(boolean type, String minPrice, String maxPrice, String minSale, String maxSale) {
        // Min and max price go into mLowI and mHighI, and min and max sale into mLowP and mHighP.
        // The query parameters follow this order.
        mLowI = minPrice;
        mHighI = maxPrice;
        mLowP = minSale;
        mHighP = maxSale;
        ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
        ((SearchResultPersenter) presenter).setLl4Color(mActivity, type, mTv4, mIv4, mLine4);
        // Turned off after a filter is applied; the touch listener set in initActionBar turns it
        // back on.
        mSearchTxt.setFocusableInTouchMode(false);
        mSearchTxt.setFocusable(false);
    }

    @Override
    public void setTypeOrOrder(int type, int order) {
        // The new sort replaces the old one and results reload from page one. The filter bounds
        // and keyword are kept.
        sortType = type;
        sortOrder = order;
        ((SearchResultPersenter) presenter).getProduct(false, mKeyword, sortType, sortOrder, mLowI, mHighI, mLowP, mHighP);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
