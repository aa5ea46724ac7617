/*
 * Stand-in for AMap (Gaode) location SDK's AMapLocationClient: a device location source built on Android's
 * LocationManager. startLocation() takes the newest last known location of the GPS and network providers and
 * delivers it on the main thread as an AMapLocation (error code 0, the city from android.location.Geocoder when
 * there is one), or one with a non-zero error code (12 no location permission, 13 no fix). Without onceLocation it
 * delivers again every 2 s until stopLocation().
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static final long INTERVAL = 2000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, INTERVAL);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Only reads the GPS and network providers' last known locations and never asks for a new fix,
     * unlike the AMap SDK, which locates actively; with nothing cached, each delivery carries
     * error 13.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        boolean denied = false;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (option.isMockEnable() || !last.isFromMockProvider())
                            && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (SecurityException e) {
                    denied = true;
                } catch (IllegalArgumentException e) {
                    // no such provider on this device
                }
            }
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(denied ? ERROR_NO_PERMISSION : ERROR_NO_FIX);
            return failed;
        }
        AMapLocation location = new AMapLocation(best);
        location.setErrorCode(0);
        if (option.isNeedAddress()) {
            location.setCity(city(best));
        }
        return location;
    }

    private String city(Location location) {
        // The city comes from the platform Geocoder, so it stays "" on devices without one or when
        // the lookup fails, while the AMap SDK fills it from its own reverse geocoding.
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            Address address = addresses.get(0);
            return address.getLocality() != null ? address.getLocality()
                    : address.getSubAdminArea() != null ? address.getSubAdminArea() : "";
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
