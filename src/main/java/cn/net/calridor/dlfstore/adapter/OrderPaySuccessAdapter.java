/*
 * Renders each purchased item on the payment-success screen. The quick-adapter base calls convert
 * for every row, which casts the row object to ConformOrderBean and hands it to bindPaySuccess.
 * That method fills the icon, title, spec line, quantity and a combined points-and-price label in
 * the row layout given to the constructor.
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

/**
 * 支付完成显示商品信息
 */

public class OrderPaySuccessAdapter extends BaseQuickAdapter {
    


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPaySuccess(holder,(ConformOrderBean)item);

    }
    public OrderPaySuccessAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }


    protected void bindPaySuccess(BaseViewHolder holder, ConformOrderBean item) {
        ImageView iv_icon=(ImageView)holder.getView(R.id.icon);
        if(item!=null)
        {

            String showPictureUrl=item.getImages();
            // The stored image path is appended to Constants.PIC_URL to form the address the image
            // loader fetches.
            ImageLoadManager.Load(mContext,Constants.PIC_URL+showPictureUrl,iv_icon);
            String name=item.getTitle();
            if(name!=null)
               holder.setText(R.id.name,name);
            // With a second spec name present the label reads 已选 followed by both names joined by
            // " / ", e.g. 已选 红色 / XL; otherwise only the first name follows 已选.
            if(!TextUtils.isEmpty(item.getNameTwo()))
               holder.setText(R.id.type,"已选 "+ item.getName()+" / "+item.getNameTwo());
           else
                holder.setText(R.id.type,"已选 "+ item.getName());

        }else
            holder.setText(R.id.type,"");
        // The quantity is shown with an x prefix, so a number of 2 reads x2.
        holder.setText(R.id.number,"x"+ item.getNumber());
        TextView tvCredits=(TextView)holder.getView(R.id.credits);
        // DrawableView renders both points and price into the single credits TextView, together
        // with the price icon.
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_32, tvCredits, 6, item.getDpoint(), item.getPrice());


    }
}
