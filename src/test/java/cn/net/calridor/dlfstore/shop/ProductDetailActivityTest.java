/*
 * Robolectric tests drive the product detail screen against the shop server and check what it
 * shows and where its taps lead. Each test logs a customer in by phone with a points balance
 * through Screens.login, or clears the login with Steps.loggedOut, and then opens the page. It
 * opens the page from the home screen, from a list row or from its starter, and the shown helper
 * waits for it to load. Spec choice, the cart, buying, the description and comment tabs, photos
 * and group buying are checked through views, popups, toasts and the intents the screen starts.
 * Taps on the screen are mostly preceded by Steps.pause, because ClickFilter treats taps less than
 * half a second apart as one tap. groupOpenedBy uses server calls to give a product an open group
 * started by another customer.
 */
package cn.net.calridor.dlfstore.shop;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.event.RefreshGroup;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreDetailActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.order.GroupOrderActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SeeImageActivity;
import cn.net.calridor.dlfstore.ui.shop.SeePhotoActivity;
import cn.net.calridor.dlfstore.ui.shop.ShopCarActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.next;
import static cn.net.calridor.dlfstore.shop.Steps.pause;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product: its page, specs, cart and buying, its tabs, photos and rules, and its open groups. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class ProductDetailActivityTest {

    /**
     * Steps.open builds and settles the activity. The wait then holds until both the name and the
     * freight views have text, so later assertions see a page filled from the server's answers.
     * The final settle runs whatever those answers posted.
     */
    private static ProductDetailActivity shown(Intent intent) {
        ProductDetailActivity detail = Steps.open(intent);
        Screens.waitFor(() -> text(detail, R.id.name).length() > 0 && text(detail, R.id.freight).length() > 0);
        Screens.settle();
        return detail;
    }

    /** The product's page, opened by its own starter. */
    private static ProductDetailActivity product(int id) {
        // openActivity needs a host activity, so the home screen is built first; Steps.next waits
        // until the host has started the detail intent.
        HomePageActivity host = Steps.home();
        ProductDetailActivity.openActivity(host, id);
        return shown(next(host));
    }

    /**
     * The view under this id must be a TextView, or the cast fails.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of these views, joined by "|". */
    private static String shows(android.app.Activity screen, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            // A separator goes in only once the builder holds text, so ids whose texts are "a" and
            // "b" give "a|b". An empty first text means no separator is added before the second.
            texts.append(texts.length() > 0 ? "|" : "").append(text(screen, id));
        }
        return texts.toString();
    }

    private static View popup() {
        // Settling first lets a popup opened by the preceding click be shown, so it is the latest
        // popup window the shadow application recorded.
        Screens.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /**
     * Tab index 1 is the comments tab. The wait holds until the list has exactly count rows: two
     * comments for product 101, or one row for product 104, whose single row is the "暂无评价"
     * placeholder.
     */
    private static void tabComments(ProductDetailActivity detail, int count) {
        ((TabLayout) detail.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Screens.waitFor(() -> ((ViewGroup) detail.findViewById(R.id.recycler)).getChildCount() == count);
        Screens.settle();
    }

    /** The spec popup's first and second spec tags at these positions are tapped. */
    private static void choose(int first, int second) {
        // Positions are zero-based, so choose(1, 1) taps the second tag of each spec list, which
        // is 32cm and 黑色 in the popup test.
        row(popup().findViewById(R.id.colorRecycler), first).performClick();
        Screens.settle();
        row(popup().findViewById(R.id.colorRecycler2), second).performClick();
        Screens.settle();
    }

    private static ConformOrderBean order(Intent confirm) {
        // The confirm intent carries the order under the "data" extra, and it must be a
        // ConformOrderBean.
        return (ConformOrderBean) confirm.getSerializableExtra("data");
    }

    @Test
    public void pageShowsTheActiveSpecsGroupPriceFreightAndTheCartCount() {
        Store.User user = Screens.login("13500000041", 0);
        // One cart item added by a direct server call makes the page's cart badge read "1" once
        // the page has loaded.
        Steps.call("user/cart/add", "token", user.token, "specParamId", 1011, "number", 1);
        HomePageActivity home = Steps.home();
        // The home's selected-activities list: the second module's inner list, first product.
        ProductDetailActivity detail = shown(tap(row(row(home.findViewById(R.id.homeSelectedActivities), 1).findViewById(R.id.rv), 0), ProductDetailActivity.class));
        Screens.waitFor(() -> "1".equals(text(detail, R.id.shopNumber)));
        assertEquals("麦饭石不粘炒锅|已售143件|¥99.00|3人团|原价 ¥129.00|¥99.00\n我要开团|¥ 129.00\n加入购物车|运费：¥ 10.00|已选\t\t28cm / 红色",
                shows(detail, R.id.name, R.id.number, R.id.totalCredits, R.id.numberGroup, R.id.cost, R.id.buyNow, R.id.addShopCar,
                        R.id.freight, R.id.chooseType));
        // No group of this product is open yet, so the open-groups block stays hidden while the
        // time row shows.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llTime).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.llGroupPerson).getVisibility());
    }

    @Test
    public void aSpecChosenInThePopupGoesToTheCart() {
        Screens.login("13500000042", 0);
        ProductDetailActivity detail = product(105);
        pause();
        detail.findViewById(R.id.chooseType).performClick();
        choose(1, 1);
        assertEquals("已选：32cm/黑色 库存12件 \uFFFC25.00 + ¥149.00", popupText(R.id.chooseType) + " " + popupText(R.id.stock)
                + " " + popupText(R.id.credits));
        pause();
        popup().findViewById(R.id.addCar).performClick();
        Screens.waitFor(() -> "1".equals(text(detail, R.id.shopNumber)));
        assertEquals("添加成功", Steps.toast());
        pause();
        // The cart screen opened from the page lists the product with the chosen spec on the line
        // after its name.
        String cart = Screens.texts(Steps.open(tap(detail.findViewById(R.id.openShopCar), ShopCarActivity.class)));
        assertTrue(cart, cart.contains("麦饭石不粘炒锅\n32cm / 黑色\n"));
    }

    @Test
    public void buyNowRefreshesThePointsAndOpensTheOrderOrTheGroup() {
        // A balance of 5000 covers the 1000 points the nuts order asks for. The next test shows a
        // balance of 500 as 5.00, and that balance is refused.
        Screens.login("13500000043", 5000);
        ProductDetailActivity detail = product(101);
        pause();
        detail.findViewById(R.id.buyNow).performClick();
        assertEquals("确定", popupText(R.id.buy));
        pause();
        ConformOrderBean bean = order(tap(popup().findViewById(R.id.buy), ConfirmOrderActivity.class));
        // Product 101 buys one unit of spec 1011 at price 1990 plus 1000 points.
        assertEquals("每日坚果混合装 25g×7袋 1 1990 1000 1011", bean.getTitle() + " " + bean.getName() + " " + bean.getNumber()
                + " " + bean.getPrice() + " " + bean.getDpoint() + " " + bean.getSpecParamId());
        // Product 103's buy button leads to a group order: isGroup is true, the price is 3990, no
        // points are needed and the group offer is 1.
        ProductDetailActivity milk = product(103);
        pause();
        milk.findViewById(R.id.buyNow).performClick();
        pause();
        Intent group = tap(popup().findViewById(R.id.buy), ConfirmOrderActivity.class);
        assertEquals("true 3990 0 1", group.getBooleanExtra("isGroup", false) + " " + order(group).getPrice() + " "
                + order(group).getDpoint() + " " + order(group).getGroupBuyingId());
    }

    @Test
    public void buyingAsksForALoginAndForEnoughPoints() {
        Steps.loggedOut();
        ProductDetailActivity detail = product(101);
        // Logged out, each of these four taps must start the login screen instead of acting.
        for (int id : new int[]{R.id.addShopCar, R.id.buyNow, R.id.chooseType, R.id.openShopCar}) {
            pause();
            tap(detail.findViewById(id), LoginCodeActivity.class);
        }
        // 500 points is short of the 1000 the order needs.
        Screens.login("13500000044", 500);
        ProductDetailActivity short_ = product(101);
        pause();
        short_.findViewById(R.id.buyNow).performClick();
        pause();
        popup().findViewById(R.id.buy).performClick();
        // The shortage shows in a popup with the current balance, and no confirm screen is
        // started.
        Screens.waitFor(() -> Screens.texts(popup()).contains("积分余额不足"));
        assertTrue(Screens.texts(popup()), Screens.texts(popup()).contains("您当前积分为 5.00"));
        assertEquals(null, shadowOf(short_).getNextStartedActivity());
    }

    @Test
    public void descriptionTabShowsThisProductAndCommentsTabItsComments() {
        ProductDetailActivity nuts = product(101);
        WebView web = nuts.findViewById(R.id.web);
        // The description is handed to the WebView as HTML data through loadDataWithBaseURL, not
        // loaded as a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<p>腰果、巴旦木"));
        tabComments(nuts, 2);
        String texts = Screens.texts(nuts.findViewById(R.id.recycler));
        assertTrue(texts, texts.startsWith("小满\n2024-05-18\n积分换的") && texts.contains("139****8888\n2024-05-12\n")
                && texts.contains("掌柜回复:感谢亲的支持，欢迎再次光临～"));
        pause();
        // With both comments listed, autoLoadmore on the refresh layout returns false.
        assertFalse(((com.scwang.smartrefresh.layout.SmartRefreshLayout) nuts.findViewById(R.id.smartRefresh)).autoLoadmore());
        ProductDetailActivity milk = product(103);
        assertTrue(shadowOf((WebView) milk.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.startsWith("<p>每100ml"));
        ProductDetailActivity wash = product(104);
        // Product 104 has no comments, so its one row is the empty-state text.
        tabComments(wash, 1);
        assertEquals("暂无评价\n", Screens.texts(wash.findViewById(R.id.recycler)));
    }

    @Test
    public void commentPhotosOpenInTheViewerAndRuleImagesShow() {
        ProductDetailActivity nuts = product(101);
        tabComments(nuts, 2);
        // This taps the second photo of the second comment, which opens the viewer titled with its
        // position out of the comment's two photos.
        SeePhotoActivity photos = Steps.open(tap(row(row(nuts.findViewById(R.id.recycler), 1).findViewById(R.id.recycler), 1), SeePhotoActivity.class));
        assertEquals("2/2", text(photos, R.id.title));
        ((android.support.v4.view.ViewPager) photos.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("1/2", text(photos, R.id.title));
        ((ViewGroup) photos.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        assertTrue(photos.isFinishing());

        // The rule link of a group product and the store page's points link both open the image
        // screen, each with its own title.
        assertEquals("拼团规则", text(Steps.open(tap(product(105).findViewById(R.id.rule), SeeImageActivity.class)), R.id.title));
        HomePageActivity host = Steps.home();
        TeamStoreDetailActivity.openAct(host, 1, "800");
        TeamStoreDetailActivity store = Steps.open(next(host));
        assertEquals("积分攻略", text(Steps.open(tap(store.findViewById(R.id.tvGetPoint), SeeImageActivity.class)), R.id.title));
    }

    /** Another customer opens a group of the 0-yuan offer (3) and pays it with points; returns the group's id. */
    private static int groupOpenedBy(String phone) {
        String token;
        // The store is also used by the server's thread, so creating and logging in the other
        // customer holds its lock.
        synchronized (ShopServer.get().store) {
            token = ShopServer.get().store.login(ShopServer.get().store.userOf(phone, true));
        }
        // An order needs a delivery address, so one is inserted and its id is then read back from
        // the address list.
        Steps.call("userAddress/insert", "token", token, "name", "李四", "phone", phone, "province", "浙江省", "city", "杭州市",
                "county", "西湖区", "detail", "文三路1号", "cityCode", "330100", "isDefault", 1);
        int address = Steps.call("userAddress/list", "token", token).getAsJsonObject().getAsJsonArray("addressList")
                .get(0).getAsJsonObject().get("id").getAsInt();
        // This is one unit of spec 1111 under group offer 3. Paying with points leaves the group
        // open, and the answer's groupOrderId identifies that group.
        JsonObject order = Steps.call("order/insert", "apiVersion", 2, "token", token, "userAddressId", address,
                "specParamId", 1111, "num", 1, "groupBuyingId", 3).getAsJsonObject();
        Steps.call("order/dpointpay", "token", token, "orderId", order.get("orderId").getAsInt());
        return order.get("groupOrderId").getAsInt();
    }

    @Test
    public void anOpenGroupOfTheProductIsShownAndJoined() {
        // One member has opened the group, so the page shows it as missing one person.
        int groupId = groupOpenedBy("13500000046");
        Screens.login("13500000047", 0);
        HomePageActivity host = Steps.home();
        // This starter also takes the spec param id, 1111 here, besides the product id.
        ProductDetailActivity.openActivity(host, 111, 1111);
        ProductDetailActivity detail = shown(next(host));
        // The group row arrives after the page's own data, so the wait covers both the block's
        // visibility and its single row.
        Screens.waitFor(() -> detail.findViewById(R.id.llGroupPerson).getVisibility() == View.VISIBLE
                && ((ViewGroup) detail.findViewById(R.id.rcGrouping)).getChildCount() == 1);
        assertTrue(text(detail, R.id.seeMoreGroup), text(detail, R.id.seeMoreGroup).startsWith("已有1"));
        View group = row(detail.findViewById(R.id.rcGrouping), 0);
        assertTrue(Screens.texts(group), Screens.texts(group).startsWith("还差1人 成团\n剩余\n"));
        Intent intent = tap(group.findViewById(R.id.ivDetailGrouping), GroupOrderActivity.class);
        // The group screen is started with the group's id under the "id" extra.
        assertEquals(groupId, id(intent));
        GroupOrderActivity join = Steps.open(intent);
        Screens.waitFor(() -> text(join, R.id.goGroup).endsWith("立即参团"));
        assertTrue(Screens.texts(join), Screens.texts(join).contains("还差1人成团，距结束"));
        assertEquals("¥ 0.00立即参团", text(join, R.id.goGroup));
        EventBus.getDefault().post(new RefreshGroup(5));
        Screens.settle();
        Screens.settle();
        // Joining opens the confirm screen with state 2, the group's id, price 0 and spec 1111,
        // and it starts exactly one screen.
        Intent confirm = tap(join.findViewById(R.id.goGroup), ConfirmOrderActivity.class);
        assertEquals(null, shadowOf(join).getNextStartedActivity());
        assertEquals("2 " + groupId + " 0 1111", confirm.getIntExtra("state", 0) + " " + order(confirm).getGroupId() + " "
                + order(confirm).getPrice() + " " + order(confirm).getSpecParamId());

        // The customer who opened the group cannot join it and only gets the "您已参团" toast.
        Screens.login("13500000046", 0);
        ProductDetailActivity own = product(111);
        Screens.waitFor(() -> ((ViewGroup) own.findViewById(R.id.rcGrouping)).getChildCount() == 1);
        row(own.findViewById(R.id.rcGrouping), 0).findViewById(R.id.ivDetailGrouping).performClick();
        assertEquals("您已参团", Steps.toast());
    }

    @Test
    public void reloadAtTheGroupsEndKeepsOneOfEachSpec() {
        Screens.login("13500000048", 0);
        ProductDetailActivity detail = product(105);
        // A RefreshGroup event is posted before the spec popup is used, and adding the default
        // spec must still give a single cart row of count 1.
        EventBus.getDefault().post(new RefreshGroup(3));
        Screens.settle();
        pause();
        detail.findViewById(R.id.chooseType).performClick();
        pause();
        popup().findViewById(R.id.addCar).performClick();
        Screens.waitFor(() -> "1".equals(text(detail, R.id.shopNumber)));
        pause();
        ShopCarActivity cart = Steps.open(tap(detail.findViewById(R.id.openShopCar), ShopCarActivity.class));
        Screens.waitFor(() -> Screens.texts(cart).contains("28cm / 红色"));
        assertEquals("1", ((TextView) cart.findViewById(R.id.number)).getText().toString());
    }
}
