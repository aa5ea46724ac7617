/*
 * Binds topic sections. Each row shows a title and a subtitle above a horizontal strip of goods.
 * bindTopic builds a new HomeListRecommendAdapter over the topic's goods list on every bind, and
 * tapping a goods item opens the product detail screen for that item's goods id.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeTopicAdapter extends BaseQuickAdapter {
    public HomeTopicAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定专场商品数据
    protected void bindTopic(BaseViewHolder holder, final HomeBean.HomeTopic item) {
        // Adding "" turns a null name or second name into the text "null" instead of passing null
        // to setText.
        holder.setText(R.id.title, "" + item.getName());
        holder.setText(R.id.titleRemark, "" + item.getSecondName());
        RecyclerView recycler = holder.getView(R.id.recycler);
        // A new horizontal layout manager and adapter are set on every bind, replacing whatever
        // the recycler held before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        HomeListRecommendAdapter homeListRecommendAdapter = new HomeListRecommendAdapter(R.layout.item_home_quality_recommendation_info, item.getOperationGoods());
        recycler.setAdapter(homeListRecommendAdapter);
        homeListRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the topic's goods list; the element is cast to
                // ConvertGoodsListBean to read its goods id.
                ProductDetailActivity.openActivity(mContext, ((HomeBean.ConvertGoodsListBean) item.getOperationGoods().get(position)).getGoodsId());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTopic(holder, (HomeBean.HomeTopic) item);
    }
}
