/*
 * Registers new phone numbers through the app's screens: from the Mine tab's login entry to the
 * register screen, an SMS code, then the first password. It checks where the app ends up and what
 * the server stored; a second test checks the refusals along the same path.
 */
package cn.net.calridor.dlfstore.account;

import org.junit.Test;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.fragment.HomeFragment;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.login_register.RegisterActivity;
import cn.net.calridor.dlfstore.ui.login_register.SetPasswordActivity;
import cn.net.calridor.dlfstore.utils.apputil.MD5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering with an SMS code and setting the first password. */
public class RegisterTest extends Flow {

    /**
     * Reached from the Mine tab: first its login button, then the register link of the code-login
     * screen.
     */
    private static RegisterActivity registerScreen() {
        click(mine(mineTab(), R.id.login));
        click(next(LoginCodeActivity.class), R.id.register);
        return next(RegisterActivity.class);
    }

    @Test
    public void registersSetsThePasswordAndEndsLoggedInOnTheHomeTab() {
        String phone = "13700000010";
        RegisterActivity register = registerScreen();
        type(register, R.id.phonenumber, phone);
        smsCode(register, R.id.time, R.id.code, phone);
        click(register, R.id.btn);
        SetPasswordActivity password = next(SetPasswordActivity.class);
        type(password, R.id.setPassword, "first123");
        type(password, R.id.setPasswordEnsure, "first123");
        click(password, R.id.btn);
        waitFor(() -> popup().contains("注册成功"));
        // The success popup leads on only after a delay, so time has to pass before the home
        // screen is expected.
        aSecondLater();

        HomePageActivity home = next(HomePageActivity.class);
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        click(home, R.id.mine);
        // A new user is named after the last four digits of the phone and starts with 10.00
        // points.
        waitFor(() -> texts(home).contains("用户0010\n我的积分 10.00"));
        // The server keeps the MD5Util digest of the password, not the password text.
        assertEquals(MD5Util.md5("first123"), user(phone).password);
    }

    @Test
    public void refusesAKnownPhoneAndPasswordsThatDoNotMatch() {
        user("13700000011");
        RegisterActivity register = registerScreen();
        type(register, R.id.phonenumber, "13700000011");
        click(register, R.id.time);
        waitFor(() -> "该手机号已注册".equals(toast()));

        // Opened directly, since the known phone stops the register screen before it leads on.
        SetPasswordActivity.openAct(register);
        SetPasswordActivity password = next(SetPasswordActivity.class);
        // Each row holds the password, its confirmation and the expected toast: five characters
        // break the 6-20 length rule, and differing entries are refused.
        String[][] refused = {{"abc12", "abc12", "密码长度为6-20位"}, {"abc123", "abc124", "两次输入的密码不一致"}};
        for (String[] entry : refused) {
            type(password, R.id.setPassword, entry[0]);
            type(password, R.id.setPasswordEnsure, entry[1]);
            click(password, R.id.btn);
            assertEquals(entry[2], toast());
        }
        Screens.settle();
        assertFalse(popup().contains("注册成功"));
    }
}
