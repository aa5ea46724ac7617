/*
 * Binds UpdatePhoneActivity's fields to views found by id under source. Clicks on the back icon,
 * getCode and submit views go to its onViewClicked. Those three views are kept here so unbind can
 * detach their listeners and null every bound field. unbind may be called only once.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null tells unbind the bindings were already cleared.
   */
  private UpdatePhoneActivity target;

  private View leftIconView;

  private View getCodeView;

  private View submitView;

  /**
   * Every id must exist under source: findRequiredView throws naming the quoted field if one is
   * missing, and castView throws on a wrong class, e.g. if phone is not a FilterEmojiEditText.
   */
  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The listener captures the target parameter and passes the clicked view on, so onViewClicked
    // tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Display and input views are only assigned, so unbind nulls them but detaches nothing.
    target.mCurrentPhone = Utils.findRequiredViewAsType(source, R.id.currentPhone, "field 'mCurrentPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.getCode, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", FilterEmojiEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMParentLayout = Utils.findRequiredViewAsType(source, R.id.mParentLayout, "field 'mMParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails the null check above.
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mCurrentPhone = null;
    target.mGetCode = null;
    target.mPhone = null;
    target.mCode = null;
    target.mSubmit = null;
    target.mMParentLayout = null;

    // Removing listeners matters because each still reaches the activity through its captured
    // target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
