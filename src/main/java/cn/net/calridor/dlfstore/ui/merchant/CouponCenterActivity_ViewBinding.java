/*
 * Binds the coupon centre's title-bar icon, title, list and refresh layout, and routes taps on the
 * left icon to the activity's no-argument onViewClicked. The one-argument form searches the
 * window's decor view, so setContentView must come first. unbind clears the four fields and the
 * icon's listener, and throws if it is called a second time.
 */
package cn.net.calridor.dlfstore.ui.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponCenterActivity_ViewBinding implements Unbinder {
    private CouponCenterActivity target;
    /**
     * Holds the left icon only so unbind can remove its listener.
     */
    private View viewSource;

    @UiThread
    public CouponCenterActivity_ViewBinding(CouponCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
        target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
        viewSource = view;
        // The tapped view is not passed on, because the activity handler takes no argument.
        // Debouncing keeps a quick second tap from calling it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponCenterActivity target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftIcon = null;
        target.mTitle = null;
        target.mRecycler = null;
        target.mSmartRefresh = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
