/*
 * Renders search and goods list rows from SearchBean.ListBean. Each row shows a price with an
 * optional group-buy badge, a rounded image, the title and subtitle, and a flow layout of label
 * tags. The Activity passed to the constructor supplies the inflater for each tag view.
 */
package cn.net.calridor.dlfstore.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GoodsLabel;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.mvp.modle.SearchBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 商品列表
 */

public class ShopListAdapter extends BaseQuickAdapter {

     /**
      * Used only for its layout inflater when the tag views are built.
      */
     Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindSearchItem(holder,(SearchBean.ListBean)item);
    }

    public ShopListAdapter(int layoutResId, @Nullable List<SearchBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
    this.activity=activity;
    }


    protected void bindSearchItem(BaseViewHolder holder, SearchBean.ListBean item) {
        ImageView ivPing= holder.getView(R.id.ivPing);
        TextView tvCredits=(TextView)holder.getView(R.id.credits);
        List<GroupInfoListBean.GroupInfoBean> groupInfoList=item.getGroupInfo();
        // A non-empty group list shows the ivPing badge and prices from the first group entry,
        // with points passed as "0". Otherwise the item's own points and price are used. The badge
        // is set either way, so a recycled row doesn't keep a stale one.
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
        String showPicUrl=item.getImages();
        // The image is loaded with a corner radius value of 5, one more than the cart row uses.
        ImageLoadManager.LoadRoundALL(mContext,Constants.PIC_URL+showPicUrl,iv_icon,5);

        String name=item.getTitle();
        // Literal <em> and </em> markers are removed from the title, so <em>tea</em> cup shows as
        // tea cup.
        if(name!=null)
        {
            name=name.replace("<em>","");
            name=name.replace("</em>","");
            holder.setText(R.id.name,name);
        }



        // An empty subtitle is set explicitly, so a recycled row doesn't keep the previous item's
        // remark.
        if(!TextUtils.isEmpty(item.getSubtitle()))
            holder.setText(R.id.remark,""+item.getSubtitle());
        else
            holder.setText(R.id.remark,"");

        TagFlowLayout flowLayout=(TagFlowLayout)holder.getView(R.id.label);
        List<GoodsLabel> labels=item.getGoodsLabel();
        // A new TagAdapter is built on every bind over this item's label list. Its getView
        // inflates one item_fl_label view per label and fills it with that label's content.
        flowLayout.setAdapter(new TagAdapter(labels) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Passing the flow layout as parent with attachToRoot false gives the view its
                // layout params without attaching it. The TagFlowLayout then adds the returned
                // view itself.
                final View  view = activity.getLayoutInflater().inflate(R.layout.item_fl_label, flowLayout, false);
                TextView textView = view.findViewById(R.id.txt);
                textView.setText(""+labels.get(position).getLabelContent());
                return  view;
            }
        });
    }

}
