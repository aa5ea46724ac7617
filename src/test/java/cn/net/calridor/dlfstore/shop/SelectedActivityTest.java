/*
 * Tests the module page, opened from a row of one of the home's lists. The page helper taps the
 * row and waits for the title before returning. One test checks the goods of a home module, their
 * points-plus-price text, the page's background colour and the cart badge after two server-side
 * cart adds. It also checks that sharing without WeChat gives a toast and that a row opens its
 * product. The other test checks the "selected goods" icon page, whose rows show how many of each
 * product were redeemed.
 */
package cn.net.calridor.dlfstore.shop;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SelectedActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.home;
import static cn.net.calridor.dlfstore.shop.Steps.names;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A module page, from the home's modules and from its "selected goods" icon. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class SelectedActivityTest {

    private static SelectedActivity page(HomePageActivity home, int list, int position) {
        SelectedActivity page = Steps.open(tap(row(home.findViewById(list), position), SelectedActivity.class));
        // The title fills from the server's answer, so the wait marks that the page has loaded.
        Screens.waitFor(() -> ((TextView) page.findViewById(R.id.title)).getText().length() > 0);
        Screens.settle();
        return page;
    }

    @Test
    public void modulePageShowsItsGoodsInItsColourAndCannotShareWithoutWeChat() {
        Store.User user = Screens.login("13500000031", 0);
        Steps.call("user/cart/add", "token", user.token, "specParamId", 1041, "number", 1);
        // Two cart items added through the server make the page's badge read "2".
        Steps.call("user/cart/add", "token", user.token, "specParamId", 1091, "number", 1);
        SelectedActivity page = page(home(), R.id.homeSelectedActivities, 0);
        assertEquals("新品尝鲜", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("每日坚果混合装\n原味海苔脆片\n纯牛奶 250ml 整箱装\n澳洲进口即食燕麦片\n", names(page.findViewById(R.id.recycler)));
        // Module rows show points plus price, with no redeemed count.
        assertTrue(Screens.texts(page).contains("\uFFFC5.00 + ¥59.00") && !Screens.texts(page).contains("已兑"));
        // The background takes the module's colour, an opaque 0xFFFFF4D9.
        assertEquals(0xFFFFF4D9, ((ColorDrawable) page.findViewById(R.id.viewBg).getBackground()).getColor());
        Screens.waitFor(() -> "2".equals(((TextView) page.findViewById(R.id.number)).getText().toString()));
        page.findViewById(R.id.rightIcon).performClick();
        assertEquals("您还没有安装微信！", Steps.toast());
        // The third row (index 2) is the milk, product 103.
        assertEquals(103, id(tap(row(page.findViewById(R.id.recycler), 2), ProductDetailActivity.class)));
    }

    @Test
    public void selectedGoodsIconPageShowsWhatWasRedeemed() {
        SelectedActivity page = page(home(), R.id.homeIconRecommend, 0);
        assertEquals("精选好物", ((TextView) page.findViewById(R.id.title)).getText().toString());
        String texts = Screens.texts(page.findViewById(R.id.recycler));
        // (?s) lets .* run across the remaining lines; each row reads name, price and "已兑"
        // followed by a count.
        assertTrue(texts, texts.matches("(?s)纯牛奶 250ml 整箱装\n¥39.90\n已兑\\d+件\n.*"));
    }
}
