/*
 * Binds the web screen's title, progress bar, WebView and close text to WebActivity fields and
 * wires the close text's click to onViewClicked; unbind clears each of these fields and the
 * listener.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept so unbind can remove the listener from the close text.
   */
  private View clickableView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mMyWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'mMyWeb'", WebView.class);
    // The close text is looked up once as a plain View for both its field and its click handler,
    // since the listener needs the view itself.
    view = Utils.findRequiredView(source, R.id.leftText, "field 'mLeftText' and method 'onViewClicked'");
    target.mLeftText = Utils.castView(view, R.id.leftText, "field 'mLeftText'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mProgress = null;
    target.mMyWeb = null;
    target.mLeftText = null;

    // Detaching the listener drops the anonymous listener's hold on the target activity.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
