/*
 * Ships an order and opens its detail from the Mine tab's to-receive entry. It checks the latest
 * trace, the buttons, and the logistics screen with its tappable phone number. It then confirms
 * receipt from the detail and follows the order to the to-comment tab.
 */
package cn.net.calridor.dlfstore.order;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderDetailActivity;
import cn.net.calridor.dlfstore.ui.order.WLActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail with its latest trace, the logistics screen, confirming receipt there. */
@RunWith(ShopTestRunner.class)
public class OrderDetailTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    @Test
    public void detailShowsTheParcelsLatestTraceAndItsLogistics() {
        Store.User user = Screens.login("13600000061", 100000);
        // Two of spec 1021 make the 30.00 points checked below, the same total the pay test gets
        // for two.
        Shop.shipped(user, 1021, 2);
        OrderActivity orders = OrderListTest.orders(R.id.receiveOrder);
        Shop.waitText(orders, "原味海苔脆片");
        Shop.tapRow(orders, R.id.recycler, 0);
        OrderDetailActivity detail = Shop.next(OrderDetailActivity.class);
        // The detail shows the latest trace only after loading, so this waits for it before all
        // texts are read at once.
        Shop.waitText(detail, "已揽收，揽收员：李师傅(13957112345)");
        String shown = texts(detail);
        assertTrue(shown.contains("待收货"));
        assertTrue(shown.contains("收货人：张三"));
        assertTrue(shown.contains("收货地址：浙江省杭州市西湖区文三路1号"));
        assertTrue(shown.contains("￼30.00"));
        assertTrue(shown.contains("申请退款\n查看物流\n确认收货"));

        tap(detail.findViewById(R.id.leftBtn));
        WLActivity logistics = Shop.next(WLActivity.class);
        Shop.waitText(logistics, "已揽收");
        // One line must be a label, a colon and a space, then capital letters and twelve digits,
        // which is the waybill number's form.
        assertTrue(texts(logistics).matches("(?s).*\n[^\n]+: [A-Z]+\\d{12}\n.*"));
        TextView trace = Shop.row(logistics, R.id.recycler, 1).findViewById(R.id.name);
        assertTrue(trace.getText().toString().startsWith("【杭州市】"));
        ((Spanned) trace.getText()).getSpans(0, trace.length(), ClickableSpan.class)[0].onClick(trace);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13957112345", dial.getDataString());

        // receipt confirmed on the detail: the detail shows the order to comment, the list moves it to its tab
        tap(detail.findViewById(R.id.rightBtn));
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        Shop.waitText(detail, "待评价");
        Shop.await(() -> !texts(orders).contains("原味海苔脆片"));
        // Tab 4 is 待评价, counting from 全部 at 0 in the tab order the list test checks.
        Shop.tapRow(orders, R.id.orderTab, 4);
        Shop.waitText(orders, "待评价\n原味海苔脆片");
    }
}
