/*
 * Lists exchange records. Each RecordExchangeBean.ListBean row shows its shop name, creation date,
 * points total and goods count. It also nests a RecyclerView that lists the record's order items
 * through OrderListInfoAdapter.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.RecordExchangeBean;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 兑换记录
 */

public class RecordExchangeAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindExchangeRecord(holder,(RecordExchangeBean.ListBean)item);

    }


    public RecordExchangeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    protected void bindExchangeRecord(BaseViewHolder holder, RecordExchangeBean.ListBean item) {
          LinearLayout normalLayout=(LinearLayout)holder.getView(R.id.normalLayout);
        LinearLayout llFreight=(LinearLayout)holder.getView(R.id.llFreight);
        // The empty-string prefix turns the shop name into text, so a null name shows as the word
        // null.
        holder.setText(R.id.title,""+ item.getShopName());
        // Keeps only the first ten characters of createdAt, so a value in yyyy-MM-dd HH:mm:ss form
        // shows just yyyy-MM-dd. Shorter strings are shown as they are, and null shows as empty.
        if(null!=item.getCreatedAt()&&item.getCreatedAt().length()>=10)
            holder.setText(R.id.status,item.getCreatedAt().substring(0,10));//只显示年月日
        else
            holder.setText(R.id.status,null==item.getCreatedAt()?"":item.getCreatedAt());
        // For these rows the normal layout is always shown and the freight block is always hidden.
        normalLayout.setVisibility(View.VISIBLE);
        llFreight.setVisibility(View.GONE);
        TextView credits=(TextView)holder.getView(R.id.credits);

        // Only points are shown here; the money argument is fixed at 0.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, credits, 3, item.getDpoint(), 0);

        // Html.fromHtml colors the count red, e.g. 3 goods render as 共3件商品 合计： with the 3
        // highlighted.
        holder.setText(R.id.allNumber,Html.fromHtml("共<font color='#e54848'>"+item.getGoodsNum()+"</font>件商品 合计："));
        RecyclerView recyclerView=holder.getView(R.id.recycler);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always lists the current record's items.
        OrderListInfoAdapter orderListInfoAdapter=new OrderListInfoAdapter(R.layout.item_order_list_info,item.getOrderItems());
        recyclerView.setAdapter(orderListInfoAdapter);

    }
}
