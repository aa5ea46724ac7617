/*
 * Follows a group buy from opening to completion. The opener pays by Alipay, and the test marks
 * the server's billing paid. The order list then shows the group waiting for one more buyer, and
 * the group page offers sharing. A second user joins from the group page and pays by WeChat.
 * Screens.login switches between the two users, and the opener's list is refreshed at the end to
 * show the completed group.
 */
package cn.net.calridor.dlfstore.order;

import android.view.View;
import android.widget.RadioButton;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.order.GroupOrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group buy: opened and paid (money only, so the billing's notice comes from the test), its page, a friend joining
 * from it.
 */
@RunWith(ShopTestRunner.class)
public class GroupOrderTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    @Test
    public void opensAGroupThatAFriendJoinsFromItsPage() throws Exception {
        Store.User opener = Screens.login("13600000081", 100000);
        ConfirmOrderTest.addresses(opener);
        // the product page's group buy of the milk's 12-pack, as it hands it on: group price, no points, the offer
        ConformOrderBean bean = new ConformOrderBean("纯牛奶 250ml 整箱装", "12盒装", null, "goods/103-1.png", 3990, "0", 1);
        bean.setSpecParamId(1031);
        bean.setGoodId(103);
        bean.setGroupBuyingId(1);
        HomePageActivity home = Shop.home();
        ConfirmOrderActivity.openAct(home, "detail", bean, true, 1);
        View pay = PayTest.submitted(Shop.next(ConfirmOrderActivity.class));
        assertTrue(texts(pay).contains("¥39.90"));
        ((RadioButton) pay.findViewById(R.id.alpayBtn)).setChecked(true);
        // Alipay answers unpaid here, so the app lands on the order list with the order still to
        // pay.
        tap(pay.findViewById(R.id.btn));
        OrderActivity orders = Shop.next(OrderActivity.class);
        Shop.waitText(orders, "待付款\n纯牛奶 250ml 整箱装");

        // The billing is marked paid on the server and the list is reloaded, which turns the order
        // into an open group still one buyer short.
        ShopServer.get().order.billingPaid(opener);
        ((SmartRefreshLayout) orders.findViewById(R.id.smartRefresh)).autoRefresh();
        Shop.waitText(orders, "还差1人拼成，剩");
        tap(Shop.row(orders, R.id.recycler, 0).findViewById(R.id.llGroup));
        GroupOrderActivity group = Shop.next(GroupOrderActivity.class);
        Shop.waitText(group, "拼团中，赶紧邀请好友一起参团");
        assertTrue(texts(group).contains("还差1人成团，距结束"));
        assertTrue(texts(group).contains("邀请好友参团"));
        tap(group.findViewById(R.id.rightIcon));
        // Sharing needs WeChat, which is not yet installed at this point.
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());

        // a friend, from the group list of the product's page, joins and pays by WeChat
        Store.User friend = Screens.login("13600000082", 100000);
        ConfirmOrderTest.addresses(friend);
        // The group's id is read from the intent that opened the opener's group page.
        GroupOrderActivity.openActDetail(home, group.getIntent().getIntExtra("id", 0), false, true);
        GroupOrderActivity join = Shop.next(GroupOrderActivity.class);
        Shop.waitText(join, "¥ 39.90立即参团");
        tap(join.findViewById(R.id.goGroup));
        pay = PayTest.submitted(Shop.next(ConfirmOrderActivity.class));
        // WeChat is installed only now, so the pay button hands the payment to WeChat instead of
        // toasting.
        Shop.installWeChat();
        tap(pay.findViewById(R.id.btn));
        ShopServer.get().order.billingPaid(friend);
        // The billing is marked paid before WeChat answers 0, the WeChat SDK's success code, so
        // the app finds the group complete.
        Shop.weChatAnswers(0);
        GroupOrderActivity done = Shop.next(GroupOrderActivity.class);
        Shop.waitText(done, "已成团");
        assertTrue(texts(done).contains("拼团成功"));

        // the opener's order: the group is complete, the goods go out
        Screens.login("13600000081", 100000);
        ((SmartRefreshLayout) orders.findViewById(R.id.smartRefresh)).autoRefresh();
        // After switching back to the opener, the refreshed list shows the order moving to
        // shipment.
        Shop.waitText(orders, "商品即将出库");
    }
}
