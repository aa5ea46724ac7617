/*
 * Takes a received order through the comment screen: an order is shipped and confirmed via the
 * API, opened from the Mine tab's evaluation entry, commented with text and a photo, and then read
 * back from the product's appraisals.
 */
package cn.net.calridor.dlfstore.order;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.mvp.modle.ShopAppraiseResultBean;
import cn.net.calridor.dlfstore.ui.order.CommentActivity;
import cn.net.calridor.dlfstore.ui.order.OrderActivity;
import example.shop.api.Store;

import static cn.net.calridor.dlfstore.order.Shop.tap;
import static cn.net.calridor.dlfstore.order.Shop.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Commenting a received order with a photo. */
@RunWith(ShopTestRunner.class)
public class CommentTest {

    /**
     * Closes the screens each test opened so the next test starts with none left.
     */
    @After
    public void leaveTheScreens() {
        Shop.closeScreens();
    }

    @Test
    public void commentsAnOrderWithAPhoto() {
        Store.User user = Screens.login("13600000071", 100000);
        int orderId = Shop.shipped(user, 1021, 1);
        // Receipt is confirmed directly on the server, so the order is listed under the evaluation
        // entry opened below.
        Shop.call(Shop.api().successOrderMethod(user.token, orderId));
        OrderActivity orders = OrderListTest.orders(R.id.evaluationOrder);
        Shop.waitText(orders, "评价");
        tap(Shop.row(orders, R.id.recycler, 0).findViewById(R.id.rightBtn));
        CommentActivity comment = Shop.next(CommentActivity.class);
        assertTrue(texts(comment).contains("原味海苔脆片"));
        tap(comment.findViewById(R.id.btn));
        // Submitting while the text is still empty is refused with a toast.
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());

        ((EditText) comment.findViewById(R.id.commentTxt)).setText("薄脆好吃，积分换很划算");
        Shop.pickPhoto(comment, R.id.photoList);
        assertEquals(2, ((android.support.v7.widget.RecyclerView) comment.findViewById(R.id.photoList)).getAdapter().getItemCount());
        tap(comment.findViewById(R.id.btn));
        Shop.waitPopup("评价成功");
        Shop.later();
        assertTrue(comment.isFinishing());
        // The list reloads by itself after the comment; waiting until the product leaves it shows
        // the order has left the evaluation tab.
        Shop.await(() -> !texts(orders).contains("原味海苔脆片"));
        Shop.tapRow(orders, R.id.orderTab, 0);
        Shop.waitText(orders, "已完成\n原味海苔脆片");

        // the product's comments (the product page shows them): the text and the uploaded photo
        ShopAppraiseResultBean.ListBean mine = Shop.call(Shop.api().thingAppraise(1, 10, 102)).getList().get(0);
        assertEquals("薄脆好吃，积分换很划算", mine.getContent());
        // The stored image path has the form upload/, eight digits, then a numeric .jpg name.
        assertTrue(mine.getImages().matches("upload/\\d{8}/\\d+\\.jpg"));
    }
}
