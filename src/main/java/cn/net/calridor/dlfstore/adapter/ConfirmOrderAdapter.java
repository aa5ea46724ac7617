/*
 * Binds the product rows of an order-confirmation list. Each row shows the title, an image loaded
 * from the picture base URL, a points-and-price line from DrawableView, the quantity, and the
 * chosen spec text.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter {
    public ConfirmOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindOrderItem(helper, (ConformOrderBean) item);
    }

    protected void bindOrderItem(BaseViewHolder holder, ConformOrderBean bean){
        holder.setText(R.id.name, bean.getTitle());
        ImageView view = (ImageView) holder.getView(R.id.icon);
        // getImages is appended to PIC_URL as one path, so it must hold a single relative image
        // path.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + bean.getImages(), view);

        TextView textView = (TextView) holder.getView(R.id.credits);

        // Passes the same icon and the constant 3 as ApplicationReturnAdapter, with this bean's
        // points and price.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, textView, 3, bean.getDpoint(), bean.getPrice());

        // There is no space after the x here, so 3 items show as "x3".
        holder.setText(R.id.number, "x" + bean.getNumber());
        // The second spec name is added after " / " only when non-empty, for example "已选 Red /
        // XL". Otherwise only the first name appears.
        if (!TextUtils.isEmpty(bean.getNameTwo())){
            holder.setText(R.id.color, "已选 " + bean.getName() + " / " +bean.getNameTwo());
        }else {
            holder.setText(R.id.color, "已选 " + bean.getName());
        }

    }
}
