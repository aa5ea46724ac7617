/*
 * Shows an account security screen with the stored phone number partly masked, and links to the
 * phone change and password change screens. Both linked screens receive the raw number. The number
 * is read from DataStore in onResume rather than onCreate, so coming back from a change screen
 * shows the current stored value.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.base.BaseActivity;
import cn.net.calridor.dlfstore.app.DingLFApplication;
import cn.net.calridor.dlfstore.utils.storage.DataStore;

public class SecurityAccountActivity extends BaseActivity {

    /**
     * Stays null until onResume has read it. The click handlers pass whatever value it holds at
     * that moment.
     */
    String phoneNumber;
    private DataStore prefs;
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phonenumber)
    TextView mPhonenumber;
    @BindView(R.id.changePhone)
    TextView mChangePhone;
    @BindView(R.id.changePassword)
    TextView mChangePassword;
    @BindView(R.id.safeCenter)
    TextView mSafeCenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecurityAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_account);
        ButterKnife.bind(this);
        mLeftIcon.setVisibility(View.VISIBLE);
        mTitle.setText("账户安全");
        // prefs must be set here, before onResume, which is where it is first read.
        prefs = DataStore.getInstance(DingLFApplication.getInstance());
    }

    @OnClick({R.id.leftIcon, R.id.changePhone, R.id.changePassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
            case R.id.changePhone:
                UpdatePhoneActivity.start(mContext, phoneNumber);
                break;
            case R.id.changePassword:
                UpdatePasswordCheckPhoneActivity.start(mContext, phoneNumber);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume under the key "Maren_dlf_storephone".
        phoneNumber = prefs.getString("Maren_dlf_storephone");
        if (phoneNumber!=null) {
            // Keeps the first three characters and everything from index 7 onward, and puts four
            // asterisks in between. For example, "12345678901" is shown as "123****8901".
            String top = phoneNumber.substring(0, 3);
            String bottom = phoneNumber.substring(7);
            mPhonenumber.setText(top + "****" + bottom);
        }
    }
}
