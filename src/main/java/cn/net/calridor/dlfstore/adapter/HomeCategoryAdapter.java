/*
 * Fills home-page category tiles with the category name and its recommend picture. The picture is
 * loaded from the base URL joined with that relative path. The category error drawable is passed
 * for both image slots. convert, called by the library for each row, forwards to
 * convertHomeCategory.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.HomeBean;
import cn.net.calridor.dlfstore.utils.AppConfig;
import cn.net.calridor.dlfstore.views.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeBean.CategoryListBean,BaseViewHolder> {
    public HomeCategoryAdapter(int layoutResId, @Nullable List<HomeBean.CategoryListBean> data) {
        super(layoutResId, data);
    }

    protected void convertHomeCategory(BaseViewHolder helper, HomeBean.CategoryListBean item) {
        helper.setText(R.id.category_name,item.getName());
        ImageView iv = helper.getView(R.id.category_img);
        ImageLoader.loadCategoryImage(mContext,AppConfig.BASE_URL+item.getRecommendPic(),iv, R.mipmap.icon_category_error, R.mipmap.icon_category_error);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.CategoryListBean item) {
        convertHomeCategory(helper,item);

    }
}
