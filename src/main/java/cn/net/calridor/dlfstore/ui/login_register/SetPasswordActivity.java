/*
 * Screen where the user types a new password twice and submits it through SetPasswordPersenter.
 * onCreate binds the views before initActionBar writes the title, and createPresenter hands the
 * presenter both this view and the activity. The presenter reports back through the
 * ISetpasswordAct callbacks. showLoading creates and shows a loading dialog. The content, empty,
 * error and no-network callbacks dismiss it, and jump shows a popup over the parent layout. Umeng
 * analytics is told of each resume and pause.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.SetPasswordPersenter;
import cn.net.calridor.dlfstore.mvp.view.ISetpasswordAct;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

import com.umeng.analytics.MobclickAgent;

/**
 * 设置密码
 */

public class SetPasswordActivity extends MvpActivity<SetPasswordPersenter> implements ISetpasswordAct {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.setPassword)
    EditText mSetPassword;
    @BindView(R.id.setPasswordEnsure)
    EditText mSetPasswordEnsure;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.headTitle)
    TextView mHeadTitle;
    /**
     * showLoading replaces this with a new dialog on every call. The dismissing callbacks read
     * this field, so they need showLoading to have run first.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Starts the screen with no extras, so nothing is carried over from the caller.
     */
    public static void openAct(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        initActionBar();
    }

    @Override
    protected SetPasswordPersenter createPresenter() {
        return new SetPasswordPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        mHeadTitle.setText("设置密码");
    }


    @Override
    public void showLoading() {
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        // Checking isShowing first lets several finishing callbacks run in a row without
        // dismissing a dialog that is already closed.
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
    public void jump() {
        // The popup is anchored to mParentLayout; the other arguments go to PopupView unchanged.
        PopupView.popupWindow(mActivity, mParentLayout, 8, "注册成功");
    }

    @OnClick({R.id.back, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Both entries are trimmed before the check, so "abc123 " and "abc123" both reach
                // checkPasswordEnsure as "abc123". The presenter is called only when that check
                // returns true, and it receives the trimmed first entry.
                if (MyUtils.checkPasswordEnsure(mActivity, mSetPassword.getText().toString().trim(), mSetPasswordEnsure.getText().toString().trim())) {
                    presenter.setPassword(mSetPassword.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The onResume report here is paired with the onPause report below for the analytics
        // session of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
