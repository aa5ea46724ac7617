/*
 * Wires GroupActivity's annotated view fields to views found under a root, and routes clicks on
 * the left and right icons to its onViewClicked. unbind undoes both steps in one call.
 */
package cn.net.calridor.dlfstore.ui.shop;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class GroupActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value also marks the binding as already released.
   */
  private GroupActivity target;

  /**
   * These two fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131231026;

  private View view2131231214;

  /**
   * Uses the activity window's decor view as the lookup root, so setContentView must have run
   * first.
   */
  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view has another type. The description strings
   * name the field in that error.
   */
  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    view2131231026 = view;
    // The debouncing listener turns a burst of rapid taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;
    target.mRightIcon = null;

    // Removing the listeners drops the views' reference to the activity held through the anonymous
    // listener classes.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
  }
}
