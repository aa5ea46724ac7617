/*
 * Binds SecurityAccountActivity's view fields to a layout and sends clicks on four of those views
 * to its onViewClicked. The constructor looks up each view by id under source and stores it into
 * the activity's fields. It also keeps the clickable views here so that unbind can detach their
 * listeners. unbind then clears everything and may be called only once.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class SecurityAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SecurityAccountActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The other three View fields work
   * the same way.
   */
  private View leftIconView;

  private View changePasswordView;

  private View changePhoneView;

  private View safeCenterView;

  /**
   * Every id must exist under source: Utils.findRequiredView throws when a view is missing, naming
   * the quoted field. castView fails if the view is of another class.
   */
  @UiThread
  public SecurityAccountActivity_ViewBinding(SecurityAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The listener captures the constructor's target parameter, not the field, so it keeps the
    // activity reachable until unbind removes it. DebouncingOnClickListener suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and phone-number views get no listener, so unbind nulls them but has nothing to
    // detach.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changePassword, "field 'mChangePassword' and method 'onViewClicked'");
    target.mChangePassword = Utils.castView(view, R.id.changePassword, "field 'mChangePassword'", TextView.class);
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'mChangePhone' and method 'onViewClicked'");
    target.mChangePhone = Utils.castView(view, R.id.changePhone, "field 'mChangePhone'", TextView.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safeCenter, "field 'mSafeCenter' and method 'onViewClicked'");
    target.mSafeCenter = Utils.castView(view, R.id.safeCenter, "field 'mSafeCenter'", TextView.class);
    safeCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'mPhonenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a repeated unbind fail the null check above.
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mChangePassword = null;
    target.mChangePhone = null;
    target.mSafeCenter = null;
    target.mPhonenumber = null;

    // Listeners are removed, not just dropped, because each still reaches the activity through its
    // captured target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    safeCenterView.setOnClickListener(null);
    safeCenterView = null;
  }
}
