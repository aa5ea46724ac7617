/*
 * Connects LoginPsdActivity's layout to its fields and clicks. The constructor finds each required
 * view under the given root and stores it in the activity's field. For the nine clickable views it
 * also installs a debouncing listener that forwards to onViewClicked. Those nine views are kept
 * here so unbind can clear the activity's fields, detach each listener and drop the references;
 * after that, the binding cannot be used again.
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
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

public class LoginPsdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind checks it to detect a second call.
   */
  private LoginPsdActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view it was set on.
   */
  private View backView;
  private View forgetView;
  private View tvLoginView;
  private View codeLoginView;
  private View oneKeyLoginView;
  private View psdLoginView;
  private View wechatLoginView;
  private View qqLoginView;
  private View registerView;

  @UiThread
  public LoginPsdActivity_ViewBinding(LoginPsdActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPsdActivity_ViewBinding(final LoginPsdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // one quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The phone, password and visibility views get no click listener; the activity reads them
    // directly or sets its own checked-change listener.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", DeleteEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
    target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mVisible = Utils.findRequiredViewAsType(source, R.id.visible, "field 'mVisible'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tvLogin, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeLogin, "field 'mCodeLogin' and method 'onViewClicked'");
    target.mCodeLogin = Utils.castView(view, R.id.codeLogin, "field 'mCodeLogin'", TextView.class);
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.oneKeyLogin, "field 'mOneKeyLogin' and method 'onViewClicked'");
    target.mOneKeyLogin = Utils.castView(view, R.id.oneKeyLogin, "field 'mOneKeyLogin'", TextView.class);
    oneKeyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.psdLogin, "field 'mPsdLogin' and method 'onViewClicked'");
    target.mPsdLogin = Utils.castView(view, R.id.psdLogin, "field 'mPsdLogin'", TextView.class);
    psdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatLogin, "field 'mWechatLogin' and method 'onViewClicked'");
    target.mWechatLogin = Utils.castView(view, R.id.wechatLogin, "field 'mWechatLogin'", TextView.class);
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLogin, "field 'mQqLogin' and method 'onViewClicked'");
    target.mQqLogin = Utils.castView(view, R.id.qqLogin, "field 'mQqLogin'", TextView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginPsdActivity target = this.target;
    // A second unbind fails here instead of clearing fields that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any later call is rejected by the check above, even
    // though the fields are cleared below.
    this.target = null;

    target.mBack = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mForget = null;
    target.mVisible = null;
    target.mTvLogin = null;
    target.mCodeLogin = null;
    target.mOneKeyLogin = null;
    target.mPsdLogin = null;
    target.mWechatLogin = null;
    target.mQqLogin = null;
    target.mRegister = null;

    // Detaching the listeners drops the anonymous listener classes, each of which holds a
    // reference to the activity through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    oneKeyLoginView.setOnClickListener(null);
    oneKeyLoginView = null;
    psdLoginView.setOnClickListener(null);
    psdLoginView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
