/*
 * Connects LoginActivity's annotated fields to the views of its layout and routes clicks on five
 * of them to onViewClicked. The constructor fills each field from the source view. For each
 * clickable one it also keeps the view in a private field and attaches a debouncing listener.
 * unbind undoes this once: it clears the activity's fields and detaches and drops every stored
 * listener view, so the views no longer hold the activity.
 */
package cn.net.calridor.dlfstore.ui.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.DeleteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it first and uses that as its
     * once-only guard.
     */
    private LoginActivity target;
    /**
     * These view fields exist only so unbind can remove the listeners it set.
     */
    private View viewWechat;
    private View viewLoginBtn;
    private View viewRegister;
    private View viewForget;
    private View viewBack;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.mPhonenumber = Utils.a(source, R.id.phonenumber, "field 'mPhonenumber'", DeleteEditText.class);
        target.mPassword = Utils.a(source, R.id.password, "field 'mPassword'", EditText.class);
        View view = Utils.a(source, R.id.wechat, "field 'mWechat' and method 'onViewClicked'");
        target.mWechat = Utils.b(view, R.id.wechat, "field 'mWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.a(source, R.id.loginBtn, "field 'mLoginBtn' and method 'onViewClicked'");
        target.mLoginBtn = Utils.b(view, R.id.loginBtn, "field 'mLoginBtn'", TextView.class);
        viewLoginBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.a(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
        target.mRegister = Utils.b(view, R.id.register, "field 'mRegister'", TextView.class);
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.a(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
        target.mForget = Utils.b(view, R.id.forget, "field 'mForget'", TextView.class);
        viewForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The checkbox gets no click listener here; LoginActivity sets its checked-change handling
        // itself.
        target.mVisible = Utils.a(source, R.id.visible, "field 'mVisible'", CheckBox.class);
        view = Utils.a(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.b(view, R.id.back, "field 'mBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one nulled target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity stops referencing its views.
        target.mPhonenumber = null;
        target.mPassword = null;
        target.mWechat = null;
        target.mLoginBtn = null;
        target.mRegister = null;
        target.mForget = null;
        target.mVisible = null;
        target.mBack = null;

        // Each listener is removed before its view reference is dropped, so a view that outlives
        // the binding no longer calls into the activity.
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewLoginBtn.setOnClickListener(null);
        viewLoginBtn = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForget.setOnClickListener(null);
        viewForget = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
