/*
 * Looks up the confirm-order screen's widgets by resource id and stores each one in the matching
 * field of ConfirmOrderActivity. Clicks on six of them go to the activity's single
 * onViewClicked(View) handler. Construction must run on the UI thread after the activity's layout
 * is in place, because every lookup is required and throws if an id is absent or a view has the
 * wrong type. unbind() undoes this work: it nulls the activity's fields, detaches the click
 * listeners and marks the binding as spent, so it can be called only once.
 */
package cn.net.calridor.dlfstore.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.views.widget.DeleteEditText;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null and uses that to reject a second call.
     */
    private ConfirmOrderActivity target;

    /**
     * The six clickable views are kept here only so unbind() can remove their listeners; views
     * without a listener need no such reference.
     */
    private View leftIconView;
    private View addressLayoutView;
    private View noAddressView;
    private View commitView;
    private View nameView;
    private View rvCouponView;

    /**
     * Uses the window's decor view as the search root, so an id anywhere in the activity's view
     * tree is found.
     */
    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The activity is final because each anonymous listener below captures it and calls back into
     * it.
     */
    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the description string names
        // the field and method only for that error message.
        view = Utils.findRequiredView(source, R.id.leftIcon, "field 'mLeftIcon' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout change that swaps the
        // widget type fails here rather than later.
        target.mLeftIcon = Utils.castView(view, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
        leftIconView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled. Every clickable view here passes itself to the same handler, which has to tell
        // them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields with no click handler are looked up and cast in one step and keep no extra
        // reference.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mAddressName = Utils.findRequiredViewAsType(source, R.id.addressName, "field 'mAddressName'", TextView.class);
        target.mAddressPhone = Utils.findRequiredViewAsType(source, R.id.addressPhone, "field 'mAddressPhone'", TextView.class);
        target.mAddressAddress = Utils.findRequiredViewAsType(source, R.id.addressAddress, "field 'mAddressAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addressLayout, "field 'mAddressLayout' and method 'onViewClicked'");
        target.mAddressLayout = Utils.castView(view, R.id.addressLayout, "field 'mAddressLayout'", RelativeLayout.class);
        addressLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.noAddress, "field 'mNoAddress' and method 'onViewClicked'");
        target.mNoAddress = Utils.castView(view, R.id.noAddress, "field 'mNoAddress'", TextView.class);
        noAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTotalCredits = Utils.findRequiredViewAsType(source, R.id.credits, "field 'mTotalCredits'", TextView.class);
        // Because the commit button also uses the debounced listener, a rapid double tap does not
        // reach the handler twice.
        view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onViewClicked'");
        target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remark, name and car-number inputs are bound as DeleteEditText, so the layout must
        // declare that class for these ids.
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", DeleteEditText.class);
        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
        target.mSpnumber = Utils.findRequiredViewAsType(source, R.id.spnumber, "field 'mSpnumber'", TextView.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        target.mTvShippingType = Utils.findRequiredViewAsType(source, R.id.tvShippingType, "field 'mTvShippingType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.name, "field 'mName' and method 'onViewClicked'");
        target.mName = Utils.castView(view, R.id.name, "field 'mName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", DeleteEditText.class);
        target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.carNumber, "field 'mCarNumber'", DeleteEditText.class);
        target.mLlCrossBorder = Utils.findRequiredViewAsType(source, R.id.llCrossBorder, "field 'mLlCrossBorder'", LinearLayout.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rvCoupon, "field 'mRvCoupon' and method 'onViewClicked'");
        target.mRvCoupon = Utils.castView(view, R.id.rvCoupon, "field 'mRvCoupon'", RelativeLayout.class);
        rvCouponView = view;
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
        ConfirmOrderActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind() hits this check and
        // throws instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views of this layout.
        target.mLeftIcon = null;
        target.mTitle = null;
        target.mAddressName = null;
        target.mAddressPhone = null;
        target.mAddressAddress = null;
        target.mAddressLayout = null;
        target.mNoAddress = null;
        target.mRecycler = null;
        target.mTotalCredits = null;
        target.mCommit = null;
        target.mRemark = null;
        target.mParentLayout = null;
        target.mSpnumber = null;
        target.mSv = null;
        target.mTvShippingType = null;
        target.mName = null;
        target.mTvName = null;
        target.mCarNumber = null;
        target.mLlCrossBorder = null;
        target.mTvCoupon = null;
        target.mRvCoupon = null;

        // Removing each listener breaks the path from the view tree back to the activity through
        // the captured target.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        addressLayoutView.setOnClickListener(null);
        addressLayoutView = null;
        noAddressView.setOnClickListener(null);
        noAddressView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        rvCouponView.setOnClickListener(null);
        rvCouponView = null;
    }
}
