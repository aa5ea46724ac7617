/*
 * Binds the order entries of a transaction detail page. The state given to the constructor picks
 * the header text and whether the freight row is shown: 1 is order detail with freight, 2 is
 * refund detail, and any other value is exchange detail. Each row embeds its own RecyclerView that
 * lists the order's items through OrderListInfoAdapter.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 交易明细 分页adapter
 */

public class TransactionDetailsInfoListAdapter extends BaseQuickAdapter<OrderInfoBean, BaseViewHolder> {
    /**
     * Display mode, fixed at construction: 1 for order, 2 for refund, anything else for exchange.
     */
    private int state;

    public TransactionDetailsInfoListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderInfoBean> data, int mstate) {
        super(layoutResId, data);
        state = mstate;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoBean viewType) {
        bindTransactionInfo(helper, viewType);
    }

    protected void bindTransactionInfo(BaseViewHolder helper, OrderInfoBean itemsBean) {
        LinearLayout normalLayout = helper.getView(R.id.normalLayout);
        LinearLayout llFreight = helper.getView(R.id.llFreight);
        RelativeLayout rlTitle = helper.getView(R.id.rlTitle);
        // normalLayout is hidden in every state.
        normalLayout.setVisibility(View.GONE);
        if (state == 1) {
            llFreight.setVisibility(View.VISIBLE);
            //只有一个头部
            if (helper.getPosition() == 0) {
                // In states 1 and 2, only the row at position 0 shows the title bar, so the list
                // has a single header.
                rlTitle.setVisibility(View.VISIBLE);
                helper.setText(R.id.title, "订单明细");
            } else {
                rlTitle.setVisibility(View.GONE);
            }
        } else if (state == 2) {
            if (helper.getPosition() == 0) {
                rlTitle.setVisibility(View.VISIBLE);
                helper.setText(R.id.title, "退款明细");
            } else {
                rlTitle.setVisibility(View.GONE);
            }
            llFreight.setVisibility(View.GONE);
        } else {
            // In other states the title text is set on every row, and rlTitle's visibility is left
            // as the layout or a previous bind left it.
            helper.setText(R.id.title, "兑换详情");
            llFreight.setVisibility(View.GONE);
        }
        // A freight above 0 is formatted through MyUtils.countMoney and shown after a yen sign; 0
        // or less shows the free-shipping text.
        if (itemsBean.getFreight() > 0) {
            helper.setText(R.id.freight, "订单运费：" + "\u00A5" + MyUtils.countMoney(itemsBean.getFreight()));
        } else {
            helper.setText(R.id.freight, "订单运费：免邮");
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // A new layout manager and child adapter are built on every bind, replacing those of
        // whichever order the recycled row showed before.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));

        OrderListInfoAdapter mOrderListInfoAdapter = new OrderListInfoAdapter(R.layout.item_order_list_info, itemsBean.getItems());
        recyclerView.setAdapter(mOrderListInfoAdapter);
    }
}
