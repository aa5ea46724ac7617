/*
 * Binds the views of UpdatePasswordSetPsdActivity's layout into that activity's fields and routes
 * clicks on leftIcon and btn to onViewClicked. Each required lookup fails with the quoted field
 * name if the view is missing or has the wrong type. The two clickable views are kept so that
 * unbind can detach their listeners and clear the fields.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

public class UpdatePasswordSetPsdActivity_ViewBinding implements Unbinder {
  private UpdatePasswordSetPsdActivity target;

  private View leftIconView;

  private View btnView;

  @UiThread
  public UpdatePasswordSetPsdActivity_ViewBinding(
      UpdatePasswordSetPsdActivity activity) {
    // Uses the decor view of the window as the search root, so the content view must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordSetPsdActivity_ViewBinding(
      final UpdatePasswordSetPsdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing wrapper drops rapid repeat clicks, so a double tap on btn does not submit the
    // password change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", DeleteEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", DeleteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordSetPsdActivity target = this.target;
    // The null target is the marker that the bindings are cleared; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mBtn = null;
    target.mParentLayout = null;
    target.mOldPassword = null;
    target.mNewPassword = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes that capture target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
