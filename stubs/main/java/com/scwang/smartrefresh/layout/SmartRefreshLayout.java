/*
 * Stand-in for scwang90's SmartRefreshLayout 1.0.x: a vertical layout around a list. The header and footer come from
 * the default creators and show while a refresh or a load of more runs. A refresh starts with autoRefresh() or by
 * pulling down while the list is at its top; a load of more with autoLoadmore() or by pulling up at its bottom.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Unlike the library's layout, a ViewGroup that slides the header, content and footer with the
 * finger and animates them back, this is a vertical LinearLayout. It only shows or hides a fixed
 * 50dp header or footer once a gesture or call starts the work, so nothing moves during a drag and
 * there is no nested scrolling.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    protected static DefaultRefreshHeaderCreater sHeaderCreater;
    protected static DefaultRefreshFooterCreater sFooterCreater;

    private View mHeaderView;
    private View mFooterView;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mManualLoadmore = false;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mLoadmoreFinished = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    // drag gesture
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private int mDragDirection; // 1 pull down, -1 pull up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = DensityUtil.dp2px(60);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // a content that fills the layout gives way to the header and footer while they show
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            if (params.height == LayoutParams.MATCH_PARENT && params.weight == 0) {
                params.height = 0;
                params.weight = 1;
            }
        }
        addHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addHeaderAndFooter();
    }

    private void addHeaderAndFooter() {
        if (mHeaderView == null) {
            RefreshHeader header = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this) : null;
            mHeaderView = header instanceof View ? (View) header : new ClassicsHeader(getContext());
            mHeaderView.setVisibility(mRefreshing ? VISIBLE : GONE);
            addView(mHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        }
        if (mFooterView == null) {
            RefreshFooter footer = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this) : null;
            mFooterView = footer instanceof View ? (View) footer : new ClassicsFooter(getContext());
            mFooterView.setVisibility(mLoading ? VISIBLE : GONE);
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50)));
        }
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mManualLoadmore = true;
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
        return this;
    }

    /**
     * The first colour is the header's and footer's background, the second their text.
     */
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        addHeaderAndFooter();
        for (View view : new View[]{mHeaderView, mFooterView}) {
            if (primaryColorId.length > 0) {
                view.setBackgroundColor(getResources().getColor(primaryColorId[0]));
            }
            if (primaryColorId.length > 1 && view instanceof TextView) {
                ((TextView) view).setTextColor(getResources().getColor(primaryColorId[1]));
            }
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Setting the listener turns loading more on, unless setEnableLoadmore chose otherwise.
     */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        if (!mManualLoadmore) {
            mEnableLoadmore = true;
        }
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Starts a refresh as a pull down would.
     *
     * @return false when refreshing is off or something is already running
     */
    public boolean autoRefresh() {
        // The refresh listener runs at once, within this call and before it returns; the library
        // first animates the header open and calls the listener afterwards.
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        addHeaderAndFooter();
        mRefreshing = true;
        mHeaderView.setVisibility(VISIBLE);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts a load of more as a pull up would.
     *
     * @return false when loading more is off, finished, or something is already running
     */
    public boolean autoLoadmore() {
        // The load listener also runs synchronously here, while the library calls it after
        // animating the footer into view.
        if (!mEnableLoadmore || mLoadmoreFinished || mRefreshing || mLoading) {
            return false;
        }
        addHeaderAndFooter();
        mLoading = true;
        mFooterView.setVisibility(VISIBLE);
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        // The header is hidden at once; the library's finishRefresh() with no arguments waits a
        // short delay and then animates the header closed.
        mRefreshing = false;
        if (mHeaderView != null) {
            mHeaderView.setVisibility(GONE);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        // This is also immediate, with none of the library's delay or closing animation.
        mLoading = false;
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * True: there is no more to load, pulling up loads nothing.
     */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (finished) {
            finishLoadmore();
        }
        return this;
    }

    // ---- drag gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop) {
                    View content = findScrollable(this);
                    if (dy > 0 && mEnableRefresh && (content == null || !content.canScrollVertically(-1))) {
                        mDragDirection = 1;
                    } else if (dy < 0 && mEnableLoadmore && !mLoadmoreFinished && canPullUp(content)) {
                        mDragDirection = -1;
                    }
                }
                return mDragDirection != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // nothing under the finger took the touch: follow it from here
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    onInterceptTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0) {
                    onInterceptTouchEvent(ev);
                }
                if (mDragDirection == 1 && dy >= mTriggerDistance) {
                    autoRefresh();
                } else if (mDragDirection == -1 && -dy >= mTriggerDistance) {
                    autoLoadmore();
                }
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private boolean canPullUp(View content) {
        if (content == null) {
            return mEnableLoadmoreWhenContentNotFull;
        }
        boolean notFull = !content.canScrollVertically(-1) && !content.canScrollVertically(1);
        return notFull ? mEnableLoadmoreWhenContentNotFull : !content.canScrollVertically(1);
    }

    /**
     * The list (or scroll view) inside, the first visible one met going down the tree.
     */
    private View findScrollable(View view) {
        if (view != this && view != mHeaderView && view != mFooterView && (view instanceof ScrollingView
                || view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    View found = findScrollable(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
