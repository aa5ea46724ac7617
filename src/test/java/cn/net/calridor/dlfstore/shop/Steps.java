package cn.net.calridor.dlfstore.shop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ui.HomePageActivity;
import cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper;
import example.shop.api.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the browsing tests share. */
final class Steps {

    private Steps() {
    }

    /** The screen the host started last (waiting for it when it starts after an answer of the server). */
    static Intent next(Activity host) {
        Screens.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The started screen is of this class; returns its intent. */
    static Intent next(Activity host, Class<?> screen) {
        Intent intent = next(host);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static int id(Intent intent) {
        return intent.getIntExtra("id", 0);
    }

    /** Taps the view; returns the intent of the screen of this class that it started. */
    static Intent tap(View view, Class<?> screen) {
        view.performClick();
        android.content.Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return next((Activity) context, screen);
    }

    /** Builds and shows the screen that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            Screens.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static View row(View list, int position) {
        return ((RecyclerView) list).getChildAt(position);
    }

    /** The names (R.id.name) of a list's rows, one a line. */
    static String names(View list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ((RecyclerView) list).getChildCount(); i++) {
            TextView name = row(list, i).findViewById(cn.net.calridor.dlfstore.R.id.name);
            names.append(name == null ? "" : name.getText()).append('\n');
        }
        return names.toString();
    }

    /** The visible view below root that shows exactly this text. */
    static TextView text(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root.getVisibility() == View.VISIBLE && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The banner's page of this position, turned to. */
    static View bannerPage(View banner, int position) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(position, false);
        Screens.settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** The user waits a moment before the next tap: ClickFilter takes taps less than half a second apart as one. */
    static void pause() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /**
     * The app from its launcher, as in a new process (the taps that earlier tests left pending in statics, ButterKnife's
     * debouncer and ClickFilter's last tap, are forgotten), once its home feed has arrived.
     */
    static HomePageActivity home() {
        Screens.openTapGate();
        Screens.forgetLastTap();
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Screens.waitFor(() -> home.findViewById(cn.net.calridor.dlfstore.R.id.flAssemble).getVisibility() == View.VISIBLE
                && Screens.texts(home).contains("洁面洗护"));
        Screens.settle();
        return home;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A fresh install: nobody logged in on the device. */
    static void loggedOut() {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBooleanValue(SharedPreferencesHelper.storelogin, false);
        prefs.putStringValue(SharedPreferencesHelper.storetoken, "");
    }

    /** Another customer's call to the shop's server (form fields as name, value pairs); the answer's data. */
    static JsonElement call(String path, Object... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i > 0 ? "&" : "").append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(ShopServer.get().url() + "/app/" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            JsonObject answer = new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(path + ": " + answer, "0000", answer.get("code").getAsString());
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
