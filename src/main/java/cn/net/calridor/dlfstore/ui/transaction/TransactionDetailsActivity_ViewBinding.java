/*
 * Connects TransactionDetailsActivity to its layout. The constructor looks up each view by id
 * under the source view, stores it in the matching activity field, and gives the three clickable
 * views listeners that forward to onViewClicked. It keeps the target and those three views so
 * unbind can null every field and detach the listeners. A second unbind throws
 * IllegalStateException.
 */
package cn.net.calridor.dlfstore.ui.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a repeated call.
   */
  private TransactionDetailsActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View leftIconView;

  private View rightIconView;

  private View rightTextView;

  /**
   * Runs on the UI thread; source is the root under which every id is looked up.
   */
  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The leftIcon view is fetched once and used both for the field and for the listener, so both
    // refer to the same view.
    view = b_2.a(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = b_2.b(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only assigned to their fields.
    target.mTitle = b_2.a(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = b_2.a(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = b_2.a(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = b_2.a(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = b_2.b(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTime = b_2.a(source, R.id.time, "field 'mTime'", TextView.class);
    target.mExpenditureMoney = b_2.a(source, R.id.expenditureMoney, "field 'mExpenditureMoney'", TextView.class);
    target.mInComeMoney = b_2.a(source, R.id.inComeMoney, "field 'mInComeMoney'", TextView.class);
    target.mRvBar = b_2.a(source, R.id.rv_bar, "field 'mRvBar'", LinearLayout.class);
    view = b_2.a(source, R.id.rightText, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = b_2.b(view, R.id.rightText, "field 'mRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLoadingLayout = b_2.a(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // Guards against a second call after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks, such as the one in showError, see that the views are
    // gone.
    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mRightIcon = null;
    target.mTime = null;
    target.mExpenditureMoney = null;
    target.mInComeMoney = null;
    target.mRvBar = null;
    target.mRightText = null;
    target.mLoadingLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer call onViewClicked.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
