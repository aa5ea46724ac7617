/*
 * Asks the user to confirm the phone number passed to start with a code before moving on to
 * setting a new password. initView shows the number masked and keeps Next disabled until exactly 6
 * characters are typed. Tapping getCode makes the presenter show a code popup with type 2. A
 * matching PopupEvent arriving over EventBus then triggers sendCode and stores the popup.
 * showCodeSent later uses that popup to start the countdown and close it. Next sends the phone and
 * typed code to checkCode, and onSubmitSuccess opens UpdatePasswordSetPsdActivity.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.PopupEvent;
import cn.net.calridor.dlfstore.mvp.base.BaseActivity;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.presenter.UpdatePasswordCheckPhonePresenter;
import cn.net.calridor.dlfstore.mvp.view.PhoneCodeView;
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;
import cn.net.calridor.dlfstore.views.PopupHelper;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePasswordCheckPhoneActivity extends BaseActivity implements TextWatcher
        , PhoneCodeView {
    /**
     * Assigned only in onEvent. showCodeSent dismisses it, so an event must have stored it first.
     */
    PopupWindow popupWindow;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.code)
    FilterEmojiEditText mCode;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.parentLayout)
    LinearLayout mParentLayout;
    @BindView(R.id.leftText)
    TextView mLeftText;
    /**
     * Read from the intent extra in initView and again on every click, so it always matches the
     * number given to start.
     */
    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, UpdatePasswordCheckPhoneActivity.class);
        intent.putExtra("phone", phone);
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
     * Starts the countdown on the getCode view and closes the popup that onEvent stored.
     */
    @Override
    public void showCodeSent() {
        PopupHelper.startCountDown(context, mGetCode);
        popupWindow.dismiss();
    }

    /**
     * The message is ignored; only a showing loading dialog is closed.
     */
    @Override
    public void onError(String message) {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Null until the first showLoading and replaced on each call, so hideLoading and onError close
     * only the most recent dialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog
                .setLoadingText("加载中...")
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    /**
     * Opens the set-password screen without finishing this one, so going back returns here.
     */
    @Override
    public void onSubmitSuccess() {
        UpdatePasswordSetPsdActivity.start(context);
    }

    protected UpdatePasswordCheckPhonePresenter createPresenterImpl() {
        return new UpdatePasswordCheckPhonePresenter(this, context);
    }

    public void initView() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("修改密码");

        phone = getIntent().getStringExtra("phone");
        // Numbers longer than 8 characters show the first 3 and last 4 around four asterisks, e.g.
        // 13812345678 becomes 138****5678. Shorter numbers leave mPhone's text unchanged.
        if (phone.length() > 8) {
            String sub1 = phone.substring(0, 3);
            String sub2 = phone.substring(phone.length() - 4, phone.length());
            mPhone.setText(sub1 + "****" + sub2);
        }

        // Only the code field drives onTextChanged, and Next starts disabled.
        mCode.addTextChangedListener(this);
        mNext.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_check_phone);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive PopupEvents; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PopupEvent event) {
        // Only type 2, the value this screen passes to showCodePopup, is acted on; other types are
        // ignored here.
        if (event.getType() == 2) {
            ((UpdatePasswordCheckPhonePresenter) presenter).sendCode(phone, 2, event.getCode());
            popupWindow = event.getPopupWindow();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field rather than s and trims it first. For example, 5 or 7 characters disable
        // Next, while exactly 6 enable it.
        if (mCode.getText().toString().trim().length() == 6) {
            mNext.setEnabled(true);
        } else {
            mNext.setEnabled(false);
        }
    }

    @OnClick({R.id.leftIcon, R.id.getCode, R.id.next})
    public void onViewClicked(View view) {
        // Re-read from the intent on every click, before checkCode uses it.
        phone = getIntent().getStringExtra("phone");
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.getCode:
                ((UpdatePasswordCheckPhonePresenter) presenter).showCodePopup(context, mParentLayout, 2);
                break;
            case R.id.next:
                ((UpdatePasswordCheckPhonePresenter) presenter).checkCode(phone, mCode.getText().toString().trim());
                break;
        }
    }
}
