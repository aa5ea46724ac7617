/*
 * Binds a three-column grid of square photo cells in one of two modes. In state 2 each item is a
 * local file path, and an empty path becomes an "add" placeholder cell. In any other state each
 * item is a server path shown as a network image with no overlays. Taps on the image and on the
 * close button reach the screen as child clicks.
 */
package cn.net.calridor.dlfstore.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ChoosePhotoAdapter extends BaseQuickAdapter {
    private int mWidthPixels;
    /**
     * Set from the constructor and used for screen metrics and image loading.
     */
    private Context mContext;
    /**
     * Only the value 2 selects local-file mode. Every other value is treated as network images.
     */
    private int state;//2 本地图片(带关闭按钮和添加按钮) //其他 网络图片 不显示关闭按钮

    public ChoosePhotoAdapter(int layoutResId, @Nullable List data, Context context, int state) {
        super(layoutResId, data);
        this.mContext = context;
        this.state = state;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindPhoto(holder, (String) item);
    }

    protected void bindPhoto(BaseViewHolder holder, String photoBean) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        //动态改变图片的宽高
        mWidthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The three cells share the screen width minus 48dp. For example, on a 1080-pixel screen
        // where 48dp is 144 pixels, each cell is (1080 - 144) / 3 = 312 pixels on each side.
        params.width = (mWidthPixels - DensityUtil.dp2px(48)) / 3;
        params.height = (mWidthPixels - DensityUtil.dp2px(48)) / 3;
        imageView.setLayoutParams(params);
        if (state == 2) {//申请审核界面
            // A null or empty entry stands for the empty "add photo" slot. It shows the add icon
            // and hint text instead of a picture.
            if (!TextUtils.isEmpty(photoBean) && photoBean != null) {//不为空
                holder.setVisible(R.id.centerImg, false);//不显示添加按钮
                holder.setVisible(R.id.close, true);//显示关闭按钮
                holder.setVisible(R.id.text, false);//不显示文字
                ImageLoadManager.LoadFromFileLocation(mContext, photoBean, imageView);//加载本地图片
            } else {//为空
                holder.setVisible(R.id.centerImg, true);//显示添加按钮
                holder.setVisible(R.id.close, false);//不显示关闭按钮
                holder.setVisible(R.id.text, true);//显示文字
                imageView.setImageResource(R.mipmap.icon_rectangle_return);
            }
        } else {
            holder.setVisible(R.id.centerImg, false);//不显示添加按钮
            holder.setVisible(R.id.close, false);//不显示关闭按钮
            holder.setVisible(R.id.text, false);//不显示文字
            // In network mode the item is a relative path, so it is prefixed with PIC_URL.
            ImageLoadManager.Load(mContext, Constants.PIC_URL + photoBean, imageView);//加载网络图片
        }
        // Both listeners are registered in every mode, even when the close button is hidden.
        holder.addOnClickListener(R.id.img)
                .addOnClickListener(R.id.close);
    }
}
