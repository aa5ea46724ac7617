/*
 * Shows the user's shopping cart in a pull-to-refresh, swipe-to-delete list and keeps a running
 * total of the selected items. All server work goes through ShopCarFragmentPersenter: the fragment
 * asks it to load pages, change quantities or delete rows, and it calls back into setInfo,
 * isLoadAll, updateNumberSuccess, deleteSuccess and emptySuccess. Every change to selection or
 * quantity is followed by changeTotal, which rebuilds the checkout button text and the price and
 * points line and posts the cart count on EventBus. The all-select box and the per-row selections
 * are kept in step through setCheck and the mClicked flag. initView binds the views, sets up the
 * list and its listeners, and then registers on EventBus; onDestroyView undoes the binding and the
 * registration.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ShopCarAdapter;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoadShopCarData;
import cn.net.calridor.dlfstore.event.LoginOut;
import cn.net.calridor.dlfstore.event.RefreshDetail;
import cn.net.calridor.dlfstore.event.ShopCarNumber;
import cn.net.calridor.dlfstore.event.ToFragment;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpFragment;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.mvp.modle.MyShopCarBean;
import cn.net.calridor.dlfstore.mvp.persenter.ShopCarFragmentPersenter;
import cn.net.calridor.dlfstore.mvp.view.IShopCarFragment;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.MyDecoration;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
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
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：购物车
 */

public class ShopCarFragment extends MvpFragment implements IShopCarFragment {

    /**
     * The views below are filled in by ButterKnife.bind in initView and set back to null by
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.allSelect)
    CheckBox mAllSelect;
    @BindView(R.id.shopCarRecycler)
    SwipeMenuRecyclerView mShopCarRecycler;
    @BindView(R.id.credits)
    TextView mTotalCredits;
    @BindView(R.id.buy)
    Button mBuy;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    private ShopCarAdapter mShopCarAdapter;
    /**
     * This is the list object the adapter was built with; the fragment reads and edits rows in it
     * directly, so it must stay the list the adapter shows.
     */
    private List<MyShopCarBean.CartListBean.ListBean> mItemsBeans;
    /**
     * It is false only between setCheck changing the all-select box in code and the listener call
     * that this change fires; the listener then sets it back to true and skips the bulk select or
     * deselect.
     */
    private boolean mClicked = true;
    /**
     * isRefresh and isNoMore are passed to the presenter on the next load-more request, and
     * isLoadAll sets them from the last page result.
     */
    boolean isRefresh;
    boolean isNoMore;
    public Dialog mDialog;
    /**
     * The cart count reported by the server in setInfo decides whether the bottom checkout bar is
     * shown, and changeTotal posts it as ShopCarNumber.
     */
    int totalCount = 0;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.llShopCarTool)
    LinearLayout mLlShopCarTool;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;

    Unbinder unbinder;
    private boolean isLoadFirst;



    @Override
    protected BasePresenter createPresenter() {
        // This delegates to newPresenter so a subclass can supply a different presenter.
        return newPresenter();
    }


    public static ShopCarFragment newInstance() {
        return new ShopCarFragment();
    }

    @Override
    protected void initView(View view) {
        // Binding must run first, because every later step touches bound views.
        unbinder = ButterKnife.bind(this, view);
        mTitle.setText("购物车");
        initRecycler();
        initlistener();
        // The fragment registers here and unregisters in onDestroyView, so each created view is
        // registered once.
        EventBus.getDefault().register(this);
        showEmpty();

    }

    private void initlistener() {
        mAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // When setCheck flipped the box to match the rows, the listener only re-arms the
                // flag; otherwise it selects or clears every status-0 row to follow the box.
                if (mClicked) {
                    if (b) {
                        for (int i = 0; i < mItemsBeans.size(); i++) {
                            // Only rows with status 0 are changed; rows with another status keep
                            // their selection flag.
                            if (mItemsBeans.get(i).getStatus() == 0)
                                mItemsBeans.get(i).setSelect(true);
                        }
                    } else {
                        for (int i = 0; i < mItemsBeans.size(); i++) {
                            if (mItemsBeans.get(i).getStatus() == 0)
                                mItemsBeans.get(i).setSelect(false);
                        }
                    }
                    mShopCarAdapter.notifyDataSetChanged();
                    changeTotal();

                } else
                    mClicked = true;

            }
        });
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Reload asks for a fresh list (load more false, refresh true), the same request
                // that pull-to-refresh sends.
                isRefresh = true;
                ((ShopCarFragmentPersenter) presenter).getMyShopCar(false, isRefresh, false, 0);
            }
        });
    }

    private void initRecycler() {
        mSmartRefresh.setEnableLoadmore(true);
        mSmartRefresh.setEnableRefresh(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mShopCarRecycler.setLayoutManager(manager);
        mItemsBeans = new ArrayList<>();
        mShopCarAdapter = new ShopCarAdapter(R.layout.item_shopcar_info, mItemsBeans);
        mShopCarRecycler.setAdapter(mShopCarAdapter);
        // The view is inflated with no parent and becomes the adapter's empty view, shown when the
        // cart has no rows.
        View view= getLayoutInflater().inflate(R.layout.view_shop_car_empty,null);
        TextView btn = (TextView) view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocalClassName gives the activity name relative to the app package. Inside
                // the home activity a ToFragment(1) event switches the tab there; from any other
                // activity AppManager returns to the home activity with the same index 1.
                if(getActivity().getLocalClassName().equals("ui.HomePageActivity")) {
                    EventBus.getDefault().post(new ToFragment(1));
                }else{
                    AppManager.goHomeActivity(getActivity(),1);
                }

            }
        });
        mShopCarAdapter.setEmptyView(view);
        mShopCarRecycler.addItemDecoration(new MyDecoration(mContext, 1));
        //子View的点击事件
        mShopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
                switch (view.getId()) {
                    //点击选择按钮
                    case R.id.chooseIcon:
                        // Only row i is toggled; the loop just finds it.
                        for (int j = 0; j < mItemsBeans.size(); j++) {
                            if (j == i) {
                                mItemsBeans.get(j).setSelect(!mItemsBeans.get(j).isSelect());
                            }
                        }
                        // After a single toggle, the all-select box is worked out again from the
                        // rows.
                        setCheck();
                        break;
                    //添加或减少
                    case R.id.addNumber:// +
                        // The quantity is not changed here. The presenter is asked for number + 1,
                        // and updateNumberSuccess writes the result back. Example: number 4 with
                        // stock 5 sends 5, while number 5 with stock 5 shows the stock warning.
                        if (mItemsBeans.get(i).getNumber() < mItemsBeans.get(i).getStock()) {
                            ((ShopCarFragmentPersenter) presenter).updateShopCat(mItemsBeans.get(i).getCartId(), mItemsBeans.get(i).getNumber() + 1, i);
                        } else {
                            showToast("库存不足");
                        }
                        break;
                    case R.id.reduceNumber:// -
                        int number = mItemsBeans.get(i).getNumber();
                        // The lower bound is 1; a row can only be removed through swipe delete.
                        if (number > 1) {
                            ((ShopCarFragmentPersenter) presenter).updateShopCat(mItemsBeans.get(i).getCartId(), number - 1, i);

                        } else {
                            showToast("该商品不能再减少了哦");
                        }
                        break;
                    case R.id.productIcon:
                    case R.id.rl:
                        EventBus.getDefault().post(new RefreshDetail());
                        ProductDetailActivity.openActivity(mContext, mItemsBeans.get(i).getGoodsId());
                        break;
                }
                // This runs after every case, including the ones that only sent a request, so the
                // totals match the current selection.
                mShopCarAdapter.notifyDataSetChanged();
                changeTotal();

            }

        });

        //侧滑删除item的点击事件
        mShopCarAdapter.setDeleteListener(new ShopCarAdapter.deleteListener() {
            @Override
            public void delete(int i) {

                ((ShopCarFragmentPersenter) presenter).deleteData(mItemsBeans.get(i).getCartId(), i);


            }

            @Override
            public void empty() {
                // The adapter's empty callback opens the dialog that confirms clearing the invalid
                // goods.
                emptys();
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                ((ShopCarFragmentPersenter) presenter).getMyShopCar(false, isRefresh, false, 0);
            }
        });
        mSmartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more is throttled by ClickFilter. A rejected request must still call
                // finishLoadmore, or the footer would stay in its loading state.
                if (ClickFilter.filter()) {
                    ((ShopCarFragmentPersenter) presenter).getMyShopCar(true, isRefresh, isNoMore, 0);
                } else {
                    mSmartRefresh.finishLoadmore();
                }

            }
        });

    }

    private void emptys() {
        mDialog = DialogView.getAlertDialog(getContext(), "确定清空失效商品？", "", "取消", "确定",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShopCarFragmentPersenter) presenter).deleteValidCart();
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    //检测全选
    private boolean checkAllSelect() {
        // The result is true only when at least one status-0 row exists and every status-0 row is
        // selected. An empty list, or one with only other statuses, gives false, so the box
        // unchecks. Example: rows (0, selected), (1, not selected), (0, selected) give true.
        boolean hasValid = false;
        for (int i = 0; i < mItemsBeans.size(); i++) {
            if (mItemsBeans.get(i).getStatus() == 0) {
                hasValid = true;
                if (!mItemsBeans.get(i).isSelect()) {
                    return false;
                }
            }

        }
        return hasValid;
    }

    private void changeTotal() {
        // Only rows that are both selected and status 0 count. price is the integer sum of price ×
        // number.
        int price = 0;
        int points = 0;
        int count = 0;
        float dPoint = 0;
        for (int i = 0; i < mItemsBeans.size(); i++) {
            if (mItemsBeans.get(i).isSelect() && mItemsBeans.get(i).getStatus() == 0) {
                price = price + mItemsBeans.get(i).getPrice() * mItemsBeans.get(i).getNumber();
                dPoint = Float.parseFloat(mItemsBeans.get(i).getDpoint());
                // Points are cut to an int after each row is added. Example: 3 × 1.5 gives 4 (from
                // 4.5), then 2 × 0.5 + 4 gives 5.
                points = (int) (mItemsBeans.get(i).getNumber() * dPoint + points);
                count++;
            }
        }
        if (count != 0) {
            // Example: two selected valid rows give 结算（2）, and no selected row gives plain 结算.
            mBuy.setText("结算（" + count + "）");
        } else {
            mBuy.setText("结算");
        }

        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24,
                mTotalCredits, 3, String.valueOf(points), price);


        // The bar's visibility follows the server count, not the selection, so the bar stays while
        // rows exist even with nothing selected.
        if (totalCount > 0) {
            mLlShopCarTool.setVisibility(View.VISIBLE);
        } else {
            mLlShopCarTool.setVisibility(View.GONE);
        }

        // The count is posted on every recalculation, even when it has not changed.
        EventBus.getDefault().post(new ShopCarNumber(totalCount));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcar;
    }

    @Override
    protected void onVisible() {



    }


    @Subscribe
    public void onEvent(LoginOut loginOut) {
        loginFail();
    }




    @Subscribe
    public void onEvent(LoadShopCarData loadShopCarData) {
        // This marks that the cart has been requested in this view; onDestroyView resets it.
        isLoadFirst = true;
        isRefresh = true;
        ((ShopCarFragmentPersenter) presenter).getMyShopCar(false, isRefresh, false, 0);
    }

    private void loginFail() {
        // Local rows are cleared without a server call, and changeTotal then posts a count of 0.
        mItemsBeans.clear();
        mShopCarAdapter.notifyDataSetChanged();
        mLlShopCarTool.setVisibility(View.GONE);
        totalCount = 0;
        changeTotal();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the status methods below check
        // mLoadingLayout for null.
        unbinder.unbind();
        isLoadFirst = false;
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initActionBar() {

    }

    @Override
    public void showLoading() {
        // The null check covers calls that arrive after the views were unbound.
        if (null != mLoadingLayout)
            mLoadingLayout.setStatus(LoadingLayout.Loading);
    }


    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showContent() {
        if (null != mLoadingLayout)
            mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    @Override
    public void showError(String msg) {
        if (null != mLoadingLayout)
            mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showNoNetwork() {
        if (null != mLoadingLayout)
            mLoadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setInfo(List<MyShopCarBean.CartListBean.ListBean> cartList, boolean isLoadMore,
                        int totalCount, int totalNumber, boolean isAllCheck) {

        // totalCount drives the adapter and the bottom bar, and totalNumber goes to the adapter as
        // its failure count.
        this.totalCount = totalCount;
        mShopCarAdapter.setTotalNumber(this.totalCount);
        mShopCarAdapter.setFailureNumber(totalNumber);
        if (isLoadMore) {
            mShopCarAdapter.addData(cartList);
            // Appended rows follow an already checked all-select box; the loop marks every
            // status-0 row again, old and new.
            if (mAllSelect.isChecked()) {
                for (int i = 0; i < mItemsBeans.size(); i++) {
                    if (mItemsBeans.get(i).getStatus() == 0)
                        mItemsBeans.get(i).setSelect(true);
                }
            }
        } else {
            mShopCarAdapter.replaceData(cartList);
            // After a full replace, the box is worked out from the new rows instead.
            setCheck();
        }
        changeTotal();
    }

    @Override
    public void refreshAndLoadFinish() {
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }

        // A refresh is finished only when one is running, but load more is always finished.
        mSmartRefresh.finishLoadmore();

    }

    @Override
    public void isLoadAll(boolean isLoadMore, boolean isloadALL) {
        // After a load-more page with everything loaded, isNoMore is set and isRefresh is cleared
        // for the next request; the footer stays enabled either way. After a refresh, the footer
        // is marked finished when the first page already holds everything, and isNoMore is reset.
        if (isLoadMore) {
            if (isloadALL) {
                isRefresh = false;
                isNoMore = true;
            } else {
                isRefresh = true;
                isNoMore = false;
            }
            mSmartRefresh.setLoadmoreFinished(false);
        } else {
            mSmartRefresh.setLoadmoreFinished(isloadALL);
            isNoMore = false;
        }
    }

    @Override
    public void deleteSuccess(int pos) {
        ((ShopCarFragmentPersenter) presenter).getMyShopCar(false, true, false, 0);
    }

    @Override
    public void emptySuccess() {
        ((ShopCarFragmentPersenter) presenter).getMyShopCar(false, true, false, 0);
    }

    private void setCheck() {
        if (mAllSelect.isChecked() != checkAllSelect()) {
            // The flag is cleared before setChecked, so the listener this fires does not select or
            // deselect every row.
            mClicked = false;
            // Flipping the box is enough, because this only runs when the box and checkAllSelect
            // disagree.
            mAllSelect.setChecked(!mAllSelect.isChecked() ? true : false);
        }
    }

    @Override
    public void updateNumberSuccess(int number, int i) {
        // Index i is the position captured when the change was requested, and the number confirmed
        // by the server is written to that row.
        mItemsBeans.get(i).setNumber(number);
        mShopCarAdapter.notifyDataSetChanged();
        changeTotal();
    }

    protected ShopCarFragmentPersenter newPresenter() {
        return new ShopCarFragmentPersenter(this, mContext);
    }

    @OnClick(R.id.buy)
    public void onViewClicked() {
        List<ConformOrderBean> conformOrderBeenList = new ArrayList<>();
        // A bean is built on every pass, but only rows whose select flag is set are filled and
        // added.
        for (int i = 0; i < mItemsBeans.size(); i++) {

            ConformOrderBean conformOrderBean = new ConformOrderBean();
            if (mItemsBeans.get(i).isSelect()) {
                conformOrderBean.setCartId(mItemsBeans.get(i).getCartId());
                conformOrderBean.setImages(mItemsBeans.get(i).getImage());
                conformOrderBean.setNumber(mItemsBeans.get(i).getNumber());
                conformOrderBean.setName(mItemsBeans.get(i).getFirstSpecName());
                conformOrderBean.setNameTwo(mItemsBeans.get(i).getSecondSpecName());
                conformOrderBean.setDpoint(mItemsBeans.get(i).getDpoint());
                conformOrderBean.setPrice(mItemsBeans.get(i).getPrice());
                conformOrderBean.setTitle(mItemsBeans.get(i).getGoodName());
                conformOrderBean.setGoodId(mItemsBeans.get(i).getGoodsId());
                conformOrderBean.setSpecParamId(mItemsBeans.get(i).getSpecParamId());
                conformOrderBean.setIsCrossBorder(mItemsBeans.get(i).getIsCrossBorder());
                conformOrderBeenList.add(conformOrderBean);
            }
        }
        if (conformOrderBeenList.size() != 0) {
            // The user's score is read as a string from shared preferences and compared with the
            // points the selection costs.
            String str= SharedPreferencesHelper.getInstance(DingLFApplication.getInstance()).getStringValue("Simone_dlf_storescore");
            float userScoreF=Float.parseFloat(str);
            // Example: a stored score of 10 against 12 selected points shows the credits popup,
            // while a score of 12 or more opens the confirm order screen.
            if(userScoreF<getAllScore(conformOrderBeenList)){
                PopupView.getCredits(mContext,mParentLayout,Float.parseFloat(str));
            }else {
                // The call passes the source tag "shopcar", an empty single bean and the selected
                // list.
                ConfirmOrderActivity.openAct(mContext, "shopcar", new ConformOrderBean(), conformOrderBeenList);
            }
        } else {
            showToast("您还没有选择宝贝哦");
        }
    }

    private int getAllScore(List<ConformOrderBean> conformOrderBeenList) {
        int scores=0;
        for(int i=0;i<conformOrderBeenList.size();i++){
            String dPoint=conformOrderBeenList.get(i).getDpoint();
            // This is the same per-row cut-to-int sum that changeTotal uses, applied to the chosen
            // beans.
            scores=(int)(conformOrderBeenList.get(i).getNumber()*Float.parseFloat(dPoint)+scores);
        }
        return scores;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name so the analytics can pair them across resume and
        // pause.
        MobclickAgent.onPageStart("shopcarScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("shopcarScreen");
    }
}
