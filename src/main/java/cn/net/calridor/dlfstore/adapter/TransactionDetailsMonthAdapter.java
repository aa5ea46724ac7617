/*
 * Binds monthly point summaries. Each row shows a year-month header, the month's outgoing and
 * incoming point totals, and a nested list of that month's transactions. Tapping a nested
 * transaction opens TransactionDetailsInfoActivity with that entry's id, state, type and source.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.ui.user_mine.TransactionDetailsInfoActivity;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 交易明细 month adapter
 */

public class TransactionDetailsMonthAdapter extends BaseQuickAdapter<TransactionBean.UserDpointCountBean, BaseViewHolder> {

    public TransactionDetailsMonthAdapter(@LayoutRes int layoutResId, @Nullable List<TransactionBean.UserDpointCountBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionBean.UserDpointCountBean bean) {
        bindTransactionMonth(helper, bean);
    }

    protected void bindTransactionMonth(BaseViewHolder helper, final TransactionBean.UserDpointCountBean itemsBean) {
        helper.setText(R.id.time, itemsBean.getYear() + "年" + itemsBean.getMonth() + "月");

        TextView tvDpointOut = helper.getView(R.id.expenditureMoney);
        TextView tvDpointIn = helper.getView(R.id.inComeMoney);
        // Both totals go through DrawableView.setPoint with the same price icon; only the target
        // view and the value differ.
        DrawableView.setPoint(mContext, R.mipmap.icon_lifang_price_24, tvDpointOut, 3, itemsBean.getOutcome());
        DrawableView.setPoint(mContext, R.mipmap.icon_lifang_price_24, tvDpointIn, 3, itemsBean.getIncome());

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));

        // A new child adapter is built on every bind from the month's own transaction list.
        TransactionDetailsMonthInfoAdapter mTransactionDetailsMonthInfoAdapter = new TransactionDetailsMonthInfoAdapter(R.layout.item_transaction_details_month_info, itemsBean.getList());
        recyclerView.setAdapter(mTransactionDetailsMonthInfoAdapter);

        // The listener captures this bind's itemsBean, so the tapped position is looked up in the
        // month the row was bound with, not in a later one.
        mTransactionDetailsMonthInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The four values are read from the same list entry at the tapped position and
                // passed to openAct in order: id, state, type, source.
                TransactionDetailsInfoActivity.openAct(mContext, itemsBean.getList().get(position).getId(),
                        itemsBean.getList().get(position).getState(), itemsBean.getList().get(position).getType(), itemsBean.getList().get(position).getSource());
            }
        });
    }
}
