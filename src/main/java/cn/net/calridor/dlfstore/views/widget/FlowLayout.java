/*
 * Shows one avatar per group-order member in a horizontal, vertically centred row. setUrls removes
 * all children and adds a fixed-size ImageView for each list entry. mFlag chooses small
 * overlapping avatars or larger spaced ones, so setFlag takes effect only for later setUrls calls.
 */
package cn.net.calridor.dlfstore.views.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.GroupOrderBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import java.util.List;

/**
 * 拼团成员头像排成一行；没有用户的位置显示默认头像
 */
public class FlowLayout extends LinearLayout {

    /**
     * true：商品详情里的小头像，相互叠放；false：大头像，留间距
     */
    private boolean mFlag;

    public FlowLayout(Context context) {
        super(context);
        init();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setFlag(boolean flag) {
        mFlag = flag;
    }

    public void setUrls(List<GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean> items) {
        removeAllViews();
        if (items == null) {
            return;
        }
        // When mFlag is true, 30 dp avatars with a -8 dp margin overlap their neighbours by 8 dp;
        // otherwise 40 dp avatars sit 10 dp apart.
        int size = DensityUtil.dip2px(getContext(), mFlag ? 30 : 40);
        int space = DensityUtil.dip2px(getContext(), mFlag ? -8 : 10);
        for (int i = 0; i < items.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // The first avatar gets no margin, so the row starts at the layout's own edge.
            if (i > 0) {
                params.leftMargin = space;
            }
            addView(image, params);

            GroupOrderBean.GroupOrderInfoBean.GroupOrderItemBean item = items.get(i);
            // A null item, a null user and an empty head path all fall back to the default avatar,
            // so every list position still gets an image.
            String head = item == null || item.getUser() == null ? null : item.getUser().getHeadImg();
            if (TextUtils.isEmpty(head)) {
                image.setImageResource(R.mipmap.icon_mine_head);
            } else if (head.startsWith("http://") || head.startsWith("https://")) {
                ImageLoadManager.LoadCricle(getContext(), head, image);
            } else {
                ImageLoadManager.LoadCricle(getContext(), Constants.PIC_URL + head, image);
            }
        }
    }
}
