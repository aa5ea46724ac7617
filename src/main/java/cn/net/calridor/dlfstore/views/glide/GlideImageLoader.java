/*
 * Adapts Glide to the banner library's ImageLoader: each displayImage call loads the path, of
 * whatever type, into the view and shows loadfail both while loading and on failure.
 */
package cn.net.calridor.dlfstore.views.glide;

import android.content.Context;
import android.widget.ImageView;

import cn.net.calridor.dlfstore.R;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    public int loadfail=R.mipmap.load_error_merchant;
    /**
     * Affects only later displayImage calls on this instance.
     */
    public void setLoadfail(int image){
        loadfail=image;
    }
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).placeholder(loadfail).error(loadfail).into(imageView);
    }

}
