/*
 * Base class of the merchant tests and the steps they share. open registers each
 * ActivityController in OPEN and sets it up; next builds the activity a host last started, using
 * the host's own Intent; closeAll takes them all down newest first after each test. locate fakes a
 * GPS fix and sets the city the CityGeocoder shadow names, and answerPermissions answers the
 * permission request a screen started. row and listed lay a RecyclerView out at a fixed size so
 * its rows are bound before they are read.
 */
package cn.net.calridor.dlfstore.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.net.calridor.dlfstore.R;
import cn.net.calridor.dlfstore.Screens;
import cn.net.calridor.dlfstore.ShopTestRunner;
import cn.net.calridor.dlfstore.ui.HomePageActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the merchant tests and their steps: screens opened the way the program opens them and closed after each
 * test; each test starts with the app's stored settings empty (SharedPreferencesHelper and ClickFilter keep theirs
 * in statics, which outlive a test).
 */
@RunWith(ShopTestRunner.class)
@Config(shadows = Ui.CityGeocoder.class)
abstract class Ui {

    /**
     * Static, so it holds every screen opened during a test until closeAll empties it after that
     * test.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    @Before
    public void freshStart() {
        // Runs both before and after each test, so a test neither sees nor leaves stored settings
        // or the last recorded tap.
        Screens.forgetStoredSettings();
        Screens.forgetLastTap();
    }

    @After
    public void closeScreens() {
        // Screens are closed before settings are forgotten, so anything written while they are
        // destroyed is cleared as well.
        closeAll();
        freshStart();
    }

    static HomePageActivity home(int tab) {
        HomePageActivity home = open(Robolectric.buildActivity(HomePageActivity.class));
        Screens.waitFor(() -> true);
        // The home tab shows by default, so only the other tabs need a click.
        if (tab != R.id.home) {
            ((RadioButton) home.findViewById(tab)).performClick();
        }
        Screens.settle();
        return home;
    }

    /** The screen host started last, built with the Intent the program made. */
    static Activity next(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // Loading the class named by the Intent's component builds exactly the screen the
            // program asked for, along with its extras. A missing class turns into an assertion
            // failure.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = open(Robolectric.buildActivity(type, intent));
            Screens.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // Registered before setup, so closeAll still reaches a screen whose setup throws.
        OPEN.add(controller);
        return controller.setup().get();
    }

    static void closeAll() {
        // Reversing closes the newest screen first, as a back stack unwinds. Screens already
        // destroyed are skipped, and a RuntimeException from one is ignored so the rest still
        // close.
        Collections.reverse(OPEN);
        for (ActivityController<?> controller : OPEN) {
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        OPEN.clear();
    }

    /** Row position of the list, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring at 1080 wide and up to 20000 tall, then laying out, binds every row that fits
        // that height. findViewHolderForAdapterPosition can then return rows far below a normal
        // screen, and a row with no holder fails the test.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of all the rows of the list, laid out on a tall screen. */
    static String listed(RecyclerView list) {
        // Uses the same layout as row, so every bound row's text is included.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return Screens.texts(list);
    }

    static void click(View view) {
        // Settling after the click runs the work the click posted before the next assertion.
        view.performClick();
        Screens.settle();
    }

    /** The device is at lat/lng (in city, as the geocoder names it), with location allowed. */
    static void locate(double latitude, double longitude, String city) {
        // Both location permissions are granted up front. The fix is set as the GPS provider's
        // last known location, stamped with the current time, and the city is what CityGeocoder
        // returns for any point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        CityGeocoder.city = city;
    }

    /** The user answers the permission request the screen made (through RxPermissions' fragment). */
    static void answerPermissions(Activity activity, boolean granted) {
        // The request arrives as an Intent started for result, and its names extra lists the
        // permissions asked. When granting, the application's permissions are updated too, so
        // later checks agree. Every name gets the same result, and the answer goes back through
        // receiveResult with RESULT_OK.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        Screens.settle();
    }

    static Dialog dialog() {
        // Returns the latest dialog shown anywhere in the test, which may be an earlier one if the
        // last action showed none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static View popup() {
        // Like dialog(), returns the latest popup window in the application, not one tied to a
        // particular screen.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** The geocoder names the city of any point CityGeocoder.city. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Static and set by locate, so it keeps its value until locate changes it or the class is
         * reloaded.
         */
        static String city = "";

        @Implementation
        protected static boolean isPresent() {
            // Reporting the geocoder as present lets code that checks isPresent go on to call
            // getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Whatever the coordinates and max, the result is one address whose only set field is
            // the locality, equal to city.
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            List<Address> list = new ArrayList<>();
            list.add(address);
            return list;
        }
    }
}
