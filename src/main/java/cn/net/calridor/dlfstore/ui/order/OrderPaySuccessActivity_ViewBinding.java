/*
 * Binds an OrderPaySuccessActivity's back icon, title, list, credits text and two buttons to the
 * activity's fields. Clicks on the icon and on both buttons are sent to its onViewClicked(View).
 * The three clickable views are kept here so that unbind can clear their listeners after nulling
 * the fields. unbind may be called once; a second call throws.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private OrderPaySuccessActivity target;

  /**
   * These three view fields exist only to let unbind detach the listeners set in the constructor.
   */
  private View viewLeftIcon;

  private View viewBtn;

  private View viewSeeOrder;

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    // Searches the decor view, so it works only after setContentView; the activity calls
    // ButterKnife.bind right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and the method when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener ignores a repeat click until its posted re-enable runs, so a double
    // tap on the home button navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Display-only views are found and type-checked in one call and get no listener.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mCredits'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeOrder, "field 'mSeeOrder' and method 'onViewClicked'");
    target.mSeeOrder = Utils.castView(view, R.id.seeOrder, "field 'mSeeOrder'", TextView.class);
    viewSeeOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // Rejects a repeated unbind rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mCredits = null;
    target.mBtn = null;
    target.mSeeOrder = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep the activity reachable.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewSeeOrder.setOnClickListener(null);
    viewSeeOrder = null;
  }
}
