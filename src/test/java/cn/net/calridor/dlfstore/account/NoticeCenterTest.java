/*
 * Checks the message centre for a user with three messages added through the server's notify call.
 * The list holds the shop's two notices first, which carry no new mark, followed by the user's
 * three messages. The test opens one message, deletes one, marks all read and deletes all. Each
 * state is read from the rows' new marks, the list's count and the Mine tab's unread badge.
 */
package cn.net.calridor.dlfstore.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.user_mine.NoticeCenterActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: the shop's notices and the user's messages; open, read, delete, all read, all deleted. */
public class NoticeCenterTest extends Flow {

    /**
     * Gives one character per row, N when the row's new mark is visible and "-" otherwise; for
     * example, "--NNN" means two notices and then three unread messages.
     */
    private static String newMarks(RecyclerView list) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            marks.append(item(list, i).findViewById(R.id.ivNew).getVisibility() == View.VISIBLE ? "N" : "-");
        }
        return marks.toString();
    }

    @Test
    public void opensReadsAndDeletesMessages() {
        Store.User user = login("13700000050", 0);
        ShopServer.get().account.notify(user, "订单已发货", "<p>您的订单已发货</p>");
        ShopServer.get().account.notify(user, "积分到账", "<p>签到积分已到账</p>");
        ShopServer.get().account.notify(user, "新品上架", "<p>本周上新</p>");
        ActivityController<HomePageActivity> home = mineTab();
        click(mine(home, R.id.flMessage));
        NoticeCenterActivity notices = next(NoticeCenterActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycler);
        // Five rows are the two shop notices plus the three messages; the first row is a shop
        // notice.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(texts(list).startsWith("积分商城上新\n"));
        assertEquals("--NNN", newMarks(list));
        // The Mine tab's badge counts the three unread messages.
        assertEquals("3", text(home.get(), R.id.tvMessageNumber));

        click(item(list, 3));
        WebActivity page = next(WebActivity.class);
        assertEquals("消息详情", text(page, R.id.title));
        // the page's style sheet stands outside its scripts, where the web view applies it
        String html = shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadDataWithBaseURL().data;
        // Stripping every script block first proves that a style tag sits in the page itself,
        // outside the scripts.
        assertTrue(html.replaceAll("(?s)<script.*?</script>", "").contains("<style>"));
        // Opening row 3 marks it read, so only its own mark clears.
        waitFor(() -> newMarks(list).equals("--N-N"));

        // A long press raises a confirm dialog whose right button deletes the row; row 2 is the
        // one titled 新品上架.
        item(list, 2).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));
        waitFor(() -> !texts(list).contains("新品上架"));
        assertEquals("删除成功", toast());

        click(notices, R.id.rightIcon);
        click(popupView(R.id.tvAllRead));
        // Marking all read clears every mark and also hides the Mine tab's badge.
        waitFor(() -> newMarks(list).equals("----"));
        assertEquals(View.GONE, mine(home, R.id.tvMessageNumber).getVisibility());

        click(notices, R.id.rightIcon);
        click(popupView(R.id.tvAllDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));
        // Deleting all removes the user's messages, leaving only the two shop notices.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(texts(list).contains("订单已发货"));
    }
}
