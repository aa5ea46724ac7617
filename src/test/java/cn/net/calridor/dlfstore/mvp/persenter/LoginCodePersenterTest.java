package cn.net.calridor.dlfstore.mvp.persenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.mvp.view.IHomePageAct;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import example.shop.api.ShopServer;

import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class LoginCodePersenterTest {

    @Test
    public void whatTheLoginStoresIsWhatTheCartBadgeReadsBack() {
        String phone = "13800000001";
        ShopServer.get().store.userOf(phone, true);
        List<String> calls = Screens.calls();
        LoginCodePersenter login = new LoginCodePersenter(Screens.recorder(ISendSMSAct.class, calls), RuntimeEnvironment.getApplication());
        login.sendSMS(phone, 3);
        Screens.waitFor(() -> calls.contains("getCodeSuccess()"));
        login.Login(phone, ShopServer.get().store.smsCodes.get(phone), "");
        Screens.waitFor(() -> calls.contains("checkSuccess()"));

        List<String> badge = Screens.calls();
        new HomePagePersenter(Screens.recorder(IHomePageAct.class, badge), RuntimeEnvironment.getApplication()).getCartCount();
        Screens.waitFor(() -> badge.contains("getCarNumber(0)"));
        assertTrue(badge.toString(), !badge.contains("showInfoError(0001)"));
    }
}
