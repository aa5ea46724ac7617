/*
 * Renders the featured goods on the home page from HomeBean.ConvertGoodsListBean rows. Each row
 * picks its price source by whether group info exists, then loads the image and sets the title. It
 * shows the exchanged-count label only when the constructor's isSale flag is on.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页精选Adapter
 */

public class SelectedAdapter extends BaseQuickAdapter {

    /**
     * Fixed at construction. It turns the 已兑N件 sales label on for every row of this adapter, or
     * off for every row.
     */
    private boolean isSale;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSelected(holder,(HomeBean.ConvertGoodsListBean)item);
    }
    public SelectedAdapter(int layoutResId, @Nullable List<HomeBean.ConvertGoodsListBean> data, boolean isSale) {
        super(layoutResId, data);
        this.isSale=isSale;

    }
    protected void bindSelected(BaseViewHolder holder, HomeBean.ConvertGoodsListBean item) {
        ImageView ivPing= holder.getView(R.id.ivPing);
        TextView tvCredits=(TextView)holder.getView(R.id.credits);
        List<GroupInfoListBean.GroupInfoBean> groupInfoList=item.getGroupInfo();
        // A non-empty group list shows the ivPing badge and takes the price from the first group
        // entry, with points passed as "0". Otherwise the badge is hidden and the item's own
        // points and price are used. Both branches set the badge, so a recycled row doesn't keep a
        // stale one.
        if(groupInfoList!=null &&groupInfoList.size()>0)
        {
            ivPing.setVisibility(View.VISIBLE);

            DrawableView.setPointAndMoneyStr(mContext,R.mipmap.icon_lifang_price_24,tvCredits,3,"0",groupInfoList.get(0).getGroupPrice());
        }  else
        {
            ivPing.setVisibility(View.GONE);

            DrawableView.setPointAndMoneyStr(mContext,R.mipmap.icon_lifang_price_24,tvCredits,3,item.getDpoint(),item.getPrice());
        }

         ImageView iv_icon=(ImageView)holder.getView(R.id.img);
        String showPicUrl=item.getShowImage();
        // The image address is Constants.PIC_URL followed by the item's showImage path.
        ImageLoadManager.Load(mContext,Constants.PIC_URL+showPicUrl,iv_icon);
        String name=item.getTitle();
        if(name!=null)
            holder.setText(R.id.name,name);
        TextView tvSale=(TextView)holder.getView(R.id.sale);
        // With isSale on, a salesVolume of 12 shows 已兑12件. With it off, the label is GONE.
        if(isSale)
        {
            tvSale.setVisibility(View.VISIBLE);
           holder.setText(R.id.sale,"已兑"+item.getSalesVolume()+"件");
        } else
        {
            tvSale.setVisibility(View.GONE);
        }
    }
}
