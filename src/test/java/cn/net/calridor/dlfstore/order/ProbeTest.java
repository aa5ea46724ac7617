package cn.net.calridor.dlfstore.order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;

@RunWith(ShopTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        Screens.login("13600000099", 100000);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ProductDetailActivity.openActivity(home, 104);
        ProductDetailActivity detail = Shop.next(ProductDetailActivity.class);
        Screens.settle();
        System.out.println("PROBE1\n" + Shop.texts(detail));
        Shop.tap(detail.findViewById(R.id.buyNow));
        System.out.println("PROBE2\n" + Shop.texts(Shop.popup().getContentView()));
        Shop.tap(Shop.popup().getContentView().findViewById(R.id.buy));
        Screens.settle();
        ConfirmOrderActivity c = Shop.next(ConfirmOrderActivity.class);
        Screens.settle();
        System.out.println("PROBE3\n" + Shop.texts(c));
    }
}
