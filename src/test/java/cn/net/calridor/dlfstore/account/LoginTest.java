/*
 * Covers every login route reached from the Mine tab's login line: SMS code, password, a reset
 * password, the phone's own number, WeChat, QQ and the agreement links. Each test starts signed
 * out through Flow's @Before, seeds a user in the shop server's Store with user(phone), then
 * drives the screens with taps and typed text. Success is judged by the Mine tab's name line, a
 * toast, or the token the app keeps in its preferences. The expected name is 用户 plus the phone's
 * last four digits, as every phone and name pair here shows.
 */
package cn.net.calridor.dlfstore.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.ForgetPasswordActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginOneKeyActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginPsdActivity;
import cn.net.calridor.dlfstore.ui.login_register.RegisterActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: SMS code, password, forgotten password, the phone's own number, WeChat and QQ. */
public class LoginTest extends Flow {

    /** The Mine tab's login gate opens the SMS login screen. */
    private static LoginCodeActivity loginScreen(HomePageActivity home) {
        // Signed out, the Mine tab's login line opens the SMS login screen, which next() waits for
        // and builds.
        click(mine(home, R.id.login));
        return next(LoginCodeActivity.class);
    }

    /** The SIM's own number, readable with the phone-state permission. */
    private static void ownNumber(String number) {
        // The permission and the line-1 number are both set on Robolectric's shadows; the one-key
        // login screen shows and uses this number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number(number);
    }

    @Test
    public void logsInWithAnSmsCodeAfterTheCountdownStarts() {
        String phone = "13700000001";
        user(phone);
        ActivityController<HomePageActivity> home = mineTab();
        LoginCodeActivity login = loginScreen(home.get());
        // A seven-digit number is rejected when the code button is tapped, with a format toast,
        // before any code is requested.
        type(login, R.id.phone, "1370000");
        click(login, R.id.time);
        assertEquals("手机号码格式错误", toast());

        type(login, R.id.phone, phone);
        // smsCode clears any earlier code, taps the button, waits until the server holds a new
        // code and the button is disabled, then types the code in.
        smsCode(login, R.id.time, R.id.code, phone);
        // The button reads 60s at once, and waiting for 59s shows the countdown actually ticks.
        assertEquals("60s后重发", text(login, R.id.time));
        waitFor(() -> text(login, R.id.time).equals("59s后重发"));
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        // A freshly seeded user has no points, shown with two decimals.
        assertTrue(backToMine(home, "用户0001").contains("我的积分 0.00"));
    }

    @Test
    public void logsInWithThePasswordShownOrHidden() {
        String phone = "13700000002";
        // The Store keeps MD5Util's hash of the password, so seeding it that way lets the typed
        // plain text match.
        user(phone).password = MD5Util.md5("secret12");
        ActivityController<HomePageActivity> home = mineTab();
        click(loginScreen(home.get()), R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "secret12");
        EditText password = psd.findViewById(R.id.password);
        // The field starts as a hidden password; the visible toggle changes only the variation
        // bits, and TYPE_CLASS_TEXT stays set.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        click(psd, R.id.visible);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(psd, R.id.tvLogin);
        waitFor(psd::isFinishing);
        backToMine(home, "用户0002");
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        String phone = "13700000003";
        user(phone).password = MD5Util.md5("oldpass1");
        ActivityController<HomePageActivity> home = mineTab();
        click(loginScreen(home.get()), R.id.psdLogin);
        click(next(LoginPsdActivity.class), R.id.forget);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.phonenumber, phone);
        smsCode(forget, R.id.time, R.id.code, phone);
        type(forget, R.id.setNewPsd, "newpass1");
        type(forget, R.id.setNewPsdEnsure, "newpass1");
        click(forget, R.id.loginBtn);
        waitFor(() -> popup().contains("密码已找回"));
        // After the success popup, a second on the app's clock lets its delayed step run, which
        // starts the SMS login screen awaited next.
        aSecondLater();

        click(next(LoginCodeActivity.class), R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "newpass1");
        click(psd, R.id.tvLogin);
        waitFor(psd::isFinishing);
        backToMine(home, "用户0003");
    }

    @Test
    public void logsInWithThePhonesOwnNumber() {
        user("13700000004");
        // The own number carries the +86 prefix, yet the screen shows the prefix apart, masks the
        // middle four digits and logs in as the stored 13700000004 user.
        ownNumber("+8613700000004");
        ActivityController<HomePageActivity> home = mineTab();
        click(loginScreen(home.get()), R.id.oneKeyLogin);
        LoginOneKeyActivity oneKey = next(LoginOneKeyActivity.class);
        assertEquals("+86\t137****0004", text(oneKey, R.id.phone));
        click(oneKey, R.id.tvLogin);
        waitFor(oneKey::isFinishing);
        backToMine(home, "用户0004");
    }

    @Test
    public void weChatAndQqSignInSayWhyTheyFail() {
        LoginCodeActivity login = loginScreen(mineTab().get());
        // Both sign-ins fail here with these toasts, and the login screen stays open.
        click(login, R.id.wechatLogin);
        assertEquals("您还没有安装微信！", toast());
        click(login, R.id.qqLogin);
        assertEquals("QQ获取用户信息失败！", toast());
        assertFalse(login.isFinishing());
    }

    /** What QQ's sign-in hands over (as QQ would) logs in as a QQ user, on each login screen. */
    @Test
    public void aQqProfileLogsInAsAQqUser() throws Exception {
        // For each of the three screens, the private authListener is reached by reflection and
        // handed a QQ profile through onComplete, as the QQ SDK would call it.
        for (Class<? extends Activity> screen : Arrays.asList(LoginCodeActivity.class, LoginPsdActivity.class, LoginOneKeyActivity.class)) {
            Activity login = Robolectric.buildActivity(screen).setup().get();
            Field listener = screen.getDeclaredField("authListener");
            listener.setAccessible(true);
            Map<String, String> profile = new HashMap<>();
            profile.put("uid", "qq-" + screen.getSimpleName());
            profile.put("name", "企鹅");
            ((UMAuthListener) listener.get(login)).onComplete(SHARE_MEDIA.QQ, UMAuthListener.ACTION_GET_PROFILE, profile);
            SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(login);
            // The wait ends once a token is stored; that token finds the user in the Store, whose
            // QQ openid must be the given uid while the WeChat openid stays null (printed as
            // "null").
            waitFor(() -> !prefs.getStringValue(SharedPreferencesHelper.storetoken).isEmpty());
            Store.User user = store().userByToken(prefs.getStringValue(SharedPreferencesHelper.storetoken));
            assertEquals("qq-" + screen.getSimpleName() + " null", user.qqOpenid + " " + user.wxOpenid);
            // Clearing the preferences between screens keeps the next screen's token wait from
            // passing on the token just stored.
            signedOut();
        }
    }

    @Test
    public void refusesAWrongCodeAWrongPasswordAndAnUnknownOwnNumber() {
        String phone = "13700000005";
        user(phone).password = MD5Util.md5("secret12");
        LoginCodeActivity login = loginScreen(mineTab().get());
        type(login, R.id.phone, phone);
        smsCode(login, R.id.time, R.id.code, phone);
        // Types whichever of two six-digit codes differs from the one sent, so the code is surely
        // wrong.
        type(login, R.id.code, "000000".equals(store().smsCodes.get(phone)) ? "111111" : "000000");
        click(login, R.id.tvLogin);
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        assertFalse(login.isFinishing());

        click(login, R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "secret13");
        click(psd, R.id.tvLogin);
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(psd.isFinishing());

        // This number belongs to no stored user: one-key login finishes its screen and the app
        // falls back to the SMS login screen.
        ownNumber("13700000099");
        click(psd, R.id.oneKeyLogin);
        LoginOneKeyActivity oneKey = next(LoginOneKeyActivity.class);
        click(oneKey, R.id.tvLogin);
        waitFor(oneKey::isFinishing);
        next(LoginCodeActivity.class);
    }

    @Test
    public void theAgreementLineOpensTheAgreementAndThePrivacyPages() {
        LoginCodeActivity login = loginScreen(mineTab().get());
        click(login, R.id.register);
        // Both the login screen and the register screen have an agreement line; each must hold
        // exactly two clickable spans, the agreement first and the privacy policy second, and each
        // span opens a web page with that title.
        TextView[] lines = {login.findViewById(R.id.tvAgreement), next(RegisterActivity.class).findViewById(R.id.tvAgreement)};
        for (TextView line : lines) {
            ClickableSpan[] links = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            String[] titles = {"注册协议", "隐私政策"};
            for (int i = 0; i < 2; i++) {
                links[i].onClick(line);
                assertEquals(titles[i], text(next(WebActivity.class), R.id.title));
            }
        }
    }
}
