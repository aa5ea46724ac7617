/*
 * Drives the partner-shop city picker from start to finish. The test opens the shop list from the
 * Mine tab's launcher and taps its right-hand text to start the picker. It then checks the A–Z
 * city list, the search filter, the dialog for a city without shops, and a pick that finishes the
 * picker and reloads the shop list. Rows are read through the list's adapter, so each one is built
 * fresh by getView rather than taken from what is laid out.
 */
package cn.net.calridor.dlfstore.account;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.views.cityselect.CityPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city picker of the partner shops: the A-Z list, search, and a pick with and without shops. */
public class CityPickerTest extends Flow {

    /**
     * Builds each adapter row with no recycled view and joins their texts in adapter order, so
     * letter headers and city names come out one per line; the same string serves the waits and
     * the assertion messages.
     */
    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    @Test
    public void picksTheCityOfThePartnerShops() {
        TeamStoreActivity.openAct(mineTab().get());
        TeamStoreActivity stores = next(TeamStoreActivity.class);
        click(stores, R.id.rightText);
        CityPickerActivity picker = next(CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.listview_all_city);
        // Waiting on a count of seven keeps the checks off a half-filled list; endsWith then
        // checks only the tail, leaving whatever precedes the B group unchecked.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 7);
        assertEquals("定位失败", text(picker, R.id.imgAddress));
        assertTrue(rows(cities), rows(cities).endsWith("B\n北京市\nG\n广州市\nH\n杭州市\nN\n宁波市\nS\n上海市\n深圳市\n"));

        type(picker, R.id.searchTxt, "杭");
        // The search narrows the adapter to a single row holding just the city, with no letter
        // header.
        waitFor(() -> rows(cities).equals("杭州市\n"));
        ListAdapter found = cities.getAdapter();
        // performItemClick with the freshly built view, position 0 and id 0 drives the list's
        // item-click listener the way a tap would.
        cities.performItemClick(found.getView(0, null, cities), 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Hangzhou has no shops, so the picker raises a dialog instead of finishing; its right
        // button closes it and leaves the picker open.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前选择城市(杭州市）无商户入驻"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));

        type(picker, R.id.searchTxt, "");
        waitFor(() -> cities.getAdapter().getCount() == 7);
        // With the search cleared the full list returns, and row 6, the last one, is tapped; the
        // shop list must then show Shenzhen.
        click(cities.getAdapter().getView(6, null, cities));
        waitFor(picker::isFinishing);
        // Both parts are in one wait because the title text and the recycler update separately
        // once the picked city comes back.
        waitFor(() -> text(stores, R.id.rightText).equals("深圳市")
                && texts(stores.findViewById(R.id.recycler)).contains("麦香烘焙坊（科技园店）"));
        assertTrue(texts(stores.findViewById(R.id.recycler)).contains("拾光咖啡（福田店）"));
    }
}
