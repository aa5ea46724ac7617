/*
 * Tests the partner-store list: how Home reaches it, what it shows for the located city, how a
 * chosen city and the located one take turns, what it shows without location, and what happens
 * when a screen is destroyed before its location work runs. stores(home) and waitForStores are
 * shared with TeamStoreDetailTest. choose(cities, name) taps a city in the picker by matching its
 * City entry. The stores shown follow the city that Ui.locate makes the geocoder return.
 */
package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.views.cityselect.bean.City;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The partner stores near the user or in the chosen city (TeamStoreActivity). */
public class TeamStoreTest extends Ui {

    /** Home's "合作商更多" opens the stores of the chosen city, else of the located one. */
    static Activity stores(HomePageActivity home) {
        // Screens.settle after next lets the first load, and any city prompt, run before the
        // caller looks at the screen.
        click(home.findViewById(R.id.homeCooperativeBusinessMore));
        Activity stores = next(home);
        Screens.settle();
        return stores;
    }

    static void waitForStores(Activity stores, String name) {
        // Rethrowing with the screen's texts as the message shows what was displayed when the wait
        // gave up.
        try { Screens.waitFor(() -> Screens.texts(stores).contains(name)); } catch (AssertionError e) { throw new AssertionError(Screens.texts(stores), e); }
    }

    @Test
    public void showsTheStoresNearTheUserWithTheirDistance() {
        locate(22.540, 114.050, "深圳市");
        HomePageActivity home = home(R.id.home);
        RecyclerView icons = home.findViewById(R.id.homeIconRecommend);
        // Home's recommend icons load asynchronously. The fourth one (position 3) opens the same
        // store list.
        Screens.waitFor(() -> icons.getAdapter().getItemCount() == 5);
        click(row(icons, 3));
        Activity stores = next(home);
        waitForStores(stores, "麦香烘焙坊");
        // Distances keep their own units: 868.0 m for the near store and 12.05 km for the far one.
        // Only the first store carries the 券 tag.
        assertEquals("合作商户\n深圳市\n"
                + "拾光咖啡（福田店）\n人均¥45/人\n可直兑商品3件\n券\n868.0 m\n"
                + "麦香烘焙坊（科技园店）\n人均¥30/人\n可直兑商品2件\n12.05 km\n", Screens.texts(stores));
    }

    static void choose(ListView cities, String name) {
        // Every City item whose area name matches is clicked, not only the first, and items that
        // are not City are skipped. The tap goes to a row view the adapter builds for that
        // position, not to the ListView.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            Object city = cities.getAdapter().getItem(i);
            if (city instanceof City && ((City) city).getAreaName().equals(name)) {
                click(cities.getAdapter().getView(i, null, cities));
            }
        }
    }

    @Test
    public void switchesBetweenTheChosenAndTheLocatedCity() {
        locate(22.540, 114.050, "深圳市");
        HomePageActivity home = home(R.id.home);
        Activity stores = stores(home);
        waitForStores(stores, "拾光咖啡");
        click(stores.findViewById(R.id.rightText));
        Activity picker = next(stores);
        ListView cities = picker.findViewById(R.id.listview_all_city);
        Screens.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 3);
        // Hangzhou has no stores, so a prompt appears and the picker stays open. The next choice,
        // Guangzhou, finishes the picker and reloads the list with Guangzhou's stores.
        choose(cities, "杭州市");
        Screens.waitFor(() -> dialog().isShowing());
        assertEquals("提示\n当前选择城市(杭州市）无商户入驻\n确定\n", Screens.texts(dialog().getWindow().getDecorView()));
        click(dialog().findViewById(R.id.dialogRight));
        choose(cities, "广州市");
        Screens.waitFor(picker::isFinishing);
        waitForStores(stores, "茶语时光");
        assertTrue(Screens.texts(stores).startsWith("合作商户\n广州市\n"));
        assertFalse(Screens.texts(stores).contains("拾光咖啡"));

        // Back in the stores later: the located city differs from the chosen one, the user is asked.
        Activity again = stores(home);
        // Reopening while the chosen city (Guangzhou) differs from the located one (Shenzhen)
        // shows a switch prompt. dialogLeft keeps Guangzhou; on the third visit dialogRight
        // switches to Shenzhen and drops the Guangzhou stores.
        Dialog ask = dialog();
        assertEquals("提示\n定位显示您当前在深圳市，\n当前选择的城市是广州市，是否切换到深圳市？\n取消\n切换\n",
                Screens.texts(ask.getWindow().getDecorView()));
        click(ask.findViewById(R.id.dialogLeft));
        waitForStores(again, "岭南小馆");
        assertTrue(Screens.texts(again).startsWith("合作商户\n广州市\n"));

        Activity third = stores(home);
        click(dialog().findViewById(R.id.dialogRight));
        waitForStores(third, "拾光咖啡");
        assertTrue(Screens.texts(third).startsWith("合作商户\n深圳市\n"));
        assertFalse(Screens.texts(third).contains("茶语时光"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void withoutLocationAsksForACity() {
        HomePageActivity home = home(R.id.home);
        Activity stores = stores(home);
        // No location was set up, so the screen requests permissions. Denying them leaves the 切换城市
        // prompt and the llLocation bar on screen, with no store rows.
        answerPermissions(stores, false);
        assertTrue(Screens.texts(stores), Screens.texts(stores).startsWith("合作商户\n切换城市\n"));
        assertEquals(View.VISIBLE, stores.findViewById(R.id.llLocation).getVisibility());
        assertFalse(Screens.texts(stores).contains("人均"));
        // a pull with no city to ask for ends at once
        SmartRefreshLayout pull = stores.findViewById(R.id.smartRefresh);
        // autoRefresh returns true because a refresh starts. isRefreshing being false right after
        // shows that, with no city, the refresh ended at once.
        assertTrue(pull.autoRefresh());
        assertFalse(pull.isRefreshing());
    }

    /** The screen's own location client is the one that locates: leaving before the fix stops it. */
    @Test
    public void leavingBeforeTheFixStopsLocating() {
        locate(22.540, 114.050, "深圳市");
        HomePageActivity home = home(R.id.home);
        // The screen is built by hand from the started Intent and taken through to destroy before
        // anything settles, so it ends before its location result arrives. The next screen is
        // located in Guangzhou and must show Guangzhou's stores.
        home.findViewById(R.id.homeCooperativeBusinessMore).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Robolectric.buildActivity(TeamStoreActivity.class, open).create().start().resume().pause().stop().destroy();
        Screens.settle();

        locate(23.130, 113.320, "广州市");
        Activity stores = stores(home);
        waitForStores(stores, "茶语时光");
        assertTrue(Screens.texts(stores).startsWith("合作商户\n广州市\n"));
    }
}
