/*
 * Connects the views of the team store detail layout to the fields of TeamStoreDetailActivity and
 * sends clicks on five of them to that activity's single onViewClicked handler. The constructor
 * looks up each view by id under a source view, casts it to the field's type and stores it on the
 * target. It also keeps the five clickable views in its own fields so unbind can detach their
 * listeners. unbind may run only once: it drops the target, nulls every bound field, clears each
 * kept listener, and throws on a second call.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class TeamStoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  private TeamStoreDetailActivity target;

  /**
   * This field and the other four View fields hold the views that received click listeners,
   * because unbind nulls the activity's own fields and still needs these references to remove the
   * listeners.
   */
  private View viewLeftIcon;

  private View viewMore;

  private View viewNavigation;

  private View viewSeeGoodsShelves;

  private View viewTvGetPoint;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's window and the content view must already be set before this runs.
   */
  @UiThread
  public TeamStoreDetailActivity_ViewBinding(TeamStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamStoreDetailActivity_ViewBinding(final TeamStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View so that the same instance can be cast
    // into the activity field, kept for unbind, and given a listener; if the id is missing, Butter
    // Knife fails with an error quoting this description.
    view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
    target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    viewLeftIcon = view;
    // Butter Knife's debouncing listener drops rapid repeated clicks; every listener here passes
    // the clicked view on, so onViewClicked must tell the five sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener are found and cast in one call; a cast fails if the layout
    // element is not the declared class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mDescribe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'mDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onViewClicked'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navigation, "field 'mNavigation' and method 'onViewClicked'");
    target.mNavigation = Utils.castView(view, R.id.navigation, "field 'mNavigation'", ImageView.class);
    viewNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading layout and banner are third-party widget classes, so their layout elements must
    // be of exactly these types.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mHomeList2 = Utils.findRequiredViewAsType(source, R.id.homeList2, "field 'mHomeList2'", RecyclerView.class);
    target.mRvVolume = Utils.findRequiredViewAsType(source, R.id.rvVolume, "field 'mRvVolume'", RecyclerView.class);
    target.mLlVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'mLlVolume'", LinearLayout.class);
    target.mLlList2 = Utils.findRequiredViewAsType(source, R.id.llList2, "field 'mLlList2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGetPoint, "field 'mTvGetPoint' and method 'onViewClicked'");
    target.mTvGetPoint = Utils.castView(view, R.id.tvGetPoint, "field 'mTvGetPoint'", TextView.class);
    viewTvGetPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeGoodsShelves, "field 'mSeeGoodsShelves' and method 'onViewClicked'");
    target.mSeeGoodsShelves = Utils.castView(view, R.id.seeGoodsShelves, "field 'mSeeGoodsShelves'", TextView.class);
    viewSeeGoodsShelves = view;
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
    // The target is copied to a local and the field cleared before any work, so a second call hits
    // the null check and throws instead of repeating the teardown.
    TeamStoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mTitle = null;
    target.mBanner = null;
    target.mName = null;
    target.mDescribe = null;
    target.mMore = null;
    target.mPrice = null;
    target.mAddress = null;
    target.mNavigation = null;
    target.mLoadingLayout = null;
    target.mParentLayout = null;
    target.mSv = null;
    target.mHomeList2 = null;
    target.mRvVolume = null;
    target.mLlVolume = null;
    target.mLlList2 = null;
    target.mTvGetPoint = null;
    target.mSeeGoodsShelves = null;

    // Listeners are removed explicitly because each anonymous listener references the activity
    // through target; clearing them lets the views stop pointing back to it.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
    viewTvGetPoint.setOnClickListener(null);
    viewTvGetPoint = null;
    viewSeeGoodsShelves.setOnClickListener(null);
    viewSeeGoodsShelves = null;
  }
}
