/*
 * Covers the Mine tab for a logged-in user, the settings screen with its feedback form, and the
 * points strategy page. Preparation calls the shop's server directly with Flow.post, as the app
 * would, to add an address and an order, so the tab has something to count. Rows of recycler views
 * are reached with Flow.item, which lays the whole list out so every row has a view holder.
 */
package cn.net.calridor.dlfstore.account;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.login_register.LoginCodeActivity;
import cn.net.calridor.dlfstore.ui.merchant.CouponCenterActivity;
import cn.net.calridor.dlfstore.ui.merchant.TeamWorkActivity;
import cn.net.calridor.dlfstore.ui.setting.IntegralStrategyActivity;
import cn.net.calridor.dlfstore.ui.setting.SettingActivity;
import cn.net.calridor.dlfstore.ui.setting.WebActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab, the settings and the points strategy page. */
public class MineTest extends Flow {

    @Test
    public void theMineTabShowsTheUserTheirPointsOrderBadgesAndTools() {
        // Points are kept in hundredths: 123456 is shown as 1234.56.
        Store.User user = login("13700000020", 123456);
        user.headImg = "head/20.png";
        post("userAddress/insert", "token=" + user.token + "&name=张三&phone=13700000020&province=广东省&city=深圳市"
                + "&county=南山区&detail=科技园1号&cityCode=440305&isDefault=1");
        // The address id is read back from the list call; the insert's answer is not used.
        int address = post("userAddress/list", "token=" + user.token).getAsJsonObject()
                .getAsJsonArray("addressList").get(0).getAsJsonObject().get("id").getAsInt();
        // One order left unpaid makes the to-pay badge read 1 and stay visible, while the to-ship
        // badge stays hidden.
        post("order/insert", "token=" + user.token + "&userAddressId=" + address + "&specParamId=1011&num=1");

        ActivityController<HomePageActivity> home = mineTab();
        View tab = mine(home, R.id.smartRefresh);
        waitFor(() -> texts(tab).contains("用户0020\n我的积分 1234.56"));
        // picture() reads the model of Glide's request, so the head image must be
        // Constants.PIC_URL joined to the user's relative headImg.
        assertEquals(Constants.PIC_URL + "head/20.png", picture(mine(home, R.id.headIcon)));
        assertEquals("1", text(home.get(), R.id.payOrderNumber));
        assertEquals(View.VISIBLE, mine(home, R.id.payOrderNumber).getVisibility());
        assertEquals(View.GONE, mine(home, R.id.sendOrderNumber).getVisibility());

        RecyclerView tools = mine(home, R.id.rvTools);
        // There are seven tools: row 6 opens the coupon centre, row 1 opens a web page titled
        // 积分抽奖, and the first cooperation row passes the type "sh".
        assertEquals(7, tools.getAdapter().getItemCount());
        assertEquals("领劵中心\n", texts(item(tools, 6)));
        click(item(tools, 6));
        next(CouponCenterActivity.class);
        click(item(tools, 1));
        assertEquals("积分抽奖", text(next(WebActivity.class), R.id.title));
        click(item(mine(home, R.id.rvCooperation), 0));
        assertEquals("sh", next(TeamWorkActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void settingsShowAboutUsAndSendTheFeedbackAsWritten() {
        login("13700000021", 0);
        click(mine(mineTab(), R.id.rightIcon));
        SettingActivity settings = next(SettingActivity.class);
        // The about text comes from the server, hence the wait before the contact line is checked.
        waitFor(() -> text(settings, R.id.about).contains("示例商贸有限公司"));
        assertTrue(text(settings, R.id.about).contains("客服电话：400-800-1234"));
        // With no content written, the tap yields only a prompt toast.
        click(settings, R.id.btn);
        assertEquals("请输入反馈内容", toast());

        type(settings, R.id.content, "希望增加夜间模式");
        type(settings, R.id.linker, "13700000021");
        click(settings, R.id.btn);
        waitFor(() -> popup().contains("反馈成功"));
        // The newest entry of the server's feedback list must carry the content as written and the
        // contact line under the key "phone".
        Map<String, Object> feedback = ShopServer.get().account.feedbacks.get(ShopServer.get().account.feedbacks.size() - 1);
        assertEquals("希望增加夜间模式", feedback.get("content"));
        assertEquals("13700000021", feedback.get("phone"));
    }

    @Test
    public void thePointsStrategyListsTheWaysAndShowsTheQrCodes() {
        ActivityController<HomePageActivity> home = mineTab();
        IntegralStrategyActivity.openAct(home.get());
        IntegralStrategyActivity strategy = next(IntegralStrategyActivity.class);
        RecyclerView list = strategy.findViewById(R.id.recycler);
        assertEquals("线下消费\n查看合作商户>\n", texts(item(list, 0)));
        // Rows 4 and 5 raise popups with the QR text, while row 2 needs a login and, with no one
        // signed in, opens the SMS login screen.
        click(item(list, 4));
        assertTrue(popup(), popup().contains("微信关注示例商城公众号"));
        click(item(list, 5));
        assertTrue(popup(), popup().contains("拉你进群领积分"));
        click(item(list, 2));
        next(LoginCodeActivity.class);
    }
}
