package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.merchant.CouponCenterActivity;

import static org.junit.Assert.assertEquals;

/**
 * The coupon centre (CouponCenterActivity) as its code builds it: a list of three sample coupons. The Mine
 * tab's grid makes its entry (MineToolsBean tool7) but does not list it, so the screen is opened by its starter.
 */
public class CouponCenterTest extends Ui {

    @Test
    public void showsTheSampleCouponsAndEndsEveryPull() {
        HomePageActivity home = home(R.id.mine);
        CouponCenterActivity.openAct(home);
        Activity centre = next(home);
        String coupon = "随机减XX~XX元\n全部(纯现金)商品可用，无限制\n使用时间:\n2019-05-16 18:20:09~2019-06-16 18:20:09\n";
        assertEquals("领劵中心\n" + coupon + coupon + "立即使用\n" + coupon + "立即使用\n", Screens.texts(centre));

        SmartRefreshLayout refresh = centre.findViewById(R.id.smartRefresh);
        refresh.autoRefresh();
        Screens.settle();
        refresh.autoLoadmore();
        Screens.settle();
        assertEquals("领劵中心\n" + coupon + coupon + "立即使用\n" + coupon + "立即使用\n", Screens.texts(centre));

        click(row(centre.findViewById(R.id.recycler), 2).findViewById(R.id.tvOperation));
        assertEquals("点击 2\tfalse", ShadowToast.getTextOfLatestToast());
    }
}
