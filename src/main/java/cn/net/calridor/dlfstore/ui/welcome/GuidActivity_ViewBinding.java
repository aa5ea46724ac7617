/*
 * Fills GuidActivity's mPager field with the PageFrameLayout under the pager id, and clears it
 * again on unbind. unbind may be called only once.
 */
package cn.net.calridor.dlfstore.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.guidpager.PageFrameLayout;

public class GuidActivity_ViewBinding implements Unbinder {
  private GuidActivity target;

  @UiThread
  public GuidActivity_ViewBinding(GuidActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidActivity_ViewBinding(GuidActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or if that view is not a PageFrameLayout.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", PageFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
  }
}
