/*
 * Binds operation-module images for the featured recommendation strip. convert casts each item to
 * OperationModulesBean, and bindRecommend loads its main image from Constants.PIC_URL plus the
 * image path, rounded and without the memory cache. Only the first row is inset.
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

public class HomeRecommendAdapter extends BaseQuickAdapter {
    public HomeRecommendAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    //绑定精品推荐
    protected void bindRecommend(BaseViewHolder holder, HomeBean.OperationModulesBean operationModules) {
        LinearLayout ll = holder.getView(R.id.ll);
        // Position 0 gets 10 dp of left padding; every other row is set back to zero so a reused
        // view does not keep the first row's inset.
        if (holder.getLayoutPosition() == 0) {
            //设置第一个view的左间距
            ll.setPadding(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
        } else {
            ll.setPadding(0, 0, 0, 0);
        }
        ImageView imgRecommend = holder.getView(R.id.imgRecommend);
        ImageLoadManager.LoadRoundALLSkipMemoryCache(mContext, Constants.PIC_URL + operationModules.getMainImg(), imgRecommend, 4);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindRecommend(holder, (HomeBean.OperationModulesBean) item);
    }
}
