/*
 * Binds UpdatePasswordSetPsdActivity's fields to views found by id under source. Clicks on the
 * back icon and btn views go to onViewClicked. Those two views are kept so unbind can detach their
 * listeners before nulling all bound fields. A second unbind throws.
 */
package cn.net.calridor.dlfstore.ui.setting;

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
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;

public class UpdatePasswordSetPsdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as bindings already cleared.
   */
  private UpdatePasswordSetPsdActivity target;

  private View leftIconView;

  private View btnView;

  /**
   * Any missing id or wrong view class makes findRequiredView or castView throw, naming the quoted
   * field.
   */
  @UiThread
  public UpdatePasswordSetPsdActivity_ViewBinding(UpdatePasswordSetPsdActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The listener captures the target parameter, so it keeps the activity reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout and the two password fields get no listener; the activity attaches its own text
    // watchers to the fields.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", FilterEmojiEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", FilterEmojiEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordSetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field clearing so a repeated call fails the check above.
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mBtn = null;
    target.mParentLayout = null;
    target.mOldPassword = null;
    target.mNewPassword = null;

    // Only the two clickable views carry listeners to remove.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
