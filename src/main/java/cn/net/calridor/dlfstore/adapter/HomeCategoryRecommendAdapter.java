/*
 * Shows one recommended child category as an image with its name. The image path from
 * getRecommendPic is prefixed with Constants.PIC_URL.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCategoryRecommendAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCategoryRecommend(helper, (CategoryListBean.CategoryChildBean.ChildCategoryBean) item);
    }

    public HomeCategoryRecommendAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    protected void bindCategoryRecommend(BaseViewHolder holder, final CategoryListBean.CategoryChildBean.ChildCategoryBean bean) {
        ImageView categoryImg = holder.getView(R.id.category_img);
        // Loads through ImageLoadManager.LoadSkipMemoryCache, which takes R.mipmap.load_error_shop
        // as its last argument. The name is set with setText in the same bind.
        ImageLoadManager.LoadSkipMemoryCache(mContext, Constants.PIC_URL + bean.getRecommendPic(), categoryImg, R.mipmap.load_error_shop);
        holder.setText(R.id.category_name, bean.getName());
    }

}
