/*
 * Connects AddAndEditActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each required view in source and casts it to the field type. It routes
 * clicks on leftIcon, province and btn to onViewClicked through debouncing listeners. unbind
 * reverses this by nulling the activity's fields and detaching those listeners.
 */
package cn.net.calridor.dlfstore.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.FilterEmojiEditText;

public class AddAndEditActivity_ViewBinding implements Unbinder {
  private AddAndEditActivity target;

  /**
   * These three views are kept only so that unbind can remove the click listeners it attached.
   */
  private View leftIconView;

  private View provinceView;

  private View btnView;

  @UiThread
  public AddAndEditActivity_ViewBinding(final AddAndEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // here must exist in activity_add_and_edit.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // All three clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FilterEmojiEditText.class);
    target.mPhonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'mPhonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.province, "field 'mProvince' and method 'onViewClicked'");
    target.mProvince = Utils.castView(view, R.id.province, "field 'mProvince'", TextView.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAddressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'mAddressInfo'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    btnView = view;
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
    AddAndEditActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of acting on
    // stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhonenumber = null;
    target.mProvince = null;
    target.mAddressInfo = null;
    target.mBtn = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
