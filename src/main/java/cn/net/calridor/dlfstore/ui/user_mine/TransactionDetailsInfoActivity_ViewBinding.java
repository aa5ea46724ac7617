/*
 * Connects the fields of a TransactionDetailsInfoActivity to views looked up by id under a source
 * view, and clears them again. The constructor fills every bound field in one pass and gives the
 * left icon a click listener that calls the activity's onViewClicked. unbind must then be called
 * once, after which every field is null and the listener is removed. Calling unbind a second time
 * throws.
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

public class TransactionDetailsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private TransactionDetailsInfoActivity target;

  /**
   * Kept only so unbind can detach the click listener from the left icon, because the activity's
   * own field for that view is cleared separately.
   */
  private View leftIconView;

  @UiThread
  public TransactionDetailsInfoActivity_ViewBinding(TransactionDetailsInfoActivity target) {
    // With no source given, lookups search the activity's whole window from its decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsInfoActivity_ViewBinding(final TransactionDetailsInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because the same view serves both the field and the click
    // listener. If the id is absent the lookup throws, and the quoted text names what was being
    // bound in that error.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    // If the view under this id is not an ImageView, castView fails with an error naming the field
    // rather than a bare ClassCastException.
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // A debouncing listener, so a second tap that arrives before the first has been handled is
    // dropped and onViewClicked does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining field is required. A missing id or a view of the wrong class stops binding
    // with an error naming the field, and any later fields are left unset.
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
    target.mBackRemark = Utils.findRequiredViewAsType(source, R.id.backRemark, "field 'mBackRemark'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'mLlBack'", LinearLayout.class);
    target.mLlShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'mLlShop'", LinearLayout.class);
    target.mPayInfo = Utils.findRequiredViewAsType(source, R.id.payInfo, "field 'mPayInfo'", LinearLayout.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'mShopName'", TextView.class);
    target.mLlShopInfo = Utils.findRequiredViewAsType(source, R.id.llShopInfo, "field 'mLlShopInfo'", LinearLayout.class);
    target.mLlBackReason = Utils.findRequiredViewAsType(source, R.id.llBackReason, "field 'mLlBackReason'", LinearLayout.class);
    target.mLlBackRemark = Utils.findRequiredViewAsType(source, R.id.llBackRemark, "field 'mLlBackRemark'", LinearLayout.class);
    target.mApplyFreight = Utils.findRequiredViewAsType(source, R.id.applyFreight, "field 'mApplyFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected along with the activity. Any code that
    // touches these fields after unbind sees null.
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
    target.mBackRemark = null;
    target.mLlBack = null;
    target.mLlShop = null;
    target.mPayInfo = null;
    target.mShopName = null;
    target.mLlShopInfo = null;
    target.mLlBackReason = null;
    target.mLlBackRemark = null;
    target.mApplyFreight = null;

    // Removing the listener breaks the link from the view back to the activity that runs through
    // the anonymous listener.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
