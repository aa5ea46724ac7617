/*
 * A LinearLayout whose three constructors each set vertical orientation after the super call, so
 * children stack top to bottom even when the layout XML asks for horizontal.
 */
package cn.net.calridor.dlfstore.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品详情页的纵向容器（商品信息与图文详情上下排列）
 */
public class MySlideView extends LinearLayout {

    public MySlideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MySlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public MySlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
