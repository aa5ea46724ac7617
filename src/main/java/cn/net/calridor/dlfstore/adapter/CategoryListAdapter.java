/*
 * Renders category rows, each showing the category name and an icon fetched from the base URL
 * joined with the item's picture path. The same URL is written to the debug log on every bind.
 * convert is the library's per-row hook and only forwards to convertCategory.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.CategoryListBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.utils.LogUtil;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryListBean.CategoryBean,BaseViewHolder> {



    public CategoryListAdapter(int layoutResId, @Nullable List<CategoryListBean.CategoryBean> data) {
        super(layoutResId, data);
    }

    protected void convertCategory(BaseViewHolder helper, CategoryListBean.CategoryBean item) {
        helper.setText(R.id.category_name,item.getName());
        ImageView iv = helper.getView(R.id.category_img);
        ImageLoader.loadCategoryImage(mContext,AppConfig.BASE_URL+item.getPic(),iv, R.mipmap.icon_category_error, R.mipmap.icon_category_error);
        // The logged string is built exactly as the loaded URL is, so the log shows what the image
        // loader was given.
        LogUtil.logDebug("url:"+AppConfig.BASE_URL+item.getPic());
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.CategoryBean item) {
        convertCategory(helper,item);

    }
}
