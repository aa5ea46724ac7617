/*
 * Binds NoticeCenterActivity's title, list, refresh and loading views into its fields and routes
 * clicks on the back and right icons to the activity's onViewClicked. The constructor looks up
 * each view by id under a root view and casts it. unbind nulls the fields and detaches both
 * listeners. It must run once, after the layout is set.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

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

public class NoticeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second unbind call is rejected.
   */
  private NoticeCenterActivity target;

  private View leftIconView;

  /**
   * Kept so unbind can still detach the right icon's listener after the target's field is cleared.
   */
  private View rightIconView;

  @UiThread
  public NoticeCenterActivity_ViewBinding(NoticeCenterActivity target) {
    // The decor view is the lookup root, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeCenterActivity_ViewBinding(final NoticeCenterActivity target, View source) {
    this.target = target;

    View view;
    // When R.id.leftIcon is missing from the layout, the lookup throws with this description
    // string.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'mLeftText'", TextView.class);
    // Each required lookup throws if the id is absent or if the view is not of the given class.
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    rightIconView = view;
    // Debounced, so rapid repeat taps on the right icon do not open the popup twice.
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
    NoticeCenterActivity target = this.target;
    // Guards against unbinding twice, since the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mLeftText = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;
    target.mRightIcon = null;

    // Listeners are removed before the references are dropped, so the views keep no callbacks into
    // the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
