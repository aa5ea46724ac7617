/*
 * Fills ProductCommentFragment's list field and refresh-layout field from its inflated layout, and
 * clears both again in unbind.
 */
package cn.net.calridor.dlfstore.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductCommentFragment_ViewBinding implements Unbinder {
  private ProductCommentFragment target;

  /**
   * Both views are required. A missing id or a wrong type makes Utils throw with the quoted field
   * name.
   */
  @UiThread
  public ProductCommentFragment_ViewBinding(ProductCommentFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  /**
   * Nulls target before clearing, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mSmartRefresh = null;
  }
}
