/*
 * Opens the group-buy list from the home screen's group-buy block and checks its rows against the
 * seeded group buys: the countdown, team size, group price and struck-through single price. It
 * checks that the seconds text changes over time and where a row's button and the share icon lead.
 */
package cn.net.calridor.dlfstore.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.shop.GroupActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;

import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group-buy list, from the home's group-buy block. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class GroupActivityTest {

    @Test
    public void groupBuysCountDownToTheirEndAndLeadToTheirProduct() {
        HomePageActivity home = Steps.home();
        GroupActivity groups = Steps.open(tap(home.findViewById(R.id.flAssemble), GroupActivity.class));
        View list = groups.findViewById(R.id.recycler);
        // Waits for all three rows to be bound before any of them is read.
        Screens.waitFor(() -> ((android.view.ViewGroup) list).getChildCount() == 3);
        assertEquals("限时拼团", ((TextView) groups.findViewById(R.id.title)).getText().toString());
        View first = row(list, 0);
        String texts = Screens.texts(first);
        // The first row's countdown starts at 06 days 23, and the list holds the pan's
        // three-person group at ¥99.00 against a single price of ¥ 129.00.
        assertTrue(texts, texts.startsWith("本场活动距结束\n06\n天\n23\n") && texts.contains("每日坚果尝鲜装\n2人团\n"));
        assertTrue(Screens.texts(list), Screens.texts(list).contains("麦饭石不粘炒锅\n3人团\n¥99.00\n单价 ¥ 129.00\n"));
        TextView cost = first.findViewById(R.id.cost);
        // The single price is drawn with the strike-through paint flag.
        assertTrue((cost.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView seconds = first.findViewById(R.id.tv_second);
        String before = seconds.getText().toString();
        // Waits until the seconds field shows a new value, which shows the countdown is ticking.
        Screens.waitFor(() -> !before.equals(seconds.getText().toString()));
        Intent product = tap(first.findViewById(R.id.groupBuy), ProductDetailActivity.class);
        assertTrue(id(product) == 111 && product.getIntExtra("specParamId", 0) == 1111);
        // The share icon, with no WeChat package installed in this test, ends in a toast instead
        // of sharing.
        groups.findViewById(R.id.rightIcon).performClick();
        Screens.settle();
        assertEquals("您还没有安装微信！", Steps.toast());
    }
}
