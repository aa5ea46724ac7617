/*
 * Binds square review-photo cells. Each cell is sized to a third of the screen width minus 48dp,
 * and its image is loaded from the picture base URL plus the item's relative path.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CommentPhotoAdapter extends BaseQuickAdapter {
    /**
     * Recomputed on every bind and used only inside bindPhoto.
     */
    private int mWidthPixels;

    public CommentPhotoAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPhoto(helper, (String) item);
    }

    protected void bindPhoto(BaseViewHolder holder, String img) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        mWidthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Uses the same sizing as ChoosePhotoAdapter. On a 1080-pixel screen where 48dp is 144
        // pixels, each cell is 312 pixels square.
        params.width = (mWidthPixels - DensityUtil.dp2px(48)) / 3;
        params.height = (mWidthPixels - DensityUtil.dp2px(48)) / 3;
        imageView.setLayoutParams(params);

        ImageLoadManager.Load(mContext, Constants.PIC_URL + img, imageView);
    }
}
