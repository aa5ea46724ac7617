/*
 * Binds each featured-activity module as a header image above a horizontal strip of its goods.
 * bindSelectedActivities hides the strip and the divider when there are no goods. Otherwise it
 * sizes the divider view, may append a "more" placeholder, and builds a new
 * HomeSelectedActivitiesInfoAdapter on every bind. Tapping a real item opens the product detail
 * screen with its goods id; tapping the placeholder, marked by goods id 0, opens the activity
 * listing with the module id.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SelectedActivity;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSelectedActivitiesAdapter extends BaseQuickAdapter {
    public HomeSelectedActivitiesAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定精选活动商品数据
    protected void bindSelectedActivities(BaseViewHolder holder, final HomeBean.OperationModulesBean operation) {
        ImageView image = holder.getView(R.id.image);
        ImageLoadManager.LoadRoundTOP(mContext, Constants.PIC_URL + operation.getImage(), image, 5);
        DensityUtil.getHeight(mContext, image, 2);
        RecyclerView rv = holder.getView(R.id.rv);
        //判断如果商品的数量为0，则将recycleview和下方的横线都隐藏起来
        if (operation.getOperationGoods() == null || operation.getOperationGoods().size() <= 0) {
            rv.setVisibility(View.GONE);
            holder.setVisible(R.id.view, false);
        } else {
            View view = holder.getView(R.id.view);
            rv.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.view, true);
            // The view's original layout params are stored under its own id on first use, so
            // modules with four or more goods can put them back after a smaller module has
            // replaced them.
            if (view.getTag(R.id.view) == null) {
                view.setTag(R.id.view, view.getLayoutParams());
            }
            // With fewer than four goods, the width is a per-item dp value times the count. For
            // example, two goods give 109 × 2 = 218 dp and three give 108 × 3 = 324 dp, with a
            // fixed height of 162 dp and an 8 dp left margin.
            if (operation.getOperationGoods().size() < 4) {
                float i = 0;
                if (operation.getOperationGoods().size() == 1) {
                    i = 110;
                } else if (operation.getOperationGoods().size() == 2) {
                    i = 109;
                } else if (operation.getOperationGoods().size() == 3) {
                    i = 108;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(mContext, i * operation.getOperationGoods().size()), DensityUtil.dip2px(mContext, 162));
                layoutParams.setMargins(DensityUtil.dip2px(mContext, 8), 0, 0, 0);
                layoutParams.width = DensityUtil.dip2px(mContext, i * operation.getOperationGoods().size());
                view.setLayoutParams(layoutParams);
            } else {
                // Four or more goods put back the params stored in the tag above.
                view.setLayoutParams((ViewGroup.LayoutParams) view.getTag(R.id.view));
            }
            final List<HomeBean.ConvertGoodsListBean> goods = operation.getOperationGoods();
            //末尾追加“更多”项（goodsId为0），已追加过则不再重复
            if (operation.getShowMore() == 1 && goods.get(goods.size() - 1).getGoodsId() != 0) {
                HomeBean.ConvertGoodsListBean convertGoodsListBean = new HomeBean.ConvertGoodsListBean();
                convertGoodsListBean.setGoodsId(0);
                goods.add(convertGoodsListBean);
            }
            // The inner adapter gets the same goods list, including any placeholder, and replaces
            // the strip's previous adapter and layout manager.
            HomeSelectedActivitiesInfoAdapter homeSelectedActivitiesInfoAdapter = new HomeSelectedActivitiesInfoAdapter(R.layout.item_home_selected_activities_shop_info, goods);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(homeSelectedActivitiesInfoAdapter);
            homeSelectedActivitiesInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the goods list captured at bind time; goods id 0 means the
                    // placeholder.
                    if (goods.get(position).getGoodsId() != 0) {
                        ProductDetailActivity.openActivity(mContext, goods.get(position).getGoodsId());
                    } else {
                        SelectedActivity.openAct(mContext, operation.getId());
                    }
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSelectedActivities(holder, (HomeBean.OperationModulesBean) item);
    }
}
