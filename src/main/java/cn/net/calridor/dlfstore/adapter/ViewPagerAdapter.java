/*
 * Feeds a list of prebuilt Views to a ViewPager. instantiateItem adds the view at a position and
 * returns that same view as the page key, destroyItem removes it, and isViewFromObject matches the
 * two by identity.
 */
package cn.net.calridor.dlfstore.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以 View 为页面的 ViewPager 适配器（保持传入列表的引用，之后加入的页面同样显示）
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Detaching first avoids the IllegalStateException that addView throws for a child that
        // still has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
