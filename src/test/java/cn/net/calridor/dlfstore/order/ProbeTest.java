package cn.net.calridor.dlfstore.order;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;

@RunWith(ShopTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        Screens.login("13600000011", 100000);
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.shopCar)).performClick();
        Screens.settle();
        Screens.settle();
        System.out.println("PROBE1\n" + Screens.texts(home));
        System.out.println("PROBE2\n" + Shop.texts(home));
    }
}
