/*
 * Binds SetPasswordActivity's six view fields from its layout and sends clicks on the back icon
 * and the submit button to onViewClicked(View), which branches on the view id. The one-argument
 * constructor searches the activity's decor view, so the layout must already be set; onCreate sets
 * it before binding. unbind nulls every field, removes both listeners, and may be called only
 * once.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;
    /**
     * Kept only so unbind can remove this view's listener; viewBtn does the same for the submit
     * button.
     */
    private View viewBack;
    private View viewBtn;

    @UiThread
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener ignores a click that follows another too closely, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSetPassword = Utils.findRequiredViewAsType(source, R.id.setPassword, "field 'mSetPassword'", EditText.class);
        target.mSetPasswordEnsure = Utils.findRequiredViewAsType(source, R.id.setPasswordEnsure, "field 'mSetPasswordEnsure'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
        target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'mHeadTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPasswordActivity target = this.target;
        // Throws on a repeat call, so bindings are cleared exactly once per instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mSetPassword = null;
        target.mSetPasswordEnsure = null;
        target.mBtn = null;
        target.mParentLayout = null;
        target.mHeadTitle = null;

        // Clearing the listeners drops the activity references held by the anonymous classes.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
    }
}
