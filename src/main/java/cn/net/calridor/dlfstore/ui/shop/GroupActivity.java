/*
 * Shows a pull-to-refresh list of group-buy offers, and lets the user open one of its products or
 * share the list page. Several triggers ask presenter.groupBuyingInfo() for the list: resuming the
 * screen, pulling down, the LoadingLayout reload action and a RefreshGroup event with state 2. The
 * presenter answers through the IGroupAct callbacks: getGroupInfo delivers rows and the show*
 * methods switch the loading screen. Sharing also goes through the presenter, and its outcome
 * comes back to setShareResults. Views are bound in onCreate before initActionBar and initRecycler
 * use them, and the EventBus registration made there is undone in onDestroy.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.HomeGroupInfoAdapter;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.persenter.GroupPersenter;
import cn.net.calridor.dlfstore.mvp.view.IGroupAct;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拼团列表
 */

public class GroupActivity extends MvpActivity<GroupPersenter>implements IGroupAct,LoadingLayout.OnReloadListener{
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
    /**
     * The adapter is built over mGroupInfoBeans, so a click position it reports indexes into that
     * list.
     */
    private HomeGroupInfoAdapter mHomeGroupInfoAdapter;
    /**
     * This is the same list instance handed to the adapter in initRecycler. buy() reads rows from
     * it by position, so it has to stay in step with what the adapter shows.
     */
    private List<GroupInfoListBean.GroupInfoBean> mGroupInfoBeans;

    @BindView(R.id.rightIcon)
    ImageView mRightIcon;

    /**
     * MvpActivity uses this as the presenter factory. Delegating to newPresenter keeps a single
     * protected place that builds the presenter.
     */
    @Override
    protected GroupPersenter createPresenter() {
        return newPresenter();
    }

    /**
     * The intent carries no extras because onResume always fetches the list again.
     */
    public static void openAct(Context context) {
        Intent intent = new Intent(context, GroupActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which searches the window's decor
        // view for the annotated views. initActionBar and initRecycler then rely on those fields
        // being non-null.
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        // This is paired with unregister in onDestroy. onEvent is the @Subscribe method that
        // EventBus needs to find for this registration to succeed.
        EventBus.getDefault().register(this);
        initActionBar();
        initRecycler();
    }

    /**
     * 初始化recycler
     */
    private void  initRecycler(){
        // Pulling down requests the whole list again. Load-more is switched off here.
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.groupBuyingInfo();
            }
        });
        // When ClickFilter.filter() returns false, the footer is closed at once instead of waiting
        // for refreshAndLoadFinish.
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if(ClickFilter.filter()){
                    presenter.groupBuyingInfo();
                }else{
                    mSmartRefresh.finishLoadmore();
                }
            }
        });

        //list 数据
        LinearLayoutManager linearManager = new LinearLayoutManager(mActivity);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(linearManager);
        mGroupInfoBeans = new ArrayList<>();
        mHomeGroupInfoAdapter = new HomeGroupInfoAdapter(R.layout.item_group,mGroupInfoBeans,mActivity,true);
        mHomeGroupInfoAdapter.openLoadAnimation(1);
        // After the adapter is attached, change cross-fades are turned off so a row updated in
        // place is redrawn without flashing. The cast holds only while the RecyclerView keeps a
        // SimpleItemAnimator, such as the default animator.
        mRecycler.setAdapter(mHomeGroupInfoAdapter);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        mHomeGroupInfoAdapter.setGroupClick(new HomeGroupInfoAdapter.GroupClick() {
            @Override
            public void buy(int position) {

                // A product with spec parameters opens on its first spec, whose id string is
                // parsed to an int. For example, a first specParamId of "15" opens the detail page
                // for that goodsId with spec 15. A null or empty list opens the page by goodsId
                // alone.
                if( mGroupInfoBeans.get(position).getSpecParamList()!=null &&  mGroupInfoBeans.get(position).getSpecParamList().size()>0){
                    ProductDetailActivity.openActivity(mActivity, mGroupInfoBeans.get(position).getGoodsId(),Integer.parseInt(mGroupInfoBeans.get(position).getSpecParamList().get(0).getSpecParamId()));
                }else{
                    ProductDetailActivity.openActivity(mActivity, mGroupInfoBeans.get(position).getGoodsId());
                }

            }
        });
    }

    /**
     * This passes mActivity as the context. Because it is reached through createPresenter,
     * mActivity must already be set when MvpActivity asks for the presenter.
     */
    protected GroupPersenter newPresenter() {
        return new GroupPersenter(this,mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("限时拼团");
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(R.mipmap.icon_shop_share);
        // Reload taps on the loading screen arrive in onReload.
        mLoadingLayout.setOnReloadListener(this);

    }

    @Subscribe
    public void onEvent(RefreshGroup refreshGroup) {
        // Only state 2 triggers a reload; any other RefreshGroup state is ignored here.
        if (refreshGroup.getState() == 2) {
            presenter.groupBuyingInfo();

        }
    }

    /**
     * The status callbacks map presenter states one-to-one onto LoadingLayout screens.
     * showInfoError leaves the current screen unchanged.
     */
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

    /**
     * finishRefresh runs only while the header is refreshing. finishLoadmore is called every time,
     * so a footer opened by the load-more listener also closes.
     */
    @Override
    public void refreshAndLoadFinish() {
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }


    @OnClick({R.id.leftIcon,R.id.rightIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;

            case R.id.rightIcon:
                // Sharing goes ahead only when UMShareAPI reports the WEIXIN client as installed.
                // Otherwise a toast is shown and nothing is built.
                if (UMShareAPI.get(GroupActivity.this).isInstall(GroupActivity.this, SHARE_MEDIA.WEIXIN)) {
                    getShare();
                } else {
                    showToast("您还没有安装微信！");
                }

                break;
            default:
                break;
        }
    }

    /**
     * This replaces all rows instead of appending. Repeated fetches from onResume, refresh and
     * events therefore never stack duplicate rows.
     */
    @Override
    public void getGroupInfo(List<GroupInfoListBean.GroupInfoBean> groupInfoBeans) {
          mHomeGroupInfoAdapter.replaceData(groupInfoBeans);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the finished activity and could still
        // deliver RefreshGroup to it.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onReload(View v) {
        presenter.groupBuyingInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the first list load starts here. Coming back from
        // ProductDetailActivity fetches the list again.
        presenter.groupBuyingInfo();
        // The MobclickAgent onResume/onPause calls are paired to bracket the time this screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // When the permission prompt for request 123 returns, the share flow is entered again.
            case 123:
                getShare();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a web-page share with the app logo as a PNG thumbnail and a fixed title and
     * description. The presenter sends it, and its outcome returns through setShareResults.
     */
    public void getShare() {
        UMImage thumb = new UMImage(this, R.mipmap.icon_logo_delifva);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb("https://m.shop.example/goods-groupBuyList.html");
        web.setTitle("好物坊限时拼团，精选尖货随意拼！");
        web.setThumb(thumb);
        web.setDescription("好物坊商城超值拼团！多款尖货随意拼团，请速来参与!!!!!!");
        presenter.setShare(mActivity, web);
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI complete the share flow it started with the other
        // app.
        UMShareAPI.get(GroupActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShareResults(String info) {
        // Shows the presenter's share outcome text unchanged.
        showToast(info);
    }
}
