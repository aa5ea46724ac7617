/*
 * Lists return reasons. Each OrderReturnReason.ReturnReasonBean row shows its reason text and a
 * tick icon that mirrors its check flag.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnReason;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 退货原因
 */

public class ReturnReasonAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindReason(holder,(OrderReturnReason.ReturnReasonBean)item);
    }
    public ReturnReasonAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindReason(BaseViewHolder holder, OrderReturnReason.ReturnReasonBean item) {
        ImageView chooseIcon=holder.getView(R.id.chooseIcon);
        // The empty-string prefix turns the value into text, so a null reason shows as the word
        // null.
        holder.setText(R.id.tvText,""+ item.getReturnReason());
       // No click is registered here. The tick changes only when the bean's flag changes and the
       // row is rebound.
       boolean isCheck=item.isCheck();
        if(isCheck)
        {
            chooseIcon.setImageResource(R.mipmap.btn_choose_sel);
        }else
            chooseIcon.setImageResource(R.mipmap.btn_choose_nol);



    }
}
