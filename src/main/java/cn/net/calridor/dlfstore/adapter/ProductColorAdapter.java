/*
 * Shows the spec options, such as colors, on the product details screen as CheckBoxes, one per
 * ShopTypeModel. Each box is labelled with its param text.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.ShopTypeModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 *产品详情 选择颜色等规格
 */

public class ProductColorAdapter extends BaseQuickAdapter {



    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindColor(holder,(ShopTypeModel)item);

    }
    public ProductColorAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    protected void bindColor(BaseViewHolder holder, ShopTypeModel item) {
        CheckBox cb_color=(CheckBox)holder.getView(R.id.colorBtn);

        cb_color.setText(item.getParam());
        // isSelect is an int state rather than a boolean: 0 is unchecked and enabled, 1 is checked
        // and enabled, and 2 is unchecked and disabled. Any other value leaves the box as it was
        // when last bound.
        if(item.isSelect()==0)
        {
            cb_color.setChecked(false);
            cb_color.setEnabled(true);

        }else if(item.isSelect()==1)
        {
            cb_color.setChecked(true);
            cb_color.setEnabled(true);
        }else if(item.isSelect()==2)
        {
            cb_color.setChecked(false);
            cb_color.setEnabled(false);
        }
    }
}
