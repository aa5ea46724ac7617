/*
 * Lists the user's shipping addresses and handles their set-default, edit, delete and select
 * actions. onCreate binds views, reads the "from" extra, builds the list with an empty-state view,
 * requests the addresses from AddressPresenter and registers with EventBus. Results come back
 * through showAddresses, setDefaultAddress, onDeleted and the loading callbacks. Edit and add open
 * AddAndEditActivity, whose AddressRefreshEvent makes this screen reload. When opened with from
 * "order", tapping a row posts AddressSelectedEvent with that address and closes the screen.
 */
package cn.net.calridor.dlfstore.ui.setting;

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
import cn.net.calridor.dlfstore.event.AddressRefreshEvent;
import cn.net.calridor.dlfstore.event.AddressSelectedEvent;
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.presenter.AddressPresenter;
import cn.net.calridor.dlfstore.mvp.view.AddressView;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.views.DialogFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.c_2;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressActivity extends BaseActivity implements AddressView {

    private AddressAdapter adapter;
    /**
     * This is the list the adapter was built on, and every click handler indexes it by adapter
     * position. It must therefore stay the same list object the adapter shows.
     */
    private ArrayList<AddressBean.AddressListBean> addressList;
    /**
     * Kept in a field so that the dialog's own button listeners can dismiss it.
     */
    public Dialog deleteDialog;
    private View emptyView;
    /**
     * Only the value "order" makes row taps select an address. Any other value leaves row taps
     * doing nothing.
     */
    private String from;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.addBtn)
    TextView mAddBtn;
    @BindView(R.id.loadingLayout)
    LoadingLayout mLoadingLayout;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 初始化view相关
     */
    private void initViews() {
        mSmartRefresh.b(true);
        mSmartRefresh.a(false);
        // The listener registered here reloads through loadAddresses(false), unlike the initial
        // load and the error reload, which pass true.
        mSmartRefresh.a(new c_2() {
            @Override
            public void a_(h refreshLayout) {
                ((AddressPresenter) mPresenter).loadAddresses(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        addressList = new ArrayList<>();
        adapter = new AddressAdapter(R.layout.item_address_list, addressList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycler.setAdapter(adapter);
        // Inflated with no parent. The adapter shows it in place of rows when the list is empty,
        // and its button opens the add form.
        emptyView = getLayoutInflater().inflate(R.layout.view_address_empty, null);
        TextView btn = (TextView) emptyView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAndEditActivity.start(mContext,"add",0);
            }
        });
        adapter.setEmptyView(emptyView);

        // Retries after showError has put the layout into its error state.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ((AddressPresenter) mPresenter).loadAddresses(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(from.equals("order")){
                    // Copies every field of the tapped address into the event, so its receiver
                    // needs no further lookup.
                    AddressSelectedEvent event = new AddressSelectedEvent();
                    event.setId(addressList.get(position).getId());
                    event.setName(addressList.get(position).getName());
                    event.setPhone(addressList.get(position).getPhone());
                    event.setProvince(addressList.get(position).getProvince());
                    event.setCity(addressList.get(position).getCity());
                    event.setCounty(addressList.get(position).getCounty());
                    event.setDetail(addressList.get(position).getDetail());
                    EventBus.getDefault().post(event);
                    finish();
                }

            }

        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.setDefult:
                        // Only a row that is not already the default sends a request. The
                        // presenter gets the whole list and the position, and setDefaultAddress
                        // later updates the flags.
                        if (addressList.get(position).getIsDefault()==0){
                            ((AddressPresenter) mPresenter).setDefault(addressList,position);
                        }
                        break;
                    case R.id.edit:
                        AddAndEditActivity.start(mContext,"edit",addressList.get(position).getId());
                        break;
                    case R.id.delete:
                        // Deleting goes through a confirmation dialog, which captures both the
                        // position and the server id.
                        showDeleteConfirm(position,addressList.get(position).getId());
                        break;
                }
            }
        });
    }
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onDeleted(int position) {
        ((AddressPresenter) mPresenter).loadAddresses(false);
    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void showAddresses(List<AddressBean.AddressListBean> addresses) {
        adapter.replaceData(addresses);
        adapter.notifyDataSetChanged();
        if (addresses.size()>0){
            mAddBtn.setVisibility(View.VISIBLE);
        }else{
            mAddBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        if (mSmartRefresh.p()) {
            mSmartRefresh.n();
        }
        mSmartRefresh.o();
    }

    @Override
    public void setDefaultAddress(int position) {
        for (int i = 0; i < addressList.size(); i++) {
            if (i == position) {
                addressList.get(i).setIsDefault(1);
            } else {
                addressList.get(i).setIsDefault(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // The null check covers calls that arrive after AddressActivity_ViewBinding.unbind has
        // nulled mLoadingLayout. The same guard is used in showLoading and hideLoading.
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showLoading() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {
        if (mLoadingLayout != null)
            mLoadingLayout.setStatus(LoadingLayout.Success);
    }

    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this, mContext);
    }

    public void initData() {
        from = getIntent().getStringExtra("from");
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("管理收货地址");
    }

    /**
     * The confirm button asks the presenter to delete by id and passes the position along. The
     * presenter's success callback is onDeleted.
     */
    private void showDeleteConfirm(final int position, final int addressId) {
        deleteDialog = DialogFactory.createConfirmDialog(this, "确定要删除此地址吗？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddressPresenter) mPresenter).deleteAddress(addressId,position);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // initViews must run before the load request, so the adapter and loading layout exist when
        // results or errors arrive.
        initData();
        initViews();
        ((AddressPresenter) mPresenter).loadAddresses(true);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so that updata stops receiving events once the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.leftIcon, R.id.addBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.addBtn:
                AddAndEditActivity.start(mContext,"add",0);
                break;
        }

    }
    @Subscribe
    public void updata(AddressRefreshEvent event){
        ((AddressPresenter) mPresenter).loadAddresses(true);//重新请求列表
    }

}
