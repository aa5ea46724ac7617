/*
 * Shows the goods of one module, chosen by the int id in the launching intent, as a two-column
 * grid under a banner image, with pull-to-refresh, paging, a bottom tab bar and a share button.
 * onCreate binds the views, then initActionBar reads id and isSale and asks SelectedPersenter for
 * the first page. The presenter answers through the ISelectedAct callbacks below: title, banner
 * and color, list data, loading states, cart count and share result. Refresh, retry and load-more
 * all repeat the same presenter call with the stored id and isSale; the first argument is true
 * only for load-more.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.SelectedAdapter;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.mvp.modle.SpecParamList;
import cn.net.calridor.dlfstore.mvp.persenter.SelectedPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISelectedAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;
import cn.net.calridor.dlfstore.views.widget.MyScrollview;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class SelectedActivity extends MvpActivity implements ISelectedAct {

    /**
     * Backing list handed to mSelectedAdapter in initRecycler; the item click handler reads rows
     * from it by adapter position.
     */
    List<HomeBean.ConvertGoodsListBean> goodsList;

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
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.sv)
    MyScrollview mSv;
    @BindView(R.id.viewBg)
    View mViewBg;
    @BindView(R.id.rightIcon)
    ImageView mRightIcon;
    @BindView(R.id.tabGroup)
    RadioGroup mTabGroup;
    @BindView(R.id.number)
    TextView mNumber;

    private SelectedAdapter mSelectedAdapter;
    /**
     * Module id from the intent extra "id", defaulting to 0; it is sent to every data request and
     * put into the share link.
     */
    private int id;
    /**
     * Read from the intent in initActionBar, before initRecycler hands it to the adapter, so the
     * adapter sees the value that was passed in.
     */
    private boolean isSale = false;

    @Override
    protected BasePresenter createPresenter() {
        // The object returned here is the one later code casts to SelectedPersenter on every
        // request, so it must stay a SelectedPersenter.
        return createSelectedPresenter();
    }



    public static void openAct(Context context, int id) {
        Intent intent = new Intent(context, SelectedActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with both extras; isExpandInfo is not put into the intent.
     */
    public static void openAct(Context context, int id, boolean isExpandInfo, boolean isSale) {
        Intent intent = new Intent(context, SelectedActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isSale", isSale);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected);
        // Views must be bound before the init calls that follow, since each of them touches bound
        // views.
        ButterKnife.bind(this);
        initActionBar();
        initTab();
        initRecycler();
    }

    protected SelectedPersenter createSelectedPresenter() {
        return new SelectedPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mRightIcon.setVisibility(View.VISIBLE);
        mRightIcon.setImageResource(R.mipmap.icon_shop_share);
        // The extras are read here rather than in onCreate, so the first request below already
        // carries the right id and isSale.
        id = getIntent().getIntExtra("id", 0);

        isSale = getIntent().getBooleanExtra("isSale", false);
        ((SelectedPersenter) presenter).getOperationModuleDetailData(false, id, isSale);
    }

    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((SelectedPersenter) presenter).getOperationModuleDetailData(false, id, isSale);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // When ClickFilter.filter() returns false, no request is made, and the footer is
                // closed at once so the load-more indicator does not stay open.
                if (ClickFilter.filter()) {
                    ((SelectedPersenter) presenter).getOperationModuleDetailData(true, id, isSale);
                } else {
                    mSmartRefresh.finishLoadmore();
                }
            }
        });
        // Two columns, vertical scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecycler.setLayoutManager(layoutManager);
        goodsList = new ArrayList<>();
        mSelectedAdapter = new SelectedAdapter(R.layout.item_product, goodsList, isSale);
        mRecycler.setAdapter(mSelectedAdapter);
        // If the first group of the tapped goods has at least one spec, the detail screen opens
        // with that spec's id; otherwise it opens with the goods id only. The spec id is a string
        // passed through Integer.parseInt, so a non-numeric value throws NumberFormatException.
        mSelectedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转商品详情，多规格商品带第一个规格的数据进入详情
                if (goodsList.get(position).getGroupInfo() != null && goodsList.get(position).getGroupInfo().size() > 0
                        && ((GroupInfoListBean.GroupInfoBean) goodsList.get(position).getGroupInfo().get(0)).getSpecParamList() != null
                        && ((GroupInfoListBean.GroupInfoBean) goodsList.get(position).getGroupInfo().get(0)).getSpecParamList().size() > 0) {
                    ProductDetailActivity.openActivity(mActivity, goodsList.get(position).getGoodsId(), Integer.parseInt(((SpecParamList) ((GroupInfoListBean.GroupInfoBean) goodsList.get(position).getGroupInfo().get(0)).getSpecParamList().get(0)).getSpecParamId()));
                } else {
                    ProductDetailActivity.openActivity(mActivity, goodsList.get(position).getGoodsId());
                }
            }
        });

        // Retry from the error or no-network view reloads the first page, like a pull-to-refresh.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((SelectedPersenter) presenter).getOperationModuleDetailData(false, id, isSale);
            }
        });
    }

    //底部导航
    private void initTab() {
        /*底部功能栏*/
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab opens the home screen with its own index: home 1, classes 2, shopCar 3,
                // mine 4; any other id does nothing.
                switch (group.getCheckedRadioButtonId()) {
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
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setTitleData(String title, int status) {
        // The string concatenation turns a null title into the text "null"; status is not used.
        mTitle.setText("" + title);
    }

    @Override
    public void showLoading() {
        // LoadingLayout status codes as this class uses them: 0 content, 1 empty, 2 error, 3 no
        // network, 4 loading.
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void showContent() {
        mLoadingLayout.setStatus(0);
    }

    @Override
    public void showInfoError(String error) {

    }

    @Override
    public void showEmpty() {
        mLoadingLayout.setStatus(1);
    }

    @Override
    public void showError(String error) {
        mLoadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetwork() {
        mLoadingLayout.setStatus(3);
    }

    @Override
    public void setRecyclerData(List<HomeBean.ConvertGoodsListBean> lists, Boolean isClear) {
        // When isClear is true the new rows are appended to the current list; when it is false
        // they replace it.
        if (isClear) {
            mSelectedAdapter.addData(lists);
        } else {
            mSelectedAdapter.replaceData(lists);
        }
    }

    @Override
    public void setImageAndColorData(String imageData, String colorData) {
        // Only 6 or 8 characters are taken as a hex color, prefixed with "#"; for example "FF8800"
        // becomes #FF8800, and 8 characters carry alpha first. A string of the right length but
        // with non-hex characters makes Color.parseColor throw, and a null colorData throws on
        // length().
        if (colorData.length() == 6 || colorData.length() == 8) {
            mViewBg.setBackgroundColor(Color.parseColor("#" + colorData));
            mSmartRefresh.setBackgroundColor(Color.parseColor("#" + colorData));
        } else {
            // Only the banner background falls back to white here; the refresh layout keeps
            // whatever background it had.
            mViewBg.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
        // The image path is appended to Constants.PIC_URL and loaded without the memory cache; the
        // resource after it is the image shown if loading fails.
        ImageLoadManager.LoadSkipMemoryCache(mActivity, Constants.PIC_URL + imageData, mImage, R.mipmap.load_error_merchant);
        DensityUtil.getHeight(mActivity, mImage, 2);
    }

    @Override
    public void loadAll(boolean isAll) {
        // Passing true stops further load-more on the refresh layout; false turns it back on.
        mSmartRefresh.setLoadmoreFinished(isAll);
    }

    @Override
    public void refreshAndLoadFinish() {
        // Closes both indicators, since the same callback ends a refresh and a load-more.
        mSmartRefresh.finishRefresh();
        mSmartRefresh.finishLoadmore();
    }

    @Override
    public void getCarNumber(int data) {
        MessageNumberView.getNumber(data, this.mNumber);
    }


    @OnClick({R.id.leftIcon, R.id.rightIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.rightIcon:

                // Sharing goes ahead only if the SHARE_MEDIA.WEIXIN client is installed; otherwise
                // a toast tells the user it is missing.
                if (UMShareAPI.get(SelectedActivity.this).isInstall(SelectedActivity.this, SHARE_MEDIA.WEIXIN)) {
                    getShare();
                } else {
                    showToast("您还没有安装微信！");
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once the screen is destroyed.
        UMShareAPI.get(SelectedActivity.this).release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 123 the share is tried again, whatever the grant results are.
        if (requestCode == 123) {
            getShare();
        }
    }

    /*分享*/
    public void getShare() {
        UMImage thumb = new UMImage(SelectedActivity.this, R.mipmap.icon_logo_delifva);
        thumb.compressFormat = Bitmap.CompressFormat.PNG;
        // The title is URI-encoded before it goes into the query string; the id goes in as a plain
        // number.
        String shareUrl="https://m.shop.example/search-activityList.html?isSale=0&activityId="+id+"&activityName="+Uri.encode(mTitle.getText().toString());
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(mTitle.getText().toString());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("本商城众多优质商品正在热销，速来抢购，手快有手慢无!");//描述

        ((SelectedPersenter) presenter).setShare(mActivity, web);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the share SDK so it can finish its share flow and report back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setShareResults(String results) {
        showToast(results);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart count is requested on every resume, so the badge updates after the user comes
        // back from another screen.
        MobclickAgent.onResume(this);
        ((SelectedPersenter) presenter).getCartCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
