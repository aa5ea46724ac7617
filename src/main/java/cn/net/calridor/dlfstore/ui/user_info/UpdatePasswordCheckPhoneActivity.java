/*
 * Verifies the bound phone number by SMS code before a password change, showing the number masked
 * and leading on to the set-password screen. The number arrives only as the "phone" intent extra
 * written by openAct, and it is read from the intent again on every click instead of being kept in
 * a field. Clicks on getCode and next go to the presenter, and results come back through the
 * ISendSMSAct callbacks getCodeSuccess and checkSuccess. The loading and error callbacks only show
 * or dismiss a single LoadingDialog. When no phone is bound, a blocking dialog sends the user to
 * UpdatePhoneActivity instead.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.UpdatePasswordCheckPhonePersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import cn.net.calridor.dlfstore.views.countdown.SendCode;
import cn.net.calridor.dlfstore.views.dialog.DialogView;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.umeng.analytics.MobclickAgent;

public class UpdatePasswordCheckPhoneActivity extends MvpActivity<UpdatePasswordCheckPhonePersenter> implements TextWatcher, ISendSMSAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    DeleteEditText mCode;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.leftText)
    TextView mLeftText;
    private LoadingDialog mLoadingDialog;
    Dialog alertDialog;

    /**
     * Stores the number under the "phone" key, which every later read in this class uses; a null
     * or empty value makes initActionBar show the bind-phone dialog.
     */
    public static void openAct(Context context,String phone)
    {
        Intent intent=new Intent(context,UpdatePasswordCheckPhoneActivity.class);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected UpdatePasswordCheckPhonePersenter createPresenter()
    {
        // Delegates to newPresenter, so a subclass can supply a different presenter by overriding
        // that protected method.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_check_phone);
        // Binding must follow setContentView so the views exist, and must come before
        // initActionBar, which uses the bound fields.
        ButterKnife.bind(this);

        initActionBar();

    }




    @OnClick({R.id.getCode, R.id.leftIcon, R.id.next})
    public void onViewClicked(View view)
    {
        // This is null if the extra was never set; it is passed to the presenter as it is.
        String phone=getIntent().getStringExtra("phone");
        switch (view.getId())
        {
            case R.id.getCode:
                // The 2 goes to the presenter unchanged; UpdatePhoneActivity passes 5 for its own
                // request.
                presenter.sendSMS(phone,2);
                break;
            case R.id.leftIcon:
                finish();
                break;
            case R.id.next:
                // The code is trimmed the same way as in onTextChanged, which enables next only
                // when exactly 6 characters remain.
                presenter.verifyCode(phone,mCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void checkSuccess()
    {
        // Finishing after the move means Back from the set-password screen does not return to code
        // entry.
        UpdatePasswordSetPsdActivity.openAct(mActivity);
        finish();
    }

    @Override
    public void getCodeSuccess()
    {
        showToast("验证码已发送");
        // The countdown starts only after a successful send, so a failed request leaves the
        // getCode button as it was.
        SendCode.startTimer(mActivity,mGetCode);
    }

    protected UpdatePasswordCheckPhonePersenter newPresenter()
    {
        return new UpdatePasswordCheckPhonePersenter(this,mActivity);
    }

    @Override
    public void initActionBar()
    {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("修改密码");
        final String phone=getIntent().getStringExtra("phone");
        if(TextUtils.isEmpty(phone))
        {
            // The button opens UpdatePhoneActivity with the same empty phone, which then shows its
            // bind-phone title, and closes this screen.
            alertDialog = DialogView.getAlertOneDialog(mActivity, "提示", "您未绑定手机号\n请绑定手机号后再修改密码", "前往绑定手机号", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alertDialog.dismiss();
                    UpdatePhoneActivity.openAct(mActivity,phone);
                    finish();
                }

            });
            // Any key event, down or up, dismisses the dialog and finishes the activity; returning
            // false lets the event continue to default handling.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    alertDialog.dismiss();
                    finish();
                    return false;
                }
            });
            alertDialog.show();
        }else
        {
            // The first three and last four characters are kept, so "12345678901" becomes
            // "123****8901"; numbers of 8 characters or fewer leave mPhone as the layout set it.
            if (phone.length()>8) {
                String header = phone.substring(0, 3);
                String footer = phone.substring(phone.length() - 4,phone.length());
                mPhone.setText(header + "****" + footer);
            }
        }
        // The watcher is registered in both branches, so the next button still tracks the code
        // length.
        mCode.addTextChangedListener(this);
    }

    @Override
    public void showLoading()
    {
        // A new dialog is created on every call; the dismiss callbacks below dereference
        // mLoadingDialog, so they rely on showLoading having run first.
        mLoadingDialog = new LoadingDialog(mActivity);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // This reads mCode directly instead of s; a trimmed length of exactly 6 enables next, and
        // 5 or 7 disables it.
        if(mCode.getText().toString().trim().length()==6)
        {
            mNext.setEnabled(true);
            mNext.setClickable(true);
        }else
        {
            mNext.setEnabled(false);
            mNext.setClickable(false);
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
        // Umeng session tracking needs onResume and onPause to be called in pairs, one in each
        // lifecycle method.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
