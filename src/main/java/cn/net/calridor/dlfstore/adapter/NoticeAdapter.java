/*
 * Binds user message entries. bindNotice uses the entry's stateList value to choose the icon, the
 * time field, the description field and whether the new marker is shown.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.UserMessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter {
    public NoticeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定消息数据
    protected void bindNotice(BaseViewHolder holder, UserMessageBean.ListBean list) {
        ImageView type = holder.getView(R.id.type);
        ImageView ivNew = holder.getView(R.id.ivNew);
        holder.setText(R.id.ivText, "" + list.getTitle());
        // stateList 1 uses the system icon, createdAt and noticeDescribe, and always hides the new
        // marker. Any other value uses the other icon, createDate and content.
        if (list.getStateList() == 1) {
            type.setImageResource(R.mipmap.icon_notice_system);
            holder.setText(R.id.ivTime, "" + list.getCreatedAt());
            ivNew.setVisibility(View.GONE);
            holder.setText(R.id.noticeDescribe, "" + list.getNoticeDescribe());
        } else {
            type.setImageResource(R.mipmap.icon_notice_new_other);
            // The marker shows only when msgStatus is exactly "NEW"; the check is case-sensitive,
            // and any other text hides it.
            if (list.getMsgStatus().equals("NEW")) {
                ivNew.setVisibility(View.VISIBLE);
            } else {
                ivNew.setVisibility(View.GONE);
            }
            holder.setText(R.id.ivTime, "" + list.getCreateDate());
            holder.setText(R.id.noticeDescribe, "" + list.getContent());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindNotice(holder, (UserMessageBean.ListBean) item);
    }
}
