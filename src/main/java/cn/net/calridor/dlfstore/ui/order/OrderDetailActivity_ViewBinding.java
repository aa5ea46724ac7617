/*
 * Binds an OrderDetailActivity's layout into 36 fields on the activity and routes clicks on six of
 * those views to its onViewClicked(View). Views that only need a field are found and cast in one
 * call. Clickable views are found first, then cast, and the raw view is kept in a private field so
 * that unbind can later clear its listener. unbind nulls every bound field, detaches the six
 * listeners and releases the target. Calling unbind a second time throws.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a repeated call.
   */
  private OrderDetailActivity target;

  /**
   * Each of these six view fields exists only to let unbind remove the click listener attached in
   * the constructor.
   */
  private View viewLeftIcon;

  private View viewWuliulayout;

  private View viewRightBtn;

  private View viewLeftBtn;

  private View viewLlGroup;

  private View viewBackMoney;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Debounced: a second click before the re-enable posted by the first one has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same onViewClicked, which dispatches on the
        // view it is given.
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredViewAsType combines the lookup and the type check, throwing
    // IllegalStateException on a missing id or a wrong class.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mWuliuName = Utils.findRequiredViewAsType(source, R.id.wuliuName, "field 'mWuliuName'", TextView.class);
    target.mWuliutime = Utils.findRequiredViewAsType(source, R.id.wuliutime, "field 'mWuliutime'", TextView.class);
    // This view is both a field and a click target, so it takes the two-step find-then-cast path
    // that keeps the raw view for its listener.
    view = Utils.findRequiredView(source, R.id.wuliulayout, "field 'mWuliulayout' and method 'onViewClicked'");
    target.mWuliulayout = Utils.castView(view, R.id.wuliulayout, "field 'mWuliulayout'", RelativeLayout.class);
    viewWuliulayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mCredits'", TextView.class);
    // The right and left buttons are bound the same way; each one gets its own listener instance
    // but shares the handler.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'mRightBtn' and method 'onViewClicked'");
    target.mRightBtn = Utils.castView(view, R.id.rightBtn, "field 'mRightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'mLeftBtn' and method 'onViewClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.leftBtn, "field 'mLeftBtn'", TextView.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBtnlayout = Utils.findRequiredViewAsType(source, R.id.btnlayout, "field 'mBtnlayout'", LinearLayout.class);
    target.mOrderNunmber = Utils.findRequiredViewAsType(source, R.id.orderNunmber, "field 'mOrderNunmber'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'mCreateTime'", TextView.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, R.id.payTime, "field 'mPayTime'", TextView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mAddressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'mAddressName'", TextView.class);
    target.mAddressPhone = Utils.findRequiredViewAsType(source, R.id.addressPhone, "field 'mAddressPhone'", TextView.class);
    target.mAddressAddress = Utils.findRequiredViewAsType(source, R.id.addressAddress, "field 'mAddressAddress'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'mAddressLayout'", RelativeLayout.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    target.mAllNumber = Utils.findRequiredViewAsType(source, R.id.allNumber, "field 'mAllNumber'", TextView.class);
    target.mTotalCredits = Utils.findRequiredViewAsType(source, R.id.totalCredits, "field 'mTotalCredits'", TextView.class);
    target.mSengGoodsTime = Utils.findRequiredViewAsType(source, R.id.sengGoodsTime, "field 'mSengGoodsTime'", TextView.class);
    target.mSendType = Utils.findRequiredViewAsType(source, R.id.sendType, "field 'mSendType'", TextView.class);
    target.mIvGroupFlag = Utils.findRequiredViewAsType(source, R.id.ivGroupFlag, "field 'mIvGroupFlag'", ImageView.class);
    target.mIvGroup = Utils.findRequiredViewAsType(source, R.id.ivGroup, "field 'mIvGroup'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", TextView.class);
    // The id and the field are named differently here; the description carries the field name so
    // that an error points to it.
    target.mItemCountdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'mItemCountdown'", CountDownView.class);
    target.mLlTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'mLlTime'", LinearLayout.class);
    // This LinearLayout is clickable as a whole, so a tap anywhere inside it reaches onViewClicked
    // with this view as the argument.
    view = Utils.findRequiredView(source, R.id.llGroup, "field 'mLlGroup' and method 'onViewClicked'");
    target.mLlGroup = Utils.castView(view, R.id.llGroup, "field 'mLlGroup'", LinearLayout.class);
    viewLlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sixth and last clickable view; its raw view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.backMoney, "field 'mBackMoney' and method 'onViewClicked'");
    target.mBackMoney = Utils.castView(view, R.id.backMoney, "field 'mBackMoney'", TextView.class);
    viewBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are display-only and get no listener.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'mTvRight'", TextView.class);
    target.mLlPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'mLlPayTime'", LinearLayout.class);
    target.mLlSendTime = Utils.findRequiredViewAsType(source, R.id.llSendTime, "field 'mLlSendTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners through view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a field added there must also be
    // nulled here or the activity will keep that view.
    target.mLeftIcon = null;
    target.mTitle = null;
    target.mStatus = null;
    target.mImg = null;
    target.mWuliuName = null;
    target.mWuliutime = null;
    target.mWuliulayout = null;
    target.mRecycler = null;
    target.mMoney = null;
    target.mCredits = null;
    target.mRightBtn = null;
    target.mLeftBtn = null;
    target.mBtnlayout = null;
    target.mOrderNunmber = null;
    target.mCreateTime = null;
    target.mPayTime = null;
    target.mParentLayout = null;
    target.mAddressName = null;
    target.mAddressPhone = null;
    target.mAddressAddress = null;
    target.mAddressLayout = null;
    target.mFreight = null;
    target.mAllNumber = null;
    target.mTotalCredits = null;
    target.mSengGoodsTime = null;
    target.mSendType = null;
    target.mIvGroupFlag = null;
    target.mIvGroup = null;
    target.mTvText = null;
    target.mItemCountdown = null;
    target.mLlTime = null;
    target.mLlGroup = null;
    target.mBackMoney = null;
    target.mTvRight = null;
    target.mLlPayTime = null;
    target.mLlSendTime = null;

    // Listeners are removed because each one captures target; leaving them attached would let the
    // views keep the activity reachable.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewWuliulayout.setOnClickListener(null);
    viewWuliulayout = null;
    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
    viewBackMoney.setOnClickListener(null);
    viewBackMoney = null;
  }
}
