/*
 * Binds one entry of a featured activity's goods strip. An entry with goods id 0 shows only the
 * "more" block; any other entry shows the info block with title, points-and-price label and image.
 * Padding depends on position: the first real entry is inset on the left, and the last entry's
 * "more" block is inset on the right.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSelectedActivitiesInfoAdapter extends BaseQuickAdapter {
    /**
     * Same list as the adapter data; only its size is used, to find the last position.
     */
    private List<HomeBean.ConvertGoodsListBean> mData;

    public HomeSelectedActivitiesInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.mData = data;
    }

    //绑定精选活动的商品数据
    protected void bindGoodsInfo(BaseViewHolder holder, HomeBean.ConvertGoodsListBean convertGoods) {
        LinearLayout llInfo = holder.getView(R.id.llInfo);
        RelativeLayout llInfoMore = holder.getView(R.id.llInfoMore);
        // The 10 dp right padding goes on the "more" block whenever the row is last, whether or
        // not it is the placeholder; every other row sets it back to zero.
        if (mData.size() - 1 == holder.getPosition()) {
            llInfoMore.setPadding(0, 0, DensityUtil.dip2px(mContext, 10), 0);
        } else {
            llInfoMore.setPadding(0, 0, 0, 0);
        }
        // Goods id 0 marks the placeholder added by HomeSelectedActivitiesAdapter; its title,
        // price and image are not bound.
        if (convertGoods.getGoodsId() == 0) {
            holder.setVisible(R.id.llInfo, false);
            holder.setVisible(R.id.llInfoMore, true);
        } else {
            holder.setVisible(R.id.llInfo, true);
            holder.setVisible(R.id.llInfoMore, false);
            // Only position 0 gets the 10 dp left inset on the info block.
            if (holder.getPosition() == 0) {
                llInfo.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
            } else {
                llInfo.setPadding(0, 0, 0, 0);
            }
            //name
            holder.setText(R.id.name, convertGoods.getTitle());
            //credits
            TextView credits = holder.getView(R.id.credits);
            DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, credits, 3, convertGoods.getDpoint(), convertGoods.getPrice());
            //商品图片
            ImageView image = holder.getView(R.id.image);
            // This image is loaded without rounded corners, unlike the other strip images here.
            ImageLoadManager.Load(mContext, Constants.PIC_URL + convertGoods.getShowImage(), image);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGoodsInfo(holder, (HomeBean.ConvertGoodsListBean) item);
    }
}
