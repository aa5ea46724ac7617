/*
 * Connects MyCouponActivity's layout views to its fields by id under a source view and routes the
 * back icon's clicks to the activity's no-argument onViewClicked. unbind clears the fields and the
 * single listener, and it may be called only once.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  private View leftIconView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // Searches the window's decor view, so this must run after setContentView; MyCouponActivity
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The handler takes no argument because this is the only clickable view bound here, and the
    // activity just finishes on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The list, refresh layout and loading layout are required; a missing id makes construction
    // throw instead of leaving a null field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mCouponrTab = Utils.findRequiredViewAsType(source, R.id.orderTab, "field 'mCouponrTab'", RecyclerView.class);
    target.mLlStatus = Utils.findRequiredViewAsType(source, R.id.llStatus, "field 'mLlStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;
    target.mCouponrTab = null;
    target.mLlStatus = null;

    // Only the back icon received a listener, so it is the only view whose listener needs
    // removing.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
