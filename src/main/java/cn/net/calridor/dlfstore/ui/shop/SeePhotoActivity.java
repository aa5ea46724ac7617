/*
 * Full-screen image pager: openAct passes a list of image paths and a start index, and
 * initActionBar turns each path into an ImageView loaded from Constants.PIC_URL plus that path.
 * The pager starts at the given index, and the title shows "current/total", updated in
 * onPageSelected as the user swipes. Tapping any image or the back icon finishes the activity.
 * onResume/onPause report the page to Umeng analytics.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.adapter.ViewPagerAdapter;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.mvp.view.ISeePhotoAct;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.views.glide.ImageLoadManager;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeePhotoActivity extends BaseSupportActivity implements ViewPager.OnPageChangeListener, ISeePhotoAct {
    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<String> list;
    private ViewPagerAdapter vpAdapter;
    private ArrayList<View> views;

    /**
     * The list must really be Serializable at runtime (for example an ArrayList), or the cast
     * throws ClassCastException before the launch.
     */
    public static void openAct(Context context, List<String> list, int curIdx) {
        Intent intent = new Intent(context, SeePhotoActivity.class);
        intent.putExtra("position", curIdx);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_photo);
        ButterKnife.bind(this);
        mLeftIcon.setVisibility(View.VISIBLE);
        // Builds the pager; it must run after ButterKnife.bind, because it uses mViewPager and
        // mTitle.
        initActionBar();
    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftIcon:
                finish();
                break;
        }
    }

    //页面可见时
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    //页面不可见时
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showInfoError(String e) {

    }

    @Override
    public void initActionBar() {
        // Unchecked cast of the extra from openAct; a launch without "list" leaves this null, and
        // list.size() below would then throw.
        list = (List<String>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        views = new ArrayList<>();
        // The adapter is given the same list object that the loop below fills, and that happens
        // before setAdapter, so the pager sees every page when it is attached.
        vpAdapter = new ViewPagerAdapter(views);
        // One params object is shared by all pages; each image fills the whole page.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // List entries are paths relative to PIC_URL, not full URLs.
            ImageLoadManager.Load(mActivity, Constants.PIC_URL + list.get(i), imageView);
            views.add(imageView);
            // Tapping an image closes the viewer, like the back icon.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mViewPager.setAdapter(vpAdapter);
        //添加页面更改事件监听器
        mViewPager.setOnPageChangeListener(this);
        // ViewPager clamps an out-of-range index to the valid page range.
        mViewPager.setCurrentItem(position);
        // Example: 3 paths and position 1 give the title "2/3"; an empty list gives "1/0".
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + list.size());
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String e) {

    }

    @Override
    public void showNoNetwork() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    //当新的页面被选中时调用
    @Override
    public void onPageSelected(int i) {
        // Reads the pager's current item, which matches i here; with 5 images, selecting page
        // index 4 shows "5/5".
        mTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + list.size());
    }

    //滑动状态发生改变
    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
