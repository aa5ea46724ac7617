/*
 * Connects SeeImageActivity to its layout: it finds the back icon, title and image views under a
 * source view, stores them in the activity's fields, and sends back icon clicks to onViewClicked.
 * unbind() nulls those fields and detaches the click listener; it may run only once.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class SeeImageActivity_ViewBinding implements Unbinder {
  private SeeImageActivity target;

  private View viewLeftIcon;

  @UiThread
  public SeeImageActivity_ViewBinding(SeeImageActivity target) {
    // The decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeImageActivity_ViewBinding(final SeeImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // A debounced listener, so a rapid double tap on the back icon produces a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeImageActivity target = this.target;
    // A second unbind() throws instead of running on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mIv = null;

    // The listener refers to target; clearing it lets the activity be collected after unbind.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
