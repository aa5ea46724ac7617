/*
 * Connects the views of a RecordExchangeActivity layout to that activity's fields and sends clicks
 * on the left icon to its onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. It also keeps the clickable view in its own field so unbind can
 * detach its listener. unbind clears every bound field and may run only once per binding.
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

public class RecordExchangeActivity_ViewBinding implements Unbinder {
  private RecordExchangeActivity target;

  private View viewLeftIcon;

  @UiThread
  public RecordExchangeActivity_ViewBinding(RecordExchangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordExchangeActivity_ViewBinding(final RecordExchangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordExchangeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
