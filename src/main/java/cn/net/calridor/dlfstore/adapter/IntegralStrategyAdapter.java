/*
 * Binds MineToolsBean entries as strategy rows. convert casts each item, and bindStrategy sets its
 * image resource, name and remark text.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.MineToolsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralStrategyAdapter extends BaseQuickAdapter {
    public IntegralStrategyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定积分攻略的数据
    protected void bindStrategy(BaseViewHolder holder, MineToolsBean mineToolsBean) {
        // getImage gives a drawable resource id for setImageResource, not a URL, so no image
        // loader is used here.
        holder.setImageResource(R.id.image, mineToolsBean.getImage());
        holder.setText(R.id.name, mineToolsBean.getName());
        holder.setText(R.id.text, mineToolsBean.getRemark());
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindStrategy(holder, (MineToolsBean) item);
    }
}
