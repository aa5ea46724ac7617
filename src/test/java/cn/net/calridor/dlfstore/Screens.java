package cn.net.calridor.dlfstore;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.net.calridor.dlfstore.mvp.persenter.LoginCodePersenter;
import cn.net.calridor.dlfstore.mvp.view.ISendSMSAct;
import example.shop.api.ShopServer;
import example.shop.api.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: waiting for the stand-in server's answers to reach the main thread, and views that record calls.
 */
public final class Screens {

    private Screens() {
    }

    /** Runs the main looper until the condition holds (the app's requests go over real sockets). */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(25);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Runs the main looper for a while, so that answers on their way arrive. */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the last tap that ClickFilter keeps in a static, which outlives a test while the clock starts anew. */
    public static void forgetLastTap() {
        setStatic("cn.net.calridor.dlfstore.utils.textutil.ClickFilter", "lastClickTime", -1L);
    }

    /** Opens ButterKnife's one-tap-per-turn gate again (a test may end before the turn that opens it). */
    public static void openTapGate() {
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    /** Forgets SharedPreferencesHelper's singleton, which holds the preferences of an earlier test's application. */
    public static void forgetStoredSettings() {
        setStatic("cn.net.calridor.dlfstore.utils.spreference.SharedPreferencesHelper", "sInstance", null);
    }

    private static void setStatic(String type, String name, Object value) {
        try {
            java.lang.reflect.Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A view of type T that records "method(arg, ...)" for each call into calls. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, final List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            StringBuilder call = new StringBuilder(method.getName()).append('(');
            for (int i = 0; args != null && i < args.length; i++) {
                call.append(i > 0 ? ", " : "").append(args[i]);
            }
            calls.add(call.append(')').toString());
            return null;
        });
    }

    public static List<String> calls() {
        return java.util.Collections.synchronizedList(new ArrayList<String>());
    }

    /** Logs the phone's user in (made when new) through the app's own SMS login, with this many points (hundredths). */
    public static Store.User login(String phone, long points) {
        Store store = ShopServer.get().store;
        Store.User user;
        synchronized (store) {
            user = store.userOf(phone, true);
            user.dpoint = points;
        }
        List<String> calls = calls();
        LoginCodePersenter login = new LoginCodePersenter(recorder(ISendSMSAct.class, calls), RuntimeEnvironment.getApplication());
        login.sendSMS(phone, 3);
        waitFor(() -> calls.contains("getCodeSuccess()"));
        login.Login(phone, store.smsCodes.get(phone), "");
        waitFor(() -> calls.contains("checkSuccess()"));
        return user;
    }

    /** The texts of the visible TextViews below view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
