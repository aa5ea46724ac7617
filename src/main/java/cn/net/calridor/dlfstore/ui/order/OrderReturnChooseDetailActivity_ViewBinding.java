/*
 * Binds OrderReturnChooseDetailActivity's views by id and routes clicks on the back icon, the
 * refund-money row and the return row to its onViewClicked, which tells them apart by view id.
 * Each clickable view is also kept in its own field so unbind can detach its listener. The title
 * and recycler need no listener, so they are looked up and cast in one step. The one-argument
 * constructor uses the window's decor view as the search root, and each required lookup throws if
 * its id is missing or has the wrong type.
 */
package cn.net.calridor.dlfstore.ui.order;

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

public class OrderReturnChooseDetailActivity_ViewBinding implements Unbinder {
  private OrderReturnChooseDetailActivity target;

  private View leftIconView;

  private View llBackMoneyView;

  private View llBackShopView;

  @UiThread
  public OrderReturnChooseDetailActivity_ViewBinding(OrderReturnChooseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnChooseDetailActivity_ViewBinding(final OrderReturnChooseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The shared view variable is reused for each clickable lookup, so its value is stored in
    // llBackMoneyView before being overwritten.
    view = Utils.findRequiredView(source, R.id.llBackMoney, "field 'mLlBackMoney' and method 'onViewClicked'");
    target.mLlBackMoney = Utils.castView(view, R.id.llBackMoney, "field 'mLlBackMoney'", LinearLayout.class);
    llBackMoneyView = view;
    // All three listeners call the same onViewClicked and pass the clicked view, so the handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBackShop, "field 'mLlBackShop' and method 'onViewClicked'");
    target.mLlBackShop = Utils.castView(view, R.id.llBackShop, "field 'mLlBackShop'", LinearLayout.class);
    llBackShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderReturnChooseDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mLlBackMoney = null;
    target.mLlBackShop = null;

    // Removing the listeners stops the retained views from calling into the activity after unbind;
    // the fields are then cleared.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    llBackMoneyView.setOnClickListener(null);
    llBackMoneyView = null;
    llBackShopView.setOnClickListener(null);
    llBackShopView = null;
  }
}
