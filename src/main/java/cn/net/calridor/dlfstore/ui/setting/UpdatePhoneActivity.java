/*
 * Lets the user replace the phone number passed to start with a new one, confirmed by a code.
 * initView shows the current number masked and keeps submit disabled. getCode checks the new
 * number with AmountFormatter.checkPhone and, if it is accepted, has the presenter show a code
 * popup with type 5. A matching PopupEvent over EventBus sends the code to the new number and
 * stores the popup for showCodeSent to dismiss. Submit sends the new number and code to
 * updatePhone, and onSubmitSuccess shows a toast.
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
import cn.net.calridor.dlfstore.mvp.presenter.UpdatePhonePresenter;
import cn.net.calridor.dlfstore.mvp.view.PhoneCodeView;
import cn.net.calridor.dlfstore.utils.AmountFormatter;
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;
import cn.net.calridor.dlfstore.views.PopupHelper;
import cn.net.calridor.dlfstore.views.SuccessToast;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdatePhoneActivity extends BaseActivity implements TextWatcher
        , PhoneCodeView {
    /**
     * Assigned only in onEvent. showCodeSent dismisses it, so an event must have stored it first.
     */
    PopupWindow popupWindow;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.currentPhone)
    TextView mCurrentPhone;
    @BindView(R.id.getCode)
    TextView mGetCode;
    @BindView(R.id.phone)
    FilterEmojiEditText mPhone;
    @BindView(R.id.code)
    FilterEmojiEditText mCode;
    @BindView(R.id.submit)
    TextView mSubmit;
    @BindView(R.id.mParentLayout)
    LinearLayout mMParentLayout;
    /**
     * The current number from the intent. It is used only for display; code requests and the
     * update use the typed number in mPhone.
     */
    private String phone;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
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
     * Starts the countdown on the getCode view and closes the popup stored by onEvent.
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
     * only the latest dialog.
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
     * Shows a success toast over mMParentLayout; the screen is not finished.
     */
    @Override
    public void onSubmitSuccess() {
        SuccessToast.show(context, mMParentLayout, 2, "修改手机号成功");
    }

    protected UpdatePhonePresenter createPresenterImpl() {
        return new UpdatePhonePresenter(this, context);
    }

    public void initView() {
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("修改手机号码");

        // The raw number is shown first. Numbers longer than 8 characters are then masked, e.g.
        // 13812345678 becomes 138****5678, while shorter ones stay unmasked.
        phone = getIntent().getStringExtra("phone");
        mCurrentPhone.setText(phone);
        if (phone.length() > 8) {
            String sub1 = phone.substring(0, 3);
            String sub2 = phone.substring(phone.length() - 4, phone.length());
            mCurrentPhone.setText(sub1 + "****" + sub2);
        }

        // Both fields share this watcher, so a change in either rechecks both.
        mPhone.addTextChangedListener(this);
        mCode.addTextChangedListener(this);
        mSubmit.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
        // Needed for onEvent to receive PopupEvents; onDestroy unregisters to match.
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
        // Only type 5, the value this screen passes to showCodePopup, is acted on, and the code
        // goes to the newly typed number.
        if (event.getType() == 5) {
            ((UpdatePhonePresenter) presenter).sendCode(mPhone.getText().toString().trim(), 5, event.getCode());
            popupWindow = event.getPopupWindow();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The new number must be exactly 11 characters after trimming and the code at least 6. For
        // example, a 10-digit number keeps submit disabled whatever the code.
        if (mPhone.getText().toString().trim().length() == 11
                && mCode.getText().toString().trim().length() >= 6) {
            mSubmit.setEnabled(true);
        } else {
            mSubmit.setEnabled(false);
        }
    }

    @OnClick({R.id.leftIcon, R.id.getCode, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.getCode:
                // The popup is shown only when checkPhone accepts the typed number. Otherwise
                // nothing is requested.
                if (AmountFormatter.checkPhone(context, mPhone.getText().toString().trim())) {
                    ((UpdatePhonePresenter) presenter).showCodePopup(context, mMParentLayout, 5);
                }
                break;
            // Sends the trimmed new number and code. Whether submit can be clicked was already
            // decided by onTextChanged's length checks.
            case R.id.submit:
                ((UpdatePhonePresenter) presenter).updatePhone(mPhone.getText().toString().trim(), mCode.getText().toString().trim());
                break;
        }
    }
}
