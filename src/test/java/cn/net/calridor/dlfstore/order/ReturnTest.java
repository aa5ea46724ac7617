/*
 * Covers returns from both ends: applying for a return from a shipped order's detail with an item,
 * a reason and a photo; filling in the courier and number once the shop accepts a return; and
 * cancelling a pending refund from the records. Orders and refund applications are set up through
 * Shop. One test changes the shop's handling delay, and the delay is restored after every test.
 */
package cn.net.calridor.dlfstore.order;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.order.ApplicationReturnActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import cn.net.calridor.dlfstore.ui.order.OrderDetailActivity;
import cn.net.calridor.dlfstore.ui.order.OrderReturnActivity;
import cn.net.calridor.dlfstore.ui.order.OrderReturnChooseDetailActivity;
import cn.net.calridor.dlfstore.ui.order.OrderReturnDetailActivity;
import cn.net.calridor.dlfstore.ui.order.ReturnFillActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Returns: choosing items, applying with a reason and a photo, the records, the refund detail, the shipment back. */
@RunWith(ShopTestRunner.class)
public class ReturnTest {

    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
        // Restoring the usual shop delay here also covers a test that fails after lowering it, so
        // the next test does not inherit a zero delay.
        Shop.usualShopDelay();
    }

    /**
     * The Mine tab's return entry opens the records screen.
     */
    private static OrderReturnActivity records() {
        return OrderListTest.open(R.id.returnOrder, OrderReturnActivity.class);
    }

    @Test
    public void appliesForAReturnWithReasonAndPhoto() {
        Store.User user = Screens.login("13600000091", 100000);
        Shop.shipped(user, 1021, 2);
        OrderActivity orders = OrderListTest.orders(R.id.receiveOrder);
        Shop.waitText(orders, "原味海苔脆片");
        Shop.tapRow(orders, R.id.recycler, 0);
        OrderDetailActivity detail = Shop.next(OrderDetailActivity.class);
        Shop.waitText(detail, "申请退款");
        tap(detail.findViewById(R.id.backMoney));
        OrderReturnChooseDetailActivity choose = Shop.next(OrderReturnChooseDetailActivity.class);
        Shop.waitText(choose, "原味海苔脆片");
        assertTrue(texts(choose).contains("仅退款") && texts(choose).contains("退货退款"));
        // Asking for a return and refund with no item chosen is refused; choosing row 0 first lets
        // it through.
        tap(choose.findViewById(R.id.llBackShop));
        assertEquals("请选择退货商品", ShadowToast.getTextOfLatestToast());
        tap(Shop.row(choose, R.id.recycler, 0).findViewById(R.id.chooseIcon));
        tap(choose.findViewById(R.id.llBackShop));

        ApplicationReturnActivity apply = Shop.next(ApplicationReturnActivity.class);
        // The refund shown, 30.00, covers the whole item: two crisps at 15.00 each.
        assertTrue(texts(apply).contains("￼30.00"));
        tap(apply.findViewById(R.id.btn));
        // A reason is required before the form is sent.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(apply.findViewById(R.id.chooseBack));
        android.view.View reasons = Shop.popup().getContentView();
        // Row 3 of the reason list, confirmed with the popup's button, becomes 商品质量问题 on the form.
        tap(Shop.row(reasons, R.id.rv, 3));
        tap(reasons.findViewById(R.id.btn));
        assertEquals("商品质量问题", ((TextView) apply.findViewById(R.id.chooseBack)).getText().toString());
        // a reason tapped and then left by tapping outside the popup is not the one sent
        tap(apply.findViewById(R.id.chooseBack));
        reasons = Shop.popup().getContentView();
        tap(Shop.row(reasons, R.id.rv, 0));
        tap(reasons.findViewById(R.id.rl));
        ((EditText) apply.findViewById(R.id.returnReason)).setText("袋子破了");
        Shop.pickPhoto(apply, R.id.photoList);
        // Submitted with the kept reason, the typed text and one photo, the application opens its
        // refund detail after the success popup.
        tap(apply.findViewById(R.id.btn));
        Shop.waitPopup("申请成功");

        OrderReturnDetailActivity refund = Shop.next(OrderReturnDetailActivity.class);
        Shop.waitText(refund, "您已成功发起退款申请，请耐心等待商家处理");
        String shown = texts(refund);
        assertTrue(shown.contains("退货退款") && shown.contains("商品质量问题") && shown.contains("袋子破了") && shown.contains("撤销申请"));
        // The refund detail lists the one photo that was picked.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) refund.findViewById(R.id.photoList)).getAdapter().getItemCount());

        // the order, reloaded, is being refunded; its item's tag opens the same refund
        Shop.later();
        // The earlier detail screen, reloaded after Shop.later, shows 退款中.
        Shop.waitText(detail, "退款中");
        tap(Shop.row(detail, R.id.recycler, 0).findViewById(R.id.tvBackInfo));
        Shop.waitText(Shop.next(OrderReturnDetailActivity.class), "袋子破了");
    }

    @Test
    public void fillsInTheShipmentOfAnAcceptedReturn() {
        Store.User user = Screens.login("13600000092", 100000);
        int orderId = Shop.shipped(user, 1021, 2);
        Shop.refundApplied(user, orderId, 2);
        // With the shop's delay at 0, the records already show the return accepted; the usual
        // delay is restored before going on.
        Shop.shopDelay(0);
        OrderReturnActivity records = records();
        Shop.waitText(records, "商家同意退货，请提交快递信息");
        Shop.usualShopDelay();
        tap(Shop.row(records, R.id.recycler, 0).findViewById(R.id.rightBtn));

        ReturnFillActivity fill = Shop.next(ReturnFillActivity.class);
        Shop.waitText(fill, "退货地址：浙江省杭州市余杭区文一西路998号示例商城仓库1号门");
        tap(fill.findViewById(R.id.btn));
        // The waybill number is checked before the courier company.
        assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.wlNo)).setText("SF1234567890");
        tap(fill.findViewById(R.id.btn));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        tap(fill.findViewById(R.id.wlName));
        // Confirming the courier dialog without scrolling picks 顺丰速运.
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        assertEquals("顺丰速运", ((TextView) fill.findViewById(R.id.wlName)).getText().toString());
        tap(fill.findViewById(R.id.btn));
        Shop.waitPopup("单号提交成功");

        OrderReturnDetailActivity refund = Shop.next(OrderReturnDetailActivity.class);
        Shop.waitText(refund, "退货成功，待商家确认收货");
        assertTrue(texts(refund).contains("SF1234567890") && texts(refund).contains("顺丰速运"));
        // The records screen, opened again, shows the return as sent back and awaiting the shop.
        Shop.waitText(records(), "已退货，待商家确认后退款");
    }

    @Test
    public void cancelsAPendingRefund() {
        Store.User user = Screens.login("13600000093", 100000);
        // The order's id goes straight into the refund application, so the records show one
        // pending refund.
        Shop.refundApplied(user, Shop.ordered(user, 1021, 1, true), 1);
        OrderReturnActivity records = records();
        Shop.waitText(records, "申请退款中，待商家确认");
        tap(Shop.row(records, R.id.recycler, 0).findViewById(R.id.leftBtn));
        OrderReturnDetailActivity refund = Shop.next(OrderReturnDetailActivity.class);
        Shop.waitText(refund, "撤销申请");
        assertTrue(texts(refund).contains("仅退款"));
        // Cancelling first asks for confirmation in a dialog.
        tap(refund.findViewById(R.id.btn));
        Shop.tapText(Shop.dialog().getWindow().getDecorView(), "确定");
        Shop.waitPopup("撤销申请成功");
        assertTrue(refund.isFinishing());
        // After the refund screen finishes, Shop.later lets the records update to show the
        // application cancelled.
        Shop.later();
        Shop.waitText(records, "退款申请已取消");
    }
}
