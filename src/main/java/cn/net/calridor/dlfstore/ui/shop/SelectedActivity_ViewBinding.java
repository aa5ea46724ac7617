/*
 * Connects SelectedActivity's fields to the views in a given root view and sends leftIcon and
 * rightIcon clicks to onViewClicked through debounced listeners. The one-argument constructor uses
 * the activity window's decor view as that root. The clickable views are also kept in fields of
 * this class, so unbind can detach their listeners after it has cleared all of the activity's view
 * fields. unbind may run only once; a second call throws IllegalStateException.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.widget.MyScrollview;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SelectedActivity_ViewBinding implements Unbinder {
  private SelectedActivity target;

  /**
   * Holds the leftIcon view so unbind can remove its click listener.
   */
  private View view2131231026;

  /**
   * Holds the rightIcon view for the same reason.
   */
  private View view2131231214;

  @UiThread
  public SelectedActivity_ViewBinding(SelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedActivity_ViewBinding(final SelectedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the message names the field and method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    view2131231026 = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", MyScrollview.class);
    // mViewBg is declared as a plain View, so it needs no cast.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
    view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
    target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
    view2131231214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTabGroup = Utils.findRequiredViewAsType(source, R.id.tabGroup, "field 'mTabGroup'", RadioGroup.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedActivity target = this.target;
    // A null target means unbind already ran; this guard makes a second call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mSmartRefresh = null;
    target.mLoadingLayout = null;
    target.mImage = null;
    target.mSv = null;
    target.mViewBg = null;
    target.mRightIcon = null;
    target.mTabGroup = null;
    target.mNumber = null;

    // The listeners are detached after the fields are cleared, so the kept views no longer call
    // back into the released activity.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231214.setOnClickListener(null);
    view2131231214 = null;
  }
}
