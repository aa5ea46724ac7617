package cn.net.calridor.dlfstore.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.CouponCenterActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamWorkActivity;
import cn.net.calridor.dlfstore.ui.setting.IntegralStrategyActivity;
import cn.net.calridor.dlfstore.ui.setting.SettingActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.account.Flow.click;
import static cn.net.calridor.dlfstore.account.Flow.item;
import static cn.net.calridor.dlfstore.account.Flow.mine;
import static cn.net.calridor.dlfstore.account.Flow.next;
import static cn.net.calridor.dlfstore.account.Flow.text;
import static cn.net.calridor.dlfstore.account.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab, the settings and the points strategy page. */
@RunWith(ShopTestRunner.class)
public class MineTest {

    @Before
    public void signedOut() {
        Flow.signedOut();
    }

    @Test
    public void theMineTabShowsTheUserTheirPointsOrderBadgesAndTools() {
        Store.User user = Screens.login("13700000020", 123456);
        user.headImg = "head/20.png";
        Flow.post("userAddress/insert", "token=" + user.token + "&name=张三&phone=13700000020&province=广东省&city=深圳市"
                + "&county=南山区&detail=科技园1号&cityCode=440305&isDefault=1");
        int address = Flow.post("userAddress/list", "token=" + user.token).getAsJsonObject()
                .getAsJsonArray("addressList").get(0).getAsJsonObject().get("id").getAsInt();
        Flow.post("order/insert", "token=" + user.token + "&userAddressId=" + address + "&specParamId=1011&num=1");

        ActivityController<HomePageActivity> home = Flow.mineTab();
        View tab = mine(home, R.id.smartRefresh);
        Screens.waitFor(() -> Screens.texts(tab).contains("用户0020\n我的积分 1234.56"));
        assertEquals(Constants.PIC_URL + "head/20.png", Flow.picture(mine(home, R.id.headIcon)));
        assertEquals("1", text(home.get(), R.id.payOrderNumber));
        assertEquals(View.VISIBLE, mine(home, R.id.payOrderNumber).getVisibility());
        assertEquals(View.GONE, mine(home, R.id.sendOrderNumber).getVisibility());

        RecyclerView tools = mine(home, R.id.rvTools);
        assertEquals(7, tools.getAdapter().getItemCount());
        assertEquals("领劵中心\n", Screens.texts(item(tools, 6)));
        click(item(tools, 6));
        next(CouponCenterActivity.class);
        click(item(mine(home, R.id.rvCooperation), 0));
        assertEquals("sh", next(TeamWorkActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void settingsShowAboutUsAndSendTheFeedbackAsWritten() {
        Screens.login("13700000021", 0);
        click(mine(Flow.mineTab(), R.id.rightIcon));
        SettingActivity settings = next(SettingActivity.class);
        Screens.waitFor(() -> text(settings, R.id.about).contains("示例商贸有限公司"));
        assertTrue(text(settings, R.id.about).contains("客服电话：400-800-1234"));
        click(settings, R.id.btn);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(settings, R.id.content, "希望增加夜间模式");
        type(settings, R.id.linker, "13700000021");
        click(settings, R.id.btn);
        Screens.waitFor(() -> Flow.popup().contains("反馈成功"));
        Map<String, Object> feedback = ShopServer.get().account.feedbacks.get(ShopServer.get().account.feedbacks.size() - 1);
        assertEquals("希望增加夜间模式", feedback.get("content"));
        assertEquals("13700000021", feedback.get("phone"));
    }

    @Test
    public void thePointsStrategyListsTheWaysAndShowsTheQrCodes() {
        ActivityController<HomePageActivity> home = Flow.mineTab();
        IntegralStrategyActivity.openAct(home.get());
        IntegralStrategyActivity strategy = next(IntegralStrategyActivity.class);
        RecyclerView list = strategy.findViewById(R.id.recycler);
        assertEquals("线下消费\n查看合作商户>\n", Screens.texts(item(list, 0)));
        click(item(list, 4));
        assertTrue(Flow.popup(), Flow.popup().contains("微信关注示例商城公众号"));
        click(item(list, 5));
        assertTrue(Flow.popup(), Flow.popup().contains("拉你进群领积分"));
        click(item(list, 2));
        next(LoginCodeActivity.class);
    }
}
