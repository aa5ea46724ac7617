/*
 * Tests the home screen's category tab and ClassifyActivity, the product list of one category,
 * against the server's seeded catalogue, at 600dp wide and 2000dp tall. Views are tapped as the
 * user taps them. Steps.tap hands back the Intent started for the named screen, and Steps.open
 * builds that screen when a test goes on inside it. The list tests change sort, filter and layout
 * through the header views ll1, ll2, ll4 and ll5, then wait for the recycler's product names to
 * read an expected order, because the list changes only after it updates.
 */
package cn.net.calridor.dlfstore.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.shop.ClassifyActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.home;
import static cn.net.calridor.dlfstore.shop.Steps.names;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab and the product list of one category. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class ClassesTest {

    /** The list of the home grid's first category (休闲零食), opened as the home opens it. */
    private static ClassifyActivity snacks() {
        // Taps the first cell of the home's category grid and opens the ClassifyActivity it
        // started, returning only after three product names show, the whole seeded list of that
        // category.
        HomePageActivity home = home();
        ClassifyActivity list = Steps.open(tap(row(home.findViewById(R.id.homeCategroyRecommend), 0), ClassifyActivity.class));
        Screens.waitFor(() -> names(list.findViewById(R.id.recycler)).split("\n").length == 3);
        return list;
    }

    /**
     * Opens the filter popup through ll4 and fills its four bounds: points low and high, then
     * price low and high. An empty string leaves a bound open, and btnEnsure applies them. The
     * popup is taken as the application's latest popup window, so it must be the one ll4 just
     * showed.
     */
    private static void filter(ClassifyActivity list, String lowPoints, String highPoints, String lowPrice, String highPrice) {
        list.findViewById(R.id.ll4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.etLowIntegral)).setText(lowPoints);
        ((EditText) popup.findViewById(R.id.etHighIntegral)).setText(highPoints);
        ((EditText) popup.findViewById(R.id.etLowPrice)).setText(lowPrice);
        ((EditText) popup.findViewById(R.id.etHighPrice)).setText(highPrice);
        popup.findViewById(R.id.btnEnsure).performClick();
    }

    /**
     * Polls until the names match exactly, in list order, with each name ending in a newline.
     */
    private static void waitForNames(ClassifyActivity list, String expected) {
        Screens.waitFor(() -> names(list.findViewById(R.id.recycler)).equals(expected));
    }

    @Test
    public void categoryTabLoadsWhenShownAndAChildOpensItsList() {
        // The tab loads its categories once it is shown, so the test waits for the four top-level
        // entries in llLeft and then settles so the right list binds.
        HomePageActivity home = home();
        home.findViewById(R.id.classes).performClick();
        ViewGroup left = home.findViewById(R.id.llLeft);
        Screens.waitFor(() -> left.getChildCount() == 4);
        Screens.settle();
        View right = home.findViewById(R.id.rvRight);
        assertEquals("食品生鲜\n家居日用\n数码家电\n美妆个护\n", Screens.texts(left));
        assertEquals("休闲零食\n乳品饮料\n粮油冲调\n", Screens.texts(right));
        // Selecting the third top-level entry replaces the right side with that entry's two
        // children.
        left.getChildAt(2).performClick();
        Screens.settle();
        assertEquals("手机配件\n生活电器\n", Screens.texts(right));
        // The second child starts the list screen with id 32 and the child's name as extras.
        Intent list = tap(row(right, 1), ClassifyActivity.class);
        assertTrue(id(list) == 32 && "生活电器".equals(list.getStringExtra("name")));
    }

    @Test
    public void categoryListSortsFiltersTurnsToAGridAndCountsTheCart() {
        // One cart entry for spec 1091, added on the server, is what makes the list's cart counter
        // read 1.
        Store.User user = Screens.login("13500000011", 0);
        Steps.call("user/cart/add", "token", user.token, "specParamId", 1091, "number", 1);
        ClassifyActivity list = snacks();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals("休闲零食", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals("每日坚果混合装\n原味海苔脆片\n每日坚果尝鲜装\n", names(recycler));
        Screens.waitFor(() -> "1".equals(((TextView) list.findViewById(R.id.number)).getText().toString()));
        // ll2 sorts by price; its first tap puts the seaweed first and the mixed nut pack last.
        list.findViewById(R.id.ll2).performClick();
        waitForNames(list, "原味海苔脆片\n每日坚果尝鲜装\n每日坚果混合装\n");
        // A price ceiling of 10 drops 每日坚果混合装, shown on the home at ¥19.90, and keeps the price
        // order.
        filter(list, "", "", "", "10");
        waitForNames(list, "原味海苔脆片\n每日坚果尝鲜装\n");
        // ll5 turns the list into a grid, and the names keep their order.
        list.findViewById(R.id.ll5).performClick();
        waitForNames(list, "原味海苔脆片\n每日坚果尝鲜装\n");
        assertTrue(recycler.getLayoutManager() instanceof GridLayoutManager);
        // The grid's second cell opens the product detail with product 111 and spec 1111.
        Intent product = tap(row(recycler, 1), ProductDetailActivity.class);
        assertTrue(id(product) == 111 && product.getIntExtra("specParamId", 0) == 1111);
        // The cart icon leads back to HomePageActivity with its TAB extra set to 3.
        assertEquals(3, tap(list.findViewById(R.id.shopCar), HomePageActivity.class).getIntExtra(HomePageActivity.TAB, 0));
    }

    @Test
    public void priceSortTurnsUpDownAndOffAndFiltersResetToAll() {
        ClassifyActivity list = snacks();
        // Tapping ll2 twice turns the price order up and then down, and ll1 returns to the order
        // snacks() first showed.
        list.findViewById(R.id.ll2).performClick();
        waitForNames(list, "原味海苔脆片\n每日坚果尝鲜装\n每日坚果混合装\n");
        list.findViewById(R.id.ll2).performClick();
        waitForNames(list, "每日坚果混合装\n每日坚果尝鲜装\n原味海苔脆片\n");
        list.findViewById(R.id.ll1).performClick();
        waitForNames(list, "每日坚果混合装\n原味海苔脆片\n每日坚果尝鲜装\n");
        // A points range of 10 to 20 leaves two of the three products.
        filter(list, "10", "20", "", "");
        waitForNames(list, "每日坚果混合装\n原味海苔脆片\n");
        // Reopening the filter still shows the low points bound of 10, so the applied bounds are
        // kept between openings.
        list.findViewById(R.id.ll4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("10", ((EditText) popup.findViewById(R.id.etLowIntegral)).getText().toString());
        // Reset clears every bound, and the list returns to all three products in the default
        // order.
        popup.findViewById(R.id.btnReset).performClick();
        waitForNames(list, "每日坚果混合装\n原味海苔脆片\n每日坚果尝鲜装\n");
    }
}
