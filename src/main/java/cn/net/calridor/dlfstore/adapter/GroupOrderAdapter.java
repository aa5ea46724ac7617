/*
 * Binds one group-buy product card: a rounded product image, the name, the group size, a
 * points-and-money price, and a struck-through original price. A null bean leaves the recycled
 * views unchanged.
 */
package cn.net.calridor.dlfstore.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroupOrder(helper, (GroupOrderBean.ItemsBean) item);
    }

    public GroupOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    protected void bindGroupOrder(BaseViewHolder holder, GroupOrderBean.ItemsBean bean) {
        ImageView icon = holder.getView(R.id.icon);

        if (bean != null) {
            String shopImage = bean.getGoodsImage();

            //圆角显示商品图片
            ImageLoadManager.LoadRoundALL(mContext, Constants.PIC_URL + shopImage, icon, 4);
            // Concatenating with "" turns a null name into the text "null" instead of passing null
            // to setText.
            holder.setText(R.id.shopName, "" + bean.getGoodsName());
            holder.setText(R.id.number, bean.getUserNum() + "人团");

            TextView credits = holder.getView(R.id.credits);
            DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_26, credits, 3, "0", bean.getGoodsPrice());

            TextView cost = holder.getView(R.id.cost);
            // Prices that are zero or negative show a fixed zero amount. Otherwise
            // MyUtils.countMoney formats the value.
            if (bean.getPrice() > 0) {
                cost.setText("原价 ¥ " + MyUtils.countMoney(bean.getPrice()));
            } else {
                cost.setText("原价 ¥ 0.00");
            }

            // setFlags replaces every paint flag with the strike-through flag alone, rather than
            // adding it to the existing ones.
            cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
