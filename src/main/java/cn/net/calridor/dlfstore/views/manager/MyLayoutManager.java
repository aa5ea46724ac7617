/*
 * Lays RecyclerView items out left to right and wraps to a new row when the next item would pass
 * the right padding edge. Each layout pass detaches all views, then measures and places every item
 * again. No scroll offset is kept, and both scroll directions are disabled. With auto-measure on,
 * a wrap_content RecyclerView can size itself from the placed rows.
 */
package cn.net.calridor.dlfstore.views.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行（规格选择标签）
 * 不滚动，配合 setAutoMeasureEnabled(true) 按全部条目撑开高度
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {

    public MyLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Pre-layout passes, used for predictive animations, are skipped, so items are placed only
        // in the real pass.
        if (getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Wraps only when the row already holds an item (x > left), so an item wider than the
            // row sits alone on its own row rather than leaving an empty one. Example: with right
            // = 300, items 200 and 150 wide, the second would end at 350, so it moves to x = left.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // The row's height is the tallest item placed on it so far, and it is added to y at
            // the next wrap.
            layoutDecoratedWithMargins(view, x, y, x + width, y + height);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
