/*
 * Tests the QR scanner reached from the category tab and the in-app web page it opens. The scan
 * helper grants the camera permission, taps the scan button of the ClassesFragment and opens the
 * scanner screen. It then feeds an OK result with the scanned text back to the home screen and
 * returns the web page, which must have loaded that text as its URL. Robolectric's WebView loads
 * nothing, so finishLoading calls the page's WebViewClient directly to play out the end of a load.
 * With a login, that end of load runs a JavaScript call; without one, it shows a toast. Non-web
 * schemes are handed to the system.
 */
package cn.net.calridor.dlfstore.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.fragment.ClassesFragment;
import cn.net.calridor.dlfstore.ui.setting.QRScanActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;

import static cn.net.calridor.dlfstore.shop.Steps.next;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner, from the category tab, and the in-app web page for what it read and for the home's links. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class ScanAndWebTest {

    /**
     * The shelf page's address, reached both by scanning it and through the home banner's fourth
     * page.
     */
    private static final String SHELF = "https://app.shop.example/app/toh5shelf?shelfId=7";

    /** Scans the code from the category tab; returns the web page that the scan result opened. */
    private static WebActivity scan(String code) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageActivity home = Steps.home();
        home.findViewById(R.id.classes).performClick();
        Screens.settle();
        // The category tab is found among the home's fragments by its type, and the scan button of
        // each ClassesFragment present is tapped.
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ClassesFragment) {
                tab.getView().findViewById(R.id.home_scan).performClick();
            }
        }
        Intent scanner = next(home, QRScanActivity.class);
        assertEquals("扫一扫", ((TextView) Steps.open(scanner).findViewById(R.id.title)).getText().toString());
        // This delivers to the home what the scanner returns on a read: RESULT_OK with the code in
        // zxing's result extra.
        shadowOf(home).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, code));
        WebActivity page = Steps.open(next(home, WebActivity.class));
        assertEquals(code, shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl());
        return page;
    }

    private static void finishLoading(WebActivity page, String url) {
        WebView web = page.findViewById(R.id.myWeb);
        // Calling onPageFinished by hand stands in for the page finishing its load.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void scannedShelfOpensInTheWebPageWithTheUsersToken() {
        Screens.login("13500000051", 0);
        WebActivity page = scan(SHELF);
        assertEquals("顶立方货架", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.leftText).getVisibility());
        finishLoading(page, SHELF);
        // With a login, the end of the load runs showInfoFlagFromJava('2') in the page.
        assertEquals("javascript:showInfoFlagFromJava('2')", shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl());
        page.findViewById(R.id.leftText).performClick();
        Screens.settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webPageAsksForALoginAndHandsOtherSchemesToTheSystem() {
        Steps.loggedOut();
        HomePageActivity home = Steps.home();
        WebActivity page = Steps.open(tap(Steps.bannerPage(home.findViewById(R.id.banner), 3), WebActivity.class));
        assertEquals("顶立方货架", ((TextView) page.findViewById(R.id.title)).getText().toString());
        finishLoading(page, SHELF);
        // Without a login, the end of the load shows the expired-login toast and loads nothing
        // further.
        assertEquals("登录信息已过期，请先登录", Steps.toast());
        assertEquals(SHELF, shadowOf((WebView) page.findViewById(R.id.myWeb)).getLastLoadedUrl());
        WebView web = page.findViewById(R.id.myWeb);
        // A weixin: URL is claimed by the client, which returns true and starts an ACTION_VIEW
        // intent for it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent system = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " weixin://dl/business", system.getAction() + " " + system.getDataString());
    }
}
