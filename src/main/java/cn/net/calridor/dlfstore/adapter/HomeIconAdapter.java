/*
 * Binds home-page icon images into a list. convert casts each item to HomeIcon, and bindIcon loads
 * the image from Constants.PIC_URL plus the item's image path, with rounded corners and without
 * the memory cache. Only the first row gets extra padding.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.utils.apputil.DensityUtil;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter {
    public HomeIconAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定icon
    protected void bindIcon(BaseViewHolder holder, HomeBean.HomeIcon item) {
        LinearLayout ll = holder.getView(R.id.ll);
        // Position 0 gets 8 dp of left padding. Every other row sets padding back to zero, so a
        // view that last showed the first row does not keep its inset.
        if (holder.getLayoutPosition() == 0) {
            ll.setPadding(DensityUtil.dip2px(mContext, 8), 0, 0, 0);
        } else {
            ll.setPadding(0, 0, 0, 0);
        }
        ImageView imgRecommend = holder.getView(R.id.imgRecommend);
        ImageLoadManager.LoadRoundALLSkipMemoryCache(mContext, Constants.PIC_URL + item.getShowImage(), imgRecommend, 4);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindIcon(holder, (HomeBean.HomeIcon) item);
    }
}
