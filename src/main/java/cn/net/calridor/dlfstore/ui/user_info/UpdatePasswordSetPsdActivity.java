/*
 * Takes an old and a new password and submits them through the presenter. The button is enabled
 * only while both trimmed fields hold at least 6 characters. On click, MyUtils.checkPassword
 * screens the two values, and changePassword is called only when it returns true. The presenter
 * reports back through IUpdatePasswordSetPsdAct, where updateSuccess shows a popup anchored to
 * mParentLayout. The loading callbacks share one LoadingDialog, in the same way as the phone-check
 * screen.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import cn.net.calridor.dlfstore.mvp.persenter.UpdatePasswordSetPsdPersenter;
import cn.net.calridor.dlfstore.mvp.view.IUpdatePasswordSetPsdAct;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

public class UpdatePasswordSetPsdActivity extends MvpActivity<UpdatePasswordSetPsdPersenter> implements TextWatcher, IUpdatePasswordSetPsdAct
{
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.oldPassword)
    DeleteEditText mOldPassword;
    @BindView(R.id.newPassword)
    DeleteEditText mNewPassword;
    private LoadingDialog mLoadingDialog;

    /**
     * No extras are needed; UpdatePasswordCheckPhoneActivity.checkSuccess opens this screen after
     * the code has been verified.
     */
    public static void openAct(Context context)
    {
        Intent intent=new Intent(context,UpdatePasswordSetPsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected UpdatePasswordSetPsdPersenter createPresenter()
    {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_set_psd);
        ButterKnife.bind(this);
        // initActionBar uses the bound views, so it has to run after ButterKnife.bind.
        initActionBar();
    }

    protected UpdatePasswordSetPsdPersenter newPresenter()
    {
        return new UpdatePasswordSetPsdPersenter(this,mActivity);
    }

    @Override
    public void initActionBar()
    {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("修改密码");
        // One watcher instance serves both fields, so an edit in either field checks the lengths
        // of both.
        mOldPassword.addTextChangedListener(this);
        mNewPassword.addTextChangedListener(this);
        // The button starts disabled, because both fields are empty before the first text change.
        mBtn.setEnabled(false);
    }

    @Override
    public void showLoading()
    {
        // Each call replaces the previous dialog; the dismiss callbacks that follow assume this
        // has run at least once.
        mLoadingDialog=new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent()
    {
        if(mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showInfoError(String msg)
    {

    }

    @Override
    public void showEmpty()
    {
        if(mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg)
    {
        if(mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoNetwork()
    {
        if(mLoadingDialog.isShowing())
        {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void updateSuccess()
    {
            // Only the popup is shown here; this method does not finish the activity.
            PopupView.popupWindow(mActivity,mParentLayout,2,"修改密码成功");
    }

    @OnClick({R.id.leftIcon, R.id.btn})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.btn:
                    // Both values are trimmed the same way as in onTextChanged, so "  abcdef "
                    // passes the length gate and is sent as "abcdef".
                    if(MyUtils.checkPassword(mActivity,mOldPassword.getText().toString().trim(),mNewPassword.getText().toString().trim()))
                    {
                        presenter.changePassword(mOldPassword.getText().toString().trim(),mNewPassword.getText().toString().trim());
                    }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Each field must reach 6 characters on its own; an old password of 6 characters with a
        // new one of 5 keeps the button disabled.
        if(mOldPassword.getText().toString().trim().length()>=6&&mNewPassword.getText().toString().trim().length()>=6)
        {
            mBtn.setEnabled(true);
        }else
        {
            mBtn.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The Umeng resume and pause calls are paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
