/*
 * Exchanges a partner store's coupon for points through its exchange sheet, then follows the
 * success screen either to the user's coupons or back home. The sheet helper opens the chosen
 * row's sheet and waits for its balance line. The tests compare the sheet's text before and after,
 * including the balance in hundredths and the number of coupons left.
 */
package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A store's coupon exchanged for points (TeamStoreDetailActivity → CouponExchangeSuccessActivity). */
public class CouponExchangeTest extends Ui {

    /** The exchange sheet of the store page's row-th coupon. */
    static View sheet(Activity store, int row) {
        RecyclerView coupons = store.findViewById(R.id.rvVolume);
        click(row(coupons, row).findViewById(R.id.exchange));
        // Waiting for the balance line means the sheet's data has arrived before its text is read.
        Screens.waitFor(() -> Screens.texts(popup()).contains("积分余额"));
        return popup();
    }

    @Test
    public void exchangesACouponForPointsAndShowsItsCode() {
        Screens.login("13800000301", 1000);
        Activity store = TeamStoreDetailTest.store(0);
        View sheet = sheet(store, 0);
        String before = Screens.texts(sheet);
        // The number left is matched as any count because it falls with each exchange; only its
        // drop by one is checked at the end.
        assertTrue(before, before.matches("兑换优惠券\n拾光咖啡（福田店）\n10元代金券\n剩余\\d+张\n满50元可用\n有效期30天\n积分余额：10.00\n使用5.00积分\n"));
        click(sheet.findViewById(R.id.ensureExchange));

        Activity success = next(store);
        // Pulls the twelve-digit coupon code out of the success screen, so both the full text and
        // the coupon list can be checked against it.
        String code = Screens.texts(success).replaceAll("(?s).*劵码：(\\d{12}).*", "$1");
        assertEquals("兑换成功\n兑换成功\n劵码：" + code + "\n拾光咖啡（福田店）\n10元代金券\n满50元可用\n兑换积分：\n5.00积分\n有效期：\n30天\n查看优惠券\n返回首页\n",
                Screens.texts(success));
        click(success.findViewById(R.id.seeCoupon));
        Activity mine = next(success);
        Screens.waitFor(() -> Screens.texts(mine).contains(code));
        // Going on to the coupon list finishes the success screen.
        assertTrue(success.isFinishing());
        assertTrue(Screens.texts(mine).contains("拾光咖啡（福田店）\n10元代金券\n"));

        String after = Screens.texts(sheet(store, 0));
        assertTrue(after, after.contains("积分余额：5.00\n"));
        assertEquals(Integer.parseInt(before.replaceAll("(?s).*剩余(\\d+)张.*", "$1")) - 1,
                Integer.parseInt(after.replaceAll("(?s).*剩余(\\d+)张.*", "$1")));
    }

    /** Not enough points keeps the button off; exactly the price is enough (as the shop counts it). */
    @Test
    public void exchangesOnlyWithEnoughPoints() {
        // A balance of 799 shows as 7.99, one hundredth short of the 8.00 price of row 1, so the
        // button stays disabled.
        Store.User user = Screens.login("13800000302", 799);
        Activity store = TeamStoreDetailTest.store(0);
        View sheet = sheet(store, 1);
        assertTrue(Screens.texts(sheet).endsWith("积分余额：7.99\n使用8.00积分\n"));
        assertFalse(sheet.findViewById(R.id.ensureExchange).isEnabled());
        click(sheet.findViewById(R.id.rl));

        synchronized (example.shop.api.ShopServer.get().store) {
            // The balance is raised to exactly the price under the store's lock; a fresh sheet
            // reads it, and the exchange then leaves 0.
            user.dpoint = 800;
        }
        sheet = sheet(store, 1);
        assertTrue(sheet.findViewById(R.id.ensureExchange).isEnabled());
        click(sheet.findViewById(R.id.ensureExchange));
        Activity success = next(store);
        assertTrue(Screens.texts(success).contains("第二杯半价券\n饮品第二杯半价\n兑换积分：\n8.00积分\n"));
        assertEquals(0, user.dpoint);
        click(success.findViewById(R.id.backHome));
        android.content.Intent home = org.robolectric.Shadows.shadowOf(success).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        // Back home must open HomePageActivity on tab 1.
        assertEquals(1, home.getIntExtra(HomePageActivity.TAB, 0));
    }
}
