/*
 * Wires a RegisterActivity's view fields to views in its layout and routes clicks on three of them
 * to the activity's single onViewClicked(View) handler; unbind later undoes all of it. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each required lookup throws if the id is missing or the view has the wrong type, so a
 * layout mismatch fails when binding starts. The three clickable views are kept in fields so
 * unbind can detach their listeners.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;
    /**
     * Held only so unbind can clear the button's click listener; viewBack and viewTime do the same
     * for their views.
     */
    private View viewBtn;
    private View viewBack;
    private View viewTime;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'mPhonenumber'", EditText.class);
        // Clickable views are looked up untyped first, so the same View can be cast into the
        // activity field and also receive a listener. The description names both uses, so a
        // missing id gives a clear error.
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        viewBtn = view;
        // The debouncing listener drops a click that comes too soon after an earlier one. The
        // button, back icon and timer text all call the same handler, which tells them apart by
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onViewClicked'");
        target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
        viewTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMParentLayout = Utils.findRequiredViewAsType(source, R.id.mParentLayout, "field 'mMParentLayout'", LinearLayout.class);
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'mHeadTitle'", TextView.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'mTvAgreement'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of passing silently, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhonenumber = null;
        target.mBtn = null;
        target.mBack = null;
        target.mCode = null;
        target.mTime = null;
        target.mMParentLayout = null;
        target.mHeadTitle = null;
        target.mTvAgreement = null;

        // Each anonymous listener holds the activity, so removing the listeners keeps a
        // longer-lived view from keeping the activity reachable.
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTime.setOnClickListener(null);
        viewTime = null;
    }
}
