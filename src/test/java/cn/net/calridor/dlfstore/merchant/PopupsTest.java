/*
 * Exercises the shared popups on the screens that really show them. These are the result popups
 * after registering, finding a password and sending feedback; the new-user advertisement; the
 * version offer; the not-enough-points notice; the sign-in and QR-code popups; the share board;
 * the photo chooser; the permission requests; and the address picker. Helpers set fields directly,
 * move the main looper's clock for timed popups, click matching text in a dialog, read the next
 * started intent as a short string and change the server's seed data by reflection. Tests that
 * change the seed restore it in a finally block.
 */
package cn.net.calridor.dlfstore.merchant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginPsdActivity;
import cn.net.calridor.dlfstore.ui.login_register.RegisterActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared popups (PopupView), share, permissions and the address picker on their real callers. */
public class PopupsTest extends Ui {

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Lets time pass on the main thread (the result popups close after 800 ms). */
    static void later(long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due, such as
        // a popup's delayed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Screens.settle();
    }

    /** Clicks the visible TextView below root that shows text. */
    static void tap(View root, String text) {
        // Walks the tree depth-first: every TextView whose text equals text is clicked, buttons
        // included, while a ViewGroup is only searched and never clicked; if nothing matches,
        // nothing happens.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            click(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    static String started(Activity host) {
        // Takes the next started intent off the shadow's queue, so each call sees a newer start
        // and a second call for the same start gets null.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // An explicit intent gives its simple class name, the regex dropping everything up to the
        // last dot; an implicit one gives its action and data as one string, so a settings or
        // browser start can be compared directly.
        return intent == null ? null : intent.getComponent() != null
                ? intent.getComponent().getClassName().replaceAll(".*\\.", "") : intent.getAction() + " " + intent.getDataString();
    }

    /**
     * Sets key of the server's seed section to json (null: removes it) and returns what it was. The seed's Gson
     * classes are the server's, outside Robolectric's sandbox, hence reflection.
     */
    static String seed(String section, String key, String json) {
        try {
            // seed is read by name through reflection, and every call below goes through the
            // server's own class loader, since the Gson types on this side are different classes.
            Object seed = Store.class.getField("seed").get(ShopServer.get().store);
            ClassLoader loader = seed.getClass().getClassLoader();
            // section must already be an object in the seed; remove returns the old element or
            // null, so the key is removed first whether or not a new value follows.
            Object object = seed.getClass().getMethod("getAsJsonObject", String.class).invoke(seed, section);
            Object old = object.getClass().getMethod("remove", String.class).invoke(object, key);
            if (json != null) {
                Class<?> parser = Class.forName("com.google.gson.JsonParser", true, loader);
                Object value = parser.getMethod("parse", String.class).invoke(parser.getConstructor().newInstance(), json);
                object.getClass().getMethod("add", String.class, Class.forName("com.google.gson.JsonElement", true, loader))
                        .invoke(object, key, value);
            }
            // The old value comes back as JSON text that a later call can pass in to restore it;
            // null means the key was absent.
            return old == null ? null : old.toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers phone through the app (RegisterActivity, then SetPasswordActivity); returns the password screen. */
    static Activity register(HomePageActivity home, String phone) {
        RegisterActivity.openAct(home);
        Activity register = next(home);
        type(register, R.id.phonenumber, phone);
        click(register.findViewById(R.id.time));
        Screens.waitFor(() -> ShopServer.get().store.smsCodes.containsKey(phone));
        type(register, R.id.code, ShopServer.get().store.smsCodes.get(phone));
        click(register.findViewById(R.id.btn));
        // The password screen starts only after the server accepts the code.
        Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Activity password = next(register);
        type(password, R.id.setPassword, "abc123");
        type(password, R.id.setPasswordEnsure, "abc123");
        click(password.findViewById(R.id.btn));
        // Returns while the success popup is still up, so callers can check what happens when it
        // closes.
        Screens.waitFor(() -> Screens.texts(popup()).equals("注册成功\n"));
        return password;
    }

    /** A result popup shows for 800 ms, then its type decides what follows. */
    @Test
    public void resultPopupsCloseThenLeadOn() {
        HomePageActivity home = home(R.id.mine);
        Activity password = register(home, "13800000701");
        // 800 ms close the popup; after registering, the password screen then opens
        // HomePageActivity on tab 1.
        later(800);
        assertFalse(popup().isShown());
        Intent back = shadowOf(password).getNextStartedActivity();
        assertEquals("HomePageActivity", back.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(1, back.getIntExtra(HomePageActivity.TAB, 0));

        LoginPsdActivity.openAct(home);
        Activity login = next(home);
        click(login.findViewById(R.id.forget));
        Activity forget = next(login);
        type(forget, R.id.phonenumber, "13800000701");
        click(forget.findViewById(R.id.time));
        Screens.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.code, ShopServer.get().store.smsCodes.get("13800000701"));
        type(forget, R.id.setNewPsd, "xyz789");
        type(forget, R.id.setNewPsdEnsure, "xyz789");
        click(forget.findViewById(R.id.loginBtn));
        Screens.waitFor(() -> Screens.texts(popup()).equals("密码已找回\n"));
        // While the popup is up nothing is started; after 800 ms the password found leads to
        // LoginCodeActivity.
        assertNull(started(forget));
        later(800);
        assertEquals("LoginCodeActivity", started(forget));

        Screens.login("13800000701", 0);
        click(home.findViewById(R.id.rightIcon));
        Activity setting = next(home);
        type(setting, R.id.content, "希望多些合作商户");
        click(setting.findViewById(R.id.btn));
        Screens.waitFor(() -> Screens.texts(popup()).equals("反馈成功\n"));
        // The feedback popup closes without starting a screen or finishing the setting screen.
        later(800);
        assertFalse(popup().isShown());
        assertNull(started(setting));
        assertFalse(setting.isFinishing());
    }

    @Test
    public void homeShowsTheAdvertisementOfANewUser() {
        // The welcome data for new accounts gets a pop-up advertisement for goods 102; it is
        // removed in finally so later registrations get none.
        seed("accountWelcome", "extraData", "{\"bizType\":\"POP_UP_ADVERTISING\",\"img\":\"ad/pop.png\",\"choose\":0,\"goodsId\":\"102\"}");
        try {
            register(home(R.id.mine), "13800000702");
        } finally {
            seed("accountWelcome", "extraData", null);
        }
        HomePageActivity home = home(R.id.home);
        // The advertisement popup's only text is its close sign.
        Screens.waitFor(() -> popup().isShown() && Screens.texts(popup()).equals("×\n"));
        click(popup().findViewById(R.id.advertisement));
        assertFalse(popup().isShown());
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods id is the single extra of the ProductDetailActivity intent.
        assertEquals("102", String.valueOf(goods.getExtras().get(goods.getExtras().keySet().iterator().next())));

        home(R.id.home);
        Screens.settle();
        assertFalse(popup().isShown());
    }

    @Test
    public void homeOffersTheNewVersion() {
        // A build 2 entry offers version 1.1; the entry it replaces is kept for the finally block.
        String old = seed("catalogVersions", "android", "{\"build\":2,\"version\":\"1.1\",\"desc\":[\"合作商户上线\",\"修复已知问题\"],\"forceUpgrade\":false}");
        try {
            Screens.login("13800000703", 0);
            HomePageActivity home = home(R.id.home);
            Screens.waitFor(() -> popup().isShown() && Screens.texts(popup()).contains("1.1"));
            assertEquals("发现新版本\n1.1\n合作商户上线\n修复已知问题\n\n以后再说\n立即更新\n", Screens.texts(popup()));
            assertEquals(View.VISIBLE, popup().findViewById(R.id.cancel).getVisibility());
            click(popup().findViewById(R.id.update));
            // With no market app installed, the update starts a VIEW intent for a web page.
            assertEquals("android.intent.action.VIEW http://a.app.qq.com/o/simple.jsp?pkgname=cn.net.calridor.dlfstore", started(home));

            // Forced upgrade: the cancel button goes away, and once a market app's package is
            // installed in the shadow package manager, the update opens the market page in that
            // app.
            seed("catalogVersions", "android", "{\"build\":2,\"version\":\"1.1\",\"desc\":[\"合作商户上线\"],\"forceUpgrade\":true}");
            PackageInfo market = new PackageInfo();
            market.packageName = "com.xiaomi.market";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(market);
            HomePageActivity again = home(R.id.home);
            Screens.waitFor(() -> popup().isShown() && Screens.texts(popup()).contains("1.1"));
            assertEquals(View.GONE, popup().findViewById(R.id.cancel).getVisibility());
            click(popup().findViewById(R.id.update));
            Intent store = shadowOf(again).getNextStartedActivity();
            assertEquals("market://details?id=cn.net.calridor.dlfstore", store.getDataString());
            assertEquals("com.xiaomi.market", store.getPackage());
        } finally {
            seed("catalogVersions", "android", old);
        }
    }

    @Test
    public void notEnoughPointsLeadsToTheStores() {
        Screens.login("13800000704", 500);
        HomePageActivity home = home(R.id.home);
        ProductDetailActivity.openActivity(home, 102);
        Activity goods = next(home);
        Screens.waitFor(() -> Screens.texts(goods).contains("原味海苔脆片"));
        click(goods.findViewById(R.id.buyNow));
        later(600);
        click(popup().findViewById(R.id.buy));
        // 5.00 points are not enough for goods 102; the notice's button leads to the store list
        // (TeamStoreActivity).
        Screens.waitFor(() -> Screens.texts(popup()).contains("积分余额不足"));
        assertTrue(Screens.texts(popup()), Screens.texts(popup()).contains("您当前积分为 5.00，积分余额不足！\n"));
        click(popup().findViewById(R.id.btn));
        assertFalse(popup().isShown());
        assertEquals("TeamStoreActivity", started(goods));
    }

    @Test
    public void signInShowsItsRuleItsCalendarAndItsPoints() {
        Screens.login("13800000705", 0);
        HomePageActivity home = home(R.id.mine);
        click(row(home.findViewById(R.id.rvTools), 0));
        Activity signIn = next(home);
        Screens.waitFor(() -> Screens.texts(signIn).contains("本月已累计签到0天"));
        click(signIn.findViewById(R.id.rightIcon));
        assertTrue(popup().isShown());
        click(popup().findViewById(R.id.ivIKnow));
        assertFalse(popup().isShown());

        click(signIn.findViewById(R.id.ivSignIn));
        Screens.waitFor(() -> Screens.texts(popup()).startsWith("签到成功"));
        assertEquals("签到成功\n恭喜您获得1.00积分！\n我知道了\n", Screens.texts(popup()));
        click(popup().findViewById(R.id.ivSuccessClose));
        Screens.waitFor(() -> Screens.texts(signIn).contains("本月已累计签到1天"));

        click(signIn.findViewById(R.id.tvSignInCalendar));
        String calendar = Screens.texts(popup());
        // The calendar popup lists the weekday headings from Sunday, then the days from 1.
        assertTrue(calendar, calendar.startsWith("签到日历\n日\n一\n二\n三\n四\n五\n六\n1\n2\n"));
        click(popup().findViewById(R.id.ivClose));
        assertFalse(popup().isShown());
    }

    @Test
    public void integralStrategyShowsTheWeChatQrCodes() {
        HomePageActivity home = home(R.id.home);
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager; four pages are expected once its data has
        // loaded, and page 2 opens the points strategy screen.
        Screens.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        click((View) pages.getAdapter().instantiateItem(pages, 2));
        Activity strategy = next(home);
        RecyclerView items = strategy.findViewById(R.id.recycler);
        // Rows 4 and 5 of the strategy list each show a QR-code popup.
        click(row(items, 4));
        assertEquals("微信关注示例商城公众号\n及时了解最新送分活动\n关闭\n", Screens.texts(popup()));
        click(popup().findViewById(R.id.close));
        assertFalse(popup().isShown());
        click(row(items, 5));
        assertEquals("微信加“示例小助手”\n拉你进群领积分\n关闭\n", Screens.texts(popup()));
    }

    @Test
    public void sharesThroughTheShareBoardAndShowsHowItEnded() {
        HomePageActivity home = home(R.id.home);
        click(home.findViewById(R.id.flAssemble));
        Activity group = next(home);
        click(group.findViewById(R.id.rightIcon));
        // Without the WeChat package, the share icon only shows a toast.
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(group.findViewById(R.id.rightIcon));
        assertEquals("微信\n朋友圈\n取消\n", Screens.texts(dialog().getWindow().getDecorView()));
        // Item 1 is the board's second target; the share library reports a failure, and the toast
        // shows the platform together with the error.
        shadowOf((android.app.AlertDialog) dialog()).clickOnItem(1);
        Screens.settle();
        assertEquals("WEIXIN_CIRCLE 分享失败啦 java.lang.Throwable: WEIXIN_CIRCLE 客户端未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosesAPhotoFromTheCameraOrTheAlbum() {
        Screens.login("13800000706", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomePageActivity home = home(R.id.mine);
        click(home.findViewById(R.id.headIcon));
        Activity info = next(home);
        click(info.findViewById(R.id.headIcon));
        assertEquals("选择照片\n拍照\n从相册选择\n", Screens.texts(popup()));
        click(popup().findViewById(R.id.close));
        assertFalse(popup().isShown());

        click(info.findViewById(R.id.headIcon));
        click(popup().findViewById(R.id.camera));
        assertFalse(popup().isShown());
        assertTrue(started(info).startsWith("android.media.action.IMAGE_CAPTURE"));
        click(info.findViewById(R.id.headIcon));
        click(popup().findViewById(R.id.choosePhoto));
        // The album pick is started for a result, which the test delivers itself below.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 600×600 PNG is registered as the content of a media URI, so the app can read the
        // chosen picture from the content resolver.
        android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        Store.User user = ShopServer.get().store.userOf("13800000706", false);
        String before = user.headImg;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload counts as done once the server holds a new head image for the user.
        Screens.waitFor(() -> !user.headImg.equals(before));
        System.out.println("HEAD " + before + " -> " + user.headImg);
    }

    @Test
    public void asksForTheCameraAndThePhoneState() {
        Screens.login("13800000707", 0);
        HomePageActivity home = home(R.id.home);
        click(home.findViewById(R.id.home_scan));
        // answerPermissions settles the pending request: a denied camera gives a toast, and a
        // granted one opens the scanner.
        answerPermissions(home, false);
        assertEquals("相机权限被禁止，请先打开相机权限", ShadowToast.getTextOfLatestToast());
        click(home.findViewById(R.id.home_scan));
        answerPermissions(home, true);
        assertEquals("QRScanActivity", started(home));

        LoginPsdActivity.openAct(home);
        Activity login = next(home);
        click(login.findViewById(R.id.oneKeyLogin));
        Activity oneKey = next(login);
        answerPermissions(oneKey, false);
        assertEquals("是否去授权电话权限？\n取消\n去授权\n", Screens.texts(dialog().getWindow().getDecorView()));
        click(dialog().findViewById(R.id.dialogRight));
        // The authorise button opens this app's details page in the system settings.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:cn.net.calridor.dlfstore", started(oneKey));

        LoginPsdActivity.openAct(home);
        Activity again = next(home);
        click(again.findViewById(R.id.oneKeyLogin));
        Activity granted = next(again);
        // The SIM number is set before the phone permission is granted, so the one-key screen
        // shows it masked with the country code apart and enables login.
        shadowOf((android.telephony.TelephonyManager) granted.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setLine1Number("+8613800000707");
        answerPermissions(granted, true);
        assertTrue(Screens.texts(granted), Screens.texts(granted).contains("+86\t138****0707\n"));
        assertTrue(granted.findViewById(R.id.tvLogin).isEnabled());
    }

    @Test
    public void picksTheProvinceCityAndCounty() {
        Screens.login("13800000708", 0);
        HomePageActivity home = home(R.id.mine);
        click(home.findViewById(R.id.headIcon));
        Activity info = next(home);
        click(info.findViewById(R.id.receiverAddress));
        Activity addresses = next(info);
        click(addresses.findViewById(R.id.addBtn));
        Activity edit = next(addresses);
        Screens.settle();
        click(edit.findViewById(R.id.province));
        // The picker is ready once its confirm text shows; confirming without turning the wheels
        // keeps the starting selection.
        Screens.waitFor(() -> Screens.texts(dialog().getWindow().getDecorView()).contains("确定"));
        tap(dialog().getWindow().getDecorView(), "确定");
        assertEquals("广东省 深圳市 南山区", ((TextView) edit.findViewById(R.id.province)).getText().toString());
    }
}
