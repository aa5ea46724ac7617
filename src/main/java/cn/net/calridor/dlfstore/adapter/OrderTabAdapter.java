/*
 * Draws the order category tabs from TabListBean rows, each showing its name. The selected tab
 * gets yellow text and a visible underline, while the others get grey text and a hidden line. The
 * Context given to the constructor is kept in its own field and used to read the colors.
 */
package cn.net.calridor.dlfstore.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.TabListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单分类标签
 */

public class OrderTabAdapter extends BaseQuickAdapter {

    /**
     * Holds the caller's Context. It has the same name as the base class field, so this class
     * reads its own copy.
     */
    private Context mContext;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTab(holder,(TabListBean)item);

    }
    public OrderTabAdapter(int layoutResId, @Nullable List<TabListBean> data, Context mContext) {
        super(layoutResId, data);

        this.mContext=mContext;
    }

    protected void bindTab(BaseViewHolder holder, TabListBean item) {
        // Both branches set the color and the line visibility, so a recycled tab never keeps
        // another tab's highlight.
        boolean isSelect=item.isSelect();
        TextView tvName=(TextView)holder.getView(R.id.name);
        View viewLine=(View)holder.getView(R.id.line);
        tvName.setText(item.getName());
       if(isSelect) {
           tvName.setTextColor(mContext.getResources().getColor(R.color.color_FFD943));
           viewLine.setVisibility(View.VISIBLE);
       }else {
           // INVISIBLE rather than GONE keeps the line's space, so selected and unselected tabs
           // keep the same height.
           viewLine.setVisibility(View.INVISIBLE);
           tvName.setTextColor(mContext.getResources().getColor(R.color.color_666666));

       }


    }
}
