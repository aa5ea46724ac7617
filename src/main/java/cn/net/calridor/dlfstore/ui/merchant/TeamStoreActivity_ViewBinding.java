/*
 * Wires TeamStoreActivity's annotated fields to views found under a root view and sends clicks on
 * the left icon and the right text to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind clears every bound field and detaches both click
 * listeners, and it may run only once.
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

public class TeamStoreActivity_ViewBinding implements Unbinder {
  private TeamStoreActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewLeftIcon;
  private View viewRightText;

  @UiThread
  public TeamStoreActivity_ViewBinding(TeamStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamStoreActivity_ViewBinding(final TeamStoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing from the layout it fails, using this description in
    // the message.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'mLlLocation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStoreActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;
    target.mRightText = null;
    target.mRightIcon = null;
    target.mLlLocation = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
