/*
 * Lists the goods of an order so the user can pick which ones to return. convert casts each row to
 * OrderShopItemBean, and bindReturnChooseDetail draws a selected or unselected tick from the
 * item's select flag, then the image, name, spec, quantity and points/price. The tick's taps are
 * registered with the base adapter, so selection changes are made by whoever handles item-child
 * clicks. A changed selection shows only when the row is bound again.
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

/**
 * 退货时，选择退货的商品
 */

public class OrderReturnChooseDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindReturnChooseDetail(holder,(OrderShopItemBean)item);

    }
    public OrderReturnChooseDetailAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindReturnChooseDetail(BaseViewHolder holder, OrderShopItemBean item) {

        // The tick only mirrors isSelect and is redrawn from the bean on every bind, so a recycled
        // row never keeps the previous item's tick.
        boolean isSelect=item.isSelect();
        if(isSelect)
            holder.setImageResource(R.id.chooseIcon, R.mipmap.btn_choose_sel);

        else
            holder.setImageResource(R.id.chooseIcon, R.mipmap.btn_choose_nol);

        ImageView iv_icon=(ImageView)holder.getView(R.id.icon);
        if(item!=null)
        {

            String showPictureUrl=item.getGoodsImage();
            ImageLoadManager.Load(mContext,Constants.PIC_URL+showPictureUrl,iv_icon);
            String name=item.getGoodsName();
            if(name!=null)
                holder.setText(R.id.name,name);
            // The spec line follows the same rule as the pay-success row: 已选 first / second when a
            // second spec exists, otherwise 已选 first.
            if(!TextUtils.isEmpty(item.getSpecParamNameTwo()))
                holder.setText(R.id.type,"已选 "+ item.getSpecParamName()+" / "+item.getSpecParamNameTwo());
            else
                holder.setText(R.id.type,"已选 "+ item.getSpecParamName());

        }else
            holder.setText(R.id.type,"");
        // The quantity is shown with an x prefix, e.g. a goodsNum of 3 reads x3.
        holder.setText(R.id.number,"x"+ item.getGoodsNum());
        TextView tvCredits=(TextView)holder.getView(R.id.credits);
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_26, tvCredits, 3, item.getGoodsDpoint(), item.getGoodsPrice());
        // Registering chooseIcon sends its taps to the base adapter's child-click callback with
        // this row's position, instead of handling them here.
        holder.addOnClickListener(R.id.chooseIcon);
    }
}
