/*
 * Connects OrderReturnDetailActivity's annotated fields and click handler to its layout for
 * ButterKnife. The constructor finds each view id in the source view, casts it to the field's type
 * and stores it on the activity. It also routes clicks on leftIcon, chooseNumber and btn to
 * onViewClicked through debouncing listeners. unbind undoes all of this: it nulls every field,
 * removes the three listeners and drops the target, so a second call throws.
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

public class OrderReturnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been removed.
   */
  private OrderReturnDetailActivity target;

  /**
   * Each of these three fields holds one clickable view, so that unbind can remove its listener
   * later.
   */
  private View view2131231026;

  private View view2131230846;

  private View view2131230808;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set.
   */
  @UiThread
  public OrderReturnDetailActivity_ViewBinding(OrderReturnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderReturnDetailActivity_ViewBinding(final OrderReturnDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description when the id is not in
    // the layout; castView checks the type the same way.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    view2131231026 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. All three clickable views call
    // the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'mLeftText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mNoEditReason = Utils.findRequiredViewAsType(source, R.id.noEditReason, "field 'mNoEditReason'", TextView.class);
    target.mBackCredits = Utils.findRequiredViewAsType(source, R.id.backCredits, "field 'mBackCredits'", TextView.class);
    target.mPhotoList = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'mPhotoList'", RecyclerView.class);
    target.mReturnInfo = Utils.findRequiredViewAsType(source, R.id.returnInfo, "field 'mReturnInfo'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mLlPhoto = Utils.findRequiredViewAsType(source, R.id.llPhoto, "field 'mLlPhoto'", LinearLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mLlBackAddress = Utils.findRequiredViewAsType(source, R.id.llBackAddress, "field 'mLlBackAddress'", LinearLayout.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'mOrderNo'", TextView.class);
    target.mBackMoreInfo = Utils.findRequiredViewAsType(source, R.id.backMoreInfo, "field 'mBackMoreInfo'", LinearLayout.class);
    target.mTv1Name = Utils.findRequiredViewAsType(source, R.id.tv1Name, "field 'mTv1Name'", TextView.class);
    target.mTv2Name = Utils.findRequiredViewAsType(source, R.id.tv2Name, "field 'mTv2Name'", TextView.class);
    target.mTv2Value = Utils.findRequiredViewAsType(source, R.id.tv2Value, "field 'mTv2Value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chooseNumber, "field 'mChooseNumber' and method 'onViewClicked'");
    target.mChooseNumber = Utils.castView(view, R.id.chooseNumber, "field 'mChooseNumber'", TextView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBackType = Utils.findRequiredViewAsType(source, R.id.backType, "field 'mBackType'", TextView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mCredits'", TextView.class);
    target.mBackOther = Utils.findRequiredViewAsType(source, R.id.backOther, "field 'mBackOther'", TextView.class);
    target.mLlBackOther = Utils.findRequiredViewAsType(source, R.id.llBackOther, "field 'mLlBackOther'", LinearLayout.class);
    target.mLlNoEditReason = Utils.findRequiredViewAsType(source, R.id.llNoEditReason, "field 'mLlNoEditReason'", LinearLayout.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderReturnDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails on the check above.
    this.target = null;

    target.mLeftIcon = null;
    target.mLeftText = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mNoEditReason = null;
    target.mBackCredits = null;
    target.mPhotoList = null;
    target.mReturnInfo = null;
    target.mTime = null;
    target.mLlPhoto = null;
    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mLlBackAddress = null;
    target.mOrderNo = null;
    target.mBackMoreInfo = null;
    target.mTv1Name = null;
    target.mTv2Name = null;
    target.mTv2Value = null;
    target.mChooseNumber = null;
    target.mBtn = null;
    target.mBackType = null;
    target.mCredits = null;
    target.mBackOther = null;
    target.mLlBackOther = null;
    target.mLlNoEditReason = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
