/*
 * Fills WebActivity's five view fields by id from a root view, the window's decor view by default.
 * It also gives the leftText and leftIcon views click listeners that call onViewClicked. unbind
 * clears the fields and listeners again and can run only once per binding.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewLeftText;

  private View viewLeftIcon;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The one-argument form searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time when a view with that id or type is missing from the
    // layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mMyWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'mMyWeb'", WebView.class);
    view = Utils.findRequiredView(source, R.id.leftText, "field 'mLeftText' and method 'onViewClicked'");
    target.mLeftText = Utils.castView(view, R.id.leftText, "field 'mLeftText'", TextView.class);
    // Kept so that unbind can detach the listener later.
    viewLeftText = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mProgress = null;
    target.mMyWeb = null;
    target.mLeftText = null;
    target.mLeftIcon = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    viewLeftText.setOnClickListener(null);
    viewLeftText = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
