/*
 * Drives the cart through the home screen's cart tab and through ShopCarActivity against the shop
 * server, with each test logging in a seeded user, reading screen texts and tapping rows of the
 * cart list. Shop's helpers supply the server calls, taps, waits and the record of opened screens,
 * which the @After method closes before the next test. The first test changes the server's cart
 * from the screen and checks that a fresh tab shows the change. The second checks the guards on
 * quantity, selection and points.
 */
package cn.net.calridor.dlfstore.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.shop.ShopCarActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart (HomePageActivity's tab, ShopCarActivity): list, quantity, delete, clear invalid items, check out; the tab's badge. */
@RunWith(ShopTestRunner.class)
public class ShopCarTest {

    /**
     * Runs after every test, passed or failed, because screens left open keep hearing the app's
     * events in later tests.
     */
    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    /**
     * Builds a new HomePageActivity each call and switches it to the cart tab, so a second call
     * shows the cart as the server now holds it.
     */
    private static HomePageActivity cartTab() {
        HomePageActivity home = Shop.home();
        tap(home.findViewById(R.id.shopCar));
        return home;
    }

    /**
     * A child view, by id, of the cart row at this adapter position; Shop.row lays the screen out
     * first so that the row is bound.
     */
    private static View row(Activity screen, int position, int id) {
        return Shop.row(screen, R.id.shopCarRecycler, position).findViewById(id);
    }

    /**
     * The tab bar's cart count as text, so it is compared with strings such as "2".
     */
    private static String badge(HomePageActivity home) {
        return ((TextView) home.findViewById(R.id.carNumber)).getText().toString();
    }

    @Test
    public void cartListsChangesClearsDeletesAndChecksOut() {
        // seeded cart: 坚果 x1, 海苔 x2, and the juicer that went off the shelf
        Screens.login("13600000011", 100000);
        HomePageActivity home = cartTab();
        // The invalid-items line shows that the list has loaded before any row is read.
        Shop.waitText(home, "失效商品1件");
        assertTrue(texts(home).contains("每日坚果混合装\n25g×7袋\n￼10.00 + ¥19.90\n1\n"));
        // With one nut pack, two seaweed packs and the off-shelf juicer seeded, the badge reads 2.
        assertEquals("2", badge(home));

        // Row 0's plus raises it from 1 to 2, seen as the price line followed by the new quantity.
        tap(row(home, 0, R.id.addNumber));
        Shop.await(() -> texts(home).contains("¥19.90\n2\n"));
        // Clearing invalid items asks in a dialog first, and its 确定 button is found and tapped by
        // its text.
        tap(row(home, 2, R.id.emptyFailure));
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        Shop.await(() -> !texts(home).contains("便携充电榨汁杯"));
        // right_menu on row 0 deletes the nut pack, after which the badge drops from 2 to 1.
        tap(row(home, 0, R.id.right_menu));
        Shop.await(() -> !texts(home).contains("每日坚果混合装"));
        assertEquals("1", badge(home));

        // what is left, as the shop keeps it, on a new visit of the tab
        HomePageActivity again = cartTab();
        // The second tab reloads from the server, so the deleted and cleared items must be gone
        // there too, not only on the first screen.
        Shop.waitText(again, "原味海苔脆片");
        assertFalse(texts(again).contains("每日坚果混合装"));
        assertFalse(texts(again).contains("失效"));
        // Selecting the one remaining row fills in the total and sets the checkout count to 1.
        tap(row(again, 0, R.id.chooseIcon));
        assertTrue(texts(again).contains("￼30.00\n结算（1）"));
        tap(again.findViewById(R.id.buy));
        // The confirm screen is built from the Intent the cart started, and it must show the
        // seaweed item with quantity x2.
        ConfirmOrderActivity confirm = Shop.next(ConfirmOrderActivity.class);
        Shop.waitText(confirm, "原味海苔脆片");
        assertTrue(texts(confirm).contains("x2"));
    }

    @Test
    public void cartStopsAtStockAndOneAndChecksPointsBeforeCheckout() {
        Store.User user = Screens.login("13600000012", 100);
        // Reads the stock of product 110's second spec and adds spec 1102 at that number and spec
        // 1101 at one piece, so one row's plus and the other row's minus are both at their limit.
        int stock = Shop.call(Shop.api().shopDetailMethod(3, 110)).getGoodsSpecParam().get(1).getStock();
        Shop.call(Shop.api().addShopCarMethod(user.token, 1102, String.valueOf(stock)));
        Shop.call(Shop.api().addShopCarMethod(user.token, 1101, "1"));
        // the cart as the product page's cart icon opens it
        ShopCarActivity.openAct(Shop.home());
        ShopCarActivity cart = Shop.next(ShopCarActivity.class);
        Shop.waitText(cart, "100g×2支");

        // Minus on a row holding one piece is refused by a toast, and plus on the row holding all
        // the stock is refused by another.
        tap(row(cart, 0, R.id.reduceNumber));
        assertEquals("该商品不能再减少了哦", ShadowToast.getTextOfLatestToast());
        tap(row(cart, 1, R.id.addNumber));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Checkout with no row selected is refused by a toast.
        tap(cart.findViewById(R.id.buy));
        assertEquals("您还没有选择宝贝哦", ShadowToast.getTextOfLatestToast());
        tap(row(cart, 0, R.id.chooseIcon));
        tap(cart.findViewById(R.id.buy));
        // Once row 0 is selected, checkout shows the insufficient-points popup, and no next
        // started activity proves the confirm screen never opened.
        assertTrue(texts(Shop.popup().getContentView()).contains("您当前积分为 1.00，积分余额不足！"));
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
