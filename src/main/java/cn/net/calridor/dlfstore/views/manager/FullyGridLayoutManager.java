/*
 * A GridLayoutManager that turns on auto-measure in its constructor, so a wrap_content
 * RecyclerView can size itself from its laid-out rows.
 */
package cn.net.calridor.dlfstore.views.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 按全部条目撑开高度的 GridLayoutManager（图片格子放在 ScrollView 或列表项中）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
