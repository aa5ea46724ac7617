/*
 * Binds the group-order screen's views to GroupOrderActivity fields by resource id. Clicks on five
 * of them, including the left and right icons and the go-back label, go to the activity's one
 * onViewClicked(View) method. Construct it on the UI thread once the layout exists, since each
 * lookup is required and throws on a missing id or wrong type. Then call unbind() exactly once to
 * clear the fields and listeners.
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
import cn.net.calridor.dlfstore.views.countdown.CountDownView;

import com.weavey.loading.lib.LoadingLayout;

public class GroupOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value means the bindings are already released.
     */
    private GroupOrderActivity target;

    /**
     * References to the five clickable views, held only so unbind() can detach their listeners.
     */
    private View leftIconView;
    private View rightIconView;
    private View goGroupView;
    private View ruleView;
    private View goBackView;

    /**
     * Searches the decor view, so ids anywhere in the activity's window are found.
     */
    @UiThread
    public GroupOrderActivity_ViewBinding(GroupOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupOrderActivity_ViewBinding(final GroupOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
        target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        // The cast fails if the layout uses a class other than LoadingLayout for this id.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        // The right icon uses the same debounced listener type and the same handler as the left
        // icon, so the handler must branch on the view's id to tell them apart.
        view = Utils.findRequiredView(source, R.id.rightIcon, "field 'mRightIcon' and method 'onViewClicked'");
        target.mRightIcon = Utils.castView(view, R.id.rightIcon, "field 'mRightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two RecyclerViews are bound, mRecycler and mRcPerson, and each needs its own id in the
        // layout.
        target.mRcPerson = Utils.findRequiredViewAsType(source, R.id.rcPerson, "field 'mRcPerson'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.goGroup, "field 'mGoGroup' and method 'onViewClicked'");
        target.mGoGroup = Utils.castView(view, R.id.goGroup, "field 'mGoGroup'", TextView.class);
        goGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule, "field 'mRule' and method 'onViewClicked'");
        target.mRule = Utils.castView(view, R.id.rule, "field 'mRule'", TextView.class);
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
        target.mGroupState = Utils.findRequiredViewAsType(source, R.id.groupState, "field 'mGroupState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goBack, "field 'mGoBack' and method 'onViewClicked'");
        target.mGoBack = Utils.castView(view, R.id.goBack, "field 'mGoBack'", TextView.class);
        goBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'mTvText'", TextView.class);
        // The countdown widget is the last required lookup. A layout without item_countdown makes
        // construction throw here, after the earlier fields and listeners are already assigned.
        target.mItemCountdown = Utils.findRequiredViewAsType(source, R.id.item_countdown, "field 'mItemCountdown'", CountDownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupOrderActivity target = this.target;
        // Rejects a second unbind(), because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fields are nulled so the activity holds no views after unbinding.
        target.mLeftIcon = null;
        target.mTitle = null;
        target.mRecycler = null;
        target.mLoadingLayout = null;
        target.mRightIcon = null;
        target.mRcPerson = null;
        target.mGoGroup = null;
        target.mRule = null;
        target.mParentLayout = null;
        target.mGroupState = null;
        target.mGoBack = null;
        target.mTvText = null;
        target.mItemCountdown = null;

        // Each of the five listeners is removed and its reference dropped, so these views no
        // longer call back into the activity.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        goGroupView.setOnClickListener(null);
        goGroupView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        goBackView.setOnClickListener(null);
        goBackView = null;
    }
}
