/*
 * Tests the order list reached from the Mine tab: filtering by tab, searching by product name,
 * cancelling, confirming receipt and paying with points from a card, and the low-points popup on
 * both the list and the order detail. orders and open are also how the other order tests reach
 * their screens.
 */
package cn.net.calridor.dlfstore.order;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderDetailActivity;
import cn.net.calridor.dlfstore.ui.order.OrderPaySuccessActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertTrue;

/** The order list from the Mine tab: tabs, search, cancel, confirm receipt, paying an unpaid order. */
@RunWith(ShopTestRunner.class)
public class OrderListTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    /** The Mine tab's order entry of this id: the order list it opens. */
    static OrderActivity orders(int entry) {
        return open(entry, OrderActivity.class);
    }

    /**
     * entry is the view id of one of the Mine tab's order entries, such as R.id.allOrder or
     * R.id.payOrder. The Mine tab is tapped first because those entry views are tapped there, and
     * screen is the activity class the entry is expected to start.
     */
    static <T extends Activity> T open(int entry, Class<T> screen) {
        HomePageActivity home = Shop.home();
        tap(home.findViewById(R.id.mine));
        tap(home.findViewById(entry));
        return Shop.next(screen);
    }

    private static void card(OrderActivity orders, int position, int button) {
        tap(Shop.row(orders, R.id.recycler, position).findViewById(button));
    }

    @Test
    public void listsOrdersByTabAndSearchesThem() {
        Store.User user = Screens.login("13600000051", 100000);
        Shop.ordered(user, 1101, 1, false);
        Shop.shipped(user, 1021, 1);
        OrderActivity orders = orders(R.id.allOrder);
        Shop.waitText(orders, "原味海苔脆片");
        assertTrue(texts(orders).contains("全部\n待付款\n待发货\n待收货\n待评价\n"));
        assertTrue(texts(orders).contains("待收货\n原味海苔脆片"));
        assertTrue(texts(orders).contains("待付款\n氨基酸温和洗面奶"));

        Shop.tapRow(orders, R.id.orderTab, 1);
        // Tab 1, 待付款, keeps the unpaid face wash and drops the shipped crisps.
        Shop.await(() -> texts(orders).contains("氨基酸温和洗面奶") && !texts(orders).contains("原味海苔脆片"));

        Shop.tapRow(orders, R.id.orderTab, 0);
        tap(orders.findViewById(R.id.rightIcon));
        EditText search = orders.findViewById(R.id.searchTxt);
        search.setText("海苔");
        // The search runs on the keyboard's search action; clearing the text brings the unpaid
        // order back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shop.await(() -> texts(orders).contains("原味海苔脆片") && !texts(orders).contains("氨基酸温和洗面奶"));
        search.setText("");
        Shop.waitText(orders, "氨基酸温和洗面奶");
    }

    @Test
    public void cancelsConfirmsReceiptAndPaysFromTheList() {
        Store.User user = Screens.login("13600000052", 100000);
        Shop.ordered(user, 1101, 1, false);
        Shop.shipped(user, 1021, 1);
        Shop.ordered(user, 1102, 1, false);
        OrderActivity orders = orders(R.id.allOrder);
        Shop.waitText(orders, "氨基酸温和洗面奶");

        // Row 0 is the second unpaid order (1102), row 1 the shipped one, and row 2 the first
        // unpaid one. The left button on an unpaid card cancels it.
        card(orders, 2, R.id.leftBtn);
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        Shop.waitText(orders, "订单关闭");
        // The right button on the shipped card confirms receipt, moving the order to 待评价.
        card(orders, 1, R.id.rightBtn);
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        Shop.waitText(orders, "待评价\n原味海苔脆片");

        card(orders, 0, R.id.rightBtn);
        // The right button on the remaining unpaid card opens the points popup, whose button pays
        // the 85.00 points.
        tap(Shop.waitPopup("积分支付").findViewById(R.id.btn));
        OrderPaySuccessActivity paid = Shop.next(OrderPaySuccessActivity.class);
        assertTrue(texts(paid).contains("￼85.00"));
        tap(paid.findViewById(R.id.seeOrder));
        // Going back to the orders shows the paid one as waiting to ship.
        Shop.waitText(orders, "待发货\n氨基酸温和洗面奶\n已选 100g×2支");
    }

    @Test
    public void unpaidOrderAsksForEnoughPointsThenPaysFromItsDetail() {
        Store.User user = Screens.login("13600000053", 1000);
        Shop.ordered(user, 1101, 1, false);
        OrderActivity orders = orders(R.id.payOrder);
        Shop.waitText(orders, "氨基酸温和洗面奶");
        card(orders, 0, R.id.rightBtn);
        // 1000 stands for 10.00 points, too few for the 45.00 this order costs, so the popup
        // refuses.
        assertTrue(texts(Shop.popup().getContentView()).contains("您当前积分为 10.00，积分余额不足！"));

        Shop.tapRow(orders, R.id.recycler, 0);
        OrderDetailActivity detail = Shop.next(OrderDetailActivity.class);
        Shop.waitText(detail, "立即支付");
        tap(detail.findViewById(R.id.rightBtn));
        assertTrue(texts(Shop.popup().getContentView()).contains("您当前积分为 10.00，积分余额不足！"));

        // Logging in again with the same number and 100000 lets the same order be paid, this time
        // from the detail.
        Screens.login("13600000053", 100000);
        tap(detail.findViewById(R.id.rightBtn));
        tap(Shop.waitPopup("积分支付").findViewById(R.id.btn));
        OrderPaySuccessActivity paid = Shop.next(OrderPaySuccessActivity.class);
        assertTrue(texts(paid).contains("￼45.00"));
        tap(paid.findViewById(R.id.seeOrder));
        // Seeing the order returns to the detail, which now shows the order waiting to ship.
        Shop.waitText(detail, "待发货");
    }
}
