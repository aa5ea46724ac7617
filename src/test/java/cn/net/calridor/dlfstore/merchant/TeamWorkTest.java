/*
 * Fills and submits the cooperation form reached from the Mine tab: row 0 opens the offline shop
 * form and row 1 the supplier form. type() sets a field's text directly, then the submit button is
 * tapped. The result is read back from the fake ShopServer's merchant applications, whose last
 * entry is taken as the newest. The second test walks the required fields in order, then the phone
 * format check, before the form finishes.
 */
package cn.net.calridor.dlfstore.merchant;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import example.shop.api.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Applying as an offline merchant or as a supplier (TeamWorkActivity). */
public class TeamWorkTest extends Ui {

    /** Mine tab → the row-th entry of 商户合作. */
    static Activity apply(int row) {
        HomePageActivity home = home(R.id.mine);
        click(row(home.findViewById(R.id.rvCooperation), row));
        return next(home);
    }

    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    static Map<String, Object> lastApplication() {
        // size() and get() run inside the same synchronized block on ShopServer.get().store. If
        // the server also writes under that monitor, both calls see the same list.
        List<Map<String, Object>> applications = ShopServer.get().merchant.applications;
        synchronized (ShopServer.get().store) {
            return applications.get(applications.size() - 1);
        }
    }

    @Test
    public void appliesAsAnOfflineMerchant() {
        Activity form = apply(0);
        assertTrue(Screens.texts(form).startsWith("线下商户合作\n合作店面\n"));
        type(form, R.id.workName, "小林面馆");
        type(form, R.id.name, "林小姐");
        type(form, R.id.phone, "13800000601");
        type(form, R.id.address, "深圳市南山区科技园路1号");
        type(form, R.id.remark, "面食");
        click(form.findViewById(R.id.btn));
        // The form finishing is the sign the submission went through; only then are the toast and
        // the stored fields checked.
        Screens.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> application = lastApplication();
        assertEquals("shop", application.get("type"));
        assertEquals("小林面馆", application.get("name"));
        assertEquals("林小姐", application.get("linkman"));
        assertEquals("13800000601", application.get("linkphone"));
        assertEquals("深圳市南山区科技园路1号", application.get("address"));
        assertEquals("面食", application.get("remark"));
    }

    @Test
    public void asksForEachEmptyFieldAndTakesTheShopsAnswer() {
        Activity form = apply(1);
        assertTrue(Screens.texts(form).startsWith("产品供应商合作\n合作公司\n"));
        assertEquals("请输入公司名称", ((TextView) form.findViewById(R.id.workName)).getHint().toString());
        String[] asks = {"请填写合作公司", "请填写联系人", "请填写联系电话", "请填写联系地址"};
        int[] fields = {R.id.workName, R.id.name, R.id.phone, R.id.address};
        String[] values = {"鲜果供应链有限公司", "王先生", "12345", "广州市天河区"};
        // Each tap must name the first field that is still empty, so asks, fields and values
        // follow the form's check order. A field is filled only after its toast has been seen.
        for (int i = 0; i < asks.length; i++) {
            click(form.findViewById(R.id.btn));
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], values[i]);
        }
        // "12345" passes the empty checks but fails the phone format, so the form must stay open.
        // The count is taken first so that, once "020-12345678" passes, exactly one new
        // application is expected.
        int before = ShopServer.get().merchant.applications.size();
        click(form.findViewById(R.id.btn));
        Screens.waitFor(() -> "联系电话格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        type(form, R.id.phone, "020-12345678");
        click(form.findViewById(R.id.btn));
        Screens.waitFor(form::isFinishing);
        assertEquals(before + 1, ShopServer.get().merchant.applications.size());
        assertEquals("supplier", lastApplication().get("type"));
        assertEquals("王先生", lastApplication().get("linkman"));
        assertEquals("鲜果供应链有限公司", lastApplication().get("name"));
    }
}
