/*
 * Binds group-buy entries into list rows. convert casts each item to a GroupInfoBean and hands it
 * to bindGroupInfo, which fills in the picture, title, group size, group price and struck-through
 * single price, and can also show a countdown to the end time. Buy-button taps are passed on by
 * adapter position to the GroupClick set through setGroupClick, so it has to be set before a tap
 * happens. The countdown part runs only when the four-argument constructor was given showCountDown
 * true, and it uses the Activity passed there.
 */
package cn.net.calridor.dlfstore.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GroupInfoListBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.utils.textutil.MyUtils;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeGroupInfoAdapter extends BaseQuickAdapter {
    private GroupClick mGroupClick;
    /**
     * Off by default, so rows built through the two-argument constructor never touch the countdown
     * views.
     */
    boolean showCountDown = false;
    Activity activity;

    public HomeGroupInfoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Constructor for layouts that hold the countdown views; activity is passed to
     * CountDownView.start whenever a row's end time gives a positive value.
     */
    public HomeGroupInfoAdapter(int layoutResId, @Nullable List<GroupInfoListBean.GroupInfoBean> data, Activity activity, boolean showCountDown) {
        super(layoutResId, data);
        this.showCountDown = showCountDown;
        this.activity = activity;
    }

    public void setGroupClick(GroupClick groupClick) {
        mGroupClick = groupClick;
    }

    //绑定团购数据
    protected void bindGroupInfo(final BaseViewHolder holder, GroupInfoListBean.GroupInfoBean item) {
        // Keeps this holder from being recycled, so a started countdown view is not rebound to a
        // different entry.
        holder.setIsRecyclable(false);//禁止item复用
        if (showCountDown) {
            //倒计时
            LinearLayout llDate = holder.getView(R.id.llDate);
            CountDownView item_countdown = holder.getView(R.id.item_countdown);
            TextView tvDay = holder.getView(R.id.tvDay);
            // The value TimeUtils.convertTime derives from the end time is compared with zero:
            // above zero shows and starts the countdown block, zero or below hides the whole
            // block.
            if (TimeUtils.convertTime(item.getEndTime()) > 0) {
                tvDay.setText("本场活动距结束");
                item_countdown.setTextTime(TimeUtils.convertTime(item.getEndTime()));
                item_countdown.start(activity, 2);
                llDate.setVisibility(View.VISIBLE);
            } else {
                llDate.setVisibility(View.GONE);
            }
        }
        //商品图片
        ImageView icon = holder.getView(R.id.icon);
        if (null != item) {
            String goodsShowImage = item.getGoodsShowImage();
            ImageLoadManager.LoadRoundALL(mContext, Constants.PIC_URL + goodsShowImage, icon, 4);
            //name
            holder.setText(R.id.shopName, "" + item.getGoodsTitle());
            //几人团
            holder.setText(R.id.number, item.getUserNum() + "人团");
            //团价
            TextView credits = holder.getView(R.id.credits);
            DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_26, credits, 3, "0", item.getGroupPrice());
            //单价
            TextView cost = holder.getView(R.id.cost);
            // Any original price of zero or below shows the fixed text "0.00" rather than being
            // formatted.
            if (item.getGoodsOriginalPrice() > 0) {
                cost.setText("单价 ¥ " + MyUtils.countMoney(item.getGoodsOriginalPrice()));
            } else {
                cost.setText("单价 ¥ 0.00");
            }
            // Adds the strike-through on every bind, since the flag lives on the view's paint.
            cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ImageView groupBuy = holder.getView(R.id.groupBuy);
            groupBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads holder.getPosition() when the tap happens, not when the row was bound,
                    // so the callback gets the row's index at tap time.
                    mGroupClick.buy(holder.getPosition());
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindGroupInfo(holder, (GroupInfoListBean.GroupInfoBean) item);
    }

    public interface GroupClick {
        void buy(int position);
    }
}
