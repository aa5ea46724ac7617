/*
 * Drives the sort tabs and the filter popup of a shop listing screen, holding the sort and filter
 * state between taps. setClick steps through a small state machine for each tab and reports the
 * chosen tab and order through setTypeOrOrder. setImageColor and setLl4Color only restyle the
 * views passed in. showPopWindow builds a fresh popup on each call, pre-fills it from the last
 * confirmed filter text, and reports the filter through setInfo on reset or confirm; its button
 * listeners read the edit-field references that the next call replaces.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.base.BasePresenter;
import cn.net.calridor.dlfstore.mvp.view.IShopScreenAct;

import java.util.List;

public class ShopScreenPersenter<T> extends BasePresenter<IShopScreenAct> {

    /**
     * Content view of the most recent popup; showPopWindow reassigns it on every call.
     */
    private View view;
    PopupWindow popupWindow;
    /**
     * Order value last sent to setTypeOrOrder; it is left unchanged when setClick gets a type
     * other than 1, 2 or 3.
     */
    int sortOrder = -1;
    /**
     * When true, the next tap on tab 1 highlights it and sends -1; when false, the tap sends 0.
     * Taps on tabs 2 and 3 set it back to true.
     */
    boolean integralSortOn = true;//第一次添加选中
    boolean priceSortOn = true;// 第一次排序执行按 true
    /**
     * Cycle position for tab 2. At 1 the next tap sends 1 with the up icon, at -1 it sends -1 with
     * the down icon, and at 0 it sends 0 and greys the tab. Taps on tabs 1 and 3 restart it at 1.
     */
    int sortDirection = 1;
    boolean filterApplied = false;//筛选条件是否生效

    //积分
    EditText lowIntegralEdit;
    EditText highIntegralEdit;
    //商品价格
    EditText lowPriceEdit;
    EditText highPriceEdit;
    /**
     * Trimmed text of the last confirmed filter, kept unscaled so the reopened popup shows what
     * was typed; null before any confirm and after reset.
     */
    String lowIntegral = null;
    String highIntegral = null;
    String lowPrice = null;
    String highPrice = null;

    public ShopScreenPersenter(IShopScreenAct mvpView, Context context) {
        super(mvpView, context);
    }

    @Override
    public void getData() {

    }

    /**
     * From a fresh presenter, three taps on tab 2 send orders 1, -1, 0, and the cycle then
     * repeats; two taps on tab 1 send -1 then 0. Each branch resets the other tabs' flags, so
     * switching tabs starts their cycle from the first state. The second-tap branches of tabs 1
     * and 3 change state without restyling any view.
     */
    public void setClick(Activity mContext, int type, TextView textView, ImageView imageView, ImageView imageViewGray) {
        if (1 == type) {
            if (integralSortOn) {
                integralSortOn = false;
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageViewGray.setVisibility(View.VISIBLE);
                sortOrder = -1;
            } else {
                integralSortOn = true;
                sortOrder = 0;
            }
            sortDirection = 1;
            priceSortOn = true;
        } else if (2 == type) {
            if (sortDirection == 1) {
                sortDirection = -1;
                sortOrder = 1;
                imageView.setImageResource(R.mipmap.icon_shop_yellow_up);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageViewGray.setVisibility(View.VISIBLE);
            } else if (sortDirection == -1) {
                sortDirection = 0;
                sortOrder = -1;
                imageView.setImageResource(R.mipmap.icon_shop_yellow_down);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageViewGray.setVisibility(View.VISIBLE);
            } else {
                sortDirection = 1;
                sortOrder = 0;
                imageView.setImageResource(R.mipmap.icon_shop_gray);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            integralSortOn = true;
            priceSortOn = true;

        } else if (3 == type) {
            if (priceSortOn) {
                priceSortOn = false;
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageViewGray.setVisibility(View.VISIBLE);
                sortOrder = -1;
            } else {
                sortOrder = 0;
                priceSortOn = true;
            }
            integralSortOn = true;
            sortDirection = 1;
        }
        // Reached for any type, so an unhandled type re-sends the previous sortOrder.
        mvpView.setTypeOrOrder(type, sortOrder);

    }

    /**
     * Returns each given label to grey normal text, hides each view in imageViews and sets
     * imageView to the grey sort icon; none of the sort state fields change.
     */
    public void setImageColor(Activity mContext, List<TextView> textViews, ImageView imageView, List<ImageView> imageViews) {
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(mContext.getResources().getColor(R.color.color_666666));
            textViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).setVisibility(View.GONE);
        }
        imageView.setImageResource(R.mipmap.icon_shop_gray);
    }

    /**
     * With flag true the filter tab turns bold with the selected icon and imageView is shown; with
     * false it gets grey text and the normal icon, and imageView is hidden.
     */
    public void setLl4Color(Activity mContext, boolean flag, TextView textView, ImageView filterGrayImg, ImageView imageView) {
        if (flag) {//true 筛选选中状态
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            filterGrayImg.setImageResource(R.mipmap.icon_shop_screen_sel);
            imageView.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            filterGrayImg.setImageResource(R.mipmap.icon_shop_screen_nor);
            imageView.setVisibility(View.GONE);
        }
    }

    public void showPopWindow(Activity mContext, View view) {
        // The parameter view is only the drop-down anchor; the inflated layout goes into the field
        // this.view.
        this.view = mContext.getLayoutInflater().inflate(R.layout.pop_screen, null);
        popupWindow = new PopupWindow(this.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(this.view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // These fields are replaced on each call, so the listeners below read the edit fields of
        // the popup that is currently shown.
        lowIntegralEdit = this.view.findViewById(R.id.etLowIntegral);
        highIntegralEdit = this.view.findViewById(R.id.etHighIntegral);
        lowPriceEdit = this.view.findViewById(R.id.etLowPrice);
        highPriceEdit = this.view.findViewById(R.id.etHighPrice);
        Button btnReset = this.view.findViewById(R.id.btnReset);
        Button btnEnsure = this.view.findViewById(R.id.btnEnsure);

        //有筛选条件
        if (!TextUtils.isEmpty(lowIntegral)) {
            lowIntegralEdit.setText(lowIntegral);
            lowIntegralEdit.setSelection(lowIntegral.length());
        }
        if (!TextUtils.isEmpty(highIntegral)) {
            highIntegralEdit.setText(highIntegral);
            highIntegralEdit.setSelection(highIntegral.length());
        }
        if (!TextUtils.isEmpty(lowPrice)) {
            lowPriceEdit.setText(lowPrice);
            lowPriceEdit.setSelection(lowPrice.length());
        }
        if (!TextUtils.isEmpty(highPrice)) {
            highPriceEdit.setText(highPrice);
            highPriceEdit.setSelection(highPrice.length());
        }

        popupWindow.showAsDropDown(view);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears both the fields and the saved strings, so the next popup opens
                // empty, and it reports all bounds as null with filterApplied false.
                lowIntegralEdit.setText("");
                highIntegralEdit.setText("");
                lowPriceEdit.setText("");
                highPriceEdit.setText("");
                lowIntegral = null;
                highIntegral = null;
                lowPrice = null;
                highPrice = null;
                filterApplied = false;
                popupWindow.dismiss();
                mvpView.setInfo(filterApplied, lowIntegral, highIntegral, lowPrice, highPrice);
            }
        });
        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Saved unscaled, so reopening the popup shows the user's own numbers.
                lowIntegral = lowIntegralEdit.getText().toString().trim();
                highIntegral = highIntegralEdit.getText().toString().trim();
                lowPrice = lowPriceEdit.getText().toString().trim();
                highPrice = highPriceEdit.getText().toString().trim();
                // Each non-empty bound must parse as a long and is sent multiplied by 100; for
                // example, an entry of 12 is reported as "1200". An empty field becomes null.
                String newLowIntegral = !TextUtils.isEmpty(lowIntegral) ? String.valueOf(Long.parseLong(lowIntegral) * 100) : null;
                String newHighIntegral = !TextUtils.isEmpty(highIntegral) ? String.valueOf(Long.parseLong(highIntegral) * 100) : null;
                String newLowPrice = !TextUtils.isEmpty(lowPrice) ? String.valueOf(Long.parseLong(lowPrice) * 100) : null;
                String newHighPrice = !TextUtils.isEmpty(highPrice) ? String.valueOf(Long.parseLong(highPrice) * 100) : null;
                // The filter counts as applied when at least one bound is present.
                if (TextUtils.isEmpty(newLowIntegral) && TextUtils.isEmpty(newHighIntegral) && TextUtils.isEmpty(newLowPrice) && TextUtils.isEmpty(newHighPrice)) {
                    filterApplied = false;
                } else {
                    filterApplied = true;
                }
                mvpView.setInfo(filterApplied, newLowIntegral, newHighIntegral, newLowPrice, newHighPrice);
            }
        });
    }
}
