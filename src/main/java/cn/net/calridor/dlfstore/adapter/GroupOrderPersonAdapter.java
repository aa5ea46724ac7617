/*
 * Shows one member of a group order as a round avatar, with a marker on the member who started the
 * group. Avatar choice runs in order: a missing user gets one placeholder, a user without a head
 * image gets another, and a present path is loaded as a circle.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderPersonAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGroupOrderPerson(helper, (GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean) item);
    }

    public GroupOrderPersonAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    protected void bindGroupOrderPerson(BaseViewHolder holder, GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean bean) {
        ImageView image = holder.getView(R.id.image);
        TextView tvGroup = holder.getView(R.id.tvGroup);

        //是否为拼团首拼
        if (bean.getFlag() == 1) {
            tvGroup.setVisibility(View.VISIBLE);
        } else {
            tvGroup.setVisibility(View.GONE);
        }

        if (bean.getUser() != null) {
            if (bean.getUser().getHeadImg() != null) {
                //显示圆形头像
                if (bean.getUser().getHeadImg().startsWith("https://") || bean.getUser().getHeadImg().startsWith("http://")) {
                    ImageLoadManager.LoadCricle(mContext, bean.getUser().getHeadImg(), image);
                } else {
                    ImageLoadManager.LoadCricle(mContext, Constants.PIC_URL + bean.getUser().getHeadImg(), image);
                }
            } else {
                // User present but without a head image gets the default mine-head icon.
                image.setImageResource(R.mipmap.icon_mine_head);
            }
        } else {
            // No user at all, such as an empty group slot, gets a different placeholder from a
            // user who has no image.
            image.setImageResource(R.mipmap.icon_person_null);
        }
    }
}
