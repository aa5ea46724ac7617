/*
 * Logs a user in through Screens.login, then asks HomePagePersenter for the cart count and checks
 * that the request went through with the stored login rather than being answered with code 0001.
 */
package cn.net.calridor.dlfstore.mvp.persenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.mvp.view.IHomePageAct;

import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class LoginCodePersenterTest {

    @Test
    public void whatTheLoginStoresIsWhatTheCartBadgeReadsBack() {
        Screens.login("13800000001", 0);
        List<String> badge = Screens.calls();
        new HomePagePersenter(Screens.recorder(IHomePageAct.class, badge), RuntimeEnvironment.getApplication()).getCartCount();
        // The count arrives asynchronously, so this polls until getCarNumber(0) has been recorded.
        Screens.waitFor(() -> badge.contains("getCarNumber(0)"));
        assertTrue(badge.toString(), !badge.contains("showInfoError(0001)"));
    }
}
