/*
 * Connects ApplicationReturnActivity's annotated fields to views found by id, and routes clicks on
 * leftIcon, btn and chooseBack to its onViewClicked. The three clickable views are also kept in
 * their own fields so that unbind can remove their listeners. unbind reverses everything and can
 * run only once.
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

public class ApplicationReturnActivity_ViewBinding implements Unbinder {
  private ApplicationReturnActivity target;

  private View view2131231026;

  private View view2131230808;

  private View view2131230844;

  @UiThread
  public ApplicationReturnActivity_ViewBinding(ApplicationReturnActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationReturnActivity_ViewBinding(final ApplicationReturnActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up a view that must exist; the text names the field and method for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    view2131231026 = view;
    // A debouncing listener ignores a click that comes right after another one, so rapid double
    // taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.leftText, "field 'mLeftText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mReturnReason = Utils.findRequiredViewAsType(source, R.id.returnReason, "field 'mReturnReason'", DeleteEditText.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mCredits'", TextView.class);
    target.mFreight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'mFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhotoList = Utils.findRequiredViewAsType(source, R.id.photoList, "field 'mPhotoList'", RecyclerView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.chooseBack, "field 'mChooseBack' and method 'onViewClicked'");
    target.mChooseBack = Utils.castView(view, R.id.chooseBack, "field 'mChooseBack'", TextView.class);
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationReturnActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views aren't held after unbinding.
    target.mLeftIcon = null;
    target.mLeftText = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mReturnReason = null;
    target.mCredits = null;
    target.mFreight = null;
    target.mBtn = null;
    target.mPhotoList = null;
    target.mParentLayout = null;
    target.mChooseBack = null;

    // Detaches the click listeners, which held target, before dropping the stored views.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
  }
}
