/*
 * Lets the user enter a current and a new password and submit the change. Both fields feed
 * onTextChanged, which enables the button only when each holds at least 6 characters. A click then
 * checks the pair with AmountFormatter.checkPasswords. If the check passes, both values go to the
 * presenter's updatePassword. Of the PasswordSetView callbacks, only showSuccess does anything on
 * this screen.
 */
package cn.net.calridor.dlfstore.ui.setting;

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
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.presenter.UpdatePasswordSetPsdPresenter;
import cn.net.calridor.dlfstore.mvp.view.PasswordSetView;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;
import cn.net.calridor.dlfstore.views.SuccessToast;

public class UpdatePasswordSetPsdActivity extends BaseActivity implements TextWatcher
        , PasswordSetView {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.oldPassword)
    FilterEmojiEditText mOldPassword;
    @BindView(R.id.newPassword)
    FilterEmojiEditText mNewPassword;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;

    /**
     * Takes no extras; the screen needs no input from its caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePasswordSetPsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Shows a success toast over mParentLayout and leaves the screen open.
     */
    @Override
    public void showSuccess() {
        SuccessToast.show(context, mParentLayout, 2, "修改密码成功");
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The loading and error callbacks are empty, so they show no dialog or message here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    protected UpdatePasswordSetPsdPresenter createPresenterImpl() {
        return new UpdatePasswordSetPsdPresenter(this, context);
    }

    public void initView() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("修改密码");
        // The same watcher is attached to both fields, so a change in either reruns the check over
        // both.
        mOldPassword.addTextChangedListener(this);
        mNewPassword.addTextChangedListener(this);
        mBtn.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_set_psd);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Lengths are measured after trimming. For example, an old password of 123456 with a new
        // one of 12345 keeps the button disabled until the new one reaches 6 characters.
        if (mOldPassword.getText().toString().trim().length() >= 6
                && mNewPassword.getText().toString().trim().length() >= 6) {
            mBtn.setEnabled(true);
        } else {
            mBtn.setEnabled(false);
        }
    }

    @OnClick({R.id.leftIcon, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.btn:

                // The trimmed texts are read again for the presenter call, so the values sent are
                // the ones checkPasswords accepted. Nothing is sent when it returns false.
                if (AmountFormatter.checkPasswords(context, mOldPassword.getText().toString().trim(), mNewPassword.getText().toString().trim())
                        ) {
                    ((UpdatePasswordSetPsdPresenter) presenter).updatePassword(mOldPassword.getText().toString().trim(), mNewPassword.getText().toString().trim());
                }
                break;
        }
    }
}
