/*
 * Binds the views of UpdatePasswordCheckPhoneActivity's layout into that activity's fields and
 * sends clicks on leftIcon, getCode and next to its onViewClicked method. Each lookup under the
 * source view fails with the quoted field name if the view is missing or has the wrong type. The
 * three clickable views are kept in fields so that unbind can remove their listeners and clear
 * every reference.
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

public class UpdatePasswordCheckPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and that null is what marks the binding as cleared.
   */
  private UpdatePasswordCheckPhoneActivity target;

  private View leftIconView;

  private View getCodeView;

  private View nextView;

  @UiThread
  public UpdatePasswordCheckPhoneActivity_ViewBinding(
      UpdatePasswordCheckPhoneActivity activity) {
    // Searches the whole decor view of the window, so it must run after the activity has called
    // setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordCheckPhoneActivity_ViewBinding(
      final UpdatePasswordCheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // means a double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'mLeftText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordCheckPhoneActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mPhone = null;
    target.mGetCode = null;
    target.mCode = null;
    target.mNext = null;
    target.mParentLayout = null;
    target.mLeftText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
