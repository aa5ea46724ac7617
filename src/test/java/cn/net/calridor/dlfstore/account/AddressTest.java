/*
 * Tests the address screens end to end. Each test logs in its own phone number and, where needed,
 * seeds addresses directly through the server's userAddress/insert endpoint. It then opens screens
 * by tapping as a user would, and waits on the main looper for the app's network answers before
 * asserting. The helpers walk from the Mine tab's head icon through the profile page to the
 * address list, and read back row texts and default ticks for comparison.
 */
package cn.net.calridor.dlfstore.account;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.mvp.bean.ConformOrderBean;
import cn.net.calridor.dlfstore.ui.order.ConfirmOrderActivity;
import cn.net.calridor.dlfstore.ui.user_info.AddAndEditActivity;
import cn.net.calridor.dlfstore.ui.user_info.AddressActivity;
import cn.net.calridor.dlfstore.ui.user_info.PersonInfoActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: the list, default, delete, add and edit with the region picker, and picking one for an order. */
public class AddressTest extends Flow {

    /**
     * Seeds an address over the server API; every seeded address shares phone 13700000099 and city
     * code 440305.
     */
    private static void address(Store.User user, String name, String county, String detail) {
        post("userAddress/insert", "token=" + user.token + "&name=" + name + "&phone=13700000099&province=广东省"
                + "&city=深圳市&county=" + county + "&detail=" + detail + "&cityCode=440305");
    }

    /**
     * The profile page fills the nickname asynchronously; waiting until it equals login ensures
     * the user's data arrived before the address entry is tapped.
     */
    private static AddressActivity addresses(String login) {
        click(mine(mineTab(), R.id.headIcon));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        waitFor(() -> text(info, R.id.nickName).equals(login));
        click(info, R.id.receiverAddress);
        return next(AddressActivity.class);
    }

    private static String rows(AddressActivity list) {
        return texts(list.findViewById(R.id.recycler));
    }

    /** The default ticks of the rows: + ticked, - not. */
    private static String ticks(RecyclerView rows) {
        // One character per adapter position, built from the resource id that Robolectric's shadow
        // records for the tick's drawable; only the selected tick icon counts as +.
        String ticks = "";
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            int icon = shadowOf(((ImageView) item(rows, i).findViewById(R.id.setDefult)).getDrawable()).getCreatedFromResId();
            ticks += icon == R.mipmap.icon_shop_car_choose_sel ? "+" : "-";
        }
        return ticks;
    }

    @Test
    public void addsAnAddressWithTheRegionPickerAndEditsIt() {
        Store.User user = login("13700000040", 0);
        AddressActivity list = addresses("用户0040");
        click(list.findViewById(R.id.recycler).findViewById(R.id.btn));
        AddAndEditActivity add = next(AddAndEditActivity.class);
        type(add, R.id.name, "李雷");
        type(add, R.id.phonenumber, "13700000040");
        click(add, R.id.province);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The parent of the first NumberPicker found holds the region wheels; setting the third to
        // value 1 selects the county asserted next, 福田区.
        ViewGroup wheels = (ViewGroup) ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).getParent();
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        click(find(picker.getWindow().getDecorView(), "确定"));
        assertEquals("广东省 深圳市 福田区", text(add, R.id.province));
        type(add, R.id.addressInfo, "福华路1号");
        click(add, R.id.btn);
        waitFor(() -> rows(list).contains("李雷\n13700000040\n广东省深圳市福田区福华路1号"));
        // Reads the new address's id from the list API, then checks the server's stored record for
        // the city code the picker chose, 440304, which differs from the 440305 used by the
        // seeding helper.
        int id = post("userAddress/list", "token=" + user.token).getAsJsonObject().getAsJsonArray("addressList")
                .get(0).getAsJsonObject().get("id").getAsInt();
        assertEquals("440304", ShopServer.get().account.address(user, id).get("cityCode"));

        click(item(list.findViewById(R.id.recycler), 0).findViewById(R.id.edit));
        AddAndEditActivity edit = next(AddAndEditActivity.class);
        waitFor(() -> text(edit, R.id.addressInfo).equals("福华路1号"));
        type(edit, R.id.addressInfo, "福华路2号");
        // Lets time pass before the second save tap, so the app does not ignore it as following
        // the first tap too closely.
        aSecondLater();
        click(edit, R.id.btn);
        waitFor(() -> rows(list).contains("广东省深圳市福田区福华路2号"));
    }

    @Test
    public void setsTheDefaultAndDeletesAnAddress() {
        Store.User user = login("13700000041", 0);
        address(user, "甲", "南山区", "一号");
        address(user, "乙", "罗湖区", "二号");
        AddressActivity list = addresses("用户0041");
        waitFor(() -> rows(list).contains("乙"));
        RecyclerView rows = list.findViewById(R.id.recycler);
        assertEquals("甲乙", text(item(rows, 0), R.id.name) + text(item(rows, 1), R.id.name));
        // The first address inserted for this user shows as default, so the ticks start as +-;
        // tapping the second row's tick must move the default to -+.
        assertEquals("+-", ticks(rows));
        click(item(rows, 1).findViewById(R.id.setDefult));
        waitFor(() -> ticks(rows).equals("-+"));

        click(item(rows, 0).findViewById(R.id.delete));
        // The delete tap opens a confirmation dialog, and dialogRight confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogRight));
        waitFor(() -> !rows(list).contains("甲"));
        // The remaining row's full text in order: name, phone, joined address, then the three
        // action labels.
        assertEquals("乙\n13700000099\n广东省深圳市罗湖区二号\n设为默认\n编辑\n删除\n", rows(list));
    }

    @Test
    public void picksAnAddressForTheOrder() {
        // 100000 hundredths, that is 1000 points.
        Store.User user = login("13700000042", 100000);
        address(user, "家", "南山区", "一号");
        address(user, "公司", "福田区", "二号");
        ConformOrderBean goods = new ConformOrderBean();
        goods.setGoodId(101);
        goods.setSpecParamId(1011);
        goods.setNumber(1);
        goods.setDpoint("1000");
        goods.setTitle("每日坚果混合装");
        // Opens the order page directly from the Mine tab's activity with one goods line; the page
        // preselects the first inserted address.
        ConfirmOrderActivity.openAct(mineTab().get(), "shopcar", goods, new ArrayList<>(Arrays.asList(goods)));
        ConfirmOrderActivity order = next(ConfirmOrderActivity.class);
        waitFor(() -> text(order, R.id.addressName).equals("收货人：家"));
        click(order, R.id.addressLayout);
        AddressActivity list = next(AddressActivity.class);
        waitFor(() -> rows(list).contains("公司"));
        // Tapping a row in a list opened from the order page hands that address back to the order
        // and finishes the list, as the next three assertions check without waiting.
        click(item(list.findViewById(R.id.recycler), 1));
        assertEquals("收货人：公司", text(order, R.id.addressName));
        assertEquals("收货地址：广东省深圳市福田区二号", text(order, R.id.addressAddress));
        assertEquals(true, list.isFinishing());
    }
}
