/*
 * Renders each order in a list as a card with a status label, totals, a nested list of the order's
 * goods, an optional group-buy strip with a countdown, and up to two action buttons. convert casts
 * each item to OrderInfoBean and hands it to bindOrder. bindOrder picks the label, buttons and
 * group strip from the order status, then wires the buttons by that same status. hasBtn works on
 * button views that bindOrder stores in fields, so those lookups must come first in each bind.
 * Payment, cancel, confirm and group actions go out through the PayClick given to setPayClick; the
 * logistics, detail and comment screens are opened directly.
 */
package cn.net.calridor.dlfstore.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderInfoBean;
import cn.net.calridor.dlfstore.ui.order.CommentActivity;
import cn.net.calridor.dlfstore.ui.order.OrderDetailActivity;
import cn.net.calridor.dlfstore.ui.order.WLActivity;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.countdown.CountDownView;
import cn.net.calridor.dlfstore.views.countdown.TimeUtils;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter{

    /**
     * Receives the pay, cancel, confirm-receipt and group callbacks; every click path that calls
     * it assumes setPayClick has run before the user taps.
     */
    private PayClick mPayClick;
    /**
     * Views of the card being bound, reassigned on every bindOrder call and read by hasBtn, so
     * they always refer to the last bound card.
     */
    TextView leftButton,rightButton;
    RelativeLayout buttonLayout;
    /**
     * Forwarded to each nested OrderListInfoAdapter to turn its per-item refund label on; stays
     * false with the three-argument constructor.
     */
    boolean showRefund=false;
    Activity activity;


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold OrderInfoBean objects, since any other type fails this cast.
        bindOrder(helper, (OrderInfoBean) item);
    }



    public PayClick getPayClick() {
        return mPayClick;
    }

    public void setPayClick(PayClick payClick) {
        mPayClick = payClick;
    }

    public OrderListAdapter(int layoutResId, @Nullable List<OrderInfoBean> data,Activity mainActivity) {
        super(layoutResId,data);
        activity=mainActivity;
    }

    public OrderListAdapter(int layoutResId, @Nullable List<OrderInfoBean> data,Activity mainActivity,boolean showRefund) {
        super(layoutResId,data);
        activity=mainActivity;
        this.showRefund=showRefund;
    }

    protected void bindOrder(final BaseViewHolder helper, final OrderInfoBean info) {
        // The holder is never reused, so each card keeps its own countdown and listeners, and
        // visibility set for one order never carries over to another.
        helper.setIsRecyclable(false);
        leftButton=helper.getView(R.id.leftBtn);
        rightButton=helper.getView(R.id.rightBtn);
        buttonLayout=helper.getView(R.id.btnlayout);
        final TextView status=helper.getView(R.id.status);
        final LinearLayout llGroup=helper.getView(R.id.llGroup);
        final ImageView ivGroup=helper.getView(R.id.ivGroup);
        final LinearLayout llTime=helper.getView(R.id.llTime);
        final TextView tvText=helper.getView(R.id.tvText);
        CountDownView itemCountdown=helper.getView(R.id.item_countdown);
        ImageView ivGroupFlag=helper.getView(R.id.ivGroupFlag);
        TextView credits = helper.getView(R.id.credits);
        // Fills the credits view with the order's points, price and freight.
        DrawableView.setPointAndMoneyAndFright(mContext, R.mipmap.icon_lifang_price_24, credits, 3, info.getDpoint(), info.getPrice(), info.getFreight());
        // Puts the item count inside the total line in colour #e54848; for example, number 3
        // renders as 共3件 合计： with the 3 coloured.
        helper.setText(R.id.allNumber, Html.fromHtml("共<font color='#e54848'>" + info.getNumber() + "</font>件 合计："));
        RecyclerView recy=helper.getView(R.id.recycler);
        // A fresh layout manager and goods adapter are created on every bind, and the adapter's
        // showRefund flag is passed down.
        recy.setLayoutManager(new FullyLinearLayoutManager(mContext));
        final OrderListInfoAdapter infoAdapter=new OrderListInfoAdapter(R.layout.item_order_list_info,info.getItems(),showRefund);
        recy.setAdapter(infoAdapter);

        llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always uses the first group record's id; the strip is only made visible for
                // orders whose group list is non-empty.
                mPayClick.group(info.getGroupOrderInfo().get(0).getId());
            }
        });
        // The group flag icon shows for any order with at least one group record, whatever its
        // status.
        if (info.getGroupOrderInfo() != null && info.getGroupOrderInfo().size() > 0) {
            ivGroupFlag.setVisibility(View.VISIBLE);
        } else {
            ivGroupFlag.setVisibility(View.GONE);
        }
        if(info.getItems()!=null){
            // The status is captured once so the button listeners below act on the same status the
            // labels were chosen from.
            final int t=info.getStatus();
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    // Tapping any goods row opens the detail of the whole order, and the row
                    // position is ignored.
                    OrderDetailActivity.openAct(mContext,info.getId(),info.getLogisticsNumber(),info.getLogisticsId());
                }
            });
            // Each case sets the label, the button set and the group strip together; hasBtn(true,
            // ...) shows the button bar and chooses which of the two buttons appear.
            switch (info.getStatus()){
                //待付款
                case 0:
                    status.setText("待付款");
                    hasBtn(true,true,"取消订单",true,"立即支付");
                    llGroup.setVisibility(View.GONE);
                    break;
                //待发货
                case 1:
                    status.setText("待发货");
                    hasBtn(false,false,"",false,"");
                    // For orders awaiting shipment the strip follows the first group record:
                    // status 1 with time left shows the shortfall and a countdown, and status 2
                    // shows the success image and hides the timer.
                    if(info.getGroupOrderInfo()!=null&&info.getGroupOrderInfo().size()>0){
                        if(info.getGroupOrderInfo().get(0).getStatus()==1){
                            llGroup.setVisibility(View.VISIBLE);
                            // The timer is set up only when the converted end time is above zero;
                            // otherwise the strip is shown without touching its image, text or
                            // timer.
                            if(TimeUtils.convertTime(info.getGroupOrderInfo().get(0).getEndTime())>0){
                                ivGroup.setImageResource(R.mipmap.btn_grouping);
                                // The shortfall is userNum minus alreadyJoinNumber; for example, 5
                                // needed with 3 joined reads 还差2人拼成，剩.
                                tvText.setText("还差"+(info.getGroupOrderInfo().get(0).getUserNum()-info.getGroupOrderInfo().get(0).getAlreadyJoinNumber())+"人拼成，剩");
                                itemCountdown.setTextTime(TimeUtils.convertTime(info.getGroupOrderInfo().get(0).getEndTime()));
                                itemCountdown.start(activity, 4);
                                itemCountdown.initProperty(4);
                                llTime.setVisibility(View.VISIBLE);
                            }
                        }else if(info.getGroupOrderInfo().get(0).getStatus()==2){
                            llGroup.setVisibility(View.VISIBLE);
                            ivGroup.setImageResource(R.mipmap.btn_group_success);
                            tvText.setText("商品即将出库");
                            llTime.setVisibility(View.GONE);
                        }
                    }else{
                        llGroup.setVisibility(View.GONE);
                    }
                    break;
                //待收货
                case 2:
                    status.setText("待收货");
                    hasBtn(true,true,"查看物流",true,"确认收货");
                    llGroup.setVisibility(View.GONE);
                    break;
                // Refunded orders show the strip only when the first group record has status 3,
                // with the failed-group image and a full-refund note.
                case -1:
                    status.setText("已退款");
                    hasBtn(false,false,"",false,"");
                    if(info.getGroupOrderInfo()!=null&&info.getGroupOrderInfo().size()>0){
                        if(info.getGroupOrderInfo().get(0).getStatus()==3){
                            llGroup.setVisibility(View.VISIBLE);
                            ivGroup.setImageResource(R.mipmap.btn_group_fail);
                            tvText.setText("已全额退款");
                            llTime.setVisibility(View.GONE);
                        }else{
                            llGroup.setVisibility(View.GONE);
                        }
                    }else{
                        llGroup.setVisibility(View.GONE);
                    }
                    break;
                //已完成
                case 5:
                    status.setText("已完成");
                    hasBtn(false,false,"",false,"");
                    llGroup.setVisibility(View.GONE);
                    break;
                //待评价
                case 4:
                    status.setText("待评价");
                    hasBtn(true,false,"",true,"评价");
                    llGroup.setVisibility(View.GONE);
                    break;
                //订单已关闭
                case -2:
                    status.setText("订单关闭");
                    hasBtn(false,false,"",false,"");
                    llGroup.setVisibility(View.GONE);
                    break;
                // Any status not listed, for example 3, is labelled as refund in progress and
                // shows no buttons.
                default:
                    status.setText("退款中");
                    hasBtn(false,false,"",false,"");
                    llGroup.setVisibility(View.GONE);
                    break;

            }
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button acts only for status 0 (cancel through PayClick) and status
                    // 2 (open logistics); for the other statuses hasBtn has hidden either this
                    // button or the whole bar.
                    switch (t){
                        //取消订单
                        case 0:
                            mPayClick.cancelOrder(info.getId());
                            break;
                        //查看物流
                        case 2:
                            // The logistics screen gets the tracking number, a title of carrier
                            // name, colon and tracking number, the logistics id and the first
                            // goods item's image.
                            WLActivity.openAct(mContext,info.getLogisticsNumber(),info.getLogisName()+": "+info.getLogisticsNumber(),info.getLogisticsId(),info.getItems().get(0).getGoodsImage());
                            break;
                    }
                }
            });

            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The right button pays for status 0, confirms receipt for status 2 and opens
                    // the comment screen with the whole order for status 4.
                    switch (t){
                        //立即支付
                        case 0:
                            // The card's adapter position goes in as the first argument, followed
                            // by the order id, price and points.
                            mPayClick.payAgain(helper.getPosition(),info.getId(),info.getPrice(),info.getDpoint());
                            break;
                        //确认收货
                        case 2:
                            mPayClick.successOrder(info.getId());
                            break;
                        //评价
                        case 4:
                            CommentActivity.openAct(mContext,info);
                            break;
                    }
                }
            });
        }
    }

    /**
     * With hasBtn false the whole bar is hidden and the other arguments are ignored; otherwise
     * both texts are set and each button is shown or hidden by its own flag.
     */
    private void hasBtn(boolean hasBtn,boolean hasLeft,String leftStr,boolean hasRight,String rightStr){
        if(hasBtn){
            buttonLayout.setVisibility(View.VISIBLE);
            leftButton.setText(leftStr);
            rightButton.setText(rightStr);
            if(hasLeft){
                leftButton.setVisibility(View.VISIBLE);
            }else{
                leftButton.setVisibility(View.GONE);
            }
            if(hasRight){
                rightButton.setVisibility(View.VISIBLE);
            }else{
                rightButton.setVisibility(View.GONE);
            }
        }else{
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These callbacks let card buttons and the group strip hand order ids, plus price and points
     * for payment, to whoever set them.
     */
    public interface PayClick{
        //去支付
        void payAgain(int type,int id,int price,String dpoint);
        //去查看拼团
        void group(int groupid);
        //确认收货
        void successOrder(int id);
        //取消订单
        void cancelOrder(int id);
    }

}
