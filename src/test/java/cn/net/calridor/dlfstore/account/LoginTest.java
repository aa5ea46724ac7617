package cn.net.calridor.dlfstore.account;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.ForgetPasswordActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginOneKeyActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginPsdActivity;
import cn.net.calridor.dlfstore.ui.login_register.RegisterActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;

import static cn.net.calridor.dlfstore.account.Flow.click;
import static cn.net.calridor.dlfstore.account.Flow.mine;
import static cn.net.calridor.dlfstore.account.Flow.next;
import static cn.net.calridor.dlfstore.account.Flow.text;
import static cn.net.calridor.dlfstore.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: SMS code, password, forgotten password, the phone's own number, WeChat and QQ. */
@RunWith(ShopTestRunner.class)
public class LoginTest {

    @Before
    public void signedOut() {
        Flow.signedOut();
    }

    /** The Mine tab's login gate opens the SMS login screen. */
    private static LoginCodeActivity loginScreen(HomePageActivity home) {
        click(mine(home, R.id.login));
        return next(LoginCodeActivity.class);
    }

    @Test
    public void logsInWithAnSmsCodeAfterTheCountdownStarts() {
        String phone = "13700000001";
        Flow.user(phone);
        ActivityController<HomePageActivity> home = Flow.mineTab();
        LoginCodeActivity login = loginScreen(home.get());
        type(login, R.id.phone, "1370000");
        click(login, R.id.time);
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone, phone);
        Flow.smsCode(login, R.id.time, R.id.code, phone);
        assertEquals("60s后重发", text(login, R.id.time));
        Screens.waitFor(() -> text(login, R.id.time).equals("59s后重发"));
        click(login, R.id.tvLogin);
        Screens.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Flow.backToMine(home, "用户0001").contains("我的积分 0.00"));
    }

    @Test
    public void logsInWithThePasswordShownOrHidden() {
        String phone = "13700000002";
        Flow.user(phone).password = MD5Util.md5("secret12");
        ActivityController<HomePageActivity> home = Flow.mineTab();
        click(loginScreen(home.get()), R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "secret12");
        EditText password = psd.findViewById(R.id.password);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        click(psd, R.id.visible);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(psd, R.id.tvLogin);
        Screens.waitFor(psd::isFinishing);
        Flow.backToMine(home, "用户0002");
    }

    @Test
    public void resetsAForgottenPasswordAndLogsInWithTheNewOne() {
        String phone = "13700000003";
        Flow.user(phone).password = MD5Util.md5("oldpass1");
        ActivityController<HomePageActivity> home = Flow.mineTab();
        click(loginScreen(home.get()), R.id.psdLogin);
        click(next(LoginPsdActivity.class), R.id.forget);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.phonenumber, phone);
        Flow.smsCode(forget, R.id.time, R.id.code, phone);
        type(forget, R.id.setNewPsd, "newpass1");
        type(forget, R.id.setNewPsdEnsure, "newpass1");
        click(forget, R.id.loginBtn);
        Screens.waitFor(() -> Flow.popup().contains("密码已找回"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        click(next(LoginCodeActivity.class), R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "newpass1");
        click(psd, R.id.tvLogin);
        Screens.waitFor(psd::isFinishing);
        Flow.backToMine(home, "用户0003");
    }

    @Test
    public void logsInWithThePhonesOwnNumber() {
        Flow.user("13700000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("+8613700000004");
        ActivityController<HomePageActivity> home = Flow.mineTab();
        click(loginScreen(home.get()), R.id.oneKeyLogin);
        LoginOneKeyActivity oneKey = next(LoginOneKeyActivity.class);
        assertEquals("+86\t137****0004", text(oneKey, R.id.phone));
        click(oneKey, R.id.tvLogin);
        Screens.waitFor(oneKey::isFinishing);
        Flow.backToMine(home, "用户0004");
    }

    @Test
    public void weChatAndQqSignInSayWhyTheyFail() {
        LoginCodeActivity login = loginScreen(Flow.mineTab().get());
        click(login, R.id.wechatLogin);
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.qqLogin);
        assertEquals("QQ获取用户信息失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /** What QQ's sign-in hands over (as QQ would) logs in as a QQ user, on each login screen. */
    @Test
    public void aQqProfileLogsInAsAQqUser() throws Exception {
        Class<?>[] screens = {LoginCodeActivity.class, LoginPsdActivity.class, LoginOneKeyActivity.class};
        for (Class<?> screen : screens) {
            android.app.Activity login = org.robolectric.Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get();
            java.lang.reflect.Field field = screen.getDeclaredField("authListener");
            field.setAccessible(true);
            Map<String, String> profile = new HashMap<>();
            profile.put("uid", "qq-" + screen.getSimpleName());
            profile.put("name", "企鹅" + screen.getSimpleName().length());
            profile.put("iconurl", "");
            ((UMAuthListener) field.get(login)).onComplete(SHARE_MEDIA.QQ, UMAuthListener.ACTION_GET_PROFILE, profile);
            Screens.waitFor(() -> !SharedPreferencesHelper.getInstance(login).getStringValue(SharedPreferencesHelper.storetoken).isEmpty());
            example.shop.api.Store.User user = Flow.store().userByToken(
                    SharedPreferencesHelper.getInstance(login).getStringValue(SharedPreferencesHelper.storetoken));
            assertEquals("qq-" + screen.getSimpleName(), user.qqOpenid);
            assertEquals(null, user.wxOpenid);
            Flow.signedOut();
        }
    }

    @Test
    public void refusesAWrongCodeAWrongPasswordAndAnUnknownOwnNumber() {
        String phone = "13700000005";
        Flow.user(phone).password = MD5Util.md5("secret12");
        LoginCodeActivity login = loginScreen(Flow.mineTab().get());
        type(login, R.id.phone, phone);
        Flow.smsCode(login, R.id.time, R.id.code, phone);
        type(login, R.id.code, "000000".equals(Flow.store().smsCodes.get(phone)) ? "111111" : "000000");
        click(login, R.id.tvLogin);
        Screens.waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        click(login, R.id.psdLogin);
        LoginPsdActivity psd = next(LoginPsdActivity.class);
        type(psd, R.id.phone, phone);
        type(psd, R.id.password, "secret13");
        click(psd, R.id.tvLogin);
        Screens.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(psd.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setLine1Number("13700000099");
        click(psd, R.id.oneKeyLogin);
        LoginOneKeyActivity oneKey = next(LoginOneKeyActivity.class);
        click(oneKey, R.id.tvLogin);
        Screens.waitFor(oneKey::isFinishing);
        next(LoginCodeActivity.class);
    }

    @Test
    public void theAgreementLineOpensTheAgreementAndThePrivacyPages() {
        LoginCodeActivity login = loginScreen(Flow.mineTab().get());
        click(login, R.id.register);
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
