/*
 * Checks the coupon list by status against coupons handed to the user on the server side. give
 * adds a coupon with a classification (0 shows as bought, 1 as a gift) and returns its code.
 * myCoupons opens the list from the Mine tab, and count tallies phrases in the listed text, so
 * each test checks numbers of rows rather than whole pages.
 */
package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import example.shop.api.ApiException;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's coupons by status (MyCouponActivity) and what can be done with them. */
public class MyCouponTest extends Ui {

    /** Mine tab → 我的优惠券. */
    static Activity myCoupons() {
        // Row 4 of the Mine tab's tool grid; every coupon row carries a date label, so its
        // appearance means the first page has loaded.
        HomePageActivity home = home(R.id.mine);
        click(row(home.findViewById(R.id.rvTools), 4));
        Activity mine = next(home);
        Screens.waitFor(() -> Screens.texts(mine).contains("日期"));
        return mine;
    }

    /**
     * Turns the server's checked exception into a test failure, so callers need no throws clause
     * and can call it inside loops.
     */
    static String give(Store.User user, int coupon, int classification) {
        try {
            return ShopServer.get().merchant.give(user, coupon, classification);
        } catch (ApiException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number of
     * occurrences: "x日期 y日期 " split on "日期 " gives three pieces, so two matches. part is read as a
     * regex, and the phrases passed here contain no regex special characters.
     */
    static int count(String texts, String part) {
        return texts.split(part, -1).length - 1;
    }

    @Test
    public void showsTheCouponsByStatusPageByPage() {
        Store.User user = Screens.login("13800000401", 10000);
        for (int i = 0; i < 3; i++) {
            give(user, 301, 0);
        }
        give(user, 302, 1);
        String used = give(user, 501, 0);
        for (int i = 0; i < 7; i++) {
            give(user, 501, 0);
        }
        Activity mine = myCoupons();
        RecyclerView list = mine.findViewById(R.id.recycler);
        String page = listed(list);
        // Twelve coupons are given (3 + 1 + 1 + 7), but the first page holds 10; loading more
        // brings all 12, eleven bought and one gift.
        assertEquals(10, count(page, "日期 "));
        assertTrue(page, page.startsWith("页间书房（三里屯店）\n图书9折券\n有效期至 "));
        assertTrue(page, page.contains("茶语时光（天河店）\n买一送一券\n有效期至 "));

        ((SmartRefreshLayout) mine.findViewById(R.id.smartRefresh)).autoLoadmore();
        Screens.waitFor(() -> count(listed(list), "日期 ") == 12);
        String all = listed(list);
        assertEquals(1, count(all, "茶语时光（天河店）"));
        assertEquals(3, count(all, "5元无门槛券"));
        assertEquals(11, count(all, "购买日期 "));
        assertEquals(1, count(all, "赠送日期 "));

        // Redeeming the first 501 code moves that coupon to the used tab (tab 1), which lists it
        // with its code and a use time.
        ShopServer.get().merchant.redeem(used);
        click(row(mine.findViewById(R.id.orderTab), 1));
        Screens.waitFor(() -> !listed(list).contains("5元无门槛券"));
        String usedTab = listed(list);
        assertTrue(usedTab, usedTab.matches("页间书房（三里屯店）\n图书9折券\n有效期至 [-0-9]+\n图书类商品9折\n劵码：\n" + used
                + "\n使用详情\n购买日期 [-0-9]+ / 使用时间[-0-9]+\n"));
    }

    @Test
    public void returnsABoughtCouponWhileReturnsAreLeftToday() {
        Store.User user = Screens.login("13800000402", 2400);
        for (int i = 0; i < 4; i++) {
            give(user, 501, 0);
        }
        Activity mine = myCoupons();
        RecyclerView list = mine.findViewById(R.id.recycler);
        // Four coupons and three returns a day: each dialog shows the returns left, and after
        // confirming, the return buttons in the list drop to that same number, so 4 - 1 = 3 after
        // the first return.
        for (int left = 3; left > 0; left--) {
            RecyclerView coupons = row(list, 0).findViewById(R.id.recycler);
            click(row(coupons, 0).findViewById(R.id.exchange));
            Screens.waitFor(() -> dialog().isShowing());
            assertEquals("是否退回当前优惠券?\n今日剩余退回次数：" + left + "次\n取消\n确定\n", Screens.texts(dialog().getWindow().getDecorView()));
            click(dialog().findViewById(R.id.dialogRight));
            // A final copy of left for use inside the lambda.
            int shown = left;
            Screens.waitFor(() -> count(listed(list), "退回\n") == shown);
            assertEquals("优惠券已退回\n", Screens.texts(popup()));
        }
        assertEquals(1800, user.dpoint);
        // A fourth try gets the no-returns-left dialog instead of the confirmation.
        click(row(row(list, 0).findViewById(R.id.recycler), 0).findViewById(R.id.exchange));
        Screens.waitFor(() -> Screens.texts(dialog().getWindow().getDecorView()).equals("今日已无退回次数\n确定\n"));

        // Tab 2 lists the returned coupons, each with its return time.
        click(row(mine.findViewById(R.id.orderTab), 2));
        Screens.waitFor(() -> count(listed(list), "/ 退回时间") == 3);
    }

    @Test
    public void opensTheShopReadsTheRulesAndUsesAGift() {
        // A location in Guangzhou, so the shop page can show its distance as 91 m.
        locate(23.126, 113.270, "广州市");
        Store.User user = Screens.login("13800000403", 0);
        give(user, 401, 1);
        Activity mine = myCoupons();
        RecyclerView list = mine.findViewById(R.id.recycler);
        View coupon = row(row(list, 0).findViewById(R.id.recycler), 0);
        // A gift (classification 1) has no return button.
        assertEquals(View.GONE, coupon.findViewById(R.id.exchange).getVisibility());

        click(coupon.findViewById(R.id.detail));
        assertTrue(Screens.texts(dialog().getWindow().getDecorView()).startsWith("1. "));
        click(dialog().findViewById(R.id.dialogRight));

        click(coupon.findViewById(R.id.tvOperation));
        Activity web = next(mine);
        assertEquals("顶立方合作商户", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("https://www.shop.example/app/shops/toh5/shop?shopId=4",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.myWeb)).getLastLoadedUrl());

        click(row(list, 0).findViewById(R.id.tvShop));
        Activity shop = next(mine);
        Screens.waitFor(() -> Screens.texts(shop).contains("30元代金券"));
        assertTrue(Screens.texts(shop), Screens.texts(shop).startsWith("商户详情\n岭南小馆（越秀店）\n人均¥80/人\n"
                + "广东省广州市越秀区北京路238号\t|\t91 m\n"));
    }
}
