/*
 * Shows one open group-buy per row: how many people are still needed, a countdown to the end time
 * or an ended label, and the members' images in a FlowLayout. Clicks on the row image pass the
 * holder's position to the GroupClick set through setGroupClick. That listener must be set before
 * a click, because it is called without a null check.
 */
package cn.net.calridor.dlfstore.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.FindGroupingBean;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.widget.FlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DetailGroupingAdapter extends BaseQuickAdapter {

    Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGrouping(helper, (FindGroupingBean.GroupingBean) item);
    }

    public interface GroupClick {
        void grouping(int position);
    }

    private GroupClick mGroupClick;

    public void setGroupClick(GroupClick mGroupClick) {
        this.mGroupClick = mGroupClick;
    }

    public DetailGroupingAdapter(int layoutResId, @Nullable List<FindGroupingBean.GroupingBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindGrouping(final BaseViewHolder holder, final FindGroupingBean.GroupingBean bean) {
        // Number still needed is getUserNum minus getAlreadyJoinNumber. For example, a group of 5
        // with 3 joined shows 2, wrapped in an HTML font tag so the number is coloured.
        holder.setText(R.id.tvNumber, Html.fromHtml("还差<font color= '#ff5310'>" + (bean.getUserNum() - bean.getAlreadyJoinNumber()) + "人</font> 成团"));

        TextView tvText = holder.getView(R.id.tvText);
        final CountDownView countDownView = holder.getView(R.id.item_countdown);

        // TimeUtils.convertTime is called again for setTextTime. A positive result means the group
        // is still running, and the countdown is started for this row.
        if (TimeUtils.convertTime(bean.getEndTime()) > 0) {

            countDownView.setTextTime(TimeUtils.convertTime(bean.getEndTime()));
            countDownView.start(activity, 6);
            countDownView.initProperty(6);
            countDownView.setVisibility(View.VISIBLE);
            tvText.setText("剩余");
        } else {
            //不展示倒计时
            countDownView.setVisibility(View.GONE);
            // Hides the countdown for a recycled row whose group has already ended.
            tvText.setText("拼团已结束");
        }

        ImageView ivDetailGrouping = holder.getView(R.id.ivDetailGrouping);
        ivDetailGrouping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点开拼团
                mGroupClick.grouping(holder.getPosition());
            }
        });

        FlowLayout flow = holder.getView(R.id.flow);
        // Sets the flag to true before setUrls, so the FlowLayout is configured before it is given
        // the group's order items.
        boolean isDetail = true;
        flow.setFlag(isDetail);
        flow.setUrls(bean.getGroupOrderItem());
    }
}
