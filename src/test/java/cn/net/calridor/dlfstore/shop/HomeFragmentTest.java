/*
 * Tests the home tab of HomePageActivity against the seeded shop: what its feed shows, the message
 * badge and update prompt, the lottery page, where each tappable part leads, and which entries
 * send a logged-out user to login. Most checks tap a view through Steps.tap, which hands back the
 * Intent started for the named screen, then compare its id or extras with the seeded catalogue.
 * Only the lottery test goes on to open the started screen.
 */
package cn.net.calridor.dlfstore.shop;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamStoreDetailActivity;
import cn.net.calridor.dlfstore.ui.setting.IntegralStrategyActivity;
import cn.net.calridor.dlfstore.ui.setting.QRScanActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.ui.shop.ClassifyActivity;
import cn.net.calridor.dlfstore.ui.shop.GroupActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.shop.SearchActivity;
import cn.net.calridor.dlfstore.ui.shop.SelectedActivity;
import cn.net.calridor.dlfstore.ui.user_mine.NoticeCenterActivity;
import cn.net.calridor.dlfstore.ui.user_mine.SignInActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.shop.Steps.bannerPage;
import static cn.net.calridor.dlfstore.shop.Steps.home;
import static cn.net.calridor.dlfstore.shop.Steps.id;
import static cn.net.calridor.dlfstore.shop.Steps.row;
import static cn.net.calridor.dlfstore.shop.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its feed, badge and prompts, the lottery, and where each of its parts leads. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "w600dp-h2000dp")
public class HomeFragmentTest {

    @Test
    public void feedShowsHintBannerIconsModulesCategoriesAndGroupBuys() {
        HomePageActivity home = home();
        String texts = Screens.texts(home);
        assertEquals("坚果", ((TextView) home.findViewById(R.id.home_search)).getText().toString());
        // The banner's first child is its ViewPager, whose adapter count of 4 is the number of
        // banner pages.
        assertEquals(4, ((android.support.v4.view.ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // Five icons and three recommendation rows are bound.
        assertEquals(5, ((android.view.ViewGroup) home.findViewById(R.id.homeIconRecommend)).getChildCount());
        assertEquals(3, ((android.view.ViewGroup) home.findViewById(R.id.rvRecommend)).getChildCount());
        assertTrue(texts, texts.contains("每日坚果混合装\n\uFFFC10.00 + ¥19.90\n") && texts.contains("查看更多"));
        assertTrue(texts, texts.contains("休闲零食\n乳品饮料\n粮油冲调\n厨房用品\n纸品清洁\n手机配件\n面部护肤\n洁面洗护\n"));
        String groups = Screens.texts(home.findViewById(R.id.homeListAssemble));
        assertTrue(groups, groups.startsWith("每日坚果尝鲜装\n2人团\n") && groups.contains("单价 ¥ 9.90\n麦饭石不粘炒锅\n3人团\n"));
        assertTrue(texts, texts.contains("限时拼团"));
        View shops = home.findViewById(R.id.homeCooperativeBusiness);
        assertEquals("拾光咖啡（福田店）\n麦香烘焙坊（科技园店）\n茶语时光（天河店）\n岭南小馆（越秀店）\n页间书房（三里屯店）\n", Steps.names(shops));
        // A shop row keeps its volume view's place when hidden: VISIBLE for the first shop,
        // INVISIBLE rather than GONE for the second.
        assertEquals(View.VISIBLE, row(shops, 0).findViewById(R.id.volume).getVisibility());
        assertEquals(View.INVISIBLE, row(shops, 1).findViewById(R.id.volume).getVisibility());// 券已兑完
        String topics = Screens.texts(home.findViewById(R.id.homeQualityRecommendation));
        // The topic block lists each topic's products, and the juicer seeded as off the shelf must
        // not be among them.
        assertTrue(topics, topics.startsWith("护肤季\n温和补水，换季不干燥\n玻尿酸保湿面霜 50g\n") && topics.contains("厨房焕新\n"));
        assertTrue(topics, topics.contains("原生木浆抽纸 24包") && !topics.contains("便携充电榨汁杯"));
    }

    @Test
    public void badgeCountsUnreadMessagesAndANewerVersionIsOffered() {
        Store.User user = Screens.login("13500000002", 0);
        // The two notices are added straight on the server while holding the store's monitor, the
        // same lock other code on that store can take.
        synchronized (ShopServer.get().store) {
            ShopServer.get().account.notify(user, "发货通知", "您的订单已发货");
            ShopServer.get().account.notify(user, "积分到账", "签到积分已到账");
        }
        Application app = RuntimeEnvironment.getApplication();
        // The installed version code is set to 0 so that the server's version counts as newer and
        // the update prompt is offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        HomePageActivity home = home();
        TextView badge = home.findViewById(R.id.tvMessageNumber);
        // The update prompt is a popup; once it exists, the badge is read and must count both
        // unread notices.
        Screens.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        String prompt = Screens.texts(shadowOf(app).getLatestPopupWindow().getContentView());
        assertTrue(prompt, prompt.contains("1.0") && prompt.contains("首页改版，浏览更顺畅"));
    }

    @Test
    public void lotteryOpensTheTurntableWithTheUsersToken() {
        Store.User user = Screens.login("13500000003", 0);
        HomePageActivity home = home();
        // The fifth icon, the lottery, starts WebActivity with a URL that carries the logged-in
        // user's token.
        Intent intent = tap(row(home.findViewById(R.id.homeIconRecommend), 4), WebActivity.class);
        assertEquals("https://app.shop.example/app/v2/turntable/index.html?token=" + user.token, intent.getStringExtra("url"));
        WebActivity page = Steps.open(intent);
        assertEquals("积分抽奖", ((TextView) page.findViewById(R.id.title)).getText().toString());
        WebView web = page.findViewById(R.id.myWeb);
        // Calling onPageFinished by hand stands for the page finishing its load, and the app
        // answers by loading a javascript: URL that calls showInfoFlagFromJava.
        shadowOf(web).getWebViewClient().onPageFinished(web, intent.getStringExtra("url"));
        assertEquals("javascript:showInfoFlagFromJava('2')", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void eachPartLeadsToItsScreen() {
        Screens.login("13500000004", 0);
        // Camera permission is granted up front because the scan entry is tapped further down.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomePageActivity home = home();
        View banner = home.findViewById(R.id.banner);
        // Each banner page leads somewhere different: a product, a selected list, the points guide
        // and a shelf page in WebActivity.
        assertEquals(103, id(tap(bannerPage(banner, 0), ProductDetailActivity.class)));
        assertEquals(1, id(tap(bannerPage(banner, 1), SelectedActivity.class)));
        tap(bannerPage(banner, 2), IntegralStrategyActivity.class);
        assertEquals("https://app.shop.example/app/toh5shelf?shelfId=7", tap(bannerPage(banner, 3), WebActivity.class).getStringExtra("url"));

        View icons = home.findViewById(R.id.homeIconRecommend);
        Intent selected = tap(row(icons, 0), SelectedActivity.class);
        // The first icon opens selected list 1 with isSale true, while the second opens list 3.
        assertEquals("1 true", id(selected) + " " + selected.getBooleanExtra("isSale", false));
        assertEquals(3, id(tap(row(icons, 1), SelectedActivity.class)));
        tap(row(icons, 2), SignInActivity.class);
        tap(row(icons, 3), TeamStoreActivity.class);

        assertEquals(2, id(tap(row(home.findViewById(R.id.rvRecommend), 1), SelectedActivity.class)));
        // In a module, the row itself and its fourth cell open the module's list, and its first
        // cell opens product 101.
        View module = row(home.findViewById(R.id.homeSelectedActivities), 0);
        assertEquals(1, id(tap(module, SelectedActivity.class)));
        assertEquals(101, id(tap(row(module.findViewById(R.id.rv), 0), ProductDetailActivity.class)));
        assertEquals(1, id(tap(row(module.findViewById(R.id.rv), 3), SelectedActivity.class)));

        Intent classify = tap(row(home.findViewById(R.id.homeCategroyRecommend), 0), ClassifyActivity.class);
        assertEquals("11 休闲零食", id(classify) + " " + classify.getStringExtra("name"));
        // The search screen starts with the keyword shown as the search hint.
        assertEquals("坚果", tap(home.findViewById(R.id.home_search), SearchActivity.class).getStringExtra("keyword"));
        tap(home.findViewById(R.id.home_scan), QRScanActivity.class);
        tap(home.findViewById(R.id.flMessage), NoticeCenterActivity.class);
        tap(home.findViewById(R.id.homeCooperativeBusinessMore), TeamStoreActivity.class);
        assertEquals(3, id(tap(row(home.findViewById(R.id.homeCooperativeBusiness), 2), TeamStoreDetailActivity.class)));
        View topic = row(home.findViewById(R.id.homeQualityRecommendation), 0);
        assertEquals(110, id(tap(row(topic.findViewById(R.id.recycler), 1), ProductDetailActivity.class)));
        tap(home.findViewById(R.id.flAssemble), GroupActivity.class);
        // The group-buy button of the home's first group row opens the product with spec 1111.
        Intent product = tap(row(home.findViewById(R.id.homeListAssemble), 0).findViewById(R.id.groupBuy), ProductDetailActivity.class);
        assertEquals(1111, product.getIntExtra("specParamId", 0));
    }

    @Test
    public void entriesForMembersLeadToLoginWhenNobodyIsLoggedIn() {
        // With nobody logged in, the sign-in icon, the lottery icon, scan and messages each start
        // LoginCodeActivity instead of their own screen.
        Steps.loggedOut();
        HomePageActivity home = home();
        View icons = home.findViewById(R.id.homeIconRecommend);
        for (View entry : new View[]{row(icons, 2), row(icons, 4), home.findViewById(R.id.home_scan), home.findViewById(R.id.flMessage)}) {
            tap(entry, LoginCodeActivity.class);
        }
    }
}
