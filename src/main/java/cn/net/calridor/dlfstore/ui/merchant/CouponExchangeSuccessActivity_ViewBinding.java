/*
 * Connects the views of CouponExchangeSuccessActivity's layout to its fields and click handler.
 * The two-argument constructor finds each required view by id under source and stores it in the
 * activity's package-visible field. It gives the three tappable views debounced listeners that all
 * call the same onViewClicked(View), so that handler has to tell them apart by the view it
 * receives. unbind reverses this by nulling every field and removing the listeners, and it can run
 * only once per binding.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class CouponExchangeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private CouponExchangeSuccessActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view; backHomeView and seeCouponView
   * serve the same purpose.
   */
  private View leftIconView;

  private View backHomeView;

  private View seeCouponView;

  @UiThread
  public CouponExchangeSuccessActivity_ViewBinding(CouponExchangeSuccessActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponExchangeSuccessActivity_ViewBinding(final CouponExchangeSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that ButterKnife raises when
    // the id is not found under source.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener ignores a repeat click that arrives before its posted reset runs, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tvCouponNumber, "field 'mTvCouponNumber'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'mShopName'", TextView.class);
    target.mCouponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'mCouponName'", TextView.class);
    target.mCouponRule = Utils.findRequiredViewAsType(source, R.id.couponRule, "field 'mCouponRule'", TextView.class);
    target.mCouponPrice = Utils.findRequiredViewAsType(source, R.id.couponPrice, "field 'mCouponPrice'", TextView.class);
    target.mCouponVID = Utils.findRequiredViewAsType(source, R.id.couponVID, "field 'mCouponVID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backHome, "field 'mBackHome' and method 'onViewClicked'");
    target.mBackHome = Utils.castView(view, R.id.backHome, "field 'mBackHome'", TextView.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeCoupon, "field 'mSeeCoupon' and method 'onViewClicked'");
    target.mSeeCoupon = Utils.castView(view, R.id.seeCoupon, "field 'mSeeCoupon'", TextView.class);
    seeCouponView = view;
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
    CouponExchangeSuccessActivity target = this.target;
    // A binding holds one target; after the first unbind the field is null and any further call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mTvCouponNumber = null;
    target.mShopName = null;
    target.mCouponName = null;
    target.mCouponRule = null;
    target.mCouponPrice = null;
    target.mCouponVID = null;
    target.mBackHome = null;
    target.mSeeCoupon = null;

    // The anonymous listeners capture target, so they are removed from the views as well as
    // dropping the references.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    seeCouponView.setOnClickListener(null);
    seeCouponView = null;
  }
}
