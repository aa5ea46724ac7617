/*
 * Binds a new phone number or replaces the bound one. The optional "phone" extra chooses between
 * the bind title and the change title, and in the second case the current number is shown. getCode
 * checks the typed number with MyUtils.checkPhoneMember before the presenter is asked to send an
 * SMS. submit passes the number and code to updatePhone. The ISendSMSAct callbacks start the
 * resend countdown after a send and show a success popup after the update. submit is enabled only
 * for an 11-character number with a 6-character code.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.UpdatePhonePersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.SendCode;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

public class UpdatePhoneActivity extends MvpActivity<UpdatePhonePersenter> implements TextWatcher, ISendSMSAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.currentPhone)
    TextView mCurrentPhone;
    @BindView(R.id.llCurrentPhone)
    LinearLayout mLlCurrentPhone;
    @BindView(R.id.mParentLayout)
    LinearLayout mMParentLayout;
    @BindView(R.id.phone)
    DeleteEditText mPhone;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    DeleteEditText mCode;
    @BindView(R.id.submit)
    TextView mSubmit;
    private LoadingDialog mLoadingDialog;


    /**
     * The phone may be empty; UpdatePasswordCheckPhoneActivity opens this screen that way when no
     * number is bound.
     */
    public static void openAct(Context context, String phone) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected UpdatePhonePersenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        initActionBar();
    }

    @OnClick({R.id.leftIcon, R.id.getCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.getCode:
                // No SMS is requested unless checkPhoneMember returns true for the trimmed number;
                // the 5 is passed on unchanged.
                if(MyUtils.checkPhoneMember(mActivity,mPhone.getText().toString().trim()))
                {
                    presenter.sendSMS(mPhone.getText().toString().trim(), 5);
                }
                break;
            case R.id.submit:

                    // Besides the length gate in onTextChanged, no other check runs before the
                    // number and code are sent.
                    presenter.updatePhone(mPhone.getText().toString().trim(), mCode.getText().toString().trim());

                break;
        }
    }

    @Override
    public void getCodeSuccess()
    {
        showToast("验证码已发送");
        SendCode.startTimer(mActivity,mGetCode);
    }

    @Override
    public void checkSuccess() {
        // Only a popup is shown; this screen stays open after the update succeeds.
        PopupView.popupWindow(mActivity,mMParentLayout,2,"修改手机号成功");
    }

    protected UpdatePhonePersenter newPresenter() {
        return new UpdatePhonePersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {

        mLeftIcon.setVisibility(View.VISIBLE);
        String phone = getIntent().getStringExtra("phone");
        // Both a null and an empty extra count as not bound, so the current-number row is hidden.
        if (TextUtils.isEmpty(phone)) {
            mTitle.setText("绑定手机号");
            mLlCurrentPhone.setVisibility(View.GONE);
        } else {
            mTitle.setText("修改手机号码");
            mCurrentPhone.setText(phone);
            mLlCurrentPhone.setVisibility(View.VISIBLE);
        }
        // Both fields share one watcher, so editing either field re-evaluates the submit button.
        mPhone.addTextChangedListener(this);
        mCode.addTextChangedListener(this);
    }

    @Override
    public void showLoading() {
        // The dismiss callbacks below dereference this dialog, so they depend on this method
        // having run first.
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An 11-character number with a 6-character code enables submit; a 10-character number or
        // a 5-character code disables it.
        if (mPhone.getText().toString().trim().length() == 11 && mCode.getText().toString().trim().length() == 6) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics expects matching onResume and onPause calls on each visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
