/*
 * Shows a product's comments as a paged list for the product id held in
 * DingLFApplication.mDetailThingId. The presenter fetches the pages and calls back into the view
 * methods here. Each time the base class calls onVisible, page one is requested and setInfo
 * replaces the list. Each pull-up asks for the next page, and setInfo appends it.
 * refreshAndLoadFinish closes the pull indicators, and isLoadAll tells the layout whether to keep
 * offering more.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.CommentAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpFragment;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;
import cn.net.calridor.dlfstore.mvp.persenter.ProductCommentPersenter;
import cn.net.calridor.dlfstore.mvp.view.IProductCommentAct;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentFragment extends MvpFragment implements IProductCommentAct {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    Unbinder unbinder;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    CommentAdapter commentAdapter;
    /**
     * Backing list handed to the adapter in initView; the adapter's replaceData and addData change
     * what is shown.
     */
    List<ShopAppraiseResultBean.ListBean> comments = new ArrayList<>();

    /**
     * Delegates to createProductCommentPresenter, whose return type keeps the casts to
     * ProductCommentPersenter elsewhere in this class valid.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createProductCommentPresenter();
    }

    public static ProductCommentFragment newInstance() {
        return new ProductCommentFragment();
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, because the fields used below stay null until ButterKnife fills
        // them.
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(manager);
        commentAdapter = new CommentAdapter(R.layout.item_produce_detaill_comment, comments);
        mRecycler.setAdapter(commentAdapter);
        // Only pulling up to load more is offered. Pull-down refresh is off, and page one is
        // reloaded in onVisible instead.
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setEnableRefresh(false);
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When ClickFilter.filter() returns false, no request is made. The indicator is
                // therefore closed here at once rather than left waiting for a callback that will
                // not come.
                if (ClickFilter.filter()) {
                    ((ProductCommentPersenter) presenter).thingAppraise(true, DingLFApplication.mDetailThingId);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_produce_detaill_comment;
    }

    /**
     * Requests page one (isLoadMore false) for the current product, so the resulting setInfo
     * replaces the list rather than appending to it.
     */
    @Override
    protected void onVisible() {
        ((ProductCommentPersenter) presenter).thingAppraise(false, DingLFApplication.mDetailThingId);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showInfoError(String msg) {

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
    public void refreshAndLoadFinish() {
        // finishRefresh is called only while a refresh is running, since refresh is disabled here.
        // The load-more indicator is closed either way.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void setInfo(boolean isLoadMore, List<ShopAppraiseResultBean.ListBean> listBeans) {

        // Load-more results are appended after the rows already shown; a first-page result
        // replaces them all.
        if (isLoadMore) {
            commentAdapter.addData(listBeans);
        } else {
            commentAdapter.replaceData(listBeans);

            // An empty first page shows view_comment_empty as the adapter's empty view. Inflating
            // with a null parent means the root's layout_ attributes from that layout are not
            // applied.
            if (0 == listBeans.size()) {
                View view = getLayoutInflater().inflate(R.layout.view_comment_empty, null);
                commentAdapter.setEmptyView(view);
            }
        }

    }

    @Override
    public void isLoadAll(boolean isAll) {
        // true stops further load-more pulls, and false allows them again.
        mSmartRefresh.setLoadmoreFinished(isAll);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in initView; the unbinder throws if it is unbound a second time.
        unbinder.unbind();
    }

    protected ProductCommentPersenter createProductCommentPresenter() {
        return new ProductCommentPersenter(this, mContext);
    }

    @Override
    public void onResume() {
        // Umeng page tracking: the start here and the end in onPause use the same page name so the
        // two calls match.
        super.onResume();
        /**
         * 商品评论
         */
        MobclickAgent.onPageStart("productCommentScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("productCommentScreen");
    }
}
