/*
 * Binds one goods line of an order card: image, name, chosen specs, quantity, points and price,
 * plus an optional refund label that opens the refund detail. convert casts each item to
 * OrderShopItemBean and bindItem fills it in. The refund label appears only when the adapter was
 * built with showRefund true.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderShopItemBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.order.OrderReturnDetailActivity;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListInfoAdapter extends BaseQuickAdapter{



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (OrderShopItemBean) item);
    }


    /**
     * This constructor leaves showRefund false, so refund labels stay hidden.
     */
    public OrderListInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId,data);
    }
    boolean showRefund=false;

    public OrderListInfoAdapter(int layoutResId, @Nullable List<OrderShopItemBean> data,boolean showRefund) {
        super(layoutResId,data);
        this.showRefund=showRefund;
    }

    protected void bindItem(BaseViewHolder helper, final OrderShopItemBean item) {
        ImageView icon=helper.getView(R.id.icon);
        if (item != null) {
            String img = item.getGoodsImage();
            // The image path is appended to Constants.PIC_URL to form the URL.
            ImageLoadManager.Load(mContext, Constants.PIC_URL + img, icon);
            String name = item.getGoodsName();
            if (name != null) {
                helper.setText(R.id.name, name);
            }
            // A second spec follows a slash only when it is non-empty: Red and L give 已选 Red / L,
            // while Red alone gives 已选 Red.
            if (TextUtils.isEmpty(item.getSpecParamNameTwo())) {
                helper.setText(R.id.type, "已选 " + item.getSpecParamName());
            } else {
                helper.setText(R.id.type, "已选 " + item.getSpecParamName() + " / " + item.getSpecParamNameTwo());
            }
        } else {
            helper.setText(R.id.type, "");
        }


        helper.setText(R.id.number, "x" + item.getGoodsNum());
        TextView credits = helper.getView(R.id.credits);
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_26, credits, 3, item.getGoodsDpoint(), item.getGoodsPrice());


        //退款信息
        TextView tvBackInfo=helper.getView(R.id.tvBackInfo);
        if(showRefund){
            // Null, empty or "0" hides the label; "1" shows refund in progress, "2" shows
            // refunded, and any other value shows the label with its layout text.
            if(TextUtils.isEmpty(item.getRefundStatus())||item.getRefundStatus().equals("0")){
                tvBackInfo.setVisibility(View.GONE);
            }else{
                tvBackInfo.setVisibility(View.VISIBLE);
                if(item.getRefundStatus().equals("1")){
                    tvBackInfo.setText("退款中");
                }else if(item.getRefundStatus().equals("2")){
                    tvBackInfo.setText("已退款");
                }
            }

            tvBackInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the refund detail with the item's split id, its id as a string and the
                    // fixed value 1.
                    OrderReturnDetailActivity.openAct(mContext,item.getSplitId(),String.valueOf(item.getId()),1);
                }
            });
        }else{
            tvBackInfo.setVisibility(View.GONE);
        }

    }
}
