/*
 * Binds ProductDetailActivity's view fields to views found under a root, and sends clicks from
 * nine views to the activity's single onViewClicked. That method must tell the views apart by id.
 * The lookups run in one pass and either fill every field or throw at the first missing or
 * mistyped view. unbind reverses this: it nulls every bound field on the activity, then detaches
 * each click listener through a kept view reference. A new clickable field therefore needs a
 * lookup, a listener, a kept reference and both clearing steps, matching the activity's
 * annotations.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.widget.MyScrollview;
import cn.net.calridor.dlfstore.views.widget.MySlideView;

import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null only between construction and unbind, and unbind treats null as the
   * sign of a second call.
   */
  private ProductDetailActivity target;

  /**
   * Each of these view fields holds one clickable view, so unbind can clear its listener after the
   * activity's own field has been nulled.
   */
  private View view2131231140;

  private View view2131230768;

  private View view2131230821;

  private View view2131231026;

  private View view2131230848;

  private View view2131231214;

  private View view2131231227;

  private View view2131231262;

  private View view2131230873;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread. When it returns, every field that unbind clears has been assigned.
   */
  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view: it is cast into the activity field and also
    // stored for unbind.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mTotalCredits = Utils.findRequiredViewAsType(source, R.id.totalCredits, "field 'mTotalCredits'", TextView.class);
    target.mUpTxt = Utils.findRequiredViewAsType(source, R.id.upTxt, "field 'mUpTxt'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Clickable views are found first and cast second. castView checks the type separately, so a
    // mismatch still reports the field name.
    view = Utils.findRequiredView(source, R.id.openShopCar, "field 'mOpenShopCar' and method 'onViewClicked'");
    target.mOpenShopCar = Utils.castView(view, R.id.openShopCar, "field 'mOpenShopCar'", RelativeLayout.class);
    view2131231140 = view;
    // All nine listeners are debounced and call the same onViewClicked with the clicked view. What
    // a click does depends entirely on the id switch in ProductDetailActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.addShopCar, "field 'mAddShopCar' and method 'onViewClicked'");
    target.mAddShopCar = Utils.castView(view, R.id.addShopCar, "field 'mAddShopCar'", Button.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'mBuyNow' and method 'onViewClicked'");
    target.mBuyNow = Utils.castView(view, R.id.buyNow, "field 'mBuyNow'", Button.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSlide = Utils.findRequiredViewAsType(source, R.id.slide, "field 'mSlide'", MySlideView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.mParentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mShopNumber = Utils.findRequiredViewAsType(source, R.id.shopNumber, "field 'mShopNumber'", TextView.class);
    // leftIcon, title and rightIcon use the same ids that GroupActivity_ViewBinding binds. Lookups
    // search only this source view, so the two screens resolve their own copies.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chooseType, "field 'mChooseType' and method 'onViewClicked'");
    target.mChooseType = Utils.castView(view, R.id.chooseType, "field 'mChooseType'", TextView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This view is bound for display only and gets no click listener here, unlike openShopCar.
    target.mIbopenShopCar = Utils.findRequiredViewAsType(source, R.id.ibopenShopCar, "field 'mIbopenShopCar'", ImageView.class);
    target.mCost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'mCost'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // MyScrollview, MySlideView and CountDownView are checked by class, so the layout must use
    // these classes or their subclasses for these ids.
    target.mMysv = Utils.findRequiredViewAsType(source, R.id.mysv, "field 'mMysv'", MyScrollview.class);
    target.mLlGroupBG = Utils.findRequiredViewAsType(source, R.id.llGroupBG, "field 'mLlGroupBG'", LinearLayout.class);
    target.mNumberGroup = Utils.findRequiredViewAsType(source, R.id.numberGroup, "field 'mNumberGroup'", TextView.class);
    target.mLlCost = Utils.findRequiredViewAsType(source, R.id.llCost, "field 'mLlCost'", LinearLayout.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'mLlTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rule, "field 'mRule' and method 'onViewClicked'");
    target.mRule = Utils.castView(view, R.id.rule, "field 'mRule'", TextView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Declared as LinearLayout, so the layout element with id flRule must be a LinearLayout or a
    // subclass of it.
    target.mFlRule = Utils.findRequiredViewAsType(source, R.id.flRule, "field 'mFlRule'", LinearLayout.class);
    target.mItemCountdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'mItemCountdown'", CountDownView.class);
    view = Utils.findRequiredView(source, R.id.seeMoreGroup, "field 'mSeeMoreGroup' and method 'onViewClicked'");
    target.mSeeMoreGroup = Utils.castView(view, R.id.seeMoreGroup, "field 'mSeeMoreGroup'", TextView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRcGrouping = Utils.findRequiredViewAsType(source, R.id.rcGrouping, "field 'mRcGrouping'", RecyclerView.class);
    target.mLlGroupPerson = Utils.findRequiredViewAsType(source, R.id.llGroupPerson, "field 'mLlGroupPerson'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onViewClicked'");
    target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", TextView.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing listener views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first. The click listeners are reached afterwards through
    // this binding's own references, which are still set.
    target.mBanner = null;
    target.mName = null;
    target.mTotalCredits = null;
    target.mUpTxt = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mOpenShopCar = null;
    target.mAddShopCar = null;
    target.mBuyNow = null;
    target.mSlide = null;
    target.mParentLayout = null;
    target.mShopNumber = null;
    target.mLeftIcon = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mChooseType = null;
    target.mIbopenShopCar = null;
    target.mCost = null;
    target.mFreight = null;
    target.mRightIcon = null;
    target.mMysv = null;
    target.mLlGroupBG = null;
    target.mNumberGroup = null;
    target.mLlCost = null;
    target.mLlTime = null;
    target.mRule = null;
    target.mFlRule = null;
    target.mItemCountdown = null;
    target.mSeeMoreGroup = null;
    target.mRcGrouping = null;
    target.mLlGroupPerson = null;
    target.mCoupon = null;

    // Clearing each listener drops that anonymous listener's hold on the activity. The order of
    // these pairs doesn't matter.
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
