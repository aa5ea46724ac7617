package cn.net.calridor.dlfstore.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.tencent.mm.opensdk.modelpay.PayResp;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.mvp.base.HttpResponse;
import cn.net.calridor.dlfstore.mvp.modle.AddressBean;
import cn.net.calridor.dlfstore.retrofit.ApiStores;
import cn.net.calridor.dlfstore.retrofit.Constants;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.wxapi.WXPayEntryActivity;
import example.shop.api.ShopServer;
import example.shop.api.Store;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the order tests: the shop's calls for setting up, the screens the program starts, taps, popups. */
final class Shop {

    private static ApiStores sApi;

    private Shop() {
    }

    /** The shop's calls, for setting a test up the way other screens would (adding to the cart, an address). */
    static ApiStores api() {
        if (sApi == null) {
            sApi = new Retrofit.Builder().baseUrl(ShopServer.get().url() + "/app/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(ApiStores.class);
        }
        return sApi;
    }

    /**
     * The user's order of num of the spec, as the confirm screen submits it (to the user's default address, which is
     * added when there is none), and paid by points when asked; returns its id.
     */
    static int ordered(Store.User user, int specId, int num, boolean pay) {
        AddressBean addresses = call(api().userAddressListMethod(2, user.token));
        if (addresses.getAddressList() == null || addresses.getAddressList().isEmpty()) {
            call(api().userAddressInsertMethod(2, user.token, "张三", "13600000001", "浙江省", "杭州市", "西湖区", "文三路1号", "330100", 1));
            addresses = call(api().userAddressListMethod(2, user.token));
        }
        int orderId = call(api().conformOrderMethod(2, user.token, addresses.getAddressList().get(0).getId(), specId, num, "", "", "")).getOrderId();
        if (pay) {
            call(api().dpointpayMethod(user.token, orderId));
        }
        return orderId;
    }

    /** The user's order of num of the spec, paid by points and shipped by the shop (at once, for once); its id. */
    static int shipped(Store.User user, int specId, int num) {
        shopDelay(0);
        int orderId = ordered(user, specId, num, true);
        call(api().getOrderMethod(3, user.token, 1, 10));
        usualShopDelay();
        return orderId;
    }

    /** A refund (returnType 1) or return (2) of one piece of the order's first item, applied for as the app does. */
    static void refundApplied(Store.User user, int orderId, int returnType) {
        int itemId = call(api().byOrderIdMethod(3, user.token, orderId)).getOrderItem().getItems().get(0).getId();
        call(api().refundOrderMethod(3, user.token, "", itemId + ":1,", returnType, 4, 0));
    }

    private static long sUsualDelay = -1;

    /** The shop takes its own steps (ships, accepts a refund, receives a parcel) this long after the user's. */
    static void shopDelay(long millis) {
        sUsualDelay = sUsualDelay < 0 ? ShopServer.get().order.shopDelay : sUsualDelay;
        ShopServer.get().order.shopDelay = millis;
    }

    /** The shop's own delay as seeded again (the same server serves the other tests). */
    static void usualShopDelay() {
        if (sUsualDelay >= 0) {
            ShopServer.get().order.shopDelay = sUsualDelay;
        }
    }

    static <T> T call(Observable<HttpResponse<T>> call) {
        HttpResponse<T> answer = call.blockingFirst();
        assertEquals(answer.getMessage(), "0000", answer.getCode());
        return answer.getData();
    }

    /** Lays the screen out (so lists bind their rows) and returns its visible texts. */
    static String texts(Activity activity) {
        layout(activity.getWindow().getDecorView());
        return Screens.texts(activity);
    }

    static String texts(View view) {
        layout(view.getRootView());
        return Screens.texts(view);
    }

    static void layout(View root) {
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
    }

    /**
     * Taps the view as a user does, a while after the last tap. The app filters quick repeats by the time of the last
     * tap, which outlives a test while the clock starts anew: it is forgotten here.
     */
    static void tap(View view) {
        Screens.forgetLastTap();
        later();
        view.performClick();
        Screens.settle();
    }

    /** A second later: what the app put off (closing a popup, a toast) happens. */
    static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens.waitFor, three times as long (a loaded machine, the shop's first Alipay key). */
    static void await(Callable<Boolean> condition) {
        for (int i = 0; ; i++) {
            try {
                Screens.waitFor(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    /** Waits until the screen shows this text. */
    static void waitText(Activity activity, String text) {
        await(() -> texts(activity).contains(text));
    }

    /** Waits for a popup showing this text; its view. */
    static View waitPopup(String text) {
        await(() -> {
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing() && texts(window.getContentView()).contains(text);
        });
        return popup().getContentView();
    }

    /** Taps the row of the list at this position (its own click, not a child's). */
    static void tapRow(Activity activity, int listId, int position) {
        tap(row(activity, listId, position));
    }

    static View row(Activity activity, int listId, int position) {
        return row(activity.getWindow().getDecorView(), listId, position);
    }

    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        layout(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible view below root whose text is this, tapped. */
    static void tapText(View root, String text) {
        layout(root.getRootView());
        View found = find(root, text);
        assertNotNull("no view shows " + text + " in\n" + Screens.texts(root), found);
        tap(found);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static final List<ActivityController<?>> sScreens = new ArrayList<>();

    /**
     * The screen of this type the program started, built with its Intent. Of several (screens of earlier tests, never
     * closed, still hear the app's events), the last: the one the newest screen started.
     */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = started.getComponent() != null && type.getName().equals(started.getComponent().getClassName()) ? started : intent;
        }
        assertNotNull("no " + type.getSimpleName() + " started", intent);
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        sScreens.add(screen);
        Screens.settle();
        return screen.get();
    }

    /** The start of the app. */
    static HomePageActivity home() {
        return open(HomePageActivity.class, null);
    }

    /** Closes the screens of the test, as leaving them does, so that they hear no more of the app's events. */
    static void closeScreens() {
        for (int i = sScreens.size() - 1; i >= 0; i--) {
            sScreens.get(i).pause().stop().destroy();
        }
        sScreens.clear();
    }

    /** Adds a photo from the album through the photo list's add slot (the last row), as the user picks it there. */
    static void pickPhoto(Activity activity, int photoListId) {
        RecyclerView list = activity.findViewById(photoListId);
        tap(row(activity, photoListId, list.getAdapter().getItemCount() - 1).findViewById(R.id.img));
        tap(popup().getContentView().findViewById(R.id.choosePhoto));
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/media/" + SystemClock.uptimeMillis());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(photo));
        Screens.settle();
    }

    /** WeChat on the device (its package only: it never pays here). */
    static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature("0a0b0c0d")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat's answer to a payment, handed to the app's WXPayEntryActivity as WeChat hands it. */
    static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Constants.WEIXIN_APP_ID;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        open(WXPayEntryActivity.class, intent);
    }

    static PopupWindow popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window;
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }
}
