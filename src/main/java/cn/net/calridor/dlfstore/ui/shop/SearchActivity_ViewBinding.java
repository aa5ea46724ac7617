/*
 * Connects SearchActivity's annotated view fields and click handler to the views of its layout,
 * then releases them. The constructor looks up each required view by id and casts it to the
 * field's type. For the search button, back icon and clear-history icon it installs a debouncing
 * listener that forwards to onViewClicked, and keeps those three views so unbind can detach the
 * listeners. unbind may run once, after which the activity's view fields are null.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs, and doubles as the flag that rejects a second unbind.
   */
  private SearchActivity target;

  private View searchBtnView;
  private View leftIconView;
  private View clearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing, and the quoted text names the field or
    // method in that error.
    target.mSearchTxt = Utils.findRequiredViewAsType(source, R.id.searchTxt, "field 'mSearchTxt'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'mSearchBtn' and method 'onViewClicked'");
    target.mSearchBtn = Utils.castView(view, R.id.searchBtn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", TagFlowLayout.class);
    target.mGuess = Utils.findRequiredViewAsType(source, R.id.guess, "field 'mGuess'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'mClearHistory' and method 'onViewClicked'");
    target.mClearHistory = Utils.castView(view, R.id.clear_history, "field 'mClearHistory'", ImageView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call fails with an exception rather than repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTxt = null;
    target.mSearchBtn = null;
    target.mHistory = null;
    target.mGuess = null;
    target.mLeftIcon = null;
    target.mClearHistory = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
  }
}
