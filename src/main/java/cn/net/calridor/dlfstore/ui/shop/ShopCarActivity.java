/*
 * Hosts a ShopCarFragment in the R.id.content container, which onCreate places through a fragment
 * transaction, and closes when the left icon is tapped. The activity posts a LoadShopCarData event
 * on the default EventBus each time it resumes and again when it is destroyed, so subscribers to
 * that event are told on both occasions. onResume and onPause also report the screen to
 * MobclickAgent.
 */
package cn.net.calridor.dlfstore.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.base.BaseSupportActivity;
import cn.net.calridor.dlfstore.event.LoadShopCarData;
import cn.net.calridor.dlfstore.ui.fragment.ShopCarFragment;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class ShopCarActivity extends BaseSupportActivity {

    @BindView(R.id.leftIcon)
    ImageView mLeftIcon;
    @BindView(R.id.content)
    FrameLayout mContent;


    private FragmentManager mFragmentManager;
    private ShopCarFragment mShopCarFragment;

    public static void openAct(Context context) {
        Intent intent = new Intent(context, ShopCarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        initFragment();
    }




    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        mShopCarFragment = ShopCarFragment.newInstance();
        // replace drops any fragment already in the container, so only this fragment is shown
        // there.
        mFragmentManager.beginTransaction().replace(R.id.content, mShopCarFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The event is posted on every resume, not only the first one, so subscribers get it again
        // after the user returns to this screen.
        EventBus.getDefault().post(new LoadShopCarData());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The event is posted before super.onDestroy, while the activity is still being torn down.
        EventBus.getDefault().post(new LoadShopCarData());
        super.onDestroy();
    }

}
