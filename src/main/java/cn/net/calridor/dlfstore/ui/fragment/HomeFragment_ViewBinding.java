/*
 * Binds HomeFragment's view fields and click handler to its layout. The constructor resolves every
 * required view by id, assigns each one to the fragment, and attaches to the five clickable views
 * a listener that forwards to onViewClicked. unbind undoes both steps, nulling the fields and
 * clearing the listeners, and may run only once per binding. The scan, search and message-frame
 * ids are the same ones the categories screen binds, so both screens tell those clicks apart by
 * the same view ids.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is cleared in unbind so that a later call can detect a second release.
   */
  private HomeFragment target;

  /**
   * One field per clickable view, held only so unbind can remove its listener: scan, search,
   * message frame, the mFlAssemble frame and mHomeCooperativeBusinessMore.
   */
  private View view2131230979;
  private View view2131230980;
  private View view2131230939;
  private View view2131230938;
  private View view2131230972;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Plain views are looked up and type-checked in one step; a missing id or a wrong widget type
    // throws with the field name in the message.
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mHomeBar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'mHomeBar'", RelativeLayout.class);
    // mMysv is checked against the app's own MyScrollview type, so the layout must declare that
    // class for binding to succeed.
    target.mMysv = Utils.findRequiredViewAsType(source, R.id.mysv, "field 'mMysv'", MyScrollview.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // Each clickable view is found, cast to its field type, remembered for unbind and wired to
    // onViewClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.home_scan, "field 'mHomeScan' and method 'onViewClicked'");
    target.mHomeScan = Utils.castView(view, R.id.home_scan, "field 'mHomeScan'", ImageView.class);
    view2131230979 = view;
    // Clicks go through a debouncing listener, which ignores rapid repeats before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "field 'mHomeSearch' and method 'onViewClicked'");
    target.mHomeSearch = Utils.castView(view, R.id.home_search, "field 'mHomeSearch'", TextView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMessageNumber = Utils.findRequiredViewAsType(source, R.id.tvMessageNumber, "field 'mTvMessageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flMessage, "field 'mFlMessage' and method 'onViewClicked'");
    target.mFlMessage = Utils.castView(view, R.id.flMessage, "field 'mFlMessage'", FrameLayout.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This frame's clicks reach HomeFragment's onViewClicked as well, routed by its id like the
    // header buttons.
    view = Utils.findRequiredView(source, R.id.flAssemble, "field 'mFlAssemble' and method 'onViewClicked'");
    target.mFlAssemble = Utils.castView(view, R.id.flAssemble, "field 'mFlAssemble'", FrameLayout.class);
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner widget comes from an external library; the type check fails if the layout
    // declares a different banner class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.homeCooperativeBusinessMore, "field 'mHomeCooperativeBusinessMore' and method 'onViewClicked'");
    target.mHomeCooperativeBusinessMore = Utils.castView(view, R.id.homeCooperativeBusinessMore, "field 'mHomeCooperativeBusinessMore'", TextView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lists and containers are bound without click listeners, so this binding gives
    // them no click handling.
    target.mHomeCooperativeBusiness = Utils.findRequiredViewAsType(source, R.id.homeCooperativeBusiness, "field 'mHomeCooperativeBusiness'", RecyclerView.class);
    target.mHomeQualityRecommendation = Utils.findRequiredViewAsType(source, R.id.homeQualityRecommendation, "field 'mHomeQualityRecommendation'", RecyclerView.class);
    target.mHomeSelectedActivities = Utils.findRequiredViewAsType(source, R.id.homeSelectedActivities, "field 'mHomeSelectedActivities'", RecyclerView.class);
    target.mLlHomeSelectedActivities = Utils.findRequiredViewAsType(source, R.id.llHomeSelectedActivities, "field 'mLlHomeSelectedActivities'", LinearLayout.class);
    target.mRvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'mRvRecommend'", RecyclerView.class);
    target.mHomeIconRecommend = Utils.findRequiredViewAsType(source, R.id.homeIconRecommend, "field 'mHomeIconRecommend'", RecyclerView.class);
    target.mHomeCategroyRecommend = Utils.findRequiredViewAsType(source, R.id.homeCategroyRecommend, "field 'mHomeCategroyRecommend'", RecyclerView.class);
    target.mHomeListAssemble = Utils.findRequiredViewAsType(source, R.id.homeListAssemble, "field 'mHomeListAssemble'", RecyclerView.class);
    // CountDownView is the app's own widget and is checked against its declared type like the
    // rest.
    target.mItemCountdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'mItemCountdown'", CountDownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second release; the fragment must call unbind once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding on to the destroyed view tree; code that
    // touches these fields afterwards gets null.
    target.mLl = null;
    target.mHomeBar = null;
    target.mMysv = null;
    target.mLoadingLayout = null;
    target.mSmartRefresh = null;
    target.mHomeScan = null;
    target.mHomeSearch = null;
    target.mTvMessageNumber = null;
    target.mFlMessage = null;
    target.mFlAssemble = null;
    target.mBanner = null;
    target.mHomeCooperativeBusinessMore = null;
    target.mHomeCooperativeBusiness = null;
    target.mHomeQualityRecommendation = null;
    target.mHomeSelectedActivities = null;
    target.mLlHomeSelectedActivities = null;
    target.mRvRecommend = null;
    target.mHomeIconRecommend = null;
    target.mHomeCategroyRecommend = null;
    target.mHomeListAssemble = null;
    target.mItemCountdown = null;

    // Listeners are cleared so the views no longer keep the fragment reachable through their
    // forwarding callbacks.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
  }
}
