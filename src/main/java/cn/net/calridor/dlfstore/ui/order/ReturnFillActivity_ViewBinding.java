/*
 * Connects ReturnFillActivity's annotated fields to the views in its layout and routes taps on the
 * back icon, submit button and courier name to its onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. For the three clickable views it also
 * keeps a reference and attaches a listener. unbind reverses this by clearing the fields and the
 * listeners. The object must be built after the layout is set, and unbind may be called only once.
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
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

public class ReturnFillActivity_ViewBinding implements Unbinder {
  private ReturnFillActivity target;

  private View leftIconView;
  private View btnView;
  private View wlNameView;

  @UiThread
  public ReturnFillActivity_ViewBinding(ReturnFillActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnFillActivity_ViewBinding(final ReturnFillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener passes the tapped view through, so onViewClicked can switch on its
    // id; rapid repeat taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    // Kept so that unbind can remove this listener later.
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWlNo = Utils.findRequiredViewAsType(source, R.id.wlNo, "field 'mWlNo'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.wlName, "field 'mWlName' and method 'onViewClicked'");
    target.mWlName = Utils.castView(view, R.id.wlName, "field 'mWlName'", TextView.class);
    wlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mLlMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'mLlMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnFillActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mBtn = null;
    target.mWlNo = null;
    target.mWlName = null;
    target.mAddress = null;
    target.mName = null;
    target.mPhone = null;
    target.mLlMain = null;

    // Listeners are removed from the saved views so they no longer call into the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    wlNameView.setOnClickListener(null);
    wlNameView = null;
  }
}
