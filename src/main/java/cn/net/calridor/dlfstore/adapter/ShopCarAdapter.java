/*
 * Drives the shopping cart list, where each MyShopCarBean.CartListBean.ListBean is either a valid
 * item (status 0) or an invalid one. The caller sets totalNumber and failureNumber before binding.
 * The row at position totalNumber, if it is invalid, carries the header for the invalid section,
 * so this layout relies on valid items coming first. Taps on the right menu and on the
 * clear-invalid view go to the registered deleteListener. Select, quantity, image and row taps go
 * through the base adapter's child-click callback.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.MyShopCarBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.textutil.DrawableView;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 购物车
 */

public class ShopCarAdapter extends BaseQuickAdapter {


    /**
     * Receives the right-menu delete and the clear-invalid action. It must be set before those
     * views are tapped, since their click handlers call it directly.
     */
    private deleteListener mDeleteListener;
    /**
     * Compared with each invalid row's position to find where the invalid-section header goes.
     */
    private int totalNumber;  //正常商品数量
    /**
     * Shown in the header text as the invalid item count.
     */
    private int failureNumber;  //失效商品数量

    /**
     * The same list object that is handed to the base adapter, also kept in this field.
     */
    List<MyShopCarBean.CartListBean.ListBean> cartItems;


    /**
     * delete gets the adapter position of the row whose menu was tapped. empty is fired from the
     * emptyFailure view and takes no arguments.
     */
    public interface deleteListener {
        void delete(int position);
        void empty();
    }

    public void setDeleteListener(deleteListener listener) {
        this.mDeleteListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCartItem(holder,(MyShopCarBean.CartListBean.ListBean)item);

    }
    public ShopCarAdapter(int layoutResId, @Nullable List cartItems) {
        super(layoutResId, cartItems);
        this.cartItems=cartItems;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }



    public int getFailureNumber() {
        return failureNumber;
    }

    public void setFailureNumber(int failureNumber) {
        this.failureNumber = failureNumber;
    }

    protected void bindCartItem(BaseViewHolder holder, MyShopCarBean.CartListBean.ListBean item) {

        RelativeLayout right_menu=(RelativeLayout)holder.getView(R.id.right_menu);
        right_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the menu is tapped, not when the row is bound.
                mDeleteListener.delete(holder.getPosition());
            }
        });
        View viewEmpty=holder.getView(R.id.emptyFailure);
        viewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteListener.empty();
            }
        });
        // The empty listener makes the count view clickable, so a tap on it is taken here and does
        // nothing.
        View viewNumber=holder.getView(R.id.failureNumber);
        viewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Status 0 is a valid item: the selection, price and quantity controls, the spec line and
        // the normal name are shown, and the off-shelf marker and grey name are hidden. Any other
        // status reverses each of these and may also show the header.
        int failure=item.getStatus();
        if(failure==0)
        {
            View failureView = holder.getView(R.id.llFailure);
            failureView.setVisibility(View.GONE);
            holder.setVisible(R.id.chooseIcon,true);
            holder.setVisible(R.id.llMoney,true);
            holder.setVisible(R.id.llNumber,true);
            holder.setVisible(R.id.offGoods,false);
            holder.setVisible(R.id.type,true);
            holder.setVisible(R.id.nameGray,false);
            holder.setVisible(R.id.name,true);

        }else
        {

            // Example: with 3 valid and 2 invalid items, totalNumber is 3, so the invalid row at
            // position 3 shows the header reading 失效商品2件 and the row at 4 hides it.
            if(holder.getPosition()==getTotalNumber()) //第一条失效商品处显示失效栏
            {
                View failureView = holder.getView(R.id.llFailure);
                failureView.setVisibility(View.VISIBLE);

                holder.setText(R.id.failureNumber,"失效商品"+getFailureNumber()+"件");

            }else
            {
                View failureView = holder.getView(R.id.llFailure);
                failureView.setVisibility(View.GONE);
            }

            holder.setVisible(R.id.chooseIcon,false);
            holder.setVisible(R.id.llMoney,false);
            holder.setVisible(R.id.llNumber,false);
            holder.setVisible(R.id.offGoods,true);
            holder.setVisible(R.id.type,false);
            holder.setVisible(R.id.nameGray,true);
            holder.setVisible(R.id.name,false);


        }

        // The select icon is redrawn from the bean on every bind, whatever the item's status.
        boolean isSelected=item.isSelect();
        if(isSelected)
            holder.setImageResource(R.id.chooseIcon,R.mipmap.icon_shop_car_choose_sel);
        else
            holder.setImageResource(R.id.chooseIcon,R.mipmap.icon_shop_car_choose_nor);


        String name=item.getGoodName();

        // Both the normal and grey name views get the text, so whichever one the status makes
        // visible shows the name.
        if(name!=null)
        {
        holder.setText(R.id.name,name);
        holder.setText(R.id.nameGray,name);
        }

        // The spec line is first / second when a second spec exists; otherwise it is the first
        // spec alone.
        if(!TextUtils.isEmpty(item.getSecondSpecName()))
            holder.setText(R.id.type,item.getFirstSpecName()+" / "+item.getSecondSpecName());
        else
            holder.setText(R.id.type,""+item.getFirstSpecName());

        ImageView reduceNumber=(ImageView)holder.getView(R.id.reduceNumber);
        ImageView addNumber=(ImageView)holder.getView(R.id.addNumber);
        int number=item.getNumber();

         // At number 1 or below, the minus button gets setClickable(false) and the grey icon;
         // above 1 it gets the selector icon.
         if(number>1)
         {
             reduceNumber.setClickable(true);
             reduceNumber.setImageResource(R.drawable.select_shop_reduce);
         }
         else
         {
             reduceNumber.setClickable(false);
             reduceNumber.setImageResource(R.mipmap.icon_reduce_shop_nol);
         }
         // The plus button is treated the same way against stock, e.g. number 5 with stock 5 gets
         // the grey plus, and number 4 gets the active one.
         if(number<item.getStock())
         {
             addNumber.setClickable(true);
             addNumber.setImageResource(R.drawable.select_shop_increase);
         }else
         {
             addNumber.setClickable(false);
             addNumber.setImageResource(R.mipmap.icon_shop_car_increase_nol);
         }

        holder.setText(R.id.number,""+number);

        ImageView iv_icon=(ImageView)holder.getView(R.id.productIcon);
        String showPictureUrl=item.getImage();
        // The image is loaded with a corner radius value of 4 on all corners.
        ImageLoadManager.LoadRoundALL(mContext,Constants.PIC_URL+showPictureUrl,iv_icon,4);
        TextView tvCredits=(TextView)holder.getView(R.id.credits);
        DrawableView.setPointAndMoneyStr(mContext, R.mipmap.icon_lifang_price_24, tvCredits, 3, item.getDpoint(), item.getPrice());

        // These five child views report taps through the base adapter's child-click callback with
        // the row position. The quantity, selection and row handling is done by whoever listens
        // there.
        holder.addOnClickListener(R.id.chooseIcon)
                .addOnClickListener(R.id.reduceNumber)
                .addOnClickListener(R.id.addNumber)
                .addOnClickListener(R.id.productIcon)
                .addOnClickListener(R.id.rl);
    }
}
