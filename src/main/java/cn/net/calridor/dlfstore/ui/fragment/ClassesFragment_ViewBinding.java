/*
 * Connects ClassesFragment's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to the fragment, and unbind reverses this.
 * The three clickable header views all forward to onViewClicked, which switches on the view id.
 * The fragment keeps the instance returned by ButterKnife.bind and calls unbind from
 * onDestroyView.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ClassesFragment_ViewBinding implements Unbinder {
  private ClassesFragment target;

  /**
   * Kept so unbind can detach the click listeners: the scan icon, the search text and the message
   * frame, in that order.
   */
  private View view2131230979;
  private View view2131230980;
  private View view2131230939;

  @UiThread
  public ClassesFragment_ViewBinding(final ClassesFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the field name in its message when the id is missing or
    // the view has another type, so a layout change shows up at bind time.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    // Clickable views are fetched once and then cast, so a single lookup serves both the field and
    // its listener.
    view = Utils.findRequiredView(source, R.id.home_scan, "field 'mHomeScan' and method 'onViewClicked'");
    target.mHomeScan = Utils.castView(view, R.id.home_scan, "field 'mHomeScan'", ImageView.class);
    view2131230979 = view;
    // The debouncing listener drops clicks that come in quick succession before forwarding them to
    // the fragment.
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
    target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'mRvRight'", RecyclerView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'mLlLeft'", LinearLayout.class);
    target.mSvLeft = Utils.findRequiredViewAsType(source, R.id.svLeft, "field 'mSvLeft'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mSmartRefresh = null;
    target.mHomeScan = null;
    target.mHomeSearch = null;
    target.mTvMessageNumber = null;
    target.mFlMessage = null;
    target.mRvRight = null;
    target.mLlLeft = null;
    target.mSvLeft = null;

    // Removing the listeners breaks the reference from each view back to the fragment through the
    // anonymous listener.
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
