/*
 * Binds group-buy shop rows. Each row gets the shop picture, name, per-person spend, number of
 * directly redeemable goods, a coupon badge and a distance. Text fields are set in both branches
 * of each check, so a recycled row does not keep stale values, except that the name is skipped
 * when null.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.MyCoopShopBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 团购商家分页
 */

public class TeamStoreAdapter extends BaseQuickAdapter<MyCoopShopBean.ListBean, BaseViewHolder> {
    String unitLabel;
    String titleLabel;

    public TeamStoreAdapter(@LayoutRes int layoutResId, @Nullable List<MyCoopShopBean.ListBean> data, String labelTitle, String labelUnit) {
        super(layoutResId, data);
        titleLabel = labelTitle;
        unitLabel = labelUnit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCoopShopBean.ListBean viewType) {
        bindTeamStore(helper, viewType);
    }

    protected void bindTeamStore(BaseViewHolder helper, MyCoopShopBean.ListBean itemsBean) {
        // The picture address is the base prefix joined to the shop's relative image path.
        ImageView icon = helper.getView(R.id.icon);
        ImageLoadManager.Load(mContext, Constants.PIC_URL + itemsBean.getImages(), icon);
        //  设置名字
        if (null != itemsBean.getName()) {
            // A null name leaves the view's previous text in place.
            helper.setText(R.id.name, itemsBean.getName());
        }
        helper.setText(R.id.per_capita, "人均¥" + itemsBean.getConsumption() + "/人");//人均
        // A null or empty goods count is printed as 0 items.
        if (TextUtils.isEmpty(itemsBean.getGoodsNum())) {//可直兑商品
            helper.setText(R.id.redeemable_goods_num, "可直兑商品" + 0 + "件");
        } else {
            helper.setText(R.id.redeemable_goods_num, "可直兑商品" + itemsBean.getGoodsNum() + "件");
        }
        // The badge is visible only when the coupon count is at least 1.
        if (itemsBean.getCouponNum() > 0) { //优惠图片显示隐藏
            helper.setVisible(R.id.volume, true);
        } else {
            helper.setVisible(R.id.volume, false);
        }
        // Distance is shown only when the location flag is set and the distance string is
        // non-empty. The string is parsed as metres. Above 1000 it is divided by 1000 and printed
        // with two decimals, e.g. "1530" gives "1.53 km". Otherwise it prints the float form, e.g.
        // "850" gives "850.0 m", and exactly 1000 gives "1000.0 m". A non-numeric string throws
        // NumberFormatException.
        if (itemsBean.isLocation() && !android.text.TextUtils.isEmpty(itemsBean.getDistance())) { //是否定位到距离 显示距离
            if (Float.parseFloat(itemsBean.getDistance()) > 1000) {
                DecimalFormat df = new DecimalFormat("0.00");
                helper.setText(R.id.location, df.format((Float.parseFloat(itemsBean.getDistance())) / 1000) + " km");
            } else {
                helper.setText(R.id.location, Float.parseFloat(itemsBean.getDistance()) + " m");
            }
        } else {
            // Blanks the distance so a recycled row does not keep an earlier shop's value.
            helper.setText(R.id.location, "");
        }
    }
}
