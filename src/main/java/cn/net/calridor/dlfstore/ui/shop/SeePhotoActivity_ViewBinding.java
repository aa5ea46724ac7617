/*
 * Connects SeePhotoActivity to its layout: it finds the back icon, title and view pager under a
 * source view, stores them in the activity's fields, and sends back icon clicks to onViewClicked.
 * unbind() nulls the three fields and detaches the listener, and it may run only once.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class SeePhotoActivity_ViewBinding implements Unbinder {
  private SeePhotoActivity target;

  private View viewLeftIcon;

  @UiThread
  public SeePhotoActivity_ViewBinding(SeePhotoActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeePhotoActivity_ViewBinding(final SeePhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Debounced, so a quick double tap on the back icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Fails at bind time if the id is missing or the view is not a ViewPager, before initActionBar
    // can use it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeePhotoActivity target = this.target;
    // A second unbind() throws IllegalStateException, because target was set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mViewPager = null;

    // Removes the listener that refers to target, so the back icon no longer keeps the activity
    // reachable.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
