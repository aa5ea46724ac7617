/*
 * A LinearLayoutManager whose two constructors each pass their arguments to the matching super
 * constructor and then turn on auto-measure, so a wrap_content RecyclerView sizes itself from its
 * laid-out items.
 */
package cn.net.calridor.dlfstore.views.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部条目撑开高度的 LinearLayoutManager（列表放在 ScrollView 或另一个列表中）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }
}
