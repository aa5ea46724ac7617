/*
 * Shows a form for creating a new shipping address or editing an existing one, and submits it
 * through AddAndEditPresenter. start puts a type ("add" or "edit") and an address id into the
 * Intent. onCreate binds the views and calls initData, which sets the title and, in edit mode,
 * asks the presenter to load the address; the result comes back through showAddress. The region
 * fields are written either by showAddress or by the area picker callback, and the save button
 * reads them. After a successful save, onSaveSuccess posts AddressRefreshEvent so AddressActivity
 * reloads its list, then this screen closes.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.AddressRefreshEvent;
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.presenter.AddAndEditPresenter;
import cn.net.calridor.dlfstore.mvp.view.AddAndEditView;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.AreaPicker;
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class AddAndEditActivity extends BaseActivity implements AddAndEditView {
    /**
     * Holds the default flag of the loaded address so that an edit sends it back unchanged. An add
     * always sends 0 instead of this field.
     */
    private int isDefault = 0;//0:不是 1:是
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    FilterEmojiEditText mName;
    @BindView(R.id.phonenumber)
    EditText mPhonenumber;
    @BindView(R.id.addressInfo)
    FilterEmojiEditText mAddressInfo;
    @BindView(R.id.btn)
    TextView mBtn;
    /**
     * Read from the "type" extra in initData. It selects the title and load step there, and the
     * add or edit branch of saveAddress in onViewClicked.
     */
    private String actionType;
    /**
     * Set only in edit mode, from the "id" extra with 0 as fallback. In add mode it stays 0.
     */
    private int addressId;
    /**
     * Replaced by a new dialog on every showLoading call, so hideLoading and showError act on the
     * most recent one.
     */
    private LoadingDialog loadingDialog;

    /**
     * The type should be "add" or "edit". The id matters only for "edit", and add callers in
     * AddressActivity pass 0.
     */
    public static void start(Context context, String type, int id) {
        Intent intent = new Intent(context, AddAndEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Delegates to createPresenter. mPresenter is later cast to AddAndEditPresenter, so
     * createPresenter must keep returning that type.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Opens the area picker with the province and county levels shown and stores the picked names
     * in the province, city and county fields. It also writes a readable label into the given
     * TextView, and the save check in onViewClicked later reads that label.
     */
    public void showAreaPicker(final TextView textView) {
        AreaPicker areaPicker = new AreaPicker(this);
        areaPicker.setHideProvince(false);
        areaPicker.setHideCounty(false);
        areaPicker.setListener(new AreaPicker.AreaPickerListener() {
            @Override
            public void onInitFailed() {
                showToast("初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // With no county, the county field becomes "" and the label joins province and
                // city with no space. For example, picking only 广东省 and 深圳市 shows "广东省深圳市".
                if (county == null) {
                    AddAndEditActivity.this.province = province.getAreaName();
                    AddAndEditActivity.this.city = city.getAreaName();
                    AddAndEditActivity.this.county = "";
                    textView.setText(province.getAreaName() + city.getAreaName());
                } else {
                    AddAndEditActivity.this.province = province.getAreaName();
                    AddAndEditActivity.this.city = city.getAreaName();
                    AddAndEditActivity.this.county = county.getAreaName();
                    // With a county, the label uses single spaces between the parts, the same
                    // format showAddress uses.
                    textView.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                }
            }
        });
        // The three names are the initial selection shown when the picker opens.
        areaPicker.execute("广东省", "深圳市", "南山区");
    }

    @Override
    public void showAddress(AddressBean.AddressListBean addressListBean) {
        isDefault = addressListBean.getIsDefault();
        mName.setText(addressListBean.getName());
        mName.setSelection(mName.getText().toString().length());//将光标移至文字末尾
        mPhonenumber.setText(addressListBean.getPhone());
        province = addressListBean.getProvince();
        city = addressListBean.getCity();
        county = addressListBean.getCounty();
        // Sets the region label to a non-placeholder value, so an edited address passes the region
        // check in onViewClicked without reopening the picker.
        mProvince.setText(addressListBean.getProvince() + " " + addressListBean.getCity() + " " + addressListBean.getCounty());
        detail = addressListBean.getDetail();
        mAddressInfo.setText(detail);
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onSaveSuccess() {
        EventBus.getDefault().post(new AddressRefreshEvent());
        finish();
    }

    @Override
    public void showError(String msg) {
        // Calls the same dialog method as hideLoading before showing the message. This relies on
        // showLoading having created loadingDialog first.
        loadingDialog.b();
        showToast(msg);
    }

    @Override
    public void showLoading() {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.a("保存中...").a();
    }

    @Override
    public void hideLoading() {
        loadingDialog.b();
    }

    protected AddAndEditPresenter createPresenter() {
        return new AddAndEditPresenter(this, mContext);
    }

    /**
     * In edit mode, fields are filled only after the presenter calls back into showAddress. Until
     * then the form stays empty.
     */
    public void initData() {
        actionType = getIntent().getStringExtra("type");
        mLeftIcon.setVisibility(View.VISIBLE);
        switch (actionType) {
            case "add":
                mTitle.setText("新增收货地址");
                break;
            case "edit":
                mTitle.setText("编辑收货地址");
                addressId = getIntent().getIntExtra("id", 0);
                ((AddAndEditPresenter) mPresenter).loadAddress(true, addressId);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_and_edit);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.leftIcon, R.id.province, R.id.btn})
    public void onViewClicked(View view) {
        String phone;
        String name;
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.province:
                showAreaPicker(mProvince);
                break;
            case R.id.btn:
                name = mName.getText().toString().trim();
                // Only the name is trimmed for its emptiness check. The values passed to
                // saveAddress are re-read from the fields as typed.
                phone = mPhonenumber.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    break;
                } else {
                    if (!AmountFormatter.isPhoneNumber(mContext, phone)) {
                        showToast("请填写正确的手机号码");
                    } else {
                        // The region label counts as chosen only if it is non-empty and not the
                        // placeholder "省/市/区".
                        if (!TextUtils.isEmpty(mProvince.getText().toString().trim()) && !mProvince.getText().toString().trim().equals("省/市/区")) {
                            if (TextUtils.isEmpty(mAddressInfo.getText().toString().trim())) {
                                showToast("请输入详细地址");
                            } else {
                                // An add sends isDefault 0 and id 0. An edit sends the stored
                                // isDefault and addressId, so the default status survives an edit.
                                if (actionType.equals("add")) {
                                    ((AddAndEditPresenter) mPresenter).saveAddress("add", mName.getText().toString(), mPhonenumber.getText().toString(), province, city, county, mAddressInfo.getText().toString(), 0, 0);
                                } else {
                                    ((AddAndEditPresenter) mPresenter).saveAddress("edit", mName.getText().toString(), mPhonenumber.getText().toString(), province, city, county, mAddressInfo.getText().toString(), isDefault, addressId);
                                }
                            }
                        } else {
                            showToast("请选择省市区");
                        }
                        break;
                    }
                }
        }
    }

    /**
     * Written by the area picker or by showAddress and passed to saveAddress. The detail field is
     * only written by showAddress, because saving reads the detail text straight from
     * mAddressInfo.
     */
    private String province;
    private String county;
    private String city;
    private String detail;
}
