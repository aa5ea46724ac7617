package cn.net.calridor.dlfstore.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;


import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.ui.fragment.MineFragment;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the account tests: a fresh start each, and helpers (the Mine tab, the screens the app starts, popups). */
@RunWith(ShopTestRunner.class)
public abstract class Flow {

    /**
     * A fresh start, no one logged in: the app's preferences (kept by Android and in a singleton across tests)
     * cleared, and ButterKnife's one-tap-per-turn gate open again (a test may end before the turn that opens it).
     */
    @Before
    public void signedOut() {
        RuntimeEnvironment.getApplication().getSharedPreferences("dlf_store", Context.MODE_PRIVATE).edit().clear().commit();
        Screens.forgetStoredSettings();
        Screens.openTapGate();
    }

    static void waitFor(Callable<Boolean> condition) {
        Screens.waitFor(condition);
    }

    static String texts(View view) {
        return Screens.texts(view);
    }

    static String texts(Activity activity) {
        return Screens.texts(activity);
    }

    static Store.User login(String phone, long points) {
        return Screens.login(phone, points);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A second of the app's clock passes (its delayed steps run). */
    static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Store store() {
        return ShopServer.get().store;
    }

    /** The user of this phone (registered when new). */
    static Store.User user(String phone) {
        synchronized (store()) {
            return store().userOf(phone, true);
        }
    }

    /** The launcher, switched to the Mine tab by a tap. */
    static ActivityController<HomePageActivity> mineTab() {
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        ((RadioButton) home.get().findViewById(R.id.mine)).performClick();
        Screens.settle();
        return home;
    }

    /** Back on the launcher from the screens above it: the Mine tab reloads; waits for its name line. */
    static String backToMine(ActivityController<HomePageActivity> home, String login) {
        home.pause().resume();
        TextView name = mine(home.get(), R.id.login);
        Screens.waitFor(() -> name.getText().toString().equals(login));
        return Screens.texts(name.getRootView());
    }

    /** A view of the Mine tab. */
    static <V extends View> V mine(ActivityController<HomePageActivity> home, int id) {
        return mine(home.get(), id);
    }

    static <V extends View> V mine(HomePageActivity home, int id) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** The screen of this type that the app starts (waits for it), built from the Intent the program made. */
    static <T extends Activity> T next(Class<T> type) {
        Intent[] found = new Intent[1];
        Screens.waitFor(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        Screens.settle();
        return activity;
    }

    /** A row of a list, laid out tall enough to hold every row (twice: for the lists in its rows). */
    static View item(RecyclerView list, int position) {
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A call to the shop's server as the app makes it (for what the test only prepares); the answer's data. */
    static JsonElement post(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(ShopServer.get().url() + "/app/" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), "0000", answer.get("code").getAsString());
            return answer.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap (after the main looper ran, as ButterKnife takes one tap per turn of it). */
    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view below root that is of this class, or a text view with this text. */
    static View find(View root, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(root)
                : root instanceof TextView && ((TextView) root).getText().toString().equals(what)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the popup window shown last. */
    static String popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window == null ? "" : Screens.texts(window.getContentView());
    }

    /** What picture an image view shows (Glide's request for it). */
    static String picture(ImageView view) {
        try {
            Field model = view.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return String.valueOf(model.get(view.getTag()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Sends the SMS code from a screen's code button and fills it in (the code the shop "sent"). */
    static void smsCode(Activity activity, int button, int field, String phone) {
        synchronized (store()) {
            store().smsCodes.remove(phone);
        }
        click(activity, button);
        Screens.waitFor(() -> store().smsCodes.get(phone) != null && !activity.findViewById(button).isEnabled());
        type(activity, field, store().smsCodes.get(phone));
    }
}
