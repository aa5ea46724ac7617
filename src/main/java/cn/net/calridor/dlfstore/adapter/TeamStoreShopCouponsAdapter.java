/*
 * Binds shop coupon rows and switches each row between an available look and a sold-out look,
 * based on stock. Both looks set every styled property, so recycled rows carry nothing over. The
 * exchange and volume child views are registered for clicks, so the host screen handles taps
 * through the adapter's child-click listener rather than row clicks.
 */
package cn.net.calridor.dlfstore.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.ShopsCouponsBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 优惠券列表adapter
 */

public class TeamStoreShopCouponsAdapter extends BaseQuickAdapter<ShopsCouponsBean, BaseViewHolder> {

    public TeamStoreShopCouponsAdapter(@LayoutRes int layoutResId, @Nullable List<ShopsCouponsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsCouponsBean viewType) {
        bindShopCoupon(helper, viewType);
    }

    protected void bindShopCoupon(BaseViewHolder helper, ShopsCouponsBean itemsBean) {

        ImageView shopImage = helper.getView(R.id.shopImage);
        LinearLayout llSC = helper.getView(R.id.llSC);
        TextView exchange = helper.getView(R.id.exchange);

        ImageLoadManager.Load(mContext, Constants.PIC_URL + itemsBean.getImage(), shopImage);
        // Stock above 0 gives a yellow background, red text, an enabled "兑换" button and a cleared
        // colour filter. Zero or less gives a grey background, grey text, a disabled "告罄" button
        // and a grey filter.
        if (itemsBean.getStock() > 0) {  // 根据 stock 来显示状态 图片
            llSC.setBackgroundResource(R.mipmap.bg_coupons_yellow);
            helper.setTextColor(R.id.couponsName, Color.parseColor("#e54848"));
            helper.setTextColor(R.id.integer, Color.parseColor("#e54848"));
            exchange.setEnabled(true);
            exchange.setClickable(true);
            exchange.setText("兑换");
            // The filter must be cleared here because a recycled row may still carry the grey
            // filter from a sold-out coupon.
            shopImage.clearColorFilter();
        } else {
            llSC.setBackgroundResource(R.mipmap.bg_coupons_gray);
            helper.setTextColor(R.id.couponsName, Color.parseColor("#666666"));
            helper.setTextColor(R.id.integer, Color.parseColor("#666666"));
            exchange.setEnabled(false);
            exchange.setClickable(false);
            exchange.setText("告罄");
            // The grey colour filter comes from ImageLoadManager.LoadGray() and is applied over
            // the loaded shop picture.
            shopImage.setColorFilter(ImageLoadManager.LoadGray());
        }

        helper.setText(R.id.shopName, itemsBean.getShopName());//商店名称
        helper.setText(R.id.couponsName, itemsBean.getName());

        // A points value of exactly "0" is printed as-is; any other value is formatted through
        // MyUtils.countMoneyStr. A null points string throws at equals.
        if (!itemsBean.getDpoint().equals("0")) {
            helper.setText(R.id.integer, MyUtils.countMoneyStr(itemsBean.getDpoint()) + "积分");
        } else {
            helper.setText(R.id.integer, itemsBean.getDpoint() + "积分");
        }

        helper.setText(R.id.tvRemark, itemsBean.getRule());

        // Both registrations chain on the returned holder. A click on either view reaches the
        // adapter's child-click listener with the row position.
        helper.addOnClickListener(R.id.exchange).addOnClickListener(R.id.volume);

    }

}
