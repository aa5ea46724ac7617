/*
 * Tests the search entry screen and the results screen. The search helper opens the entry from the
 * home's search box and waits for the hot words. The find helper types a word and taps search; on
 * the entry screen this starts a results screen, and on a results screen it searches again in
 * place. History is read from the entry screen after a settle. History is kept newest first, at
 * most ten words, per user. On the results screen, sorting, the points filter and the grid switch
 * change the list, and a blank search leaves it as it was.
 */
package cn.net.calridor.dlfstore.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SearchActivity;
import cn.net.calridor.dlfstore.ui.shop.SearchResultActivity;

import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.names;
import static cn.net.calridor.dlfstore.shop.Steps.next;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching: the entry with hot words and history, and the results. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class SearchTest {

    /** The search screen, opened from the home's search box. */
    private static SearchActivity search() {
        HomePageActivity home = Steps.home();
        SearchActivity search = Steps.open(tap(home.findViewById(R.id.home_search), SearchActivity.class));
        // The guess list fills only once the hot words have arrived from the server.
        Screens.waitFor(() -> ((ViewGroup) search.findViewById(R.id.guess)).getChildCount() > 0);
        return search;
    }

    /** Searches the word on the screen (search or results) and returns the results screen. */
    private static SearchResultActivity find(android.app.Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.searchTxt)).setText(word);
        screen.findViewById(R.id.searchBtn).performClick();
        // A results screen runs the new search itself and starts nothing, so it is returned as it
        // is.
        if (screen instanceof SearchResultActivity) {
            Screens.settle();
            return (SearchResultActivity) screen;
        }
        SearchResultActivity results = Steps.open(next(screen, SearchResultActivity.class));
        Screens.settle();
        return results;
    }

    private static String history(SearchActivity search) {
        Screens.settle();
        return Screens.texts(search.findViewById(R.id.history));
    }

    @Test
    public void hotWordsAreOfferedAndSearchesAreKeptUntilCleared() {
        Screens.login("13500000021", 0);
        SearchActivity search = search();
        assertEquals("坚果", ((EditText) search.findViewById(R.id.searchTxt)).getHint().toString());
        // The first hot word doubles as the search box's hint.
        assertTrue(Screens.texts(search.findViewById(R.id.guess)).startsWith("坚果\n牛奶\n炒锅\n"));
        SearchResultActivity results = find(search, "炒锅");
        find(results, "牛奶");
        results.findViewById(R.id.leftIcon).performClick();
        // Both searches are in the history, the latest first, after going back from the results.
        assertEquals("牛奶\n炒锅\n", history(search));
        search.findViewById(R.id.clear_history).performClick();
        // Clearing asks for confirmation in a dialog, and its "确定" button is found by its text.
        Steps.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("", history(search));
    }

    @Test
    public void historyKeepsTheTenNewestOfEachUser() {
        Screens.login("13500000022", 0);
        SearchActivity search = search();
        SearchResultActivity results = find(search, "词0");
        for (int i = 1; i <= 10; i++) {
            find(results, "词" + i);
        }
        results.onBackPressed();
        // Eleven searches, 词0 to 词10, were made, and only the ten newest are kept, so 词0 is
        // dropped.
        assertEquals("词10\n词9\n词8\n词7\n词6\n词5\n词4\n词3\n词2\n词1\n", history(search));
        find(search, "词11").onBackPressed();
        // 词11 goes on top and pushes 词1 out.
        assertEquals("词11\n词10\n词9\n词8\n词7\n词6\n词5\n词4\n词3\n词2\n", history(search));
        // Child 5 is 词6. Searching it again moves it to the top without a duplicate, and the list
        // stays at ten.
        Steps.open(tap(((ViewGroup) search.findViewById(R.id.history)).getChildAt(5), SearchResultActivity.class)).onBackPressed();
        assertEquals("词6\n词11\n词10\n词9\n词8\n词7\n词5\n词4\n词3\n词2\n", history(search));
        Screens.login("13500000023", 0);
        // Another user logged in on the same device sees an empty history.
        assertEquals("", history(search()));
    }

    @Test
    public void resultsSortFilterTurnToAGridAndIgnoreAnEmptySearch() {
        SearchResultActivity results = find(search(), "坚果");
        RecyclerView list = results.findViewById(R.id.recycler);
        Screens.waitFor(() -> names(list).equals("每日坚果混合装\n每日坚果尝鲜装\n"));
        results.findViewById(R.id.ll2).performClick();
        // ll2 swaps the order of the two nuts products.
        Screens.waitFor(() -> names(list).equals("每日坚果尝鲜装\n每日坚果混合装\n"));
        results.findViewById(R.id.ll4).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.etHighIntegral)).setText("5");
        popup.findViewById(R.id.btnEnsure).performClick();
        Screens.waitFor(() -> names(list).equals("每日坚果尝鲜装\n"));
        results.findViewById(R.id.ll5).performClick();
        Screens.waitFor(() -> names(list).equals("每日坚果尝鲜装\n"));
        // ll5 turns the list into a grid, and the filtered content stays the same.
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // A blank search word changes nothing on the results screen.
        find(results, " ");
        assertEquals("每日坚果尝鲜装\n", names(list));
        Intent product = tap(row(list, 0), ProductDetailActivity.class);
        // A row opens the product with both its id and its spec param id, 111 and 1111.
        assertTrue(id(product) == 111 && product.getIntExtra("specParamId", 0) == 1111);
    }
}
