/*
 * Exercises the confirm-order screen end to end: picking between two saved addresses, the freight
 * that follows from the address, the real-name and ID checks for a cross-border product, the pay
 * popup and the unpaid order left behind, plus the refusals when there is no address or too little
 * stock. addresses and buy are also used by the pay and group tests to reach a ready confirm
 * screen.
 */
package cn.net.calridor.dlfstore.order;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.shop.ProductDetailActivity;
import cn.net.calridor.dlfstore.ui.user_info.AddressActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming an order: address, freight, the cross-border name and ID, submitting. */
@RunWith(ShopTestRunner.class)
public class ConfirmOrderTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    /**
     * Saves two addresses. The first passes 1 as its last argument and is the one the confirm
     * screen shows first (收货人：张三); the Xinjiang one costs more freight.
     */
    static void addresses(Store.User user) {
        Shop.call(Shop.api().userAddressInsertMethod(2, user.token, "张三", "13600000001", "浙江省", "杭州市", "西湖区", "文三路1号", "330100", 1));
        Shop.call(Shop.api().userAddressInsertMethod(2, user.token, "李四", "13600000002", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "解放路2号", "650100", 0));
    }

    /** The product's page, its buy button and the spec popup's 确定: the confirm screen it opens. */
    static ConfirmOrderActivity buy(int goodsId) {
        HomePageActivity home = Shop.home();
        ProductDetailActivity.openActivity(home, goodsId);
        ProductDetailActivity detail = Shop.next(ProductDetailActivity.class);
        // The buy tap waits for 已选 so that the product's spec has loaded before the popup is used.
        Shop.waitText(detail, "已选");
        tap(detail.findViewById(R.id.buyNow));
        tap(Shop.popup().getContentView().findViewById(R.id.buy));
        return Shop.next(ConfirmOrderActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void confirmsWithAPickedAddressItsFreightAndTheCrossBorderId() {
        Store.User user = Screens.login("13600000021", 100000);
        addresses(user);
        ConfirmOrderActivity confirm = buy(104);
        Shop.waitText(confirm, "收货人：张三");
        // Product 104 sent to the Zhejiang default costs ¥15.00 freight, and as a cross-border
        // product it shows the real-name notice.
        assertTrue(texts(confirm).contains("快递\t\t(运费 ¥15.00)"));
        assertTrue(texts(confirm).contains("跨境商品需填写收货人真实姓名及身份证号"));
        assertTrue(texts(confirm).contains("￼5.00 + ¥74.00"));

        tap(confirm.findViewById(R.id.addressLayout));
        AddressActivity addresses = Shop.next(AddressActivity.class);
        Shop.waitText(addresses, "李四");
        // Tapping row 1, 李四, returns the chosen address to the confirm screen.
        Shop.tapRow(addresses, R.id.recycler, 1);
        Shop.waitText(confirm, "收货人：李四");
        // Switching to the Xinjiang address raises the freight from ¥15.00 to ¥25.00, so the cash
        // part goes from ¥74.00 to 74 − 15 + 25 = ¥84.00, as the pay popup and the order list show
        // below.
        Shop.waitText(confirm, "快递\t\t(运费 ¥25.00)");
        assertTrue(texts(confirm).contains("收货地址：新疆维吾尔自治区乌鲁木齐市天山区解放路2号"));

        tap(confirm.findViewById(R.id.commit));
        // The name is checked first: while it is empty, the ID is not examined.
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.tvName, "李四");
        // A 17-character number is refused; the 18-character number ending in X below passes.
        type(confirm, R.id.carNumber, "11010519491231002");
        tap(confirm.findViewById(R.id.commit));
        assertEquals("请填写正确的身份证号", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.carNumber, "11010519491231002X");
        tap(confirm.findViewById(R.id.commit));
        assertTrue(texts(Shop.waitPopup("确认付款")).contains("￼5.00 + ¥84.00"));

        // closing the payment leaves the order to pay in the order list
        tap(Shop.popup().getContentView().findViewById(R.id.close));
        OrderActivity orders = Shop.next(OrderActivity.class);
        Shop.waitText(orders, "待付款");
        assertTrue(texts(orders).contains("澳洲进口即食燕麦片"));
        // The listed price repeats the total, with the Xinjiang freight named inside it.
        assertTrue(texts(orders).contains("￼5.00 + ¥84.00(含运费 ¥25.00)"));
    }

    @Test
    public void refusesWithoutAddressOrStock() {
        Store.User user = Screens.login("13600000022", 100000);
        ConfirmOrderActivity confirm = buy(102);
        // With no saved address, the screen asks for one and committing is refused.
        Shop.waitText(confirm, "请添加收货地址");
        tap(confirm.findViewById(R.id.commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // more than the shop has left (another buyer was quicker): the shop says so and the screen closes
        addresses(user);
        // The screen is opened directly with a bean for spec 1031 whose last argument, 500, asks
        // for more than the shop has left.
        ConformOrderBean bean = new ConformOrderBean("纯牛奶 250ml 整箱装", "12盒装", null, "goods/103-1.png", 4990, "0", 500);
        bean.setSpecParamId(1031);
        HomePageActivity home = Shop.home();
        ConfirmOrderActivity.openAct(home, "detail", bean, new ArrayList<ConformOrderBean>());
        ConfirmOrderActivity late = Shop.next(ConfirmOrderActivity.class);
        Shop.waitText(late, "收货人：张三");
        tap(late.findViewById(R.id.commit));
        // The shortage is reported in a dialog only after the server answers, so this waits for
        // its text.
        Shop.await(() -> texts(Shop.dialog().getWindow().getDecorView()).contains("您购买的商品库存不足"));
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog closes the confirm screen.
        assertTrue(late.isFinishing());
    }
}
