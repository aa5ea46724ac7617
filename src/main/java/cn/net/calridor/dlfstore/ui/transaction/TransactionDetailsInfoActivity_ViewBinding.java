/*
 * Looks up every annotated view of TransactionDetailsInfoActivity in a given root view and stores
 * it in the matching field. It also routes clicks on the back icon to onViewClicked. unbind
 * reverses all of this and can run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

/**
 * One instance serves one activity; the constructor does all the binding, and unbind releases it.
 */
public class TransactionDetailsInfoActivity_ViewBinding implements Unbinder {
  private TransactionDetailsInfoActivity target;

  /**
   * Holds the back icon so that unbind can detach its click listener after the activity's field
   * has been nulled.
   */
  private View leftIconView;

  @UiThread
  public TransactionDetailsInfoActivity_ViewBinding(final TransactionDetailsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in Butter Knife's error message when the view is missing; it
    // names both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks, so a double tap calls finish
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup finds the view by id and casts it, and throws at bind time if the id is absent
    // or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTransactionState = Utils.findRequiredViewAsType(source, R.id.transactionState, "field 'mTransactionState'", TextView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mCredits'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'mPayType'", TextView.class);
    target.mPayTypeName = Utils.findRequiredViewAsType(source, R.id.payTypeName, "field 'mPayTypeName'", TextView.class);
    target.mPaymentChannel = Utils.findRequiredViewAsType(source, R.id.paymentChannel, "field 'mPaymentChannel'", TextView.class);
    target.mPaymentChannelName = Utils.findRequiredViewAsType(source, R.id.paymentChannelName, "field 'mPaymentChannelName'", TextView.class);
    target.mBuyMode = Utils.findRequiredViewAsType(source, R.id.buyMode, "field 'mBuyMode'", TextView.class);
    target.mBuyModeName = Utils.findRequiredViewAsType(source, R.id.buyModeName, "field 'mBuyModeName'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    target.mFreightName = Utils.findRequiredViewAsType(source, R.id.freightName, "field 'mFreightName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTimeName = Utils.findRequiredViewAsType(source, R.id.timeName, "field 'mTimeName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mBackReason = Utils.findRequiredViewAsType(source, R.id.backReason, "field 'mBackReason'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'mLlBack'", LinearLayout.class);
    target.mLlShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'mLlShop'", LinearLayout.class);
    target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.payInfo, "field 'mPayInfo'", LinearLayout.class);
  }

  /**
   * Clears target before releasing the views, so a second call hits the null check and throws
   * instead of unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from referencing views after unbind; showDetail would
    // then fail if the presenter answered late.
    target.mLeftIcon = null;
    target.mTitle = null;
    target.mTransactionState = null;
    target.mCredits = null;
    target.mMoney = null;
    target.mPayType = null;
    target.mPayTypeName = null;
    target.mPaymentChannel = null;
    target.mPaymentChannelName = null;
    target.mBuyMode = null;
    target.mBuyModeName = null;
    target.mFreight = null;
    target.mFreightName = null;
    target.mTime = null;
    target.mTimeName = null;
    target.mRecycler = null;
    target.mOrderNo = null;
    target.mBackReason = null;
    target.mLlBack = null;
    target.mLlShop = null;
    target.mPayInfo = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // icon view.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
