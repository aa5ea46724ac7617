/*
 * A form screen where a user asks to cooperate either as an offline merchant or as a product
 * supplier. openAct puts a type code in the intent, and initActionBar reads it into mType and
 * relabels the title and fields to match. On submit, checkEmpty validates the required inputs,
 * mType is mapped to a numeric code, and the form text goes to TeamWorkPersenter. The presenter
 * reports back through the ITeamWorkAct callbacks, which show or dismiss a loading dialog and
 * close the screen on success. Umeng analytics records each submission and the page's resume and
 * pause.
 */
package cn.net.calridor.dlfstore.ui.merchant;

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

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.TeamWorkPersenter;
import cn.net.calridor.dlfstore.mvp.view.ITeamWorkAct;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

public class TeamWorkActivity extends MvpActivity  implements ITeamWorkAct {


    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.workObj)
    TextView mWorkObj;
    @BindView(R.id.workName)
    DeleteEditText mWorkName;
    @BindView(R.id.name)
    DeleteEditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.address)
    DeleteEditText mAddress;
    @BindView(R.id.remark)
    DeleteEditText mRemark;
    @BindView(R.id.btn)
    TextView mBtn;
    /**
     * Replaced by a new dialog on every showLoading call; showContent, showEmpty and showNoNetwork
     * dismiss it only if one exists and is showing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Set from the intent in initActionBar; onViewClicked and checkEmpty compare it only with "sh"
     * and treat any other value as the supplier case.
     */
    private String mType;

    @Override
    protected BasePresenter createPresenter() {
        // onViewClicked casts presenter to TeamWorkPersenter, so whatever this returns must be of
        // that type.
        return createTeamWorkPresenter();
    }

    /**
     * The type should be "sh" or "gys", the two values initActionBar labels the screen for.
     */
    public static  void openAct(Context context, String type){
        Intent intent=new Intent(context,TeamWorkActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_work);
        // Binding must follow setContentView so the ids resolve, and initActionBar must follow
        // binding because it writes to the bound views.
        ButterKnife.bind(this);
        initActionBar();

    }

    protected TeamWorkPersenter createTeamWorkPresenter() {
        return new TeamWorkPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mType=getIntent().getStringExtra("type");
        mLeftIcon.setVisibility(View.VISIBLE);
        // "sh" changes only the title and label and keeps the layout's default hints; "gys" also
        // replaces the name and remark hints; other values leave the layout text unchanged.
        switch (mType) {
            case "sh":
                mTitle.setText("线下商户合作");
                mWorkObj.setText("合作店面");
                break;
            case "gys":
                mTitle.setText("产品供应商合作");
                mWorkObj.setText("合作公司");
                mWorkName.setHint("请输入公司名称");
                mRemark.setHint("供应商类型,例如数码");
                break;
        }
    }

    @Override
    public void showInfoError(String msg) {
        MobclickAgent.onEvent(mActivity, "eventID_login_pwd_F", "密码登录失败");
    }

    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String with) {
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

    }

    @Override
    public void showNoNetwork() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @OnClick({R.id.btn, R.id.leftIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                if (checkEmpty()) {
                    // "1" for a merchant, "2" for a supplier
                    String type="";
                    if(mType.equals("sh")){
                        type="1";
                        MobclickAgent.onEvent(mActivity, "eventID_merchant_submit_T", "商户合作提交");
                    }else{
                        type="2";
                        MobclickAgent.onEvent(mActivity, "eventID_supplier_submit_T", "供应商合作提交");

                    }
                    ((TeamWorkPersenter) presenter).CommitData(type,mWorkName.getText().toString(), mName.getText().toString(), mPhone.getText().toString(), mAddress.getText().toString(), mRemark.getText().toString());
                }
                break;
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    /**
     * Stops at the first empty field, in the order name of the store or company, contact, phone,
     * address, and shows one toast for it; TextUtils.isEmpty is true only for null or zero length,
     * so text made only of spaces passes.
     */
    private boolean checkEmpty() {
        if (TextUtils.isEmpty(mWorkName.getText())) {
            if(mType.equals("sh")){
                showToast("请填写合作店面");
            }else{
                showToast("请填写合作公司");
            }
            return false;
        } else if (TextUtils.isEmpty(mName.getText())) {
            showToast("请填写联系人");
            return false;
        } else if (TextUtils.isEmpty(mPhone.getText())) {
            showToast("请填写联系电话");
            return false;
        } else if (TextUtils.isEmpty(mAddress.getText())) {
            showToast("请填写联系地址");
            return false;
        }
        return true;
    }
    @Override
    public void onSuccess() {
        // Called by the presenter after a successful submit; finish closes the form, so the
        // entered data is not kept.
        showToast("提交成功");

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng's onResume and onPause calls are paired with the activity lifecycle so it can
        // measure time on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
