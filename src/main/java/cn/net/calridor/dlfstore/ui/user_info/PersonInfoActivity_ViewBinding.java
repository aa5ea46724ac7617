/*
 * Connects PersonInfoActivity's eleven view fields to views found by id and sends clicks on seven
 * of them to onViewClicked, which switches on the view id. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind then nulls all eleven activity fields and the
 * target, and a second call throws.
 */
package cn.net.calridor.dlfstore.ui.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect that bindings were already
   * cleared.
   */
  private PersonInfoActivity target;

  /**
   * Kept so unbind can remove this view's listener; the other view* fields serve the same purpose
   * for their views.
   */
  private View viewLeftIcon;

  private View viewHeadIcon;

  private View viewFlNickName;

  private View viewChangePhone;

  private View viewChangePassword;

  private View viewReceiverAddress;

  private View viewOutlogin;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Lookups start at the decor view, so this form needs setContentView to have run already, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view across lookup, cast and listener setup.
    View view;
    // A missing id, or a view of the wrong class, throws IllegalStateException naming the field
    // and method from this message string.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Debounced so a burst of taps yields one onViewClicked call; every listener passes the tapped
    // view so the switch can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks only need a typed lookup.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headIcon, "field 'mHeadIcon' and method 'onViewClicked'");
    target.mHeadIcon = Utils.castView(view, R.id.headIcon, "field 'mHeadIcon'", ImageView.class);
    viewHeadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'mNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flNickName, "field 'mFlNickName' and method 'onViewClicked'");
    target.mFlNickName = Utils.castView(view, R.id.flNickName, "field 'mFlNickName'", FrameLayout.class);
    viewFlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'mPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'mChangePhone' and method 'onViewClicked'");
    target.mChangePhone = Utils.castView(view, R.id.changePhone, "field 'mChangePhone'", FrameLayout.class);
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePassword, "field 'mChangePassword' and method 'onViewClicked'");
    target.mChangePassword = Utils.castView(view, R.id.changePassword, "field 'mChangePassword'", FrameLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receiverAddress, "field 'mReceiverAddress' and method 'onViewClicked'");
    target.mReceiverAddress = Utils.castView(view, R.id.receiverAddress, "field 'mReceiverAddress'", FrameLayout.class);
    viewReceiverAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outlogin, "field 'mOutlogin' and method 'onViewClicked'");
    target.mOutlogin = Utils.castView(view, R.id.outlogin, "field 'mOutlogin'", TextView.class);
    viewOutlogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // Guards against a double unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mHeadIcon = null;
    target.mNickName = null;
    target.mFlNickName = null;
    target.mPhoneNumber = null;
    target.mChangePhone = null;
    target.mChangePassword = null;
    target.mReceiverAddress = null;
    target.mOutlogin = null;
    target.mParentLayout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer refer back to it.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewHeadIcon.setOnClickListener(null);
    viewHeadIcon = null;
    viewFlNickName.setOnClickListener(null);
    viewFlNickName = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewReceiverAddress.setOnClickListener(null);
    viewReceiverAddress = null;
    viewOutlogin.setOnClickListener(null);
    viewOutlogin = null;
  }
}
