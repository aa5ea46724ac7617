/*
 * Drives the points screens end to end against the shop server: the daily sign-in with its
 * calendar and rules popups, the offline exchange records, the history grouped by month with its
 * year-month picker, and a further page merged into that history. Each test logs in a fresh phone
 * number and prepares points or an exchange on the server side, either in the shared store under
 * its lock or through a posted API call. It then opens the screen from the Mine tab and waits for
 * the text that data should produce. Amounts are kept in hundredths, so 100 added points show as
 * 1.00.
 */
package cn.net.calridor.dlfstore.account;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.modle.TransactionBean;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.user_mine.RecordExchangeActivity;
import cn.net.calridor.dlfstore.ui.user_mine.SignInActivity;
import cn.net.calridor.dlfstore.ui.user_mine.TransactionDetailsActivity;
import cn.net.calridor.dlfstore.ui.user_mine.TransactionDetailsInfoActivity;
import cn.net.calridor.dlfstore.views.dialog.DateUtil;
import example.shop.api.ApiException;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Points: the daily sign-in, the offline exchange records, the history by month and one entry's detail. */
public class PointsTest extends Flow {

    /**
     * Builds a month heading as the history shows it: the year, then the month, each followed by
     * its Chinese sign; Calendar.MONTH counts from 0, hence the +1, so January reads as month 1.
     */
    private static String month(Calendar when) {
        return when.get(Calendar.YEAR) + "年" + (when.get(Calendar.MONTH) + 1) + "月";
    }

    @Test
    public void signsInOnceADayAndShowsTheCalendarAndTheRules() {
        login("13700000060", 0);
        ActivityController<HomePageActivity> home = mineTab();
        click(item(mine(home, R.id.rvTools), 0));
        SignInActivity sign = next(SignInActivity.class);
        // The counter must read zero days before the click.
        waitFor(() -> text(sign, R.id.tvSignInDay).equals("本月已累计签到0天"));
        // The reward list's first card promises 2.00 points for three days signed in.
        assertTrue(texts(sign.findViewById(R.id.recycler)).startsWith("累计签到3天开宝箱\n可获得2.00积分\n"));
        click(sign, R.id.ivSignIn);
        // One sign-in is worth 1.00 point; afterwards the counter reads one day, the balance shows
        // 1.00 and the button is disabled, which is what limits it to once a day.
        waitFor(() -> popup().contains("恭喜您获得1.00积分！"));
        waitFor(() -> text(sign, R.id.tvSignInDay).equals("本月已累计签到1天"));
        assertEquals("1.00", text(sign, R.id.tvInteger));
        assertFalse(sign.findViewById(R.id.ivSignIn).isEnabled());

        click(sign, R.id.tvSignInCalendar);
        GridView days = (GridView) popupView(R.id.gvDate);
        // Position of today's cell in the calendar grid, from DateUtil's first-day value and
        // today's day number: with getFirstDayOfMonth() returning 3 on day 5 it is 3 - 2 + 5 = 6.
        int today = DateUtil.getFirstDayOfMonth() - 2 + DateUtil.getCurrentDay();
        assertEquals(View.VISIBLE, days.getAdapter().getView(today, null, days).findViewById(R.id.ivStatus).getVisibility());
        // The cell before today carries no mark, as this user signed in only today.
        assertEquals(View.GONE, days.getAdapter().getView(today - 1, null, days).findViewById(R.id.ivStatus).getVisibility());
        click(sign, R.id.rightIcon);
        assertTrue(popup().contains("签到规则"));
        // Pausing and resuming the home screen makes the Mine tab read the balance again, which
        // must now be 1.00.
        home.pause().resume();
        waitFor(() -> ((TextView) mine(home, R.id.credits)).getText().toString().equals("我的积分 1.00"));
    }

    @Test
    public void listsTheOfflineExchanges() {
        Store.User user = login("13700000061", 100000);
        // The exchange is made through the API before the records screen opens, so the list has a
        // record to load.
        post("shops/coupon/convert", "token=" + user.token + "&id=101&type=1");
        click(item(mine(mineTab(), R.id.rvTools), 2));
        RecordExchangeActivity records = next(RecordExchangeActivity.class);
        View list = records.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("拾光咖啡（福田店）"));
        String shown = texts(item((RecyclerView) list, 0));
        // The first row must start with the shop name and the first ten characters of Store.format
        // for the current time, so the check holds on any day.
        assertTrue(shown, shown.startsWith("拾光咖啡（福田店）\n" + Store.format(System.currentTimeMillis()).substring(0, 10) + "\n"));
        // U+FFFC is the object replacement character that an embedded span object puts in the
        // text, here right before the 5.00 the exchange cost.
        assertTrue(shown, shown.contains("10元代金券") && shown.contains("共1件商品 合计：\n\uFFFC5.00"));
    }

    /** The history: this month and the same month a year ago, the year-month filter, and one entry's detail. */
    @Test
    public void showsThePointsHistoryByMonthFiltersItAndOpensAnEntry() throws ApiException {
        String phone = "13700000062";
        // Back-dating the account's creation keeps the year-old entry added below from coming
        // before the account's start.
        user(phone).createdAt = "2020-01-05 10:00:00";
        Store.User user = login(phone, 100000);
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        synchronized (store()) {
            // addPoints returns the new entry, whose time is moved back one year so it lands in
            // the same month a year ago; 300 shows there as 3.00.
            store().addPoints(user, 300, "signin", "每日签到", 0).time = yearAgo.getTimeInMillis();
            store().addPoints(user, 100, "signin", "每日签到", 0);
        }
        // An offline exchange of 5.00 this month sits beside the 1.00 sign-in.
        post("shops/coupon/convert", "token=" + user.token + "&id=101&type=1");
        ActivityController<HomePageActivity> home = mineTab();
        backToMine(home, "用户0062");
        click(mine(home, R.id.credits));
        TransactionDetailsActivity details = next(TransactionDetailsActivity.class);
        RecyclerView months = details.findViewById(R.id.recycler);
        String now = month(Calendar.getInstance());
        // Two month groups are expected: this month and the same month a year back.
        waitFor(() -> months.getAdapter().getItemCount() == 2);
        String thisMonth = texts(item(months, 0));
        assertTrue(thisMonth, thisMonth.startsWith(now + "\n"));
        // Within a month, entries run newest first: the exchange (- 5.00) above the sign-in (+
        // 1.00). The year-old 3.00 is not in this group.
        assertTrue(thisMonth, thisMonth.matches("(?s).*\n线下兑换\n[^\n]+\n- 5.00\n签到奖励\n[^\n]+\n\\+ 1.00\n"));
        assertEquals(now, text(details, R.id.time));

        click(details, R.id.rightIcon);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog is taken as the year wheel; one year back
        // plus confirm filters the list to that year-month alone.
        NumberPicker years = (NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class);
        years.setValue(years.getValue() - 1);
        click(find(picker.getWindow().getDecorView(), "确定"));
        waitFor(() -> months.getAdapter().getItemCount() == 1
                && texts(item(months, 0)).matches(month(yearAgo) + "\n(?s).*\n签到奖励\n[^\n]+\n\\+ 3.00\n"));
        // Once the list is filtered, rightText is visible; clicking it brings back the unfiltered
        // two-month list.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rightText).getVisibility());
        click(details, R.id.rightText);
        waitFor(() -> months.getAdapter().getItemCount() == 2);

        // The first entry of the first month is the newest one, the offline exchange, whose detail
        // names the shop and payment by points.
        click(item((RecyclerView) item(months, 0).findViewById(R.id.recycler), 0));
        TransactionDetailsInfoActivity entry = next(TransactionDetailsInfoActivity.class);
        waitFor(() -> text(entry, R.id.transactionState).equals("线下兑换"));
        assertEquals("拾光咖啡（福田店）", text(entry, R.id.freightName));
        assertEquals("积分支付", text(entry, R.id.payTypeName));
    }

    /** A month that goes on in the next page is merged into the month shown, each of its parts once. */
    @Test
    public void aMonthGoingOnInTheNextPageIsShownOnce() throws ApiException {
        Store.User user = login("13700000063", 0);
        synchronized (store()) {
            store().addPoints(user, 100, "signin", "每日签到", 0);
        }
        TransactionDetailsActivity.openAct(mineTab().get());
        TransactionDetailsActivity details = next(TransactionDetailsActivity.class);
        RecyclerView months = details.findViewById(R.id.recycler);
        waitFor(() -> months.getAdapter().getItemCount() == 1);
        Gson gson = new Gson();
        // The first month group of page 1, taken as JSON from the server so it can be decoded
        // twice into the app's own bean.
        String shown = post("user/dpoint/selectall/limit", "token=" + user.token + "&pageNum=1").getAsJsonObject()
                .getAsJsonArray("userDpointCount").get(0).toString();
        List<TransactionBean.UserDpointCountBean> nextPage = new ArrayList<>(Arrays.asList(
                gson.fromJson(shown, TransactionBean.UserDpointCountBean.class),
                gson.fromJson(shown, TransactionBean.UserDpointCountBean.class)));
        // Passed as a following page: both copies belong to the month already shown and hold one
        // entry each.
        details.setInfo(nextPage, true);
        // The month is not added again: still one group, now with 1 + 1 + 1 = 3 entries, the shown
        // entry plus one from each copy.
        assertEquals(1, months.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) item(months, 0).findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
