/*
 * Draws one tab label and switches between selected and unselected styles from the bean's isSelect
 * flag. Only the styling is set here. Which bean is marked selected, and when the list refreshes,
 * is decided by whoever holds the data list.
 */
package cn.net.calridor.dlfstore.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.TabListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponTabAdapter extends BaseQuickAdapter {

    /**
     * Context passed in through the constructor and used only to look up colour resources. It
     * hides the base adapter's field of the same name.
     */
    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTab(helper, (TabListBean) item);
    }

    public CouponTabAdapter(int layoutResId, @Nullable List<TabListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    protected void bindTab(BaseViewHolder holder, final TabListBean bean) {
        boolean isSelect = bean.isSelect();
        TextView name = holder.getView(R.id.name);
        ImageView line = holder.getView(R.id.line);
        name.setText(bean.getName());

        // Both branches set colour, typeface and underline visibility, so a recycled tab never
        // keeps the other state's style. The underline uses INVISIBLE rather than GONE, so it
        // keeps its space.
        if (isSelect) {
            name.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.INVISIBLE);
            name.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
