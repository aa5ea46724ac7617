/*
 * Shows the "about us" text and sends user feedback from one settings screen. Two presenters drive
 * it: the base class supplies `presenter` (about-us) through `createPresenter`, and a feedback
 * presenter is built by hand in `onCreate`. Each presenter reports back through this activity's
 * view callbacks. Both presenters share one loading dialog, and every finishing callback closes
 * it.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.modle.AboutUsBean;
import cn.net.calridor.dlfstore.mvp.persenter.AboutUsPersenter;
import cn.net.calridor.dlfstore.mvp.persenter.FeedbackPersenter;
import cn.net.calridor.dlfstore.mvp.view.IAboutUsAct;
import cn.net.calridor.dlfstore.mvp.view.IFeedbackAct;
import cn.net.calridor.dlfstore.views.dialog.LoadingDialog;
import cn.net.calridor.dlfstore.views.dialog.PopupView;

/**
 * 设置：关于我们与意见反馈
 */
public class SettingActivity extends MvpActivity<AboutUsPersenter> implements IAboutUsAct, IFeedbackAct {

    /**
     * Built in onCreate rather than by the base class, so this activity owns it and detaches it in
     * onDestroy.
     */
    private FeedbackPersenter mFeedbackPersenter;
    private LinearLayout mParentLayout;
    private TextView mAbout;
    private EditText mContent;
    private EditText mLinker;
    /**
     * Holds only the most recently shown dialog; dismissLoading acts on this reference alone.
     */
    private LoadingDialog mLoadingDialog;

    public static void openAct(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Uses mActivity from the base class, which is why it comes after super.onCreate.
        mFeedbackPersenter = new FeedbackPersenter(this, mActivity);
        mParentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        mAbout = (TextView) findViewById(R.id.about);
        mContent = (EditText) findViewById(R.id.content);
        mLinker = (EditText) findViewById(R.id.linker);
        initActionBar();
        findViewById(R.id.leftIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and shows the
                // prompt. The contact field is sent trimmed but may be empty.
                String content = mContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入反馈内容");
                    return;
                }
                // 1：意见反馈
                mFeedbackPersenter.feedBack(content, mLinker.getText().toString().trim(), "1");
            }
        });
        // Runs after the views are bound, because setInfo writes into mAbout when the response
        // arrives.
        presenter.aboutUs();
    }

    @Override
    protected AboutUsPersenter createPresenter() {
        return new AboutUsPersenter(this, mActivity);
    }

    @Override
    public void initActionBar() {
        ((TextView) findViewById(R.id.title)).setText("设置");
    }

    @Override
    public void setInfo(AboutUsBean aboutUsBean) {
        // Joins company, introduction, service phone, official-account name and footer, one per
        // line in that order.
        mAbout.setText(aboutUsBean.getCompany() + "\n" + aboutUsBean.getOurcontent()
                + "\n客服电话：" + aboutUsBean.getPhone() + "\n微信公众号：" + aboutUsBean.getWeixin()
                + "\n" + aboutUsBean.getFoot());
    }

    @Override
    public void showDialog() {
        // Clears only the feedback text; the contact entry is kept for a later submission.
        mContent.setText("");
        PopupView.popupWindow(mActivity, mParentLayout, 5, "反馈成功");
    }

    @Override
    public void showLoading() {
        // A new dialog is created on each call and replaces the stored reference.
        mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.show();
    }

    @Override
    public void showContent() {
        // This and the following callbacks from either presenter just close the loading dialog;
        // any message argument is not displayed.
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
    }

    @Override
    public void showEmpty() {
        dismissLoading();
    }

    @Override
    public void showNoNetwork() {
        dismissLoading();
    }

    @Override
    public void showInfoError(String msg) {
        dismissLoading();
    }

    private void dismissLoading() {
        // The null check covers callbacks that arrive before any showLoading call.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause to be called in pairs for every
        // activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the feedback presenter is detached here, since this class created it.
        mFeedbackPersenter.detach();
    }
}
