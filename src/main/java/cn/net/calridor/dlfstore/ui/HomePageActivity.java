/*
 * The main screen. It switches among four tab fragments through a RadioGroup, cart badge and
 * EventBus events. showTab is the single path for changing tabs: it sets mTab, hides every known
 * fragment, adds or shows the chosen one, then checks the matching radio button. Clicks, intents
 * and ToFragment events all end in showTab. loadTab posts a load event for the tab now showing,
 * and this happens on each resume and on each tab click. The cart count shown on the badge arrives
 * either from the presenter or from a ShopCarNumber event. A barcode scan result is opened as a
 * web page.
 */
package cn.net.calridor.dlfstore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.event.LoadClassesData;
import cn.net.calridor.dlfstore.event.LoadMineData;
import cn.net.calridor.dlfstore.event.LoadShopCarData;
import cn.net.calridor.dlfstore.event.ShopCarNumber;
import cn.net.calridor.dlfstore.event.ToFragment;
import cn.net.calridor.dlfstore.mvp.base.MvpActivity;
import cn.net.calridor.dlfstore.mvp.persenter.HomePagePersenter;
import cn.net.calridor.dlfstore.mvp.view.IHomePageAct;
import cn.net.calridor.dlfstore.ui.fragment.ClassesFragment;
import cn.net.calridor.dlfstore.ui.fragment.HomeFragment;
import cn.net.calridor.dlfstore.ui.fragment.MineFragment;
import cn.net.calridor.dlfstore.ui.fragment.ShopCarFragment;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.textutil.MessageNumberView;

/**
 * 主页：首页、分类、购物车、我的四个页签（页签号 1~4，与 AppManager.goHomeActivity 一致）
 */
public class HomePageActivity extends MvpActivity<HomePagePersenter> implements IHomePageAct {

    /**
     * 要显示的页签
     */
    public static final String TAB = "tab";

    /**
     * Index i holds the button for tab i + 1, so a tab number minus 1 gives its index.
     */
    private static final int[] TAB_IDS = {R.id.home, R.id.classes, R.id.shopCar, R.id.mine};

    private RadioGroup mTabGroup;
    private TextView mCarNumber;
    /**
     * Fragments are cached at index tab - 1 and filled lazily by showTab, either found by tag or
     * newly created.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * The current tab number, 1 to 4. The click listener compares against it, and loadTab reads
     * it.
     */
    private int mTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        EventBus.getDefault().register(this);
        mTabGroup = (RadioGroup) findViewById(R.id.tabGroup);
        mCarNumber = (TextView) findViewById(R.id.carNumber);
        // A missing extra means tab 1. The listener is attached afterwards, so this first check
        // does not call loadTab, and onResume loads the data instead.
        showTab(getIntent().getIntExtra(TAB, 1));
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // showTab sets mTab before it calls check. When that check fires this
                    // listener, for example from onNewIntent, the guard skips a second showTab and
                    // loadTab.
                    if (TAB_IDS[i] == checkedId && mTab != i + 1) {
                        showTab(i + 1);
                        loadTab();
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Without a tab extra, the current tab stays. Data is not loaded here, because onResume
        // follows and calls loadTab.
        showTab(intent.getIntExtra(TAB, mTab));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads the visible tab's data and refreshes the cart
        // badge.
        loadTab();
        presenter.getCartCount();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected HomePagePersenter createPresenter() {
        return new HomePagePersenter(this, mActivity);
    }

    /**
     * 显示第 tab 个页签（1 首页，2 分类，3 购物车，4 我的）
     */
    private void showTab(int tab) {
        // A tab outside 1 to 4, such as 0 or 5, shows the home tab.
        if (tab < 1 || tab > 4) {
            tab = 1;
        }
        mTab = tab;
        FragmentManager manager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager still holds fragments tagged tab1
        // to tab4 while this array starts empty. Looking them up first prevents duplicate
        // fragments from being added.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] == null) {
                mFragments[i] = manager.findFragmentByTag(TAB + (i + 1));
            }
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Every fragment is hidden first, so only the chosen one remains visible after the commit.
        for (Fragment fragment : mFragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // The first visit creates the fragment and adds it under its tag. Later visits only show
        // it, so its state is kept.
        if (mFragments[tab - 1] == null) {
            mFragments[tab - 1] = newFragment(tab);
            transaction.add(R.id.content, mFragments[tab - 1], TAB + tab);
        } else {
            transaction.show(mFragments[tab - 1]);
        }
        // The commit is synchronous, so the fragment exists before the check below and before any
        // load event. It also runs after state has been saved, accepting that the state may be
        // lost.
        transaction.commitNowAllowingStateLoss();
        // This keeps the radio buttons in step when the tab changes from an intent rather than
        // from a click.
        mTabGroup.check(TAB_IDS[tab - 1]);
    }

    private Fragment newFragment(int tab) {
        switch (tab) {
            case 2:
                return ClassesFragment.newInstance();
            case 3:
                return ShopCarFragment.newInstance();
            case 4:
                return MineFragment.newInstance();
            // Tab 1, and any other value, gets the home fragment.
            default:
                return HomeFragment.newInstance();
        }
    }

    /**
     * 分类、购物车、我的页签显示时加载数据
     */
    private void loadTab() {
        // Tab 1 posts no event; only tabs 2, 3 and 4 get a load event.
        if (mTab == 2) {
            EventBus.getDefault().post(new LoadClassesData());
        } else if (mTab == 3) {
            EventBus.getDefault().post(new LoadShopCarData());
        } else if (mTab == 4) {
            EventBus.getDefault().post(new LoadMineData());
        }
    }

    @Subscribe
    public void onEvent(ToFragment toFragment) {
        // The state must be 1 to 4, because it indexes TAB_IDS at state - 1. Checking the button
        // fires the listener, which switches the tab and loads its data.
        mTabGroup.check(TAB_IDS[toFragment.getState() - 1]);
    }

    @Subscribe
    public void onEvent(ShopCarNumber shopCarNumber) {
        // Event-driven updates go through the same badge method as the presenter callback.
        getCarNumber(shopCarNumber.getNumber());
    }

    @Override
    public void getCarNumber(int number) {
        MessageNumberView.getNumber(number, mCarNumber);
    }

    /**
     * 扫码结果（扫码由首页、分类页签发起）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is null when the request did not come from the scanner, and a cancelled scan
        // has null contents. Both cases fall through to the default handling, so other request
        // codes still arrive.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            WebActivity.openAct(mActivity, result.getContents());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The BaseView callbacks are empty because this screen shows no loading, empty or error state
     * of its own.
     */
    @Override
    public void initActionBar() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showNoNetwork() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showInfoError(String msg) {
    }
}
