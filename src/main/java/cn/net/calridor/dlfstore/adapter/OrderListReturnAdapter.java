/*
 * Binds one refund request as a card with a status label, a tag line describing the refund state,
 * the order or refund number, a nested list of refunded goods and two buttons. bindReturn checks
 * cancelStatus first, whose values 1 to 3 take precedence over the plain status, and otherwise
 * switches on status. Each branch calls hasBtn, which writes the tag and sets button visibility
 * through fields assigned earlier in the same bind. The buttons and nested rows open screens keyed
 * by the split ids and the first refund's number.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.OrderReturnInfoBean;
import cn.net.calridor.dlfstore.ui.order.OrderReturnDetailActivity;
import cn.net.calridor.dlfstore.ui.order.ReturnFillActivity;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.manager.FullyLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderListReturnAdapter extends BaseQuickAdapter{

    /**
     * Views of the card being bound, reassigned on each bindReturn and read by hasBtn, so hasBtn
     * must run after these lookups.
     */
    TextView leftButton,rightButton,returnTag;
    RelativeLayout buttonLayout;

    public OrderListReturnAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId,data);
    }



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReturn(helper, (OrderReturnInfoBean) item);
    }

    protected void bindReturn(BaseViewHolder helper, final OrderReturnInfoBean info) {
        leftButton=helper.getView(R.id.leftBtn);
        rightButton=helper.getView(R.id.rightBtn);
        LinearLayout llNormal=helper.getView(R.id.normalLayout);
        returnTag=helper.getView(R.id.returnTag);
        buttonLayout=helper.getView(R.id.btnlayout);
        // The normal layout section is always hidden on refund cards.
        llNormal.setVisibility(View.GONE);
        final TextView status=helper.getView(R.id.status);
        if(info.getCancelStatus()==1){
            status.setText("已取消");
            hasBtn("退款申请已取消",true,"查看详情",false,"");
        }else if(info.getCancelStatus()==2){
            status.setText("已拒绝");
            hasBtn("商家已拒绝退款申请，如有疑问请联系客服",true,"查看详情",false,"");
        }else if(info.getCancelStatus()==3){
            status.setText("已退款");
            // Only returnType "1" gets the refund-only text; any other value, including empty,
            // gets the return-and-refund text.
            if(!TextUtils.isEmpty(info.getReturnType())&&info.getReturnType().equals("1")){
                hasBtn("仅退款，退款成功",true,"查看详情",false,"");
            }else{
                hasBtn("退货退款，退款成功",true,"查看详情",false,"");
            }
        }else{

            // Reached only when cancelStatus is not 1, 2 or 3.
            switch (info.getStatus()){
                //待处理
                case -3:
                    status.setText("待处理");
                    hasBtn("申请退款中，待商家确认",true,"查看详情",false,"");
                    break;
                //商家已同意退货，填写快递信息
                case -5:
                    status.setText("同意退货");
                    // Only this state shows the right button, which opens the return shipping
                    // form.
                    hasBtn("商家同意退货，请提交快递信息",false,"",true,"填写信息");
                    break;
                //已退货，待商家处理
                case -6:
                    status.setText("已退货");
                    hasBtn("已退货，待商家确认后退款",true,"查看详情",false,"");
                    break;

                case -4:
                    status.setText("已拒绝");
                    hasBtn("商家已拒绝退款申请，如有疑问请联系客服",true,"查看详情",false,"");
                    break;
                case -1:
                    status.setText("已退款");
                    if(!TextUtils.isEmpty(info.getReturnType())&&info.getReturnType().equals("1")){
                        hasBtn("仅退款，退款成功",true,"查看详情",false,"");
                    }else{
                        hasBtn("退货退款，退款成功",true,"查看详情",false,"");
                    }
                    break;
            }
        }


        if(info.getRefunds()!=null&&info.getRefunds().size()>0){
            // Shows the first refund's number, or its order number when that number is null.
            helper.setText(R.id.tvNo,""+(info.getRefunds().get(0).getNumber()!=null?info.getRefunds().get(0).getNumber():info.getRefunds().get(0).getOrderNumber()));
            RecyclerView recy=helper.getView(R.id.recycler);
            recy.setLayoutManager(new FullyLinearLayoutManager(mContext));
            final OrderListReturnInfoAdapter infoAdapter=new OrderListReturnInfoAdapter(R.layout.item_order_list_info,info.getRefunds());
            recy.setAdapter(infoAdapter);

            // The whole refunds list feeds the nested adapter, but a tap on any row opens the
            // detail for the first refund's number with the fixed value 2.
            infoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    OrderReturnDetailActivity.openAct(mContext,info.getSplitIds(),info.getRefunds().get(0).getNumber(),2);
                }
            });

        }


        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard is needed because the detail call reads the first refund; with a null
                // or empty list the tap does nothing.
                if(info.getRefunds()==null||info.getRefunds().isEmpty()){
                    return;
                }
                OrderReturnDetailActivity.openAct(mContext,info.getSplitIds(),info.getRefunds().get(0).getNumber(),2);
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getRefunds()==null||info.getRefunds().isEmpty()){
                    return;
                }
                // Passes the split ids, the full refunds list, the return contact person, phone
                // and address, the first refund's number and the fixed value 2.
                ReturnFillActivity.openAct(mContext,info.getSplitIds(),info.getRefunds(),info.getConnectPerson(),info.getPhone(),info.getAddress(),info.getRefunds().get(0).getNumber(),2);
            }
        });


    }

    private void hasBtn(String tag,boolean hasLeft,String leftStr,boolean hasRight,String rightStr){
            // Tags containing the contact-customer-service phrase, which both rejected branches
            // use, go to DrawableView.setTVColor with 15, 19 and #ffd943 instead of being set as
            // plain text.
            if(tag.contains("联系客服")){
                DrawableView.setTVColor(mContext,tag,15,19,"#ffd943",returnTag);
            }else{
                returnTag.setText(tag);
            }

            // Texts are set even for a button that ends up hidden; visibility follows each flag
            // alone.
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

    }


}
