/*
 * Binds one ordered product per row on the after-sales request screen. Each row shows the goods
 * name, the chosen spec text, the quantity, an image loaded from the picture base URL, and a
 * points-and-price line drawn by DrawableView.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ApplicationReturnAdapter extends BaseQuickAdapter {

    public ApplicationReturnAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindReturnItem(holder, (OrderShopItemBean) item);
    }

    /**
     * 申请售后商品item
     */
    protected void bindReturnItem(BaseViewHolder holder, OrderShopItemBean bean) {
        String name = bean.getGoodsName();
        if (name != null) {
            holder.setText(R.id.name, name);
        }
        // The second spec is appended after " / " only when it is non-empty. For example, specs
        // "Red" and "XL" show as "已选 Red / XL", and a lone "Red" shows as "已选 Red".
        if (!TextUtils.isEmpty(bean.getSpecParamNameTwo())) {
            holder.setText(R.id.type, "已选 " + bean.getSpecParamName() + " / " + bean.getSpecParamNameTwo());
        } else {
            holder.setText(R.id.type, "已选 " + bean.getSpecParamName());
        }
        // The quantity has a space after the x, so a count of 2 shows as "x 2".
        holder.setText(R.id.number, "x " + bean.getGoodsNum());

        ImageView view = (ImageView) holder.getView(R.id.icon);
        // The bean holds a relative image path, so Constants.PIC_URL is prefixed to build the full
        // address.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + bean.getGoodsImage(), view);

        TextView textView = (TextView) holder.getView(R.id.credits);
        // Passes the price icon, the target view, the constant 3, the points value and the money
        // value. DrawableView builds the displayed text.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, textView,3, bean.getGoodsDpoint(), bean.getGoodsPrice());
    }

}
