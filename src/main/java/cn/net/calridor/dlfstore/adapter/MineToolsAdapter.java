/*
 * Binds MineToolsBean entries as tool cells showing a name and a local image resource; convert
 * casts each item and passes it to bindTool.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.MineToolsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineToolsAdapter extends BaseQuickAdapter {
    public MineToolsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定个人工具的数据
    protected void bindTool(BaseViewHolder holder, MineToolsBean mineToolsBean) {
        holder.setText(R.id.text, mineToolsBean.getName());
        // Uses the same resource-id image field as IntegralStrategyAdapter, but no remark.
        holder.setImageResource(R.id.image, mineToolsBean.getImage());
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTool(holder, (MineToolsBean) item);
    }
}
