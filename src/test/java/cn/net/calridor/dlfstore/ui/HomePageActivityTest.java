/*
 * Drives HomePageActivity under Robolectric through its bottom tabs and checks that exactly one
 * fragment is visible after each step. It expects home at start, then the fragment paired with
 * each clicked radio button, and home again after the activity is recreated.
 */
package cn.net.calridor.dlfstore.ui;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.fragment.ClassesFragment;
import cn.net.calridor.dlfstore.ui.fragment.HomeFragment;
import cn.net.calridor.dlfstore.ui.fragment.MineFragment;
import cn.net.calridor.dlfstore.ui.fragment.ShopCarFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class HomePageActivityTest {

    /**
     * Returns the only visible fragment, or null when none is. The assertion inside fails the test
     * as soon as a second visible fragment turns up, so tabs stacked on top of each other are
     * caught here rather than by the class checks.
     */
    private static Fragment shown(HomePageActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void showsEachOfTheFourTabs() {
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity activity = controller.get();
        Screens.waitFor(() -> true);
        assertTrue(shown(activity) instanceof HomeFragment);
        // tabs[i] and fragments[i] pair by index. The last pair returns to home, so the recreation
        // below begins from the home tab.
        int[] tabs = {R.id.classes, R.id.shopCar, R.id.mine, R.id.home};
        Class<?>[] fragments = {ClassesFragment.class, ShopCarFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) activity.findViewById(tabs[i])).performClick();
            Screens.waitFor(() -> true);
            assertEquals(fragments[i], shown(activity).getClass());
        }
        // turned, the screen shows the one home tab that it restored, not a second one on top
        HomePageActivity turned = controller.recreate().get();
        Screens.waitFor(() -> true);
        assertTrue(shown(turned) instanceof HomeFragment);
    }
}
