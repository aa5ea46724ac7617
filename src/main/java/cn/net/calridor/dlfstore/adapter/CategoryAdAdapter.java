/*
 * Binds each ad entry of a category list into a recycler row by loading its image into the row's
 * image view; the URL is the app's base URL followed by the entry's relative image path. The
 * library calls convert once per bound row, and convert simply forwards to convertAd.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryAdAdapter extends BaseQuickAdapter<CategoryListBean.AdBean,BaseViewHolder> {
    public CategoryAdAdapter(int layoutResId, @Nullable List<CategoryListBean.AdBean> data) {
        super(layoutResId, data);
    }

    /**
     * Passes the ad error drawable for both image slots, so one icon covers the loading and the
     * failing case.
     */
    protected void convertAd(BaseViewHolder helper, CategoryListBean.AdBean item) {
        ImageView iv = helper.getView(R.id.category_img);
        ImageLoader.loadCategoryImage(mContext,AppConfig.BASE_URL+item.getImage(),iv, R.mipmap.icon_category_ad_error, R.mipmap.icon_category_ad_error);
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.AdBean item) {
        convertAd(helper,item);

    }
}
