/*
 * Lets the user create a new delivery address or edit an existing one, depending on the "type"
 * extra passed to openAct. The screen always asks the presenter for the region tree, and in edit
 * mode it also asks for the stored address. Results come back through setRegionsInfo and setInfo,
 * which fill the shared regions list, the form, the cached province/city/county names and
 * cityCode. The area picker and getCityCode use that same cached state to settle the area id.
 * Submitting checks the fields in order and then hands everything to the presenter; back() posts
 * RefreshAddress and closes the screen.
 */
package cn.net.calridor.dlfstore.ui.user_info;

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
import cn.net.calridor.dlfstore.event.RefreshAddress;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.mvp.modle.CityListBean;
import cn.net.calridor.dlfstore.mvp.persenter.AddAndEditAddressPersenter;
import cn.net.calridor.dlfstore.mvp.view.IAddAndEditAddressAct;
import cn.net.calridor.dlfstore.utils.textutil.ClickFilter;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.AddressPickTask;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 添加和修改收货地址
 */
public class AddAndEditActivity extends MvpActivity implements IAddAndEditAddressAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    DeleteEditText mName;
    @BindView(R.id.phonenumber)
    EditText mPhonenumber;
    @BindView(R.id.province)
    TextView mProvince;
    @BindView(R.id.addressInfo)
    DeleteEditText mAddressInfo;
    @BindView(R.id.btn)
    TextView mBtn;

    /**
     * Mode read from the intent in initActionBar; the switch there needs a non-null value, and the
     * submit handler compares it with "add".
     */
    private String mType;

    /**
     * Replaced by a new dialog on every showLoading; the dismiss paths read it without a null
     * check, so they expect showLoading to have run first.
     */
    private LoadingDialog mLoadingDialog;

    private int isDefault = 0; //0=不设为默认，1=默认
    /**
     * Address id, read only in edit mode and sent only with edit saves; add saves always send 0.
     */
    private int id;

    /**
     * The click handlers cast presenter to AddAndEditAddressPersenter, so any override of
     * newPresenter must keep returning that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * These three hold area names, not ids: province, city and county. They come from setInfo or
     * from the picker, and serve as the picker's initial selection and as getCityCode's lookup
     * keys.
     */
    private String mTempAreaid1; //地址信息缓存
    private String mTempAreaid2;
    private String mTempAreaid3;
    /**
     * Set only in setInfo and copied into the detail field; submit reads the field, not this
     * cache.
     */
    private String mTempAddress;
    /**
     * Area id sent with every save, replaced by setInfo, the picker or getCityCode. setRegionsInfo
     * looks it up only when it is empty, so with this default the lookup runs only if setInfo
     * stored an empty code first.
     */
    String cityCode = "440305"; //默认南山区

    /**
     * Region tree shared by the picker and getCityCode; each setRegionsInfo call appends to it and
     * nothing clears it.
     */
    List<CityListBean.RegionsBean> regions = new ArrayList<>();


    /**
     * The id is used only when type is "edit"; pass 0 for "add".
     */
    public static void openAct(Context mActivity, String type, int id) {
        Intent intent = new Intent(mActivity, AddAndEditActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_and_edit);
        // Binding must come before initActionBar, which touches the bound title and icon views.
        ButterKnife.bind(this);
        initActionBar();
    }

    protected AddAndEditAddressPersenter newPresenter() {
        return new AddAndEditAddressPersenter(this, mActivity);
    }

    /**
     * Sets the title by mode. In edit mode it also requests the stored address, using id 0 if the
     * extra is missing. The region request is sent in every mode, including unknown mode strings,
     * which leave the title unset.
     */
    @Override
    public void initActionBar() {
        mType = getIntent().getStringExtra("type");
        mLeftIcon.setVisibility(View.VISIBLE);
        switch (mType) {
            case "add":
                mTitle.setText("新增收货地址");
                break;
            case "edit":
                mTitle.setText("编辑收货地址");
                id = getIntent().getIntExtra("id", 0);
                ((AddAndEditAddressPersenter) presenter).userAddressByid(id);
                break;
        }
        ((AddAndEditAddressPersenter) presenter).globalRegionsData();
    }

    /**
     * Each call creates and shows a fresh dialog; the earlier one is no longer referenced.
     */
    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The message is ignored; only the loading dialog is closed.
     */
    @Override
    public void showError(String msg) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Fills the form from a loaded address. The area line joins the three names with spaces, for
     * example "A B C" for province A, city B and county C.
     */
    @Override
    public void setInfo(AddressBean.AddressListBean s) {
        isDefault = s.getIsDefault();
        mName.setText(s.getName());
        // Places the caret after the last character of the restored name.
        mName.setSelection(mName.getText().toString().length());
        mPhonenumber.setText(s.getPhone());
        mTempAreaid1 = s.getProvince();
        mTempAreaid2 = s.getCity();
        mTempAreaid3 = s.getCounty();
        mProvince.setText(s.getProvince() + " " + s.getCity() + " " + s.getCounty());
        mTempAddress = s.getDetail();
        mAddressInfo.setText(mTempAddress);
        // The server's code replaces the default. If it is empty, a later setRegionsInfo resolves
        // it by name, but only if the regions arrive after this call.
        cityCode = s.getCityCode();
    }

    @Override
    public void back() {
        // AddressActivity subscribes to this event and reloads its list.
        EventBus.getDefault().post(new RefreshAddress());
        finish();
    }

    @Override
    public void setRegionsInfo(List<CityListBean.RegionsBean> s) {
        regions.addAll(s);
        // Resolves the code only when none is known and the tree is non-empty; otherwise cityCode
        // keeps its current value.
        if (TextUtils.isEmpty(cityCode) && regions.size() > 0) {
            getCityCode(regions);
        }
    }

    /**
     * Save checks run in this order, and the first failure shows a toast and returns: name, phone,
     * area, detail.
     */
    @OnClick({R.id.leftIcon, R.id.province, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.province:
                setAddressPick();
                break;
            case R.id.btn:
                if (TextUtils.isEmpty(mName.getText().toString().trim())) {
                    showToast("请输入姓名");
                    return;
                }
                if (!MyUtils.checkPhoneMember(mActivity, mPhonenumber.getText().toString())) {
                    showToast("请填写正确的手机号码");
                    return;
                }
                // "省/市/区" is the unpicked placeholder text, so it counts as empty.
                if (TextUtils.isEmpty(mProvince.getText().toString().trim()) || mProvince.getText().toString().trim().equals("省/市/区")) {
                    showToast("请选择省市区");
                    return;
                }
                if (TextUtils.isEmpty(mAddressInfo.getText().toString().trim()) || mAddressInfo.getText().toString().trim().equals("省/市/区")) {
                    showToast("请输入详细地址");
                    return;
                }
                // When ClickFilter.filter() returns false, the save is skipped with no toast.
                if (!ClickFilter.filter()) {
                    break;
                }
                // Add saves send isDefault 0 and id 0; any other mode sends the loaded isDefault
                // and id.
                if (mType.equals("add")) {
                    ((AddAndEditAddressPersenter) presenter).saveData("add", mName.getText().toString(), mPhonenumber.getText().toString(), mTempAreaid1, mTempAreaid2, mTempAreaid3, mAddressInfo.getText().toString(), cityCode, 0, 0);
                } else {
                    ((AddAndEditAddressPersenter) presenter).saveData("edit", mName.getText().toString(), mPhonenumber.getText().toString(), mTempAreaid1, mTempAreaid2, mTempAreaid3, mAddressInfo.getText().toString(), cityCode, isDefault, id);
                }
                break;
        }
    }

    /**
     * 设置省市县
     */
    private void setAddressPick() {
        // The picker works over the shared regions list, so its choices depend on what
        // setRegionsInfo has delivered so far.
        AddressPickTask task = new AddressPickTask(this, regions);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast("初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // County-less pick: the city's own area id becomes cityCode, and the names are
                // shown without a separator, for example "A"+"B" gives "AB".
                if (county == null) {
                    mTempAreaid1 = province.getAreaName();
                    mTempAreaid2 = city.getAreaName();
                    mTempAreaid3 = "";
                    cityCode = city.getAreaId();
                    mProvince.setText(province.getAreaName() + city.getAreaName());
                } else {
                    // No code is set here; getCityCode below must find the county by name, and if
                    // it does not, the previous cityCode stays.
                    mTempAreaid1 = province.getAreaName();
                    mTempAreaid2 = city.getAreaName();
                    mTempAreaid3 = county.getAreaName();
                    mProvince.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                }
                // With no county, mTempAreaid3 is "", so the lookup can only replace the city id
                // if some county is named "".
                getCityCode(regions);
            }
        });
        // The picker starts at the cached area only when all three names are non-empty. After a
        // county-less pick, mTempAreaid3 is "", so the next open starts at the fixed default.
        if (!TextUtils.isEmpty(mTempAreaid1) && !TextUtils.isEmpty(mTempAreaid2) && !TextUtils.isEmpty(mTempAreaid3)) {
            task.execute(mTempAreaid1, mTempAreaid2, mTempAreaid3);
        } else {
            task.execute("广东省", "深圳市", "南山区");
        }
    }

    /**
     * Walks province, then city, then county, matching the cached names with equals and writing
     * the matching county's area id into cityCode. Without a match cityCode is unchanged; with
     * several matches the last one wins.
     */
    private void getCityCode(List<CityListBean.RegionsBean> regions) {
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getAreaName().equals(mTempAreaid1)) {
                for (int j = 0; j < regions.get(i).getCities().size(); j++) {
                    if (regions.get(i).getCities().get(j).getAreaName().equals(mTempAreaid2)) {
                        for (int k = 0; k < regions.get(i).getCities().get(j).getCounties().size(); k++) {
                            if (regions.get(i).getCities().get(j).getCounties().get(k).getAreaName().equals(mTempAreaid3)) {
                                cityCode = regions.get(i).getCities().get(j).getCounties().get(k).getAreaId();
                            }
                        }
                    }
                }
            }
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
