/*
 * Links TransactionDetailsActivity's annotated fields to views found by id under a root view. It
 * routes clicks on the left icon, right icon and right text to onViewClicked, and unbind undoes
 * all of it. A required lookup throws an exception naming the field when the view is missing or
 * has the wrong type. The three click views are kept in fields so that unbind can detach their
 * listeners.
 */
package cn.net.calridor.dlfstore.ui.user_mine;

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

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  private View leftIconClickView;
  private View rightIconClickView;
  private View rightTextClickView;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    // Uses the activity window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // For a clickable view, the same found View is cast into the field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconClickView = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession before it
    // forwards a click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mExpenditureMoney = Utils.findRequiredViewAsType(source, R.id.expenditureMoney, "field 'mExpenditureMoney'", TextView.class);
    target.mInComeMoney = Utils.findRequiredViewAsType(source, R.id.inComeMoney, "field 'mInComeMoney'", TextView.class);
    target.mRvBar = Utils.findRequiredViewAsType(source, R.id.rv_bar, "field 'mRvBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'mRightText' and method 'onViewClicked'");
    target.mRightText = Utils.castView(view, R.id.rightText, "field 'mRightText'", TextView.class);
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // A second unbind throws. target is cleared first, so this object no longer refers to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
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

    // The listeners are removed so the views stop referring to the activity through their click
    // callbacks.
    leftIconClickView.setOnClickListener(null);
    leftIconClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
  }
}
