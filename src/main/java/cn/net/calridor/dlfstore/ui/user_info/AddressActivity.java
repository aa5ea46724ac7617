/*
 * Shows the user's delivery addresses and lets them add, edit, delete or mark one as default. When
 * opened with from "order", tapping a row posts that address as an AddressInfo event and closes
 * the screen. The list loads through the presenter's userAddress on create, on pull-to-refresh, on
 * reload from the error view and on each RefreshAddress event from the edit screen. Results return
 * through setInfo, delete and setDefault, and the show* callbacks map load states onto the
 * LoadingLayout.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.AddressAdapter;
import cn.net.calridor.dlfstore.event.AddressInfo;
import cn.net.calridor.dlfstore.event.RefreshAddress;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.persenter.AddressPersenter;
import cn.net.calridor.dlfstore.mvp.view.IAddressAct;
import cn.net.calridor.dlfstore.views.dialog.DialogView;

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

public class AddressActivity extends MvpActivity implements IAddressAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.addBtn)
    TextView mAddBtn;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Handed to the adapter in initRecycler; the click handlers and setDefault read and change
     * entries of this same list by adapter position.
     */
    private ArrayList<AddressBean.AddressListBean> mData;
    private AddressAdapter mAddressAdapter;

    /**
     * Empty-state view whose own button opens the add screen, because mAddBtn is hidden when the
     * list is empty.
     */
    private View mView;

    /**
     * Replaced on each openDialog; both of its buttons dismiss whichever dialog it currently
     * holds.
     */
    public Dialog mDialog;

    /**
     * The item click calls equals on this value, so callers must supply the "from" extra.
     */
    private String mFrom;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void openAct(Context mActivity, String from) {
        Intent intent = new Intent(mActivity, AddressActivity.class);
        intent.putExtra("from", from);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // Views must be set up before the first load, because its result lands in the adapter.
        initActionBar();
        initRecycler();
        ((AddressPersenter) presenter).userAddress(true);
        // Registered from creation until onDestroy, so a RefreshAddress posted while the edit
        // screen is on top still reaches this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void updata(RefreshAddress refreshAddress) {
        ((AddressPersenter) presenter).userAddress(true);
    }

    /**
     * Pull-to-refresh reloads the list; load-more is turned off because the whole list comes in
     * one request.
     */
    private void initRecycler() {
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadmore(false);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((AddressPersenter) presenter).userAddress(true);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecycler.setLayoutManager(linearLayoutManager);
        mData = new ArrayList<>();
        mAddressAdapter = new AddressAdapter(R.layout.item_address_list, mData);
        mAddressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setAdapter(mAddressAdapter);
        mView = getLayoutInflater().inflate(R.layout.view_address_empty, null);
        ((TextView) mView.findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddAndEditActivity.openAct(mActivity, "add", 0);
            }
        });
        mAddressAdapter.setEmptyView(mView);

        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((AddressPersenter) presenter).userAddress(true);
            }
        });
        // Only the "order" mode acts on a row tap: the row's fields are copied into an
        // AddressInfo, which is posted before the screen closes. In any other mode a tap does
        // nothing.
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mFrom.equals("order")) {
                    AddressInfo addressInfo = new AddressInfo();
                    addressInfo.setAddressId(mData.get(position).getId());
                    addressInfo.setName(mData.get(position).getName());
                    addressInfo.setPhone(mData.get(position).getPhone());
                    addressInfo.setpName(mData.get(position).getProvince());
                    addressInfo.setcName(mData.get(position).getCity());
                    addressInfo.setaName(mData.get(position).getCounty());
                    addressInfo.setAddress(mData.get(position).getDetail());
                    EventBus.getDefault().post(addressInfo);
                    finish();
                }
            }
        });

        mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.edit:
                        AddAndEditActivity.openAct(mActivity, "edit", mData.get(position).getId());
                        break;
                    case R.id.delete:
                        openDialog(position, mData.get(position).getId());
                        break;
                    case R.id.setDefult:
                        // Only an address not already marked default is sent to the presenter.
                        if (mData.get(position).getIsDefault() == 0) {
                            ((AddressPersenter) presenter).setDefault(mData, position);
                        }
                        break;
                }
            }
        });
    }


    /**
     * Confirming asks the presenter to delete by id, passing the row position along, then closes
     * the dialog; cancelling just closes it.
     */
    private void openDialog(final int position, final int id) {
        mDialog = DialogView.getAlertDialog(this, "确定要删除此地址吗？", "",
                "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AddressPersenter) presenter).deleteData(id, position);
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    protected AddressPersenter newPresenter() {
        return new AddressPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mFrom = getIntent().getStringExtra("from");
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("管理收货地址");
    }

    /**
     * Each state callback sets the matching LoadingLayout status and is skipped while the layout
     * field is null.
     */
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
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(LoadingLayout.Empty);
        }
    }

    @Override
    public void showError(String msg) {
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


    /**
     * Replaces the rows and shows the add button only when at least one address exists. With zero
     * addresses the adapter's empty view, with its own add button, takes over.
     */
    @Override
    public void setInfo(List<AddressBean.AddressListBean> s) {
        mAddressAdapter.replaceData(s);
        mAddressAdapter.notifyDataSetChanged();
        if (s.size() > 0) {
            mAddBtn.setVisibility(View.VISIBLE);
        } else {
            mAddBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshAndLoadFinish() {
        // The refresh indicator is stopped only if a pull is in progress.
        if (mSmartRefresh.isRefreshing()) {
            mSmartRefresh.finishRefresh();
        }
        mSmartRefresh.finishLoadmore();
    }

    /**
     * The position is not used; the whole list is reloaded, with false instead of the true the
     * other reloads pass.
     */
    @Override
    public void delete(int position) {
        ((AddressPersenter) presenter).userAddress(false);
    }

    /**
     * Marks exactly the row at position as default and clears all others locally. For example,
     * three rows with position 1 give flags 0, 1, 0, and a position outside the list clears every
     * flag.
     */
    @Override
    public void setDefault(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (i == position) {
                mData.get(i).setIsDefault(1);
            } else {
                mData.get(i).setIsDefault(0);
            }
        }
        mAddressAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.leftIcon, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.addBtn:
                AddAndEditActivity.openAct(mActivity, "add", 0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so Umeng analytics can track this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
