/*
 * Lets the user sign in with phone and password, or through a code delivered as a LoginEvent.
 * Clicks reach onViewClicked through the generated binding; it validates the input and hands the
 * work to LoginPresenter. The presenter calls back through the LoginView methods to show or hide
 * the loading dialog and to report success. On success with a phone number present, the login flag
 * and the phone are written to DataStore and the activity finishes.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.event.LoginEvent;
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.presenter.LoginPresenter;
import cn.net.calridor.dlfstore.mvp.view.LoginView;
import cn.net.calridor.dlfstore.mvp.modle.LoginUserBean;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.utils.LogUtil;
import cn.net.calridor.dlfstore.utils.store.DataStore;
import cn.net.calridor.dlfstore.views.DeleteEditText;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginView {
    /**
     * Created anew by every showLoading; showDialogMessage and hideLoading use it, so they need
     * showLoading to have run first or they hit a null reference.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.phonenumber)
    DeleteEditText mPhonenumber;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.wechat)
    TextView mWechat;
    @BindView(R.id.loginBtn)
    TextView mLoginBtn;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.forget)
    TextView mForget;
    @BindView(R.id.visible)
    CheckBox mVisible;
    @BindView(R.id.back)
    ImageView mBack;
    /**
     * Set in onCreate and read only in onLoginSuccess.
     */
    private DataStore appDataStore;

    /**
     * Starts the screen with a bare intent; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        context.startActivity(starter);
    }

    private void initPasswordVisibility() {
        // Starts masked: the text class plus the password variation hides the typed characters.
        mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    //选中，显示密码
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //不选中，隐藏密码
                    mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // After the input type is swapped, the cursor is put at the end of the current
                // text so further typing appends.
                mPassword.setSelection(mPassword.getText().length());
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply another presenter; the casts to
        // LoginPresenter elsewhere rely on the result being one.
        return newPresenter();
    }

    @Override
    public void onLoginSuccess(LoginUserBean loginUserBean) {
        // A null or empty phone makes the user bind a phone first: a toast is shown, nothing is
        // stored and the screen stays open.
        if (loginUserBean.getPhone() == null || loginUserBean.getPhone().equals("")) {
            showToast("先绑定手机号");
        } else {
            // Both keys are written before finishLogin closes the activity.
            appDataStore.putBoolean("Example_dlf_storelogin", true);
            appDataStore.putString("Example_dlf_storephone", loginUserBean.getPhone());
            finishLogin();
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void finishLogin() {
        LogUtil.log("登陆成功");
        finish();
    }

    @Override
    public void showDialogMessage(String message) {
        loadingDialog.c(message)
                .c();
    }

    @Override
    public void showLoading() {
        // A fresh dialog is built on every call, bound to mContext.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.a("登录中...")
                .a();
    }

    @Override
    public void hideLoading() {
        loadingDialog.b();
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this, mContext);
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initPasswordVisibility, which uses mPassword and
        // mVisible. appDataStore is built from the application context, not from this activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
        initPasswordVisibility();

        appDataStore = DataStore.getInstance(DingLFApplication.getContext());

        EventBus.getDefault().a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().b(this);
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
        ((LoginPresenter)mPresenter).wechatLogin(loginEvent.getCode());
    }

    @OnClick({R.id.wechat, R.id.loginBtn, R.id.register, R.id.forget,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                ((LoginPresenter)mPresenter).startWechatAuth();
                break;
            case R.id.loginBtn:
                // The phone check uses the trimmed text; when it fails, the click does nothing
                // more.
                if(!AmountFormatter.checkPhone(mContext, mPhonenumber.getText().toString().trim()))return;
                ((LoginPresenter)mPresenter).login(mPhonenumber.getText().toString().trim(), mPassword.getText().toString().trim());
                break;
            // Register and forget open their screens on top of this one without closing it; back
            // finishes it.
            case R.id.register:
                RegisterActivity.start(mContext);
                break;
            case R.id.forget:
                ForgetPasswordActivity.start(mContext);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
