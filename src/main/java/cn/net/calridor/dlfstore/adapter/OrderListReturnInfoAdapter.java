/*
 * Binds one refunded goods row for the nested list in OrderListReturnAdapter. It reads the image,
 * name, specs, quantity, points and price from the goods object that each OrderReturnShopBean
 * returns from getItems.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnShopBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListReturnInfoAdapter extends BaseQuickAdapter{



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReturnItem(helper, (OrderReturnShopBean) item);
    }


    public OrderListReturnInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId,data);
    }



    protected void bindReturnItem(BaseViewHolder helper, final OrderReturnShopBean item) {
        ImageView icon=helper.getView(R.id.icon);
        String img = item.getItems().getGoodsImage();
        // The stored image path is appended to Constants.PIC_URL.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + img, icon);
        String name = item.getItems().getGoodsName();
        if (name != null) {
            helper.setText(R.id.name, name);
        }
        // Uses the same spec rule as the order goods rows: the second spec follows a slash only
        // when it is non-empty, for example 已选 Blue / M.
        if (TextUtils.isEmpty(item.getItems().getSpecParamNameTwo())) {
            helper.setText(R.id.type, "已选 " + item.getItems().getSpecParamName());
        } else {
            helper.setText(R.id.type, "已选 " + item.getItems().getSpecParamName() + " / " + item.getItems().getSpecParamNameTwo());
        }

        // Quantity is prefixed with x, so 2 shows as x2.
        helper.setText(R.id.number, "x" + item.getItems().getGoodsNum());
        TextView credits = helper.getView(R.id.credits);
        // Points and price are written into the credits view by DrawableView.setPointAndMoneyStr.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_26, credits, 3, item.getItems().getGoodsDpoint(), item.getItems().getGoodsPrice());
    }
}
