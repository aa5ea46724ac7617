/*
 * Lets the user enter the courier tracking number and courier company for a return shipment and
 * submit them. openAct packs the split id, the returned items, the return contact and address and,
 * in the longer overload, the refund number and state into the intent. onCreate binds the views,
 * initActionBar copies those extras into fields and views, and then the presenter's no-argument
 * fillData is called. The presenter delivers the courier list through setWuliuCompany, which
 * builds the picker, and picking an entry records its name and id. The submit button sends split
 * id, number and id to the presenter, and commitSuccess moves on to the return detail screen.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;
import cn.addapp.pickers.util.ConvertUtils;
import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.OrderListReturnInfoAdapter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnShopBean;
import cn.net.calridor.dlfstore.mvp.modle.WuliuListBean;
import cn.net.calridor.dlfstore.mvp.persenter.ReturnFillPersenter;
import cn.net.calridor.dlfstore.mvp.view.IReturnFillAct;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.utils.apputil.AppManager;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写退货
 */
public class ReturnFillActivity extends MvpActivity<ReturnFillPersenter> implements IReturnFillAct {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.wlNo)
    DeleteEditText mWlNo;
    @BindView(R.id.wlName)
    TextView mWlName;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.llMain)
    LinearLayout mLlMain;
    private List<OrderReturnShopBean> itemBeans;
    /**
     * Split id from the intent, defaulting to 0; it is sent with the tracking number on submit and
     * passed on to the detail screen.
     */
    int splitId;
    private LoadingDialog mLoadingDialog;
    /**
     * Courier picker; it stays null until setWuliuCompany runs, so until then tapping the company
     * field does nothing.
     */
    SinglePicker<String> wlPicker;
    /**
     * Only the longer openAct overload sets these; otherwise refundNo is null and state is 0 when
     * commitSuccess forwards them.
     */
    String refundNo;
    int state = 0;
    /**
     * Id of the picked courier, 0 until a pick is made; the picker listener sets it together with
     * the company name text.
     */
    private int mlistLogisticsId;

    @Override
    protected ReturnFillPersenter createPresenter() {
        return newPresenter();
    }

    /**
     * The list is cast to Serializable for the intent extra, so it must be a Serializable list
     * type such as ArrayList or the cast throws ClassCastException.
     */
    public static void openAct(Context context, int splitId, List<OrderReturnShopBean> orderList,
                               String name, String phone, String address, String refundNo, int state) {
        Intent intent = new Intent(context, ReturnFillActivity.class);
        intent.putExtra("splitId", splitId);
        intent.putExtra("data", (Serializable) orderList);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("state", state);
        intent.putExtra("refundNo", refundNo);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above but without state and refundNo, so the screen reads state 0 and a
     * null refund number.
     */
    public static void openAct(Context context, int splitId, List<OrderReturnShopBean> orderList,
                               String name, String phone, String address) {
        Intent intent = new Intent(context, ReturnFillActivity.class);
        intent.putExtra("splitId", splitId);
        intent.putExtra("data", (Serializable) orderList);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_fill);
        // Binding must follow setContentView because the views are looked up in the window's
        // content; initActionBar then relies on the bound fields.
        ButterKnife.bind(this);
        initActionBar();
        presenter.fillData();

    }

    /**
     * 创建 presenter
     */
    protected ReturnFillPersenter newPresenter() {
        return new ReturnFillPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        // Unchecked cast of the extra stored by openAct; the same list instance is handed to the
        // adapter below.
        itemBeans = (List<OrderReturnShopBean>) getIntent().getSerializableExtra("data");
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("填写退货");
        splitId = getIntent().getIntExtra("splitId", 0);
        String name = getIntent().getStringExtra("name");
        String phone = getIntent().getStringExtra("phone");
        String address = getIntent().getStringExtra("address");
        state = getIntent().getIntExtra("state", 0);
        refundNo = getIntent().getStringExtra("refundNo");
        mAddress.setText("退货地址：" + address);
        mPhone.setText(phone);
        mName.setText(name);
        // Vertical scrolling is turned off so the list lays out every item inside the page instead
        // of scrolling on its own.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecycler.setLayoutManager(layoutManager);
        OrderListReturnInfoAdapter adapter = new OrderListReturnInfoAdapter(R.layout.item_order_list_info, itemBeans);
        mRecycler.setAdapter(adapter);

    }

    @Override
    public void showInfoError(String code) {
        // Only the code "0001" is acted on: this screen closes and the app manager is called with
        // HomePageActivity as argument; other codes are ignored.
        if (code.equals("0001")) {
            finish();
            AppManager.getAppManager().finishActivityExitOne(HomePageActivity.class);
        }
    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog and replaces the reference, so the callbacks below only
        // dismiss the most recent one.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        // The isShowing check skips dismissing a dialog that is already closed; the other result
        // callbacks use the same check.
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
    }


    @OnClick({R.id.wlName, R.id.leftIcon, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wlName:
                // Null until the courier list has arrived.
                if (wlPicker != null)
                    wlPicker.show();
                break;
            case R.id.btn:
                // Validation runs tracking number first, then company; each failure shows a toast
                // and returns before the presenter is called.
                if (TextUtils.isEmpty(mWlNo.getText())) {
                    showToast("请填写快递单号");
                    return;
                }
                if (TextUtils.isEmpty(mWlName.getText())) {
                    showToast("请选择快递公司");
                    return;
                }
                // The three-argument fillData submits the return; in this class the company name
                // is only set together with mlistLogisticsId, so a non-empty name means an id was
                // picked.
                presenter.fillData(splitId, mWlNo.getText().toString(), mlistLogisticsId);
                break;
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    @Override
    public void setWuliuCompany(List<WuliuListBean.LogisticsBean> list) {
        wuliuPicker(list);
    }

    @Override
    public void commitSuccess() {
        // Shows the success popup anchored on the root layout, asks the app manager to finish
        // activities, then opens the return detail screen with the split id, refund number and
        // state read from the intent.
        PopupView.popupWindow(mActivity, mLlMain, 3, "单号提交成功");
        AppManager.getAppManager().finishActivityGetMain2();
        OrderReturnDetailActivity.openAct(mActivity, splitId, refundNo, state);

    }

    //物流
    public void wuliuPicker(final List<WuliuListBean.LogisticsBean> list) {
        // Names are added in list order so the picker index maps straight back to list.get(index)
        // in the listener.
        List<String> data = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getName());
        }

        // A fresh picker replaces any earlier one each time a courier list arrives.
        wlPicker = new SinglePicker<>(mActivity, data);
        wlPicker.setTopHeight(DensityUtil.dip2px(mActivity, 20));
        wlPicker.setTopLineColor(0xFFEED268);
        wlPicker.setTopLineHeight(DensityUtil.dip2px(mActivity, 1));
        wlPicker.setTitleTextColor(0xFFEED268);
        wlPicker.setTitleTextSize(18);
        wlPicker.setCancelTextColor(0xFF999999);
        wlPicker.setCancelTextSize(16);
        wlPicker.setSubmitTextColor(0xFFEED268);
        wlPicker.setSubmitTextSize(16);
        wlPicker.setSelectedTextColor(0xFF333333);
        wlPicker.setUnSelectedTextColor(0xFF999999);
        wlPicker.setBackgroundColor(Color.WHITE);
        wlPicker.setWheelModeEnable(true);
        // Looping is off, so the wheel stops at the first and last courier instead of wrapping.
        wlPicker.setCanLoop(false);
        LineConfig config = new LineConfig();
        config.setColor(0xFFEED268);//线颜色
        config.setThick(ConvertUtils.toPx(mActivity, (float) 1.5));//线粗
        wlPicker.setLineConfig(config);
        wlPicker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mWlName.setText(item);
                // The index refers to the names built above, which share the order of list.
                mlistLogisticsId = list.get(index).getId();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page resume to the analytics agent; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);      //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
