/*
 * Connects ForgetPasswordActivity's annotated fields to views found by id in a source view. It
 * routes clicks on the back, time and submit views to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as the source, so it only works after
 * setContentView has run. unbind clears every field and detaches every listener, and calling it a
 * second time throws.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; unbind uses it to detect a repeated call.
     */
    private ForgetPasswordActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View backView;
    private View timeView;
    private View loginView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing from the
        // source view.
        View view;
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        // Views that are both a field and a click target are found untyped first and then cast, so
        // one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        backView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not send
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'mPhonenumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
        target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSetNewPsd = Utils.findRequiredViewAsType(source, R.id.setNewPsd, "field 'mSetNewPsd'", EditText.class);
        target.mSetNewPsdEnsure = Utils.findRequiredViewAsType(source, R.id.setNewPsdEnsure, "field 'mSetNewPsdEnsure'", EditText.class);
        view = Utils.findRequiredView(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.castView(view, R.id.loginBtn, "field 'mLoginBtn'", TextView.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'mHeadTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local first so the null check happens before anything is
        // cleared; a second unbind finds null and throws.
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCode = null;
        target.mBack = null;
        target.mPhonenumber = null;
        target.mTime = null;
        target.mSetNewPsd = null;
        target.mSetNewPsdEnsure = null;
        target.mLoginBtn = null;
        target.mParentLayout = null;
        target.mHeadTitle = null;

        // Detaching the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
