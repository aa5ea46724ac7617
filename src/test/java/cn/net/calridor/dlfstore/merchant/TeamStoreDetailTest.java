/*
 * Drives a store's detail page end to end in Robolectric. store(row) places the device in
 * Shenzhen, opens Home, reaches the store list through TeamStoreTest.stores, taps a row and waits
 * for the page to fill. The first test checks the banner, the page's texts, the description's
 * expand toggle and a coupon's rules dialog. The second checks a sold-out coupon, the login gate
 * in front of the shelf, the points guide and both navigation choices. Ui resets stored settings
 * around each test, so one test's state does not reach the other.
 */
package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page (TeamStoreDetailActivity) and where it leads. */
public class TeamStoreDetailTest extends Ui {

    /** The page of the row-th store near the user in Shenzhen, opened from Home's store list. */
    static Activity store(int row) {
        locate(22.540, 114.050, "深圳市");
        HomePageActivity home = home(R.id.home);
        Activity stores = TeamStoreTest.stores(home);
        RecyclerView list = stores.findViewById(R.id.recycler);
        // The list fills asynchronously. Waiting for exactly two rows means both stores of the
        // located city have arrived, so row() finds a holder for the tapped position.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, row));
        Activity store = next(stores);
        // The page's data loads after it opens, so the assertions below start only once "积分"
        // appears on screen.
        Screens.waitFor(() -> Screens.texts(store).contains("积分"));
        return store;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheStoreItsGoodsAndCoupons() {
        Activity store = store(0);
        // The banner's first child is its pager, and the first store is expected to have three
        // pages.
        assertEquals(3, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) store.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        String texts = Screens.texts(store);
        assertTrue(texts, texts.startsWith("商户详情\n拾光咖啡（福田店）\n人均¥45/人\n"
                + "广东省深圳市福田区福华三路88号中心城广场1楼L1-021\t|\t868 m\n拾光咖啡专注精品手冲"));
        assertTrue(texts, texts.contains("查看更多\n如何获得积分\n查看商品货架\n可直兑商品\n"
                + "美式咖啡（中杯）\n￼12.00\n拿铁咖啡（中杯）\n￼15.00\n提拉米苏\n￼18.00\n优惠券\n"
                + "拾光咖啡（福田店）\n10元代金券\n5.00积分\n满50元可用\n兑换\n使用规则\n"
                + "拾光咖啡（福田店）\n第二杯半价券\n8.00积分\n饮品第二杯半价\n兑换\n使用规则\n"));
        // The description's height is read before and after each tap on "more". Expanded, it must
        // be over a quarter taller than collapsed (collapsed at 100 px needs more than 125 px).
        // Collapsed again, it must be shorter than when open.
        TextView describe = store.findViewById(R.id.describe);
        int collapsed = describe.getHeight();
        click(store.findViewById(R.id.more));
        assertEquals("收起", ((TextView) store.findViewById(R.id.more)).getText().toString());
        int open = describe.getHeight();
        assertTrue(open + " " + collapsed, open > collapsed * 5 / 4);
        click(store.findViewById(R.id.more));
        assertEquals("查看更多", ((TextView) store.findViewById(R.id.more)).getText().toString());
        assertTrue(describe.getHeight() < open);

        RecyclerView coupons = store.findViewById(R.id.rvVolume);
        // Tapping the second coupon's volume area opens a dialog whose text starts with that
        // coupon's first usage rule.
        click(row(coupons, 1).findViewById(R.id.volume));
        assertTrue(Screens.texts(dialog().getWindow().getDecorView()).startsWith("1. 同时购买两杯饮品，价格较低的一杯半价；"));
    }

    @Test
    public void leadsToTheShelfTheMapAndHowToEarnPoints() {
        // The second store's first coupon is sold out (告罄), and its exchange button must be
        // disabled.
        Activity store = store(1);
        assertTrue(Screens.texts(store).contains("20元蛋糕券\n10.00积分\n蛋糕满100元可用\n告罄\n"));
        assertTrue(!row(store.findViewById(R.id.rvVolume), 0).findViewById(R.id.exchange).isEnabled());

        // With no one logged in, the shelf button starts the login screen rather than the shelf.
        // After Screens.login, the same tap opens the shelf page, whose web view loads a URL
        // carrying shopId=2.
        click(store.findViewById(R.id.seeGoodsShelves));
        assertEquals("LoginCodeActivity", shadowOf(store).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Screens.login("13800000201", 0);
        click(store.findViewById(R.id.seeGoodsShelves));
        Activity shelf = next(store);
        assertEquals("顶立方货架", ((TextView) shelf.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.shop.example/app/toh5shelf?shopId=2", shadowOf((android.webkit.WebView) shelf.findViewById(R.id.myWeb)).getLastLoadedUrl());

        // next(store) builds whichever screen this tap started, here the points guide.
        click(store.findViewById(R.id.tvGetPoint));
        assertEquals("积分攻略", ((TextView) next(store).findViewById(R.id.title)).getText().toString());

        // With no map app installed, the gaode choice opens a web navigation link that puts
        // longitude first. Once a package with the baidu map app's name is installed in the shadow
        // package manager, the baidu choice targets that package and puts latitude first.
        click(store.findViewById(R.id.navigation));
        View map = popup();
        click(map.findViewById(R.id.gaode));
        Intent web = shadowOf(store).getNextStartedActivity();
        assertTrue(web.getDataString(), web.getDataString().startsWith("https://uri.amap.com/navigation?to=113.935412,22.51731,%E5%B9%BF%E4%B8%9C"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        click(store.findViewById(R.id.navigation));
        click(popup().findViewById(R.id.baidu));
        Intent app = shadowOf(store).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", app.getPackage());
        assertTrue(app.getDataString(), app.getDataString().startsWith("baidumap://map/direction?destination=latlng:22.51731,113.935412|name:"));
    }
}
