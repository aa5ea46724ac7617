/*
 * Binds recommended goods into a horizontal strip. convert casts each item to
 * ConvertGoodsListBean, and bindRecommendGoods sets the edge padding, the rounded image, the title
 * and a combined points-and-price label. The list given to the constructor is also kept in
 * goodsList so the last position can be found.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeListRecommendAdapter extends BaseQuickAdapter {
    /**
     * Same list instance as the adapter's data; only its size is read, to spot the last row.
     */
    List<HomeBean.ConvertGoodsListBean> goodsList;

    public HomeListRecommendAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        goodsList = data;
    }

    //绑定热门推荐商品数据
    protected void bindRecommendGoods(BaseViewHolder holder, HomeBean.ConvertGoodsListBean convertGoods) {
        //设置第一个和最后一个view的left和right的左右间距
        LinearLayout ll = holder.getView(R.id.ll);
        // The first row gets 12 dp of left padding, the last row 12 dp of right padding, and the
        // rest none. With a single item, the position 0 check runs first, so that item gets only
        // the left padding.
        if (holder.getLayoutPosition() == 0) {
            ll.setPadding(DensityUtil.dip2px(mContext, 12), 0, 0, 0);
        } else if (holder.getLayoutPosition() == goodsList.size() - 1) {
            ll.setPadding(0, 0, DensityUtil.dip2px(mContext, 12), 0);
        } else {
            ll.setPadding(0, 0, 0, 0);
        }
        //商品图片
        ImageView image = holder.getView(R.id.image);
        ImageLoadManager.LoadRoundALL(mContext, Constants.PIC_URL + convertGoods.getShowImage(), image, 4);
        //name
        String shopName = convertGoods.getTitle();
        // A null title leaves the name view as it was, showing whatever text the layout or an
        // earlier bind put there.
        if (shopName != null) {
            holder.setText(R.id.name, "" + shopName);
        }
        //credits
        TextView credits = holder.getView(R.id.credits);
        // Points come from getDpoint and money from getPrice; the label is built by DrawableView
        // with the 24 price icon.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, credits, 3, convertGoods.getDpoint(), convertGoods.getPrice());
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindRecommendGoods(holder, (HomeBean.ConvertGoodsListBean) item);
    }
}
