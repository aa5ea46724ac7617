/*
 * Connects ShopCarFragment's annotated fields and its buy click handler to the views of the
 * inflated layout, and undoes that connection. The constructor looks up each id in the source
 * view, throws if the view is missing or of the wrong type, and assigns it straight into the
 * fragment's fields. unbind nulls those fields again and detaches the click listener, which is why
 * the fragment's status methods check for null.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment is held only until unbind; a null value marks the binding as already cleared.
   */
  private ShopCarFragment target;

  /**
   * The button is kept so that unbind can detach its click listener.
   */
  private View buyView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.mAllSelect = Utils.findRequiredViewAsType(source, R.id.allSelect, "field 'mAllSelect'", CheckBox.class);
    target.mShopCarRecycler = Utils.findRequiredViewAsType(source, R.id.shopCarRecycler, "field 'mShopCarRecycler'", SwipeMenuRecyclerView.class);
    target.mTotalCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mTotalCredits'", TextView.class);
    // The buy button is looked up once and serves both the field and the click handler, so the
    // error text names both.
    view = Utils.findRequiredView(source, R.id.buy, "field 'mBuy' and method 'onViewClicked'");
    target.mBuy = Utils.castView(view, R.id.buy, "field 'mBuy'", Button.class);
    buyView = view;
    // The debouncing listener drops further taps until the main thread has handled the first one,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLlShopCarTool = Utils.findRequiredViewAsType(source, R.id.llShopCarTool, "field 'mLlShopCarTool'", LinearLayout.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second unbind call fails here instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllSelect = null;
    target.mShopCarRecycler = null;
    target.mTotalCredits = null;
    target.mBuy = null;
    target.mLoadingLayout = null;
    target.mSmartRefresh = null;
    target.mTitle = null;
    target.mLlShopCarTool = null;
    target.mParentLayout = null;

    // Clearing the listener means the button no longer refers back to the fragment.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
