/*
 * Pays from the confirm screen in each of its ways. Points alone pay for a cart order and really
 * charge the user's points. Alipay and WeChat leave the billing unpaid, so the order is left to
 * pay. WeChat's callback is tested first cancelled, then successful once the test marks the
 * billing paid. submitted is shared with the group test to reach the pay popup.
 */
package cn.net.calridor.dlfstore.order;

import android.view.View;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderPaySuccessActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying from the confirm screen: points for real, Alipay and WeChat (billing: unpaid), WeChat's callback. */
@RunWith(ShopTestRunner.class)
public class PayTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    /** The confirm screen of a product, submitted: the pay popup's view. */
    static View submitted(ConfirmOrderActivity confirm) {
        // Waits for the default address so that committing is not refused for a missing one.
        Shop.waitText(confirm, "收货人：张三");
        tap(confirm.findViewById(R.id.commit));
        return Shop.waitPopup("确认付款");
    }

    @Test
    public void pointsPayTheCartsOrderForReal() {
        Store.User user = Screens.login("13600000031", 10000);
        ConfirmOrderTest.addresses(user);
        // Two of spec 1021 go into the cart directly through the API; they are then chosen and
        // bought from the cart tab.
        Shop.call(Shop.api().addShopCarMethod(user.token, 1021, "2"));
        HomePageActivity home = Shop.home();
        tap(home.findViewById(R.id.shopCar));
        Shop.waitText(home, "原味海苔脆片");
        tap(Shop.row(home, R.id.shopCarRecycler, 0).findViewById(R.id.chooseIcon));
        tap(home.findViewById(R.id.buy));
        View pay = submitted(Shop.next(ConfirmOrderActivity.class));
        assertTrue(texts(pay).contains("积分支付"));
        // A points-only order hides the cash part of the popup.
        assertEquals(View.GONE, pay.findViewById(R.id.hasmoneylayout).getVisibility());

        tap(pay.findViewById(R.id.btn));
        OrderPaySuccessActivity paid = Shop.next(OrderPaySuccessActivity.class);
        assertTrue(texts(paid).contains("支付成功"));
        assertTrue(texts(paid).contains("￼30.00"));
        assertTrue(texts(paid).contains("原味海苔脆片"));
        // The balance is kept in hundredths: 10000 is 100.00 points, and paying 30.00 leaves 7000.
        assertEquals(7000, user.dpoint);
        tap(paid.findViewById(R.id.seeOrder));
        OrderActivity orders = Shop.next(OrderActivity.class);
        Shop.waitText(orders, "待发货");
        assertTrue(texts(orders).contains("原味海苔脆片"));
    }

    @Test
    public void alipayAndWeChatAnswerUnpaid() {
        Store.User user = Screens.login("13600000032", 100000);
        ConfirmOrderTest.addresses(user);
        View pay = submitted(ConfirmOrderTest.buy(101));
        assertTrue(texts(pay).contains("￼10.00 + ¥19.90"));
        tap(pay.findViewById(R.id.btn));
        // WeChat is the default choice and is not installed here, so paying is refused with a
        // toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        ((RadioButton) pay.findViewById(R.id.alpayBtn)).setChecked(true);
        tap(pay.findViewById(R.id.btn));
        // Alipay's answer comes back as failed, after which the unpaid order is shown in the list.
        Shop.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        OrderActivity orders = Shop.next(OrderActivity.class);
        Shop.waitText(orders, "待付款");
        assertTrue(texts(orders).contains("每日坚果混合装"));
        tap(orders.findViewById(R.id.leftIcon));
        // The list's back icon starts the home screen.
        assertEquals(HomePageActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatsAnswerReachesTheConfirmScreen() throws Exception {
        Store.User user = Screens.login("13600000041", 100000);
        ConfirmOrderTest.addresses(user);
        Shop.installWeChat();
        ConfirmOrderActivity confirm = ConfirmOrderTest.buy(101);
        View pay = submitted(confirm);
        tap(pay.findViewById(R.id.btn));
        // -2 is the WeChat SDK's user-cancel code; it gives a failure toast and no new screen.
        Shop.weChatAnswers(-2);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        // The billing is marked paid first, so that the success answer, 0, finds the order paid
        // and opens the success screen.
        ShopServer.get().order.billingPaid(user);
        Shop.weChatAnswers(0);
        OrderPaySuccessActivity paid = Shop.next(OrderPaySuccessActivity.class);
        assertTrue(texts(paid).contains("￼10.00 + ¥19.90"));
        tap(paid.findViewById(R.id.seeOrder));
        Shop.waitText(Shop.next(OrderActivity.class), "待发货");
    }
}
