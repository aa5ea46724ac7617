/*
 * Binds category grid cells, showing each child category's name and its picture loaded from the
 * picture base URL.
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

public class ClassesRightAdapter extends BaseQuickAdapter {
    public ClassesRightAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Each item must be the nested child-category bean, or this cast fails.
        bindCategory(holder, (CategoryListBean.CategoryChildBean.ChildCategoryBean) item);
    }

    protected void bindCategory(BaseViewHolder holder, CategoryListBean.CategoryChildBean.ChildCategoryBean categoryBean) {
        ImageView imageView = (ImageView) holder.getView(R.id.category_img);

        // Unlike the other adapters, this call passes a fourth argument, R.mipmap.load_error_shop,
        // to ImageLoadManager.
        ImageLoadManager.Load(mContext, Constants.PIC_URL + categoryBean.getPic(), imageView,R.mipmap.load_error_shop);

        holder.setText(R.id.category_name, categoryBean.getName());
    }
}
